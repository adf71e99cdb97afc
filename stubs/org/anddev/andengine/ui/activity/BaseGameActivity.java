/*
 * Stand-in for AndEngine GLES1's BaseGameActivity. onCreate runs onLoadEngine (kept in mEngine),
 * sets the game view as content (no title when the options say full screen), then runs
 * onLoadResources, onLoadScene (the scene goes to the engine) and onLoadComplete, all on the UI
 * thread. The engine runs from onResume to onPause; runOnUpdateThread hands a runnable to its next
 * frame. enableAccelerometerSensor passes the accelerometer's events on as AccelerometerData.
 */
package org.anddev.andengine.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.sensor.accelerometer.AccelerometerData;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;
import org.anddev.andengine.ui.view.GameView;

public abstract class BaseGameActivity extends Activity {
	protected Engine mEngine;

	private SensorEventListener mAccelerometerSensorListener;

	public abstract Engine onLoadEngine();

	public abstract void onLoadResources();

	public abstract Scene onLoadScene();

	public abstract void onLoadComplete();

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);

		this.mEngine = this.onLoadEngine();

		final EngineOptions engineOptions = this.mEngine.getEngineOptions();
		if(engineOptions.isFullscreen()) {
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
			this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		if(engineOptions.getScreenOrientation() != null) {
			this.setRequestedOrientation(engineOptions.getScreenOrientation() == EngineOptions.ScreenOrientation.LANDSCAPE
					? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		this.setContentView(new GameView(this, this.mEngine),
				new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));

		// AndEngine runs onLoadResources, onLoadScene and onLoadComplete on the first resume, not
		// in onCreate; this stub runs them here, before the engine has started.
		this.onLoadResources();
		this.mEngine.setScene(this.onLoadScene());
		this.onLoadComplete();
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.mEngine.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		this.mEngine.stop();
	}

	@Override
	protected void onDestroy() {
		// AndEngine also interrupts the engine's update thread here; this stub only unregisters
		// the accelerometer listener.
		super.onDestroy();
		if(this.mAccelerometerSensorListener != null) {
			final SensorManager sensorManager = (SensorManager) this.getSystemService(Context.SENSOR_SERVICE);
			sensorManager.unregisterListener(this.mAccelerometerSensorListener);
			this.mAccelerometerSensorListener = null;
		}
	}

	public void runOnUpdateThread(final Runnable pRunnable) {
		this.mEngine.runOnUpdateThread(pRunnable);
	}

	/** Registers with the SensorManager's accelerometer; false when the device has none. */
	protected boolean enableAccelerometerSensor(final IAccelerometerListener pAccelerometerListener) {
		final SensorManager sensorManager = (SensorManager) this.getSystemService(Context.SENSOR_SERVICE);
		final Sensor accelerometer = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if(accelerometer == null) {
			return false;
		}
		if(this.mAccelerometerSensorListener != null) {
			sensorManager.unregisterListener(this.mAccelerometerSensorListener);
		}
		this.mAccelerometerSensorListener = new SensorEventListener() {
			@Override
			public void onSensorChanged(final SensorEvent pEvent) {
				final float[] values = pEvent.values;
				pAccelerometerListener.onAccelerometerChanged(new AccelerometerData(values[0], values[1]));
			}

			@Override
			public void onAccuracyChanged(final Sensor pSensor, final int pAccuracy) {
			}
		};
		return sensorManager.registerListener(this.mAccelerometerSensorListener, accelerometer, SensorManager.SENSOR_DELAY_GAME);
	}
}

/*
 * Stand-in for AndEngine GLES1's Engine, with no renderer. start() runs a frame on the main
 * Looper 60 times a second (postAtTime, timed by SystemClock.uptimeMillis, so under Robolectric
 * idling the main looper plays frames) until stop(). Each frame calls onUpdate with the
 * nanoseconds since the last one; onUpdate hands queued touches to the scene, runs the
 * runnables queued by runOnUpdateThread, then the engine's update handlers, then the scene's.
 * The game view's touches come in through onTouch: the touch controller splits them into
 * TouchEvents, the camera maps them to scene coordinates, and they go to the scene at once, or
 * at the start of the next frame when the touch options say to run on the update thread.
 */
package org.anddev.andengine.engine;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.input.touch.controller.ITouchController;
import org.anddev.andengine.input.touch.controller.SingleTouchController;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.TextureManager;

public class Engine implements View.OnTouchListener {
	private static final int FRAMES_PER_SECOND_DEFAULT = 60;

	private final EngineOptions mEngineOptions;
	private final double mFrameLengthMilliseconds;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final Runnable mFrame = this::onFrame;
	private final List<IUpdateHandler> mUpdateHandlers = new CopyOnWriteArrayList<IUpdateHandler>();
	private final Queue<TouchEvent> mPendingTouchEvents = new ConcurrentLinkedQueue<TouchEvent>();
	private final Queue<Runnable> mPendingRunnables = new ConcurrentLinkedQueue<Runnable>();
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final SoundManager mSoundManager = new SoundManager();

	private ITouchController mTouchController = new SingleTouchController();
	private volatile Scene mScene;
	private boolean mRunning;
	private long mLastFrameMilliseconds;
	private double mNextFrameMilliseconds;

	public Engine(final EngineOptions pEngineOptions) {
		this(pEngineOptions, FRAMES_PER_SECOND_DEFAULT);
	}

	/** An engine that runs pFramesPerSecond frames a second. */
	protected Engine(final EngineOptions pEngineOptions, final int pFramesPerSecond) {
		if(pFramesPerSecond <= 0) {
			throw new IllegalArgumentException("Frames per second must be positive: " + pFramesPerSecond);
		}
		this.mEngineOptions = pEngineOptions;
		this.mFrameLengthMilliseconds = 1000.0 / pFramesPerSecond;
	}

	public EngineOptions getEngineOptions() {
		return this.mEngineOptions;
	}

	public synchronized void start() {
		if(this.mRunning) {
			return;
		}
		this.mRunning = true;
		this.mLastFrameMilliseconds = SystemClock.uptimeMillis();
		this.mNextFrameMilliseconds = this.mLastFrameMilliseconds + this.mFrameLengthMilliseconds;
		this.mHandler.postAtTime(this.mFrame, (long) Math.ceil(this.mNextFrameMilliseconds));
	}

	public synchronized void stop() {
		this.mRunning = false;
		this.mHandler.removeCallbacks(this.mFrame);
	}

	private void onFrame() {
		final long elapsedMilliseconds;
		synchronized(this) {
			if(!this.mRunning) {
				return;
			}
			final long now = SystemClock.uptimeMillis();
			elapsedMilliseconds = now - this.mLastFrameMilliseconds;
			this.mLastFrameMilliseconds = now;
			this.mNextFrameMilliseconds += this.mFrameLengthMilliseconds;
			if(this.mNextFrameMilliseconds <= now) {
				this.mNextFrameMilliseconds = now + this.mFrameLengthMilliseconds;
			}
			this.mHandler.postAtTime(this.mFrame, (long) Math.ceil(this.mNextFrameMilliseconds));
		}
		try {
			this.onUpdate(elapsedMilliseconds * 1000000L);
		} catch (final InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/** One frame: queued touches and runnables, then the engine's update handlers, then the scene's. */
	public void onUpdate(final long pNanosecondsElapsed) throws InterruptedException {
		final float secondsElapsed = pNanosecondsElapsed / 1000000000f;
		TouchEvent touchEvent;
		while((touchEvent = this.mPendingTouchEvents.poll()) != null) {
			this.onSceneTouchEvent(touchEvent);
		}
		Runnable runnable;
		while((runnable = this.mPendingRunnables.poll()) != null) {
			runnable.run();
		}
		for(final IUpdateHandler updateHandler : this.mUpdateHandlers) {
			updateHandler.onUpdate(secondsElapsed);
		}
		final Scene scene = this.mScene;
		if(scene != null) {
			scene.onUpdate(secondsElapsed);
		}
	}

	/** Runs pRunnable at the start of the next frame, where the scene is updated. */
	public void runOnUpdateThread(final Runnable pRunnable) {
		this.mPendingRunnables.add(pRunnable);
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public Scene getScene() {
		return this.mScene;
	}

	public void setScene(final Scene pScene) {
		this.mScene = pScene;
	}

	public TextureManager getTextureManager() {
		return this.mTextureManager;
	}

	public FontManager getFontManager() {
		return this.mFontManager;
	}

	public SoundManager getSoundManager() {
		return this.mSoundManager;
	}

	public void setTouchController(final ITouchController pTouchController) {
		this.mTouchController = pTouchController;
	}

	/** The game view's touches: split by the touch controller and mapped through the camera. */
	@Override
	public boolean onTouch(final View pView, final MotionEvent pMotionEvent) {
		final int viewWidth = pView == null ? 0 : pView.getWidth();
		final int viewHeight = pView == null ? 0 : pView.getHeight();
		return this.mTouchController.onHandleMotionEvent(pMotionEvent, pViewTouchEvent -> {
			final TouchEvent sceneTouchEvent = this.toSceneTouchEvent(pViewTouchEvent, viewWidth, viewHeight);
			if(this.mEngineOptions.getTouchOptions().isRunOnUpdateThread()) {
				this.mPendingTouchEvents.add(sceneTouchEvent);
			} else {
				this.onSceneTouchEvent(sceneTouchEvent);
			}
		});
	}

	private TouchEvent toSceneTouchEvent(final TouchEvent pViewTouchEvent, final int pViewWidth, final int pViewHeight) {
		final Camera camera = this.mEngineOptions.getCamera();
		float x = pViewTouchEvent.getX();
		float y = pViewTouchEvent.getY();
		if(camera != null) {
			// A view that has no size yet counts its pixels as camera pixels.
			x = camera.getMinX() + (pViewWidth > 0 ? x / pViewWidth * camera.getWidth() : x);
			y = camera.getMinY() + (pViewHeight > 0 ? y / pViewHeight * camera.getHeight() : y);
		}
		return new TouchEvent(x, y, pViewTouchEvent.getAction(), pViewTouchEvent.getPointerID());
	}

	private void onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final Scene scene = this.mScene;
		if(scene != null) {
			scene.onSceneTouchEvent(pSceneTouchEvent);
		}
	}
}

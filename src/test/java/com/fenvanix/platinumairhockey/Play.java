package com.fenvanix.platinumairhockey;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/** Test helper: puts the shared game state back to its defaults and drives a game screen. */
final class Play {
	private Play() {
	}

	/** The values DataSet starts with; its fields are static and outlive each test. */
	static void resetDataSet() {
		DataSet.playerMenu = 0;
		DataSet.pointsValue = 7;
		DataSet.PLAYER_A_SCORE = 0;
		DataSet.PLAYER_B_SCORE = 0;
		DataSet.GAME_RESET = false;
		DataSet.difficultyLevel = DataSet.MEDIUM;
		DataSet.BALL_MAX_SPEED = 75;
		DataSet.easyLevel = false;
		DataSet.mediumLevel = true;
		DataSet.hardLevel = false;
		DataSet.venueMenu = 0;
		DataSet.background = DataSet.CLASSIC_BACKGROUNDS;
		DataSet.paddle = DataSet.CLASSIC_PADDLES;
		DataSet.ball = DataSet.CLASSIC_BALLS;
		DataSet.font = DataSet.CLASSIC_FONT;
		DataSet.fontcolor = Color.BLUE;
		DataSet.fontcolorR = Color.RED;
		DataSet.classicbg = true;
		DataSet.casinobg = false;
		DataSet.bbbg = false;
		DataSet.soccerbg = false;
		DataSet.phbg = false;
		SinglePlayerGame.GAME_DIFICULTY_LEVEL = 2.0f;
		SinglePlayerGame.GAME_DIFICULTY_LEVEL_O = 0.9f;
		SinglePlayerGame.scoreUpdated = false;
	}

	/** Plays frames for the given time of the main looper's clock. */
	static void frames(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/**
	 * Plays frames while the game's own timers run in real time, until the condition holds or the
	 * time is up; returns the condition.
	 */
	static boolean until(BooleanSupplier condition, long timeoutMillis) throws InterruptedException {
		long end = System.currentTimeMillis() + timeoutMillis;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				return false;
			}
			Thread.sleep(20);
			frames(20);
		}
		return true;
	}

	/** Plays frames for the given real time, so that the game's timers run meanwhile. */
	static void realTime(long millis) throws InterruptedException {
		until(() -> false, millis);
	}

	/** The game view, laid out at the camera's size so that a view pixel is a scene pixel. */
	static View gameView(Activity activity) {
		View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		view.layout(0, 0, 1350, 800);
		return view;
	}

	/** A one-finger touch at a scene point (the camera's centre is 0, 0). */
	static void touch(View gameView, int action, float sceneX, float sceneY) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, sceneX + 675, sceneY + 400, 0);
		gameView.dispatchTouchEvent(event);
		event.recycle();
	}

	/** The game screen's scene, from its engine. */
	static Scene scene(Activity game) {
		try {
			Field engine = BaseGameActivity.class.getDeclaredField("mEngine");
			engine.setAccessible(true);
			return ((Engine) engine.get(game)).getScene();
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** The two score labels of a game screen as "left - right". */
	static String score(Activity game) {
		StringBuilder labels = new StringBuilder();
		IEntity layer = scene(game).getChild(0);
		for (int i = 0; i < layer.getChildCount(); i++) {
			if (layer.getChild(i) instanceof ChangeableText) {
				labels.append(labels.length() == 0 ? "" : " - ").append(((ChangeableText) layer.getChild(i)).getText());
			}
		}
		return labels.toString();
	}
}

package com.fenvanix.platinumairhockey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.MotionEvent;
import android.view.View;

import com.altarel.glow.soccer.dual.airhockey.R;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

/** The tilt-and-tap table: SinglePlayerGameDual on SinglePlayerPhysics, started by an intent. */
@RunWith(RobolectricTestRunner.class)
public class SinglePlayerGameDualTest {
	@Before
	public void setUp() {
		Play.resetDataSet();
		SinglePlayerGameDual.scoreUpdated = false;
		// As in a process where SinglePlayerGame has not run: its sounds are not loaded.
		SinglePlayerGame.collosionSound = null;
		SinglePlayerGame.goalSound = null;
		SinglePlayerGame.wallSound = null;
	}

	@Test
	public void theTableOpensByIntentPlaysAndTiltsAndEveryTouchAddsAPuck() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Robolectric.buildActivity(DifficultyMenuVipPart2.class).setup().get().findViewById(R.id.casinoBtn).performClick();
		SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		SinglePlayerGameDual game = Robolectric.buildActivity(SinglePlayerGameDual.class,
				new Intent(app, SinglePlayerGameDual.class)).setup().get();
		View view = Play.gameView(game);
		Scene scene = Play.scene(game);
		IEntity top = scene.getLastChild();
		assertEquals("0 - 0", Play.score(game));

		// Play as in the single-player game: the computer moves, a goal scores with a banner.
		assertTrue(Play.until(() -> game.isGameRunning, 3000));
		Play.frames(200);
		assertTrue(SinglePlayerPhysics.paddleBodyRight.getPosition().x < 15.625f - 1);
		SinglePlayerPhysics.mBallBody.setTransform(new Vector2(20.5f, 0), 0);
		SinglePlayerPhysics.mBallBody.setLinearVelocity(new Vector2(30, 0));
		Play.frames(200);
		assertEquals("1 - 0", Play.score(game));
		assertEquals(1, top.getChildCount());
		assertTrue(top.getChild(0) instanceof AnimatedSprite);

		// Tilt: sensor (x 0.5, y -1) makes the gravity (y × 10, x × 10) = (-10, 5).
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
				.setValues(new float[] {0.5f, -1f, 9.8f}).build());

		// A touch on the table adds a puck on the top layer, moving right, that falls that way.
		Play.touch(view, MotionEvent.ACTION_DOWN, 300, 300);
		Play.frames(20);
		assertEquals(2, top.getChildCount());
		Body puck = (Body) top.getChild(1).getUserData();
		Vector2 before = new Vector2(puck.getLinearVelocity());
		assertTrue(before.x > 9);
		Play.frames(100);
		Vector2 gained = new Vector2(puck.getLinearVelocity()).sub(before);
		assertEquals(-0.5f, gained.y / gained.x, 0.02);
		assertEquals(Math.hypot(10, 5) * 0.1, gained.len(), 0.3);
		// Lifting the finger is a touch too; touches the left paddle takes add none.
		Play.touch(view, MotionEvent.ACTION_UP, 300, 300);
		Play.touch(view, MotionEvent.ACTION_DOWN, -500, 0);
		Play.touch(view, MotionEvent.ACTION_MOVE, -400, 50);
		Play.touch(view, MotionEvent.ACTION_UP, -400, 50);
		Play.frames(20);
		assertEquals(3, top.getChildCount());

		// An added puck carries no user data: it passes a goal line without scoring or throwing.
		Body added = (Body) top.getChild(2).getUserData();
		added.setTransform(new Vector2(20.5f, 0), 0);
		added.setLinearVelocity(new Vector2(30, 0));
		Play.frames(200);
		assertTrue(added.getPosition().x > 723 / 32f);
		assertEquals("1 - 0", Play.score(game));
	}

	@Test
	public void aGoalAfterTheGameIsOverOpensNoSecondGameOver() throws Exception {
		DataSet.pointsValue = 1;
		SinglePlayerGameDual game = Robolectric.buildActivity(SinglePlayerGameDual.class).setup().get();
		assertTrue(Play.until(() -> game.isGameRunning, 3000));
		SinglePlayerGameTest.shoot(20.5f, 30);
		assertEquals("1 - 0", Play.score(game));
		assertEquals(2, ShadowDialog.getShownDialogs().size()); // the win and lose pop-ups
		// Before replay the tilt can still roll the puck into a goal.
		SinglePlayerGameTest.shoot(-20.5f, -30);
		assertEquals("1 - 1", Play.score(game));
		assertEquals(2, ShadowDialog.getShownDialogs().size());
	}
}

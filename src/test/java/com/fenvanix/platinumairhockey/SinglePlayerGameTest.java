package com.fenvanix.platinumairhockey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.altarel.glow.soccer.dual.airhockey.R;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import java.util.List;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Single player against the computer: SinglePlayerGame with SinglePlayerPhysics. */
@RunWith(RobolectricTestRunner.class)
public class SinglePlayerGameTest {
	private static final float HOME = 15.625f; // the right paddle's home line, 500 px

	@Before
	public void setUp() {
		Play.resetDataSet();
	}

	@Test
	public void aGameFromTheVenueScreenIsScoredWonReplayedAndLeft() throws Exception {
		DataSet.pointsValue = 2;
		DifficultyMenuVipPart2 venues = Robolectric.buildActivity(DifficultyMenuVipPart2.class).setup().get();
		venues.findViewById(R.id.soccerBtn).performClick();
		venues.findViewById(R.id.playBtn).performClick();
		Intent intent = shadowOf(venues).getNextStartedActivity();
		assertEquals(SinglePlayerGame.class.getName(), intent.getComponent().getClassName());
		SinglePlayerGame game = Robolectric.buildActivity(SinglePlayerGame.class, intent).setup().get();
		View view = Play.gameView(game);
		Scene scene = Play.scene(game);
		assertEquals("0 - 0", Play.score(game));

		// Play starts 2 s after loading; the computer goes for the puck served on its half.
		assertTrue(Play.until(() -> game.isGameRunning, 3000));
		Play.frames(200);
		assertTrue(SinglePlayerPhysics.paddleBodyRight.getPosition().x < HOME - 1);
		// A drag moves the left paddle.
		Play.touch(view, MotionEvent.ACTION_DOWN, -500, 0);
		drag(view, -300, 100);
		assertAt(SinglePlayerPhysics.paddleBodyLeft, -300.5f / 32, 99.5f / 32);
		Play.touch(view, MotionEvent.ACTION_UP, -300, 100);

		// A puck in the right goal is the left player's point: label, banner, and the puck is
		// served again at rest on the right half (and the other way round).
		shoot(20.5f, 30);
		assertEquals("1 - 0", Play.score(game));
		assertTrue(scene.getLastChild().getChild(0) instanceof AnimatedSprite);
		assertServedAt(7);
		shoot(-20.5f, -30);
		assertEquals("1 - 1", Play.score(game));
		assertServedAt(-7);
		shoot(20.5f, 30);
		assertEquals("2 - 1", Play.score(game));

		// At the points target both pop-ups show, each side's own points first.
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		assertEquals(2, shown.size());
		assertPoints(shown.get(0), "2", "1");
		assertPoints(shown.get(1), "1", "2");
		Dialog replay = awaitReplayDialog(null);
		assertFalse(shown.get(0).isShowing() || shown.get(1).isShowing());
		assertEquals(0, scene.getLastChild().getChildCount());

		replay.findViewById(R.id.replayBtn).performClick();
		Play.frames(100);
		assertEquals("0 - 0", Play.score(game));
		assertFalse(replay.isShowing());
		// Play goes on: the computer, held still at game over, goes for a puck on its half again.
		SinglePlayerPhysics.mBallBody.setTransform(new Vector2(4, 3), 0);
		Play.frames(200);
		assertTrue(SinglePlayerPhysics.paddleBodyRight.getPosition().x < HOME - 1);

		// The computer wins the next game; Main menu closes the game.
		shoot(-20.5f, -30);
		shoot(-20.5f, -30);
		assertEquals("0 - 2", Play.score(game));
		assertPoints(ShadowDialog.getShownDialogs().get(3), "2", "0");
		assertPoints(ShadowDialog.getShownDialogs().get(4), "0", "2");
		awaitReplayDialog(replay).findViewById(R.id.mmbutton).performClick();
		assertTrue(game.isFinishing());
	}

	@Test
	public void aPuckAboveTheSpeedCapLosesATenthOfItsSpeedEachUpdate() throws Exception {
		Robolectric.buildActivity(SinglePlayerGame.class).setup();
		Play.frames(100);
		DataSet.BALL_MAX_SPEED = 10;
		Body puck = SinglePlayerPhysics.mBallBody;
		puck.setTransform(new Vector2(0, 0), 0);
		puck.setLinearVelocity(new Vector2(20, 0));
		oneFrame();
		assertEquals(18, puck.getLinearVelocity().len(), 0.3);
		oneFrame();
		assertEquals(16.2, puck.getLinearVelocity().len(), 0.5);
		// Below the cap only the table's damping slows it.
		puck.setTransform(new Vector2(0, 0), 0);
		puck.setLinearVelocity(new Vector2(8, 0));
		oneFrame();
		assertEquals(8, puck.getLinearVelocity().len(), 0.15);
	}

	@Test
	public void theLeftPaddleFollowsADragOnlyWithinItsHalf() throws Exception {
		SinglePlayerGame game = Robolectric.buildActivity(SinglePlayerGame.class).setup().get();
		View view = Play.gameView(game);
		assertTrue(Play.until(() -> game.isGameRunning, 3000));
		Body paddle = SinglePlayerPhysics.paddleBodyLeft;
		Play.touch(view, MotionEvent.ACTION_DOWN, -500, 0);
		drag(view, 200, 100); // past the centre line: held at x = -98 px
		assertAt(paddle, -98f / 32, 99.5f / 32);
		drag(view, -660, -100); // past the back: held at x = -580 px
		assertAt(paddle, -580f / 32, -100.5f / 32);
		drag(view, -300, 350); // past the sides: held at y = ±9 m
		assertAt(paddle, -300.5f / 32, 9);
		drag(view, -300, -350);
		assertAt(paddle, -300.5f / 32, -9);
		drag(view, 200, 395); // past the centre line and the side at once
		assertTrue(paddle.getPosition().x <= -98f / 32 + 0.01f);
		assertTrue(Math.abs(paddle.getPosition().y) <= 9.01f);
	}

	@Test
	public void theComputerTracksAttacksOrDefendsByThePucksX() throws Exception {
		SinglePlayerGame game = Robolectric.buildActivity(SinglePlayerGame.class).setup().get();
		assertTrue(Play.until(() -> game.isGameRunning, 3000));
		// Puck sprite at x ≤ -20 px: the paddle holds its home line and follows the puck's y (gain 2).
		assertVelocity(new Vector2(0, 6), aiVelocityWithPuckAt(-10, 3));
		// Puck sprite from -20 to 250 px: it goes at the puck with 0.9 of the offset.
		assertVelocity(new Vector2(0.9f * (4 - HOME), 0.9f * 3), aiVelocityWithPuckAt(4, 3));
		// Puck sprite from 250 to 500 px, in front of it: it goes at the puck with twice the offset.
		assertVelocity(new Vector2(2 * (11 - HOME), 2 * 3), aiVelocityWithPuckAt(11, 3));
	}

	// ----- helpers -----

	/** Puts the right paddle home at rest and the puck at rest at (x, y) m; returns the AI's pick. */
	private static Vector2 aiVelocityWithPuckAt(float x, float y) {
		SinglePlayerPhysics.paddleBodyRight.setTransform(new Vector2(HOME, 0), 0);
		SinglePlayerPhysics.paddleBodyRight.setLinearVelocity(new Vector2(0, 0));
		SinglePlayerPhysics.mBallBody.setTransform(new Vector2(x, y), 0);
		SinglePlayerPhysics.mBallBody.setLinearVelocity(new Vector2(0, 0));
		oneFrame();
		return new Vector2(SinglePlayerPhysics.paddleBodyRight.getLinearVelocity());
	}

	private static void assertVelocity(Vector2 expected, Vector2 actual) {
		String message = "expected (" + expected.x + ", " + expected.y + ") but was (" + actual.x + ", " + actual.y + ")";
		assertTrue(message, Math.abs(expected.x - actual.x) < 0.05f && Math.abs(expected.y - actual.y) < 0.05f);
	}

	/** One engine update: the physics step, then the game's update handler. */
	private static void oneFrame() {
		shadowOf(Looper.getMainLooper()).runToNextTask();
	}

	/** Moves the finger; the next frame takes the touch and places the paddle. */
	private static void drag(View view, float x, float y) {
		Play.touch(view, MotionEvent.ACTION_MOVE, x, y);
		oneFrame();
	}

	/** Sends the puck from x (m) on the centre line at vx (m/s) and plays until it has scored. */
	static void shoot(float x, float vx) {
		SinglePlayerPhysics.mBallBody.setTransform(new Vector2(x, 0), 0);
		SinglePlayerPhysics.mBallBody.setLinearVelocity(new Vector2(vx, 0));
		Play.frames(200);
	}

	private static void assertServedAt(float x) {
		Vector2 at = SinglePlayerPhysics.mBallBody.getPosition();
		assertEquals(x, at.x, 0.01);
		assertEquals(3, Math.abs(at.y), 0.01);
		assertEquals(0, SinglePlayerPhysics.mBallBody.getLinearVelocity().len(), 0.01);
	}

	private static void assertAt(Body body, float x, float y) {
		assertEquals(x, body.getPosition().x, 0.02);
		assertEquals(y, body.getPosition().y, 0.02);
	}

	private static void assertPoints(Dialog popup, String first, String second) {
		assertEquals(first, ((TextView) popup.findViewById(R.id.winPoints)).getText().toString());
		assertEquals(second, ((TextView) popup.findViewById(R.id.lossPoints)).getText().toString());
	}

	/** Plays in real time until a replay pop-up other than the given one shows. */
	private static Dialog awaitReplayDialog(Dialog previous) throws InterruptedException {
		assertTrue(Play.until(() -> {
			Dialog latest = ShadowDialog.getLatestDialog();
			return latest != previous && latest.isShowing() && latest.findViewById(R.id.replayBtn) != null;
		}, 7000));
		return ShadowDialog.getLatestDialog();
	}
}

package com.fenvanix.platinumairhockey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.altarel.glow.soccer.dual.airhockey.R;
import com.badlogic.gdx.math.Vector2;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Two players on one device: TwoPlayerGame on MyFPS with TwoPlayerPhysics. */
@RunWith(RobolectricTestRunner.class)
public class TwoPlayerGameTest {
	private static final int SECOND_FINGER_DOWN =
			MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);

	/** The farthest a paddle's centre gets from the middle line: the side wall (377) less its radius. */
	private static final float ON_TABLE = 377 - 97.5f;

	@Before
	public void setUp() {
		Play.resetDataSet();
		TwoPlayerGame.scoreUpdated = false;
	}

	@Test
	public void twoPlayersPlayToTheTargetThenReplayAndLeave() throws Exception {
		DataSet.playerMenu = 1;
		DataSet.pointsValue = 2;
		DifficultyMenuVipPart2 venues = Robolectric.buildActivity(DifficultyMenuVipPart2.class).setup().get();
		venues.findViewById(R.id.soccerBtn).performClick();
		venues.findViewById(R.id.playBtn).performClick();
		Intent intent = shadowOf(venues).getNextStartedActivity();
		assertEquals(TwoPlayerGame.class.getName(), intent.getComponent().getClassName());
		TwoPlayerGame game = Robolectric.buildActivity(TwoPlayerGame.class, intent).setup().get();

		// No multitouch feature on this device: the game says so and falls back.
		assertTrue(ShadowToast.getTextOfLatestToast().contains("does NOT support MultiTouch"));
		assertEquals("0 - 0", Play.score(game));
		IEntity left = labels(game)[0];
		assertEquals(-93, left.getX(), 0.01); // the soccer table's score box
		assertTrue(Play.until(() -> game.isGameRunning, 4000));

		// Two fingers at once, each on its own paddle, drag both paddles.
		View view = Play.gameView(game);
		fingers(view, MotionEvent.ACTION_DOWN, -500, 0);
		fingers(view, SECOND_FINGER_DOWN, -500, 0, 500, 0);
		fingers(view, MotionEvent.ACTION_MOVE, -400, -150, 300, 150);
		assertCentre(TwoPlayerGame.paddle, -400, -150);
		assertCentre(TwoPlayerGame.paddle2, 300, 150);

		// Goals count for the side opposite the goal, the banner shows on the scorer's half.
		shoot(1);
		assertEquals("1 - 0", Play.score(game));
		assertBanner(game, -500, 90);
		shoot(-1);
		assertEquals("1 - 1", Play.score(game));
		assertBanner(game, 100, 270);
		assertEquals(set(), popups());
		// At the target the right side wins; each half's pop-up shows its own points first.
		shoot(-1);
		assertEquals("1 - 2", Play.score(game));
		assertEquals(set("R 2-1", "L 1-2"), popups());
		replayDialog().findViewById(R.id.replayBtn).performClick();
		Play.frames(50);
		assertEquals("0 - 0", Play.score(game));
		assertTrue(Play.until(() -> popups().isEmpty(), 2000));

		// The new game counts from 0 on both sides; this time the left side wins.
		shoot(-1);
		assertEquals("0 - 1", Play.score(game));
		shoot(1);
		shoot(1);
		assertEquals("2 - 1", Play.score(game));
		assertEquals(set("L 2-1", "R 1-2"), popups());
		replayDialog().findViewById(R.id.mmbutton).performClick();
		assertTrue(game.isFinishing());
	}

	@Test
	public void eachFingerMovesOnlyItsPaddleWithinItsHalf() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.setSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH, true);
		TwoPlayerGame game = Robolectric.buildActivity(TwoPlayerGame.class).setup().get();
		assertNull(ShadowToast.getTextOfLatestToast()); // multitouch device: no fallback notice
		View view = Play.gameView(game);
		Sprite left = TwoPlayerGame.paddle;
		Sprite right = TwoPlayerGame.paddle2;

		// Before play starts the paddles do not follow.
		Play.frames(50);
		fingers(view, MotionEvent.ACTION_DOWN, 500, 0);
		fingers(view, MotionEvent.ACTION_MOVE, 300, 0);
		assertCentre(right, 500, 0);
		fingers(view, MotionEvent.ACTION_UP, 300, 0);
		assertTrue(Play.until(() -> game.isGameRunning, 4000));

		// The first finger on the right paddle, the second on the left: each keeps its own.
		fingers(view, MotionEvent.ACTION_DOWN, 500, 0);
		fingers(view, SECOND_FINGER_DOWN, 500, 0, -500, 0);
		// Across the centre line each paddle stops at its side of the centre band.
		fingers(view, MotionEvent.ACTION_MOVE, -200, -100, 200, 100);
		assertCentre(right, 98, -100);
		assertCentre(left, -98, 100);
		// Past the goal ends they stop at the limits; past the long sides they rest on the wall.
		fingers(view, MotionEvent.ACTION_MOVE, 650, 0, -650, 0);
		assertCentre(right, 580, 0);
		assertCentre(left, -580, 0);
		fingers(view, MotionEvent.ACTION_MOVE, 300, -390, -300, 390);
		assertCentre(right, 300, -ON_TABLE);
		assertCentre(left, -300, ON_TABLE);
		// So near the centre line: a paddle never leaves the table.
		fingers(view, MotionEvent.ACTION_MOVE, 0, -390, 0, 390);
		assertTrue("right paddle y " + centreY(right), Math.abs(centreY(right)) <= ON_TABLE + 1);
		assertTrue("left paddle y " + centreY(left), Math.abs(centreY(left)) <= ON_TABLE + 1);
	}

	/** One motion event with a finger (ids 0, 1, ...) at each scene point x, y. */
	private static void fingers(View view, int action, float... sceneXY) {
		int count = sceneXY.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = sceneXY[2 * i] + 675;
			coords[i].y = sceneXY[2 * i + 1] + 400;
		}
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
		Play.frames(50);
	}

	private static float centreY(Sprite sprite) {
		return sprite.getY() + sprite.getHeight() / 2;
	}

	private static void assertCentre(Sprite sprite, float x, float y) {
		assertEquals(x, sprite.getX() + sprite.getWidth() / 2, 1);
		assertEquals(y, centreY(sprite), 1);
	}

	/** Sends the puck from just in front of a goal (-1 left, 1 right) into it. */
	private static void shoot(int side) {
		TwoPlayerPhysics.mBallBody.setTransform(new Vector2(side * 19.5f, -3.75f), 0);
		TwoPlayerPhysics.mBallBody.setLinearVelocity(new Vector2(side * 20f, 0));
		Play.frames(300);
	}

	private static ChangeableText[] labels(TwoPlayerGame game) throws Exception {
		IEntity table = Play.scene(game).getChild(0);
		ChangeableText[] labels = new ChangeableText[2];
		for (int i = 0, n = 0; i < table.getChildCount(); i++) {
			if (table.getChild(i) instanceof ChangeableText) {
				labels[n++] = (ChangeableText) table.getChild(i);
			}
		}
		return labels;
	}

	private static void assertBanner(TwoPlayerGame game, float x, float rotation) throws Exception {
		IEntity banner = Play.scene(game).getChild(1).getLastChild();
		assertEquals(x, banner.getX(), 0.01);
		assertEquals(rotation, banner.getRotation(), 0.01);
	}

	/** The result pop-ups showing: panel side (L/R), then its own and the other side's points. */
	private static Set<String> popups() {
		Set<String> shown = new HashSet<>();
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			TextView own = dialog.findViewById(R.id.winPoints);
			if (dialog.isShowing() && own != null) {
				View panel = (View) own.getParent().getParent();
				String side = ((ViewGroup) panel.getParent()).indexOfChild(panel) == 0 ? "L " : "R ";
				TextView other = dialog.findViewById(R.id.lossPoints);
				shown.add(side + own.getText() + "-" + other.getText());
			}
		}
		return shown;
	}

	private static Set<String> set(String... items) {
		return new HashSet<>(Arrays.asList(items));
	}

	/** Waits for the replay pop-up, which comes 5 s (real time) after game over. */
	private static Dialog replayDialog() throws InterruptedException {
		Dialog[] found = new Dialog[1];
		assertTrue(Play.until(() -> {
			for (Dialog dialog : ShadowDialog.getShownDialogs()) {
				if (dialog.isShowing() && dialog.findViewById(R.id.replayBtn) != null) {
					found[0] = dialog;
				}
			}
			return found[0] != null;
		}, 8000));
		assertNotNull(found[0]);
		return found[0];
	}
}

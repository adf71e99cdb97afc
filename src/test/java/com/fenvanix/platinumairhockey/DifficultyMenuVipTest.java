/*
 * Drives the difficulty menu reached through the main menu's Button01 and checks how its buttons
 * rewrite static DataSet and SinglePlayerGame fields. The points counter clamps at 3 and 15, each
 * level button sets a level index, a speed cap and two gains and swaps the button art, and each
 * venue button sets six look fields. Help and Play open their screens without closing the menu,
 * and back closes it, with or without a cached ad running first.
 */
package com.fenvanix.platinumairhockey;

import static com.fenvanix.platinumairhockey.PlayerMenuVipTest.art;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.altarel.glow.soccer.dual.airhockey.R;
import com.uqnc.vrld184264.AdListener;
import com.uqnc.vrld184264.Prm;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The difficulty menu. */
@RunWith(RobolectricTestRunner.class)
public class DifficultyMenuVipTest {
	@Before
	public void reset() {
		Play.resetDataSet();
	}

	private static DifficultyMenuVip open() {
		// Button01 is the mode button that sets DataSet.playerMenu to 0.
		return PlayerMenuVipTest.open(PlayerMenuVipTest.launch(), R.id.Button01, DifficultyMenuVip.class);
	}

	private static void click(Activity activity, int viewId, int times) {
		for (int i = 0; i < times; i++) {
			activity.findViewById(viewId).performClick();
		}
	}

	/**
	 * Checks both the label and the field, so a label that drifts from DataSet.pointsValue fails.
	 */
	private static void assertPoints(Activity menu, int points) {
		assertEquals(String.valueOf(points), ((TextView) menu.findViewById(R.id.pointsText)).getText().toString());
		assertEquals(points, DataSet.pointsValue);
	}

	/**
	 * The gains are compared with zero tolerance, so the menu must write exactly these float
	 * values.
	 */
	private static void assertLevel(Activity menu, int button, int selectedArt, int level, int speed, float gain, float gainO) {
		menu.findViewById(button).performClick();
		assertEquals(selectedArt, art(menu, button));
		assertEquals(level, DataSet.difficultyLevel);
		assertEquals(speed, DataSet.BALL_MAX_SPEED);
		assertEquals(gain, SinglePlayerGame.GAME_DIFICULTY_LEVEL, 0f);
		assertEquals(gainO, SinglePlayerGame.GAME_DIFICULTY_LEVEL_O, 0f);
	}

	/**
	 * Clicks the venue button, then checks its selected art and the six look fields copied from
	 * that venue's DataSet constants.
	 */
	private static void assertVenue(Activity menu, int button, int selectedArt, String background, String paddle,
			String ball, String font, int colourLeft, int colourRight) {
		menu.findViewById(button).performClick();
		assertEquals(selectedArt, art(menu, button));
		assertEquals(background, DataSet.background);
		assertEquals(paddle, DataSet.paddle);
		assertEquals(ball, DataSet.ball);
		assertEquals(font, DataSet.font);
		assertEquals(colourLeft, DataSet.fontcolor);
		assertEquals(colourRight, DataSet.fontcolorR);
	}

	/** The five venue buttons, one row each (shared with the venue screen); the last is classic. */
	static void assertVenues(Activity menu) {
		// Casino goes first, so the check that classic art is now unselected proves a venue click
		// clears the default pick.
		assertVenue(menu, R.id.casinoBtn, R.drawable.casinoselected, DataSet.CASINO_BACKGROUNDS,
				DataSet.CASINO_PADDLES, DataSet.CASINO_BALLS, DataSet.CASINO_FONT, DataSet.CASINO_FONTCL, DataSet.CASINO_FONTCR);
		assertEquals(R.drawable.classicunselected, art(menu, R.id.classicBtn));
		assertVenue(menu, R.id.basketballBtn, R.drawable.basketballselected, DataSet.BASKETBALL_BACKGROUNDS,
				DataSet.BASKETBALL_PADDLES, DataSet.BASKETBALL_BALLS, DataSet.BASKETBALL_FONT, DataSet.BASKETBALL_FONTCL,
				DataSet.BASKETBALL_FONTCR);
		assertVenue(menu, R.id.soccerBtn, R.drawable.soccerselected, DataSet.SOCCER_BACKGROUNDS,
				DataSet.SOCCER_PADDLES, DataSet.SOCCER_BALLS, DataSet.SOCCER_FONT, DataSet.SOCCER_FONTCL, DataSet.SOCCER_FONTCR);
		assertVenue(menu, R.id.prehistoricBtn, R.drawable.prehistoricselected, DataSet.PREHISTORIC_BACKGROUNDS,
				DataSet.PREHISTORIC_PADDLES, DataSet.PREHISTORIC_BALLS, DataSet.PREHISTORIC_FONT, DataSet.PREHISTORIC_FONTCL,
				DataSet.PREHISTORIC_FONTCR);
		// Classic goes last, putting back the look resetDataSet sets, and prehistoric, picked just
		// before, must now show its unselected art.
		assertVenue(menu, R.id.classicBtn, R.drawable.classicselected, DataSet.CLASSIC_BACKGROUNDS,
				DataSet.CLASSIC_PADDLES, DataSet.CLASSIC_BALLS, DataSet.CLASSIC_FONT, DataSet.CLASSIC_FONTCL, DataSet.CLASSIC_FONTCR);
		assertEquals(R.drawable.prehistoricunselected, art(menu, R.id.prehistoricBtn));
	}

	@Test
	public void pointsStayWithin3To15AndLevelsSetTheGame() {
		DifficultyMenuVip menu = open();
		// The default is 7; four clicks down reach 3, and a fifth stays at 3.
		assertPoints(menu, 7);
		click(menu, R.id.prevBtn, 4);
		assertPoints(menu, 3);
		click(menu, R.id.prevBtn, 1);
		assertPoints(menu, 3);
		// Twelve clicks up from 3 reach 15, and one more stays at 15.
		click(menu, R.id.nextBtn, 12);
		assertPoints(menu, 15);
		click(menu, R.id.nextBtn, 1);
		assertPoints(menu, 15);

		// Each pick unselects the button picked before it: medium after hard, hard after easy,
		// easy after medium.
		assertEquals(R.drawable.mediumselected, art(menu, R.id.mediumBtn));
		// Hard is level 2, speed cap 100 and gains 3.5 and 1.0; easy is 0, 60, 1.5 and 0.8; medium
		// is 1, 75, 2.0 and 0.9.
		assertLevel(menu, R.id.hardBtn, R.drawable.hardselected, 2, 100, 3.5f, 1.0f);
		assertEquals(R.drawable.mediumunselected, art(menu, R.id.mediumBtn));
		assertLevel(menu, R.id.easyBtn, R.drawable.easyselected, 0, 60, 1.5f, 0.8f);
		assertEquals(R.drawable.hardunselected, art(menu, R.id.hardBtn));
		assertLevel(menu, R.id.mediumBtn, R.drawable.mediumselected, 1, 75, 2.0f, 0.9f);
		assertEquals(R.drawable.easyunselected, art(menu, R.id.easyBtn));
	}

	@Test
	public void venuesHelpPlayAndBackPress() {
		DifficultyMenuVip menu = open();
		assertVenues(menu);
		PlayerMenuVipTest.open(menu, R.id.helpBtn, Help.class);
		// Opening help and then the venue screen leaves the menu running; only the back press
		// finishes it.
		PlayerMenuVipTest.open(menu, R.id.playBtn, DifficultyMenuVipPart2.class);
		assertFalse(menu.isFinishing());
		menu.onBackPressed();
		assertTrue(menu.isFinishing());
	}

	@Test
	public void theBackPressClosesTheMenuAfterACachedAdToo() throws Exception {
		DifficultyMenuVip menu = open();
		int[] adsRun = {0};
		// The private prm field is swapped by reflection for a Prm whose runCachedAd only counts
		// calls, so the test sees the ad run and the menu still finish.
		Field prm = DifficultyMenuVip.class.getDeclaredField("prm");
		prm.setAccessible(true);
		prm.set(menu, new Prm(menu, null, true) {
			@Override
			public void runCachedAd(Activity activity, AdListener.AdType type) {
				adsRun[0]++; // an ad is cached: it runs
			}
		});
		menu.onBackPressed();
		// One back press runs the cached ad exactly once.
		assertEquals(1, adsRun[0]);
		assertTrue(menu.isFinishing());
	}
}

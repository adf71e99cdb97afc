/*
 * Reaches the venue screen the way a player does: main menu, then a mode button, then Play on the
 * difficulty menu. It checks the venue buttons, that help leaves the screen open and back closes
 * it, and which game Play starts for each mode.
 */
package com.fenvanix.platinumairhockey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.altarel.glow.soccer.dual.airhockey.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The venue screen. */
@RunWith(RobolectricTestRunner.class)
public class DifficultyMenuVipPart2Test {
	@Before
	public void reset() {
		// Menu clicks write static fields, so without this a mode or venue from an earlier test
		// would carry over.
		Play.resetDataSet();
	}

	/** Main menu, the given mode button, then Play on the difficulty menu. */
	private static DifficultyMenuVipPart2 open(int modeButton) {
		DifficultyMenuVip menu = PlayerMenuVipTest.open(PlayerMenuVipTest.launch(), modeButton, DifficultyMenuVip.class);
		return PlayerMenuVipTest.open(menu, R.id.playBtn, DifficultyMenuVipPart2.class);
	}

	/**
	 * Returns the class name of the activity Play started, after checking that the venue screen
	 * finishes itself on Play.
	 */
	private static String playStarts(DifficultyMenuVipPart2 venues) {
		venues.findViewById(R.id.playBtn).performClick();
		assertTrue(venues.isFinishing());
		return shadowOf(venues).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void venuesHelpAndBack() {
		DifficultyMenuVipPart2 venues = open(R.id.Button01);
		DifficultyMenuVipTest.assertVenues(venues);
		PlayerMenuVipTest.open(venues, R.id.helpBtn, Help.class);
		assertFalse(venues.isFinishing());
		venues.findViewById(R.id.backBtn).performClick();
		assertTrue(venues.isFinishing());
	}

	@Test
	public void playStartsTheGameOfTheMode() {
		// Button01 leads to the single-player game and player2Btn to the two-player game.
		assertEquals(SinglePlayerGame.class.getName(), playStarts(open(R.id.Button01)));
		assertEquals(TwoPlayerGame.class.getName(), playStarts(open(R.id.player2Btn)));
	}
}

/*
 * Opens help from the main menu's Button05, checks that its logo starts a view intent for the
 * game's site without closing help, and that the back button finishes it.
 */
package com.fenvanix.platinumairhockey;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.altarel.glow.soccer.dual.airhockey.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The help screen. */
@RunWith(RobolectricTestRunner.class)
public class HelpTest {
	@Before
	public void reset() {
		Play.resetDataSet();
	}

	@Test
	public void logoOpensTheSiteAndBackCloses() {
		// Open fails before any check if Button05 starts anything other than Help.
		Help help = PlayerMenuVipTest.open(PlayerMenuVipTest.launch(), R.id.Button05, Help.class);
		PlayerMenuVipTest.assertLogoOpens(help, "http://www.game-site.example");
		assertFalse(help.isFinishing());
		help.findViewById(R.id.backBtn).performClick();
		assertTrue(help.isFinishing());
	}
}

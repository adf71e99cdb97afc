/*
 * Launches the main menu from the launcher intent and checks that each mode button writes
 * DataSet.playerMenu (0, 1 or 2) before opening the difficulty menu, and that help and the logo
 * open their targets. The back key must put the points, level, venue and first-launch fields back
 * to their defaults and close the menu. The static helpers launch, open, art and assertLogoOpens
 * are shared by the other screen tests to walk from screen to screen.
 */
package com.fenvanix.platinumairhockey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.altarel.glow.soccer.dual.airhockey.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The main menu, the launcher. */
@RunWith(RobolectricTestRunner.class)
public class PlayerMenuVipTest {
	@Before
	public void reset() {
		Play.resetDataSet();
	}

	/** The main menu started from the app's launcher intent. */
	static PlayerMenuVip launch() {
		Context context = RuntimeEnvironment.getApplication();
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// Fails if the manifest's launcher is not this menu, so the start path is checked too.
		assertEquals(PlayerMenuVip.class.getName(), launcher.getComponent().getClassName());
		return Robolectric.buildActivity(PlayerMenuVip.class, launcher).setup().get();
	}

	/** Clicks a view and builds the screen it starts, which must be of the given class. */
	static <T extends Activity> T open(Activity from, int viewId, Class<T> screen) {
		from.findViewById(viewId).performClick();
		// getNextStartedActivity removes the intent from Robolectric's queue, so each click must
		// be matched by exactly one read.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		// The new screen is built from the captured intent, so anything the click put on it
		// reaches the screen.
		return Robolectric.buildActivity(screen, next).setup().get();
	}

	/** The drawable resource a view's background was made from. */
	static int art(Activity activity, int viewId) {
		return shadowOf(activity.findViewById(viewId).getBackground()).getCreatedFromResId();
	}

	/** Clicking the logo starts a VIEW intent for the given site. */
	static void assertLogoOpens(Activity activity, String site) {
		activity.findViewById(R.id.imageView1).performClick();
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(site, view.getDataString());
	}

	@Test
	public void buttonsPickTheModeAndOpenTheirScreens() {
		PlayerMenuVip menu = launch();
		// Each button's value differs from the one before it (2, then 0, then 1), so every write
		// shows up.
		open(menu, R.id.wirelessPlayer2Btn, DifficultyMenuVip.class);
		assertEquals(2, DataSet.playerMenu);
		open(menu, R.id.Button01, DifficultyMenuVip.class);
		assertEquals(0, DataSet.playerMenu);
		open(menu, R.id.player2Btn, DifficultyMenuVip.class);
		assertEquals(1, DataSet.playerMenu);
		open(menu, R.id.Button05, Help.class);
		assertLogoOpens(menu, "http://www.vendor-site.example");
		assertFalse(menu.isFinishing());
	}

	@Test
	public void backKeyRestoresTheDefaultsAndCloses() {
		PlayerMenuVip menu = launch();
		// The non-default values are set after launch, so only the back key can have restored
		// them.
		DataSet.pointsValue = 12;
		DataSet.mediumLevel = false;
		DataSet.hardLevel = true;
		DataSet.classicbg = false;
		DataSet.soccerbg = true;
		DataSet.firstTimeLaunch = false;
		menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(7, DataSet.pointsValue);
		assertTrue(DataSet.mediumLevel && !DataSet.easyLevel && !DataSet.hardLevel);
		assertTrue(DataSet.classicbg && !DataSet.soccerbg && !DataSet.bbbg && !DataSet.casinobg && !DataSet.phbg);
		assertTrue(DataSet.firstTimeLaunch);
		assertTrue(menu.isFinishing());
	}
}

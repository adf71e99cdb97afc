/*
 * Resolves the package's launch intent to its activity class and builds that activity through
 * Robolectric's full setup lifecycle. It then walks the window's view tree depth-first and prints
 * a line for each visible text view and each visible, named leaf view.
 */
package com.fenvanix.platinumairhockey;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: launches the app's launcher activity under Robolectric, the host here, and prints
 * what its screen shows. Run it with the command the README gives.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// asSubclass throws ClassCastException here if the launcher component is not an Activity,
		// before buildActivity is reached.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		System.out.println("Screen: " + activity.getClass().getSimpleName());
		print(activity.getWindow().getDecorView(), "  ");
	}

	/**
	 * Leaves print with the same indent they were given, and groups print no line of their own, so
	 * the output is a flat list in depth-first order.
	 */
	private static void print(View view, String indent) {
		// Returning before the recursion drops a hidden or gone view's whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Views without an id get an empty name, since getResourceEntryName throws for an id with
		// no resource entry.
		String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
		// Buttons extend TextView, so they print with their label even when they have no id.
		if (view instanceof TextView) {
			System.out.println(indent + view.getClass().getSimpleName() + " " + id + ": \"" + ((TextView) view).getText() + "\"");
		} else if (!id.isEmpty() && !(view instanceof ViewGroup)) {
			System.out.println(indent + view.getClass().getSimpleName() + " " + id);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent);
			}
		}
	}
}

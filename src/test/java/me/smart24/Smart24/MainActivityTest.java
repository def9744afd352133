/*
 * Robolectric tests for the menu. launch resolves the package's launcher intent, checks that it
 * names MainActivity and builds that activity; the game, solver and help tests reuse it as their
 * starting point. One test clicks each screen button and reads the intent that was started. The
 * other walks through the exit dialog, first answering no and then yes.
 */
package me.smart24.Smart24;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/** Starts MainActivity as the launcher does, from the manifest's MAIN/LAUNCHER filter. */
	static MainActivity launch() {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("me.smart24.Smart24");
		assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
	}

	@Test
	public void menuOpensEachScreen() {
		MainActivity activity = launch();
		int[] buttons = {R.id.play, R.id.solver, R.id.help};
		Class<?>[] screens = {SingleGameActivity.class, SolverActivity.class, HelpActivity.class};
		for (int i = 0; i < buttons.length; i++) {
			activity.findViewById(buttons[i]).performClick();
			// getNextStartedActivity takes the recorded intent off the queue, so each pass sees
			// only the intent its own click started.
			Intent started = shadowOf(activity).getNextStartedActivity();
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
		}
	}

	@Test
	public void exitAsksBeforeLeaving() {
		MainActivity activity = launch();
		activity.findViewById(R.id.exit).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Idling the main looper lets the queued dialog work run before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		// Answering no must leave the menu running; answering yes below must make it finish.
		assertFalse(activity.isFinishing());

		activity.findViewById(R.id.exit).performClick();
		dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}
}

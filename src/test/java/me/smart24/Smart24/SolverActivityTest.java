/*
 * Robolectric test of the solver screen. It holds back DatabaseLoadTask's background work to check
 * that Solve starts disabled. It then lets the work run, checks the screen once loading is done,
 * and looks up a solvable hand, an unsolvable hand and three bad inputs. solve fills the number
 * fields in order, clicks Solve and returns the result text.
 */
package me.smart24.Smart24;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class SolverActivityTest {
	private static String solve(SolverActivity activity, String... numbers) {
		for (int i = 0; i < numbers.length; i++) {
			((EditText) activity.findViewById(SolverActivity.numberIds[i])).setText(numbers[i]);
		}
		activity.findViewById(R.id.solve).performClick();
		return ((TextView) activity.findViewById(R.id.result)).getText().toString();
	}

	@Test
	public void solvesFourNumbersOnceTheSolutionsAreIn() {
		// DatabaseLoadTask's background work runs when the test says; onPostExecute then waits on
		// the main looper.
		List<Runnable> background = new ArrayList<>();
		// overrideExecutor makes the task's background runnables collect in the list instead of
		// running, so loading finishes only when the test runs them.
		ShadowPausedAsyncTask.overrideExecutor(background::add);
		MainActivity main = MainActivityTest.launch();
		main.findViewById(R.id.solver).performClick();
		SolverActivity activity = Robolectric.buildActivity(SolverActivity.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		assertFalse(activity.findViewById(R.id.solve).isEnabled());
		background.forEach(Runnable::run);
		// Idling the main looper delivers the completion work queued after the background run.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.findViewById(R.id.solve).isEnabled());
		assertEquals(activity.getString(R.string.loaded),
				((TextView) activity.findViewById(R.id.result)).getText().toString());

		// Input order does not matter, because the activity sorts the values to 1,1,1,8 before the
		// lookup.
		assertEquals("(1+1+1)×8 = 24", solve(activity, "8", "1", "1", "1"));
		// 1,1,1,1 has no stored row, so the no-solution text is shown.
		assertEquals("No solution", solve(activity, "1", "1", "1", "1"));
		String message = activity.getString(R.string.bad_number);
		// An empty field, 14 and 0 all fall outside the allowed range and give the same message.
		assertEquals(message, solve(activity, "1", "", "1", "1"));
		assertEquals(message, solve(activity, "1", "14", "1", "1"));
		assertEquals(message, solve(activity, "0", "1", "1", "1"));
	}
}

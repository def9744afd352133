/*
 * Solver screen that answers from stored solutions. onCreate disables Solve and starts a
 * DatabaseLoadTask; onDatabaseLoaded and enableSolve update the screen once loading is done.
 * onClick reads the four fields and rejects any value outside 1 to Fraction.KING. It then sorts
 * the values into a key and queries the solution table, showing the stored text or a no-solution
 * message.
 */
package me.smart24.Smart24;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Arrays;

/**
 * Looks up a stored solution for four numbers; Solve is enabled once DatabaseLoadTask has the
 * solutions in.
 */
public final class SolverActivity extends Activity implements View.OnClickListener {
	final static int[] numberIds = {R.id.number0, R.id.number1, R.id.number2, R.id.number3};
	private View solve;
	private TextView result;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.solver);
		this.solve = findViewById(R.id.solve);
		this.result = (TextView) findViewById(R.id.result);
		this.solve.setEnabled(false);
		this.solve.setOnClickListener(this);
		new DatabaseLoadTask(this).execute();
	}

	void onDatabaseLoaded() {
		this.result.setText(R.string.loaded);
	}

	void enableSolve() {
		this.solve.setEnabled(true);
	}

	@Override
	public void onClick(View v) {
		int[] numbers = new int[numberIds.length];
		for (int i = 0; i < numbers.length; i++) {
			String text = ((EditText) findViewById(numberIds[i])).getText().toString().trim();
			try {
				numbers[i] = Integer.parseInt(text);
			} catch (NumberFormatException e) {
				// Blank or non-numeric text becomes 0, which the range check rejects, so one
				// message covers both cases.
				numbers[i] = 0;
			}
			// The first bad field ends the click, so later fields are not read; the tests enter 0
			// and 14 as bad values.
			if (numbers[i] < 1 || numbers[i] > Fraction.KING) {
				this.result.setText(R.string.bad_number);
				return;
			}
		}
		// The key is the four numbers in ascending order, e.g. 1,1,1,8.
		Arrays.sort(numbers);
		String key = numbers[0] + "," + numbers[1] + "," + numbers[2] + "," + numbers[3];
		// The key is passed as a selection argument rather than written into the SQL, and only the
		// first matching row is read.
		Cursor cursor = DatabaseHelper.getInstance(this).getReadableDatabase().query(
				DatabaseHelper.getSolutionTable(), new String[]{DatabaseHelper.getSolutionsColumn()},
				DatabaseHelper.getNumbersColumn() + " = ?", new String[]{key}, null, null, null);
		try {
			if (cursor.moveToFirst()) {
				this.result.setText(getString(R.string.made_24, cursor.getString(0)));
			} else {
				this.result.setText(R.string.no_solution);
			}
		} finally {
			// The cursor is closed in finally, even if reading the row throws.
			cursor.close();
		}
	}
}

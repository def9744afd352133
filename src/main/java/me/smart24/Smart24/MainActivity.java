/*
 * Main menu screen: onCreate sends clicks from all four menu buttons to onClick. onClick starts
 * the game, solver or help screen with an explicit Intent. For any other id, it shows a yes/no
 * dialog whose two listeners decide what happens next.
 */
package me.smart24.Smart24;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * The main menu: Play, Solver and Help open their screens, Exit asks before it leaves.
 */
public final class MainActivity extends Activity implements View.OnClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		findViewById(R.id.play).setOnClickListener(this);
		findViewById(R.id.solver).setOnClickListener(this);
		findViewById(R.id.help).setOnClickListener(this);
		findViewById(R.id.exit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.play) {
			startActivity(new Intent(this, SingleGameActivity.class));
		} else if (id == R.id.solver) {
			startActivity(new Intent(this, SolverActivity.class));
		} else if (id == R.id.help) {
			startActivity(new Intent(this, HelpActivity.class));
		} else {
			new AlertDialog.Builder(this)
				.setMessage(R.string.exit_confirm)
				.setPositiveButton(R.string.yes, new ExitClickListener(this))
				.setNegativeButton(R.string.no, new DismissClickListener(this))
				.show();
		}
	}
}

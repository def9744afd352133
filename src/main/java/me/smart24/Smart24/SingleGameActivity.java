/*
 * Play screen that drives a Solver through its listener callbacks. onCreate registers the button
 * clicks and posts message 1 to the GameHandler. newDeal asks the engine to deal, and onDeal keeps
 * the engine's card array and clears any selection. Choosing two cards asks the engine for the
 * combined results, shown on up to five result buttons; choosing one of those places it through
 * the engine. When the engine reports a solution or none, endRound locks the board, shows the
 * message and posts a delayed message. Every click ends in show, which redraws all buttons from
 * cards, picked, results and over.
 */
package me.smart24.Smart24;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * The play screen: pick two cards, then one of the results offered, until the round ends.
 */
public final class SingleGameActivity extends Activity implements SolverListener, View.OnClickListener {
	final static int[] cardIds = {R.id.card0, R.id.card1, R.id.card2, R.id.card3};
	final static int[] resultIds = {R.id.result0, R.id.result1, R.id.result2, R.id.result3, R.id.result4};
	// How long a round's result stays before the next deal, in milliseconds.
	final static long delay = 3000;
	final Solver engine = new Solver();
	final GameHandler handler = new GameHandler(this);
	// The engine's own cards, as handed to onDeal; a used slot is null.
	Card[] cards;
	/**
	 * Results the engine offered for the picked pair; null when no choice is open.
	 */
	private Card[] results;
	/**
	 * Slot index of the first card chosen, or -1 when none is chosen.
	 */
	private int picked = -1;
	private boolean over;
	private TextView message;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game);
		this.message = (TextView) findViewById(R.id.message);
		for (int id : cardIds) {
			findViewById(id).setOnClickListener(this);
		}
		for (int id : resultIds) {
			findViewById(id).setOnClickListener(this);
		}
		this.engine.setListener(this);
		// The first deal is not made here; show reads cards, so it must not run before onDeal has
		// set them.
		this.handler.sendEmptyMessage(1);
	}

	void newDeal() {
		this.message.setText("");
		this.engine.deal();
	}

	@Override
	public void onDeal(Card[] cards) {
		this.cards = cards;
		this.results = null;
		this.picked = -1;
		this.over = false;
		show();
	}

	@Override
	public void onSolved(Fraction solution) {
		endRound(getString(R.string.made_24, solution.getText()));
	}

	@Override
	public void onNoSolution() {
		endRound(getString(R.string.no_24, this.engine.getSolution()));
	}

	private void endRound(String text) {
		this.over = true;
		this.message.setText(text);
		// Message 0 arrives after delay ms; the game test finds a new deal and an empty message by
		// then.
		this.handler.sendEmptyMessageDelayed(0, delay);
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < cardIds.length; i++) {
			if (v.getId() == cardIds[i]) {
				// Tapping the chosen card again cancels the choice.
				if (i == this.picked) {
					this.picked = -1;
					this.results = null;
				} else if (this.picked == -1 || this.results != null) {
					this.picked = i;
					this.results = null;
				} else {
					// A second, different card: the engine combines the pair, and picked stays set
					// while a result is chosen.
					this.results = this.engine.combineCards(this.picked, i);
				}
			}
		}
		for (int i = 0; i < resultIds.length; i++) {
			if (v.getId() == resultIds[i]) {
				// Result buttons are visible only while results covers their index, so this read
				// stays inside the offered array.
				Card card = this.results[i];
				this.results = null;
				this.picked = -1;
				// placeCard can end the round at once through onSolved or onNoSolution, which set
				// over before show runs.
				this.engine.placeCard(card);
			}
		}
		show();
	}

	private void show() {
		for (int i = 0; i < cardIds.length; i++) {
			Button button = (Button) findViewById(cardIds[i]);
			Card card = this.cards[i];
			button.setText(card == null ? "" : card.toString());
			// Empty slots, and every slot once the round is over, are disabled until the next
			// onDeal.
			button.setEnabled(card != null && !this.over);
			button.setSelected(i == this.picked);
		}
		for (int i = 0; i < resultIds.length; i++) {
			Button button = (Button) findViewById(resultIds[i]);
			// Only the offered results are shown; with three results, result3 and result4 turn
			// invisible but keep their place in the layout.
			boolean offered = this.results != null && i < this.results.length;
			button.setText(offered ? this.results[i].toString() : "");
			button.setVisibility(offered ? View.VISIBLE : View.INVISIBLE);
		}
	}
}

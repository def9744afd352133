/*
 * Tests of the game. One plays a full round on the play screen; the others drive Solver, Fraction
 * and Deck directly. Round wires a Solver to a listener that records the outcome, then overwrites
 * the dealt cards with chosen values. This works because onDeal hands out the engine's own array,
 * so writing into it changes what combineCards and placeCard use.
 */
package me.smart24.Smart24;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SingleGameActivityTest {
	private static String text(SingleGameActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void click(SingleGameActivity activity, int... ids) {
		for (int id : ids) {
			activity.findViewById(id).performClick();
		}
	}

	@Test
	public void playsARoundToTwentyFourAndDealsAgain() {
		MainActivity main = MainActivityTest.launch();
		main.findViewById(R.id.play).performClick();
		SingleGameActivity activity = Robolectric.buildActivity(SingleGameActivity.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		// Writes to dealt below change the hand the engine itself plays.
		Card[] dealt = activity.cards;
		for (int i = 0; i < 4; i++) {
			assertEquals(dealt[i].toString(), text(activity, SingleGameActivity.cardIds[i]));
		}
		// Every deal must be able to make 24.
		assertTrue(Card.combine(dealt).equalsInt(24));

		// The engine's cards become 3, 8, 1, 1: 1×1 goes to slot 2, then 3×1×1 to slot 0.
		int[] values = {3, 8, 1, 1};
		for (int i = 0; i < 4; i++) {
			dealt[i] = new Card(1, values[i]);
		}
		click(activity, R.id.card2, R.id.card3);
		assertEquals("f0", text(activity, R.id.result1));
		// result2 is the product 1×1; placing it fills slot 2 and empties slot 3.
		click(activity, R.id.result2);
		assertEquals("", text(activity, R.id.card3));
		assertFalse(activity.findViewById(R.id.card3).isEnabled());
		// 3 with the 1×1 card, again taking the product, leaves two cards, which ends the round
		// with the solved message and locks the board.
		click(activity, R.id.card0, R.id.card2, R.id.result2);
		assertEquals("8×3×1×1 = 24", text(activity, R.id.message));
		assertFalse(activity.findViewById(R.id.card0).isEnabled());

		// Advancing the looper by delay delivers the handler's delayed message, and a fresh deal
		// follows.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SingleGameActivity.delay));
		assertEquals("", text(activity, R.id.message));
		assertNotSame(dealt, activity.cards);
		assertEquals(activity.cards[3].toString(), text(activity, R.id.card3));
	}

	/** Deals with a listener that records what the solver reports, then sets the cards. */
	static final class Round implements SolverListener {
		final Solver solver = new Solver();
		Card[] cards;
		String result;

		Round(int... values) {
			this.solver.setListener(this);
			// The loop below needs deal to have called onDeal by now; otherwise cards would still
			// be null.
			this.solver.deal();
			// With fewer than four values, as in new Round(), the remaining dealt cards stay as
			// they are.
			for (int i = 0; i < values.length; i++) {
				this.cards[i] = new Card(1, values[i]);
			}
		}

		public void onSolved(Fraction solution) {
			assertTrue(solution.equalsInt(24));
			this.result = solution.getText();
		}

		public void onNoSolution() {
			this.result = "none";
		}

		public void onDeal(Card[] cards) {
			this.cards = cards;
		}
	}

	private static String[] values(Card[] cards) {
		String[] values = new String[cards.length];
		for (int i = 0; i < cards.length; i++) {
			values[i] = cards[i].getFraction().toString();
		}
		return values;
	}

	@Test
	public void fractionsKeepExactValuesAndBracketTheText() {
		Fraction one = new Fraction(1), two = new Fraction(2), three = new Fraction(3);
		Fraction f = one.add(two).multiply(new Fraction(8));
		assertEquals("(1+2)×8", f.getText());
		assertTrue(f.equalsInt(24));
		assertEquals("5-(3-1)", new Fraction(5).subtract(three.subtract(one)).getText());
		assertEquals("8÷(2×2)", new Fraction(8).divide(two.multiply(two)).getText());
		assertEquals("2/3", new Fraction(4).divide(new Fraction(6)).toString());
		assertEquals("-2/3", two.subtract(new Fraction(8)).divide(new Fraction(9)).toString());
		assertTrue(one.divide(three).isLessThan(one.divide(two)));
		// 8÷(3-8÷3) needs a fraction on the way.
		Fraction[] hand = {three, three, new Fraction(8), new Fraction(8)};
		assertTrue(Fraction.solve(hand).equalsInt(24));
		Fraction none = Fraction.solve(new Fraction[]{one, one, one, one});
		assertTrue(none == null || !none.equalsInt(24));
	}

	@Test
	public void combineCardsOffersEachResultOnceAndNeverDividesByZero() {
		// Results come as sum, difference, product, then both quotients, each only once. For 2 and
		// 2, the product 4 repeats the sum. For 0 and 5, 5 and 0 repeat and 5÷0 is never offered.
		// For 2 and 5 all five appear: 7, 3, 10, 2/5, 5/2.
		Round round = new Round(2, 2, 0, 5);
		assertArrayEquals(new String[]{"4", "0", "1"}, values(round.solver.combineCards(0, 1)));
		assertArrayEquals(new String[]{"5", "0"}, values(round.solver.combineCards(2, 3)));
		assertArrayEquals(new String[]{"7", "3", "10", "2/5", "5/2"},
				values(round.solver.combineCards(0, 3)));
	}

	@Test
	public void placeCardEndsTheRoundWithTwoCardsLeft() {
		Round round = new Round(3, 8, 1, 1);
		// Index 2 is the product 1×1; placeCard returns 2 while the round goes on, and -1 once it
		// has ended.
		assertEquals(2, round.solver.placeCard(round.solver.combineCards(2, 3)[2]));
		// Index 2 again is the product 3×(1×1), which with the 8 left lets the solver report
		// 8×3×1×1.
		assertEquals(-1, round.solver.placeCard(round.solver.combineCards(0, 2)[2]));
		assertEquals("8×3×1×1", round.result);

		round = new Round(3, 8, 1, 1);
		round.solver.placeCard(round.solver.combineCards(2, 3)[2]);
		// Index 0 is the sum 3+1, which leaves 4 and 8; no sum, difference, product or quotient of
		// those makes 24, so onNoSolution runs.
		assertEquals(-1, round.solver.placeCard(round.solver.combineCards(0, 2)[0]));
		assertEquals("none", round.result);

		// Only the other card divided by the placed one, 8÷(1×1÷3), makes 24.
		round = new Round(1, 8, 3, 1);
		round.solver.placeCard(round.solver.combineCards(0, 3)[2]);
		round.solver.placeCard(round.solver.combineCards(0, 2)[3]);
		assertEquals("8÷(1×1÷3)", round.result);
	}

	@Test
	public void deckDealsEveryCardOncePerPassAndSolverOnlySolvableHands() {
		Deck deck = new Deck((byte) 0);
		deck.fill();
		deck.shuffle();
		// counts is indexed by card value, with index 0 unused.
		int[] counts = new int[Fraction.KING + 1];
		// Thirteen deals of four cards; every value from 1 to KING must then have come up exactly
		// four times.
		for (int i = 0; i < 13; i++) {
			for (Card card : deck.deal()) {
				counts[(int) card.getFraction().toDouble()]++;
			}
		}
		for (int n = 1; n <= Fraction.KING; n++) {
			assertEquals(4, counts[n]);
		}
		// The deck still deals four cards after those thirteen deals.
		assertEquals(4, deck.deal().length);

		Round round = new Round();
		for (int i = 0; i < 20; i++) {
			round.solver.deal();
			// Each Solver deal must be solvable, and getSolution must match the text Card.combine
			// builds for the same cards.
			assertTrue(Card.combine(round.cards).equalsInt(24));
			assertEquals(Card.combine(round.cards).getText(), round.solver.getSolution());
		}
	}
}

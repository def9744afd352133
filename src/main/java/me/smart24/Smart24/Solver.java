/*
 * Runs one round of the 24 game over a shuffled deck. deal keeps drawing four cards until
 * Fraction.solve finds 24, stores that expression and notifies the listener. The caller picks two
 * cards through combineCards, which records the pair and returns their distinct results as new
 * cards. placeCard then puts the chosen result into the first slot and clears the second, so a
 * combineCards call must precede each placeCard.
 */
package me.smart24.Smart24;

public final class Solver {
	private Card cards[] = null;
	private Deck deck = null;	
	private SolverListener listener = null; 
	private int remaining;
	private int first, second;
	private String solution;
		
	public Solver() {
		this.deck = new Deck((byte) 0);
		this.deck.fill();
		this.deck.shuffle();
	}
	
	/**
	 * Returns the slot that now holds the card, or -1 once the round is over.
	 */
	final public int placeCard(Card card) {
		// Both slots of the recorded pair are cleared, and then the result goes into the first, so
		// the second slot stays empty.
		this.cards[this.first] = null;
		this.cards[this.second] = null;
		this.cards[this.first] = card; 
		this.remaining--;
		
		/* if 2 cards remaining, see if we can form 24 */
		if (this.remaining == 2) {			
			/* find the other remaining card */		
			int i = 0;
			while (i < this.cards.length) {
				if (i != this.first && this.cards[i] != null) {
					break;
				}
				i++;
			}
			
			/* no other card left */
			if (i == this.cards.length) {
				return -1;
			}
			Fraction a = this.cards[i].getFraction();
			Fraction b = this.cards[this.first].getFraction();
			Fraction n;
			boolean b24 = false;
			
			n = a.add(b);
			if (n.equalsInt(24)){
				b24 = true;
			} else {				
				n = a.multiply(b);
				if (n.equalsInt(24)){
					b24 = true;
				} else {				
					// Subtracts the smaller from the larger, so a negative difference is never
					// tested against 24.
					if (a.isLessThan(b)) {
						n = b.subtract(a);
					} else {
						n = a.subtract(b);
					}
					if (n.equalsInt(24)){
						b24 = true;
					} else {
						// Both quotient directions are tried, each guarded against a zero divisor.
						// The second runs only if the first missed.
						if (!a.equalsInt(0)) {
							n = b.divide(a);
							if (n.equalsInt(24)){
								b24 = true;
							}
						}
						if (!b24 && !b.equalsInt(0)) {
							n = a.divide(b);
							if (n.equalsInt(24)){
								b24 = true;
							}
						}
					}
				}
			}
			// With no listener the round still ends with -1, but nothing is reported.
			if (this.listener != null) {
				if (b24) {
					this.listener.onSolved(n);
				} else {
					this.listener.onNoSolution();
				}
			}
			/* the game is over, hence -1 */
			return -1; 		
		}		
		
		return this.first;
	}
	
	/**
	 * The listener must be set before calling this, because onDeal is called without a null check.
	 */
	final public void deal() {
		Fraction f;
		do {
			this.cards = this.deck.deal();
			f = Card.combine(this.cards);	
		} while (f == null || !f.equalsInt(24));
		this.solution = f.getText();
		this.remaining = 4;
		// -1 means no pair has been chosen yet in this round.
		this.first = -1;
		this.second = -1;
		this.listener.onDeal(this.cards);
	}

	final public void setListener(SolverListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Returns up to five cards: the sum, the larger minus the smaller (omitted when either value
	 * is zero), the product, and both quotients, with each entry dropped if it equals an earlier
	 * one in value. Example: 2 and 2 give 4, 0, 4 (dropped), 1 and 1 (dropped), leaving values 4,
	 * 0 and 1.
	 */
	final public Card[] combineCards(int i, int j){
		int count = 0;
		if (i >= this.cards.length || j >= this.cards.length){
			return null;
		}
		Fraction[] combinations = new Fraction[5];
		Fraction a = this.cards[i].getFraction();
		Fraction b = this.cards[j].getFraction();
		this.first = i;
		this.second = j;
		
		combinations[count++] = a.add(b);
		if (!a.equalsInt(0) && !b.equalsInt(0)){
			if (b.isLessThan(a)) {
				combinations[count++] = a.subtract(b);
			} else {
				combinations[count++] = b.subtract(a);
			}
		}
		combinations[count++] = a.multiply(b);
		// Only the newest entry is compared with the earlier ones, which keeps the list free of
		// duplicate values.
		for (i = 0; i < count - 1; i++){
			if (combinations[count - 1].isEqualTo(combinations[i])){
				count--;
				break;
			}
		}
		if (!b.equalsInt(0)) {
			combinations[count++] = a.divide(b);
			for (i = 0; i < count - 1; i++){
				if (combinations[count - 1].isEqualTo(combinations[i])){
					count--;
					break;
				}
			}
		}
		if (!a.equalsInt(0)) {
			combinations[count++] = b.divide(a);
			for (i = 0; i < count - 1; i++){
				if (combinations[count - 1].isEqualTo(combinations[i])){
					count--;
					break;
				}
			}
		}
		Card[] cards = new Card[count];
		for (i = 0; i < count; i++){
			cards[i] = new Card(combinations[i]);
		}
		return cards;
	}

	final public String getSolution() {
		return this.solution;
	}
}

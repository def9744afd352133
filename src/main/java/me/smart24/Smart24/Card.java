/*
 * Pairs a Fraction value with a suit code so cards and intermediate results can be shown as short
 * tokens. Suit codes 1–4 render as s, h, d and c, and 5 renders as f for values that are not
 * ordinary card ranks. combine hands the first four card values to Fraction.solve.
 */
package me.smart24.Smart24;

import java.util.Random;

public final class Card {
	private Fraction fraction;
	private int suit;
	private boolean used;
	/**
	 * Created on the first card-ranked construction and then shared by every Card.
	 */
	private static Random random = null;
	
	/**
	 * Example: a whole value of 7 gets a random suit from 1 to 4, while 0, 14 or 3/4 get suit 5.
	 */
	public Card(Fraction fraction){
		/* whole card values get a random suit, everything else is shown as "f" */
		if (fraction.isWhole()){
			int n = (int)(fraction.toDouble());
			if (n > 0 && n <= Fraction.KING) {
				if (random == null) {
					random = new Random();
				}
				this.suit = random.nextInt(4) + 1;
			} else {
				this.suit = 5;
			}
		} else {
			this.suit = 5;
		}
		this.fraction = fraction;
		this.used = false;
	}
	
	public Card(){
	}
	
	public Card(int suit, int n){
		this.suit = suit;
		this.fraction = new Fraction(n);
		this.used = false;
	}

	/**
	 * Reads only cards[0] to cards[3], so it needs at least four non-null cards. It returns null
	 * when no arrangement reaches 24.
	 */
	public static Fraction combine(Card[] cards) {
		Fraction[] fractions = new Fraction[4];
		for (int i = 0; i < 4; i++){
			fractions[i] = cards[i].fraction;
		}
		return Fraction.solve(fractions);
	}

	final public Fraction getFraction() {
		return this.fraction;
	}
	
	/**
	 * Examples: suit 2 with value 12 gives "hq", and suit 5 with value 3/4 gives "f3/4". A suit
	 * outside 1–5, such as the 0 left by the no-argument constructor, gives "nc".
	 */
	final public String toString() {
		String prefix;
		
		switch (this.suit) {
			case 1:
				prefix = "s";
				break;
			case 2:
				prefix = "h";
				break;
			case 3:
				prefix = "d";
				break;
			case 4:
				prefix = "c";
				break;
			case 5:
				prefix = "f";
				break;
			default:
				return "nc";
		}
		
		if (this.fraction.isWhole()){
			int n = (int)(this.fraction.toDouble());
			switch (n){
				case Fraction.TEN:
					return prefix + "t";
				case Fraction.JACK:
					return prefix + "j";
				case Fraction.QUEEN:
					return prefix + "q";
				case Fraction.KING:
					return prefix + "k";
			}
		}
		return prefix + this.fraction.toString();
	}
}

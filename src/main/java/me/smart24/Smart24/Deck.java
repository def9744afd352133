/*
 * Holds cards 1 through 13 in four suits, shuffled in place and dealt four at a time from a moving
 * index. When fewer than four undealt cards remain, the whole list is reshuffled and dealing
 * starts over.
 */
package me.smart24.Smart24;

import java.util.ArrayList;
import java.util.Iterator;

public final class Deck {
	private int nextIndex;
	private ArrayList<Card> cards;
	private ArrayList reserve;
	private boolean withFaces;
	
	private Deck(){
	}

	/**
	 * The byte argument is not read. withFaces is set to true, so fill produces 52 cards.
	 */
	public Deck(byte i) {
		this.withFaces = true;
		this.cards = new ArrayList<Card>();
		this.cards.ensureCapacity(52);
		this.reserve = new ArrayList();
	}

	final public void fill(){
		int k = -1;
		int m = withFaces ? Fraction.KING : Fraction.TEN;
		/* four suits, values from 1 up to m */
		for (int i = 1; i <= 4; i++){
			for (int j = 1; j <= m; j++){
				cards.add(++k, new Card(i, j));
			}
		}
		this.nextIndex = 0;
	}

	final public void shuffle(){
		int j;
		Card tmp;
		for (int i = 0; i < cards.size() - 1; i++) {
			// Fisher–Yates: j is drawn uniformly from i to size-1, and the card there is swapped
			// into slot i.
			j = (int)(Math.random() * (cards.size() - i)) + i;
			tmp = cards.set(i, cards.get(j));
			cards.set(j, tmp);
		}
	}

	final public Card[] deal(){
		// Example: after 13 deals of 52 cards, nextIndex is 52 and 52+4 exceeds 52. All cards,
		// including those already dealt, are reshuffled.
		if (nextIndex + 4 > cards.size()){
			this.shuffle();
			this.nextIndex = 0;
		}
		Card[] dealt = new Card[4];
		for (int i = 0; i < 4; i++){
			dealt[i] = cards.get(nextIndex++);
		}
		return dealt;
	}

	final public String toString() {
		StringBuilder sb = new StringBuilder();
		Iterator<Card> iter = cards.iterator();
		while(iter.hasNext()) {
			sb.append(iter.next().toString());
		}
		return sb.toString();
	}
}

/*
 * Exact rational arithmetic on int numerator and denominator, kept in lowest terms with a positive
 * denominator. Each arithmetic result also carries infix text built from its operands' text, plus
 * a precedence tag that decides where parentheses go. solve runs an exhaustive search: it pairs
 * two values, replaces them with each operation's result and recurses until one value remains. The
 * text of the returned Fraction is the expression that reaches 24.
 */
package me.smart24.Smart24;

public final class Fraction {
	public final static int TEN = 10;
	public final static int JACK = 11;
	public final static int QUEEN = 12;
	public final static int KING = 13;
	
	private int numerator;
	private int denominator;
	private String text;
	/**
	 * 0 for a literal, 1 for a sum, 2 for a difference, 3 for a product, 4 for a quotient.
	 */
	private int precedence;
	
	public Fraction(int n){
		this.numerator = n;
		this.denominator = 1;	
		this.text = Integer.toString(n);
		this.precedence = 0;
	}
	
	/**
	 * Leaves text null and precedence 0, and each arithmetic method assigns both afterwards.
	 * Example: (4, -6) gives gcd -2, denominator 3 and numerator -2, so the value is -2/3.
	 */
	private Fraction(int n, int m){		
		if (m == 0){
			throw new RuntimeException("divide by zero");
		}
		int f = gcd(n, m);
		this.denominator = m / f;
		if (this.denominator < 0){
			this.numerator = -n / f;
			this.denominator = -this.denominator; 
		} else {
			this.numerator = n / f;
		}
	}
	
	/**
	 * Euclid's algorithm. The result's sign follows the inputs and can be negative, and the
	 * constructor corrects for that. gcd(0, m) returns m, so (0, 5) reduces to 0/1.
	 */
	private static int gcd(int n, int m){
		int temp;
		while (n != 0) {
			temp = m % n;
			m = n;
			n = temp;
		}
		return m;
	}
	
	/**
	 * count is the number of non-null slots. At 1 it returns the slot equal to target, or null.
	 * Otherwise each unordered pair i<k has slot k cleared and slot i set to a+b, a−b, a×b, a÷b,
	 * b−a and b÷a in turn, skipping zero divisors. The search stops at the first 24, and null
	 * means no arrangement was found.
	 */
	private static Fraction search(int target, Fraction[] fractions, int count){
		if (count == 1) {
			for (int k = 0; k < fractions.length; k++){
				if (fractions[k] != null && fractions[k].equalsInt(target)){
					return fractions[k];
				}
			}
			return null;
		} else {			
			Fraction n = null;
			outer:
			for (int i = 0; i < fractions.length; i++) {
				if (fractions[i] == null) {
					continue;
				}
				for (int k = i + 1; k < fractions.length; k++){
					if (fractions[k] == null) {
						continue;
					}
					// Each attempt works on a copy, so sibling branches and the caller still see
					// the original slots.
					Fraction[] copy = fractions.clone();
					Fraction a = copy[i];
					Fraction b = copy[k];
					copy[k] = null;
					copy[i] = a.add(b);
					n = search(target, copy, count - 1);
					if (n != null && n.equalsInt(24)) {
						break outer;
					}					
					copy[i] = a.subtract(b);
					n = search(target, copy, count - 1);
					if (n != null && n.equalsInt(24)) {
						break outer;
					}
					copy[i] = a.multiply(b);
					n = search(target, copy, count - 1);
					if (n != null && n.equalsInt(24)) {
						break outer;
					}
					if (!b.equalsInt(0)) {
						copy[i] = a.divide(b);
						n = search(target, copy, count - 1);
						if (n != null && n.equalsInt(24)) {
							break outer;
						}
					}
					copy[i] = b.subtract(a);
					n = search(target, copy, count - 1);
					if (n != null && n.equalsInt(24)) {
						break outer;
					}
					if (!a.equalsInt(0)) {
						copy[i] = b.divide(a);
						n = search(target, copy, count - 1);
						if (n != null && n.equalsInt(24)) {
							break outer;
						}
					}	
				}
			}
			return n;
		}		
	}
	
	/**
	 * Example: [1,2,3,4] first combines 1+2=3, then 3+3=6, then tries 6+4 and 6−4 before 6×4=24,
	 * giving the text "(1+2+3)×4".
	 */
	public static Fraction solve(Fraction[] fractions){
		if (fractions == null) { return null; }
		return search(24, fractions, fractions.length);		
	}
	
	final public Fraction add(Fraction f){
		int n = this.numerator * f.denominator + this.denominator * f.numerator;
		int m = this.denominator * f.denominator;
		Fraction r = new Fraction(n, m);
		r.text = new StringBuilder(this.text).append('+').append(f.text).toString();
		r.precedence = 1;
		return r;
	}
	
	final public boolean isWhole() {
		return this.denominator == 1;
	}
	
	/**
	 * Compares by cross-multiplying, which is valid because the denominator is kept positive.
	 */
	final public boolean equalsInt(int i){
		return this.numerator == this.denominator * i;
	}
	
	final public double toDouble(){
		return this.numerator / this.denominator;
	}

	final public Fraction subtract(Fraction f){
		int n = this.numerator * f.denominator - this.denominator * f.numerator;
		int m = this.denominator * f.denominator;
		Fraction r = new Fraction(n, m);
		StringBuilder builder = new StringBuilder(this.text);
		builder.append('-');
		// Only the right operand is bracketed, and only when it is a sum or difference, as in
		// 5−(2+1). The left operand never needs brackets.
		if (f.precedence == 1 || f.precedence == 2){
			builder.append('(');
			builder.append(f.text);
			builder.append(')');
		} else {
			builder.append(f.text);
		}
		r.text = builder.toString();
		r.precedence = 2;
		return r;
	}
	
	final public String getText() {
		return this.text;
	}

	final public Fraction multiply(Fraction f){
		int n = this.numerator * f.numerator;
		int m = this.denominator * f.denominator;
		Fraction r = new Fraction(n, m);
		StringBuilder builder = new StringBuilder();
		// Brackets either operand that is a sum or difference. Products and quotients are left
		// bare because they bind at least as tightly.
		if (this.precedence == 1 || this.precedence == 2){
			builder.append('(');
			builder.append(this.text);
			builder.append(')');
		} else {
			builder.append(this.text);
		}
		builder.append('×');
		if (f.precedence == 1 || f.precedence == 2){
			builder.append('(');
			builder.append(f.text);
			builder.append(')');
		} else {
			builder.append(f.text);
		}
		r.text = builder.toString();
		r.precedence = 3;
		return r;
	}
	
	final public Fraction divide(Fraction f){
		int n = this.numerator * f.denominator;
		int m = this.denominator * f.numerator;
		Fraction r = new Fraction(n, m);
		StringBuilder builder = new StringBuilder();

		if (this.precedence == 1 || this.precedence == 2){
			builder.append('(');
			builder.append(this.text);
			builder.append(')');
		} else {
			builder.append(this.text);
		}
		builder.append("÷");
		// Any non-literal divisor is bracketed, as in 8÷(3×1), because even a product or quotient
		// there would change meaning without parentheses.
		if (f.precedence != 0){
			builder.append('(');
			builder.append(f.text);
			builder.append(')');
		} else {
			builder.append(f.text);
		}
		r.text = builder.toString();
		r.precedence = 4;
		return r;
	}

	final public boolean isEqualTo(Fraction f) {
		return this.numerator * f.denominator == this.denominator * f.numerator;
	}
	
	final public boolean isLessThan(Fraction f) {
		return this.numerator * f.denominator < this.denominator * f.numerator;
	}

	/**
	 * Gives the numeric value, unlike getText, which gives the expression. For example, -2/3
	 * renders as "-2/3".
	 */
	final public String toString(){
		if (this.denominator == 1){
			return Integer.toString(this.numerator);
		} else {
			return String.format("%d/%d", this.numerator, this.denominator);
		}
	}
}

/*
 * Callbacks Solver uses to report a new deal and whether the final two cards reach 24.
 */
package me.smart24.Smart24;

public interface SolverListener {
	public void onSolved(Fraction solution);
	public void onNoSolution();
	public void onDeal(Card[] cards);

}

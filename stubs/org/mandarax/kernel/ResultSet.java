/*
 * Stand-in for Mandarax's kernel type ResultSet (outside code that no registry serves): the
 * solutions of one goal. See README, "Stand-ins".
 */
package org.mandarax.kernel;

import java.util.Map;

public interface ResultSet {

	/**
	 * Whether a solution follows the current one.
	 */
	boolean hasMoreResults();

	/**
	 * Moves to the next solution.
	 */
	boolean nextResult();

	/**
	 * "result": a List of Binding, the solved goal of each solution; each variable name of the
	 * goal: a List of Binding, its value in each solution.
	 */
	Map getGeneralBindings();

	/**
	 * The current solution: VariableTerm to Term, unbound variables left out.
	 */
	Map getResults();
}

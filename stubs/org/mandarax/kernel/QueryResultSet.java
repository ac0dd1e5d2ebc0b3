/*
 * Stand-in for Mandarax's query result set (outside code that no registry serves): the
 * solutions of a deduction, each a substitution from Variable to Java value.
 */
package org.mandarax.kernel;

import java.util.List;
import java.util.Map;

public class QueryResultSet {

	private List substitutions;
	private int current = -1;

	public QueryResultSet(List substitutions) {
		this.substitutions = substitutions;
	}

	/**
	 * Moves to the next solution; false when there is none.
	 */
	public boolean next() {
		if (current + 1 >= substitutions.size())
			return false;
		current++;
		return true;
	}

	public Map getTermSubstitution() {
		return (Map) substitutions.get(current);
	}
}

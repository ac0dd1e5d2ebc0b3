/*
 * Stand-in for Mandarax's Query (outside code that no registry serves): a goal, in Prolog
 * syntax, for the stand-in KnowledgeBase. See README, "Stand-ins".
 */
package org.mandarax.kernel;

public class Query {

	private String goal;

	public Query(String goal) {
		this.goal = goal;
	}

	public String getGoal() {
		return goal;
	}

	public String toString() {
		return goal;
	}
}

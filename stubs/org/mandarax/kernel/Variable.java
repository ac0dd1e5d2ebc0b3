/*
 * Stand-in for Mandarax's variable (outside code that no registry serves): the key of a
 * QueryResultSet's substitution, equal by name.
 */
package org.mandarax.kernel;

public class Variable {

	private String name;

	public Variable(String name) {
		this.name = name;
	}

	public boolean equals(Object other) {
		return other instanceof Variable && ((Variable) other).name.equals(name);
	}

	public int hashCode() {
		return name.hashCode();
	}

	public String toString() {
		return name;
	}
}

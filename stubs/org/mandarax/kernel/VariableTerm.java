/*
 * Stand-in for Mandarax's kernel type VariableTerm (outside code that no registry serves): a
 * variable by its name.
 */
package org.mandarax.kernel;

public class VariableTerm implements Term {

	private String name;

	public VariableTerm(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Class getType() {
		return Object.class;
	}

	public String toString() {
		return name;
	}
}

/*
 * Stand-in for Mandarax's kernel type ConstantTerm (outside code that no registry serves): an
 * atom, number or string of a solution, held as its text.
 */
package org.mandarax.kernel;

public class ConstantTerm implements Term {

	private String text;

	public ConstantTerm(String text) {
		this.text = text;
	}

	public Object getObject() {
		return text;
	}

	public Class getType() {
		return String.class;
	}

	public String toString() {
		return text;
	}
}

/*
 * Stand-in for Mandarax's kernel type Term (outside code that no registry serves): only what
 * the project calls. See README, "Stand-ins".
 */
package org.mandarax.kernel;

public interface Term {

	/**
	 * The type of the term's value.
	 */
	Class getType();
}

/*
 * Stand-in for Mandarax's kernel type ComplexTerm (outside code that no registry serves): a
 * compound term or a list.
 */
package org.mandarax.kernel;

public interface ComplexTerm extends Term {

	String getFunctor();

	Term[] getArguments();
}

/*
 * Stand-in for Prova's ComplexTermImpl (outside code that no registry serves): a compound term,
 * or a list as functor "." with head and tail.
 */
package ws.prova.reference;

import org.mandarax.kernel.ComplexTerm;
import org.mandarax.kernel.Term;

public class ComplexTermImpl implements ComplexTerm {

	private String functor;
	private Term[] arguments;

	public ComplexTermImpl(String functor, Term[] arguments) {
		this.functor = functor;
		this.arguments = arguments;
	}

	public String getFunctor() {
		return functor;
	}

	public Term[] getArguments() {
		return arguments;
	}

	public Class getType() {
		return Object.class;
	}

	public String toString() {
		return ws.prova.RListUtils.decode(this, null);
	}
}

/*
 * Stand-in for Prova's RListUtils (outside code that no registry serves): writes a term in
 * Prova's list form, check(S) as [check,S].
 */
package ws.prova;

import java.util.List;

import org.mandarax.kernel.ComplexTerm;
import org.mandarax.kernel.ConstantTerm;
import org.mandarax.kernel.Term;
import org.mandarax.kernel.VariableTerm;

public class RListUtils {

	/**
	 * The term as list text; a list stays a list, [a,b|T]. objs is left as it is: the
	 * stand-in's terms hold no Java objects.
	 */
	public static String decode(ComplexTerm term, List objs) {
		StringBuffer text = new StringBuffer("[");
		Term[] args = term.getArguments();
		if (term.getFunctor().equals(".") && args.length == 2) {
			text.append(arg(args[0], objs));
			Term tail = args[1];
			while (tail instanceof ComplexTerm && ((ComplexTerm) tail).getFunctor().equals(".")
					&& ((ComplexTerm) tail).getArguments().length == 2) {
				text.append(",").append(arg(((ComplexTerm) tail).getArguments()[0], objs));
				tail = ((ComplexTerm) tail).getArguments()[1];
			}
			if (!tail.toString().equals("[]"))
				text.append("|").append(arg(tail, objs));
		} else {
			text.append(quote(term.getFunctor()));
			for (int i = 0; i < args.length; i++)
				text.append(",").append(arg(args[i], objs));
		}
		return text.append("]").toString();
	}

	private static String arg(Term term, List objs) {
		if (term instanceof ComplexTerm)
			return decode((ComplexTerm) term, objs);
		if (term instanceof VariableTerm)
			return ((VariableTerm) term).getName();
		return quote((String) ((ConstantTerm) term).getObject());
	}

	/**
	 * Atoms that are no plain name or number are quoted so that the text parses again.
	 */
	private static String quote(String atom) {
		if (atom.matches("[a-z][A-Za-z0-9_]*|-?[0-9]+(\\.[0-9]+)?([eE][-+]?[0-9]+)?|\\[\\]"))
			return atom;
		return "'" + atom.replace("\\", "\\\\").replace("'", "\\'") + "'";
	}
}

package valnovik.wrapper;

import org.mandarax.kernel.Query;
import org.mandarax.reference.KnowledgeBase;

import alice.tuprolog.Struct;
import alice.tuprolog.Term;

/**
 * Reads a rule base of the wrapper tests into a knowledge base. Statements end with ";";
 * "head <- body" is a rule whose body joins goals with "&"; "f(args) = v" states the fact
 * f(args, v); words beginning with "arg" are variables, "$(v)" and "$v" read v; the statement
 * whose head is x(...) is also the query, its binding of x compared.
 */
class parser {

	static KnowledgeBase execute(String rb, KnowledgeBase kb) {
		// split drops trailing empty pieces; a blank piece between semicolons trims to "" and is
		// skipped below.
		String[] statements = rb.split(";");
		for (int i = 0; i < statements.length; i++) {
			String statement = prolog(statements[i]);
			if (statement.equals(""))
				continue;
			int rule = statement.indexOf("<-");
			// Only " = " with spaces marks an equation; an "=" without spaces is left to Prolog.
			int equation = statement.indexOf(" = ");
			// The rule check comes first, so a statement holding both "<-" and " = " is read as a
			// rule.
			if (rule >= 0) {
				String head = statement.substring(0, rule).trim();
				// Only the body gets & replaced by the Prolog conjunction comma.
				kb.addClause(head + " :- " + statement.substring(rule + 2).replace("&", ",").trim() + ".");
				if (head.startsWith("x("))
					kb.addQuery(new Query("x(X)"));
			} else if (equation >= 0) {
				Term lhs = Term.createTerm(statement.substring(0, equation));
				Term rhs = Term.createTerm(statement.substring(equation + 3));
				kb.addClause(withValue(lhs, rhs) + ".");
			} else {
				kb.addClause(statement + ".");
			}
		}
		return kb;
	}

	/**
	 * The term with the value as its last argument: f(a) = v gives f(a, v).
	 */
	private static Struct withValue(Term lhs, Term value) {
		// lhs must parse to a Struct; a variable on the left of " = " gives a ClassCastException.
		Struct s = (Struct) lhs;
		Term[] args = new Term[s.getArity() + 1];
		for (int i = 0; i < s.getArity(); i++)
			args[i] = s.getArg(i);
		args[s.getArity()] = value;
		return new Struct(s.getName(), args);
	}

	/**
	 * The statement in Prolog syntax: $(v) and $v as v, arg words as variables, f() as f, a name
	 * beginning with "_" quoted.
	 */
	private static String prolog(String statement) {
		// $(v) is rewritten before $v so no parentheses stay behind; arg1 becomes Arg1, a Prolog
		// variable; a name right after a word character or quote is not quoted again.
		return statement.trim().replaceAll("\\$\\((\\w+)\\)", "$1").replaceAll("\\$(\\w+)", "$1")
				.replaceAll("\\barg(\\w*)", "Arg$1").replaceAll("(\\w+)\\(\\)", "$1")
				.replaceAll("(?<![\\w'])_(\\w+)", "'_$1'");
	}
}

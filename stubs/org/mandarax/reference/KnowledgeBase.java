/*
 * Stand-in for Mandarax's KnowledgeBase (outside code that no registry serves): clauses in
 * Prolog syntax and queries; deduce hands the work to tuProlog, as the Prova stand-in does.
 * See README, "Stand-ins".
 */
package org.mandarax.reference;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.mandarax.kernel.InferenceException;
import org.mandarax.kernel.Query;
import org.mandarax.kernel.QueryResultSet;
import org.mandarax.kernel.Variable;

import alice.tuprolog.Int;
import alice.tuprolog.Prolog;
import alice.tuprolog.SolveInfo;
import alice.tuprolog.Struct;
import alice.tuprolog.Term;
import alice.tuprolog.Theory;
import alice.tuprolog.Var;

public class KnowledgeBase {

	protected List clauses = new ArrayList();
	protected Vector<Query> queries = new Vector<Query>();

	public void addClause(String clause) {
		clauses.add(clause);
	}

	public void addQuery(Query query) {
		queries.add(query);
	}

	public Enumeration<Query> getQueries() {
		return queries.elements();
	}

	/**
	 * A copy with the same clauses and queries.
	 */
	public KnowledgeBase cloneKB() {
		KnowledgeBase copy = new KnowledgeBase();
		copy.clauses.addAll(clauses);
		copy.queries.addAll(queries);
		return copy;
	}

	/**
	 * All solutions of the query; each substitution maps each named variable of the goal to its
	 * value, as Variable of the name with a lower-case first letter (X is Variable("x")). A null
	 * query has none.
	 */
	public QueryResultSet deduce(Query query) throws InferenceException {
		List substitutions = new ArrayList();
		if (query == null)
			return new QueryResultSet(substitutions);
		try {
			Prolog engine = new Prolog();
			StringBuffer theory = new StringBuffer();
			for (Iterator it = clauses.iterator(); it.hasNext();)
				theory.append(it.next()).append("\n");
			engine.setTheory(new Theory(theory.toString()));
			Term goal = engine.toTerm(query.getGoal());
			List names = new ArrayList();
			names(goal, names);
			SolveInfo info = engine.solve(goal);
			while (info.isSuccess()) {
				Map substitution = new HashMap();
				for (int i = 0; i < names.size(); i++) {
					String name = (String) names.get(i);
					substitution.put(new Variable(name.substring(0, 1).toLowerCase() + name.substring(1)),
							value(info.getVarValue(name)));
				}
				substitutions.add(substitution);
				if (!info.hasOpenAlternatives())
					break;
				info = engine.solveNext();
			}
		} catch (Exception ex) {
			throw new InferenceException("deduction of " + query + " failed", ex);
		}
		return new QueryResultSet(substitutions);
	}

	private static void names(Term term, List names) {
		if (term instanceof Var && !((Var) term).isAnonymous() && !names.contains(((Var) term).getName()))
			names.add(((Var) term).getName());
		else if (term instanceof Struct)
			for (int i = 0; i < ((Struct) term).getArity(); i++)
				names(((Struct) term).getArg(i), names);
	}

	/**
	 * Integers as Integer, numbers as Double, true and false as Boolean, lists as Vector, other
	 * atoms and terms as text, an unbound variable as null.
	 */
	private static Object value(Term term) {
		if (term == null)
			return null;
		term = term.getTerm();
		if (term instanceof Var)
			return null;
		if (term instanceof Int)
			return new Integer(((Int) term).intValue());
		if (term instanceof alice.tuprolog.Number)
			return new Double(((alice.tuprolog.Number) term).doubleValue());
		if (term.isList()) {
			Vector list = new Vector();
			for (Iterator it = ((Struct) term).listIterator(); it.hasNext();)
				list.add(value((Term) it.next()));
			return list;
		}
		if (term.isAtom()) {
			String name = ((Struct) term).getName();
			if (name.equals("true") || name.equals("false"))
				return Boolean.valueOf(name);
			return name;
		}
		return term.toString();
	}
}

/*
 * Turns each solution of the eca/6 goal in the Prova knowledge base into a Rule whose six parts
 * are wrapped as ProvaTime, ProvaEvent, ProvaCondition and ProvaAction objects. The constructor
 * reads the rules once, and readRules can be called again at any time to replace the whole list.
 * readRules and getRules are synchronized on the instance, and the new list is only assigned once
 * it is complete, so getRules returns either the previous list or the full new one.
 */
package valnovik.eca;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.mandarax.kernel.ConstantTerm;
import org.mandarax.kernel.ResultSet;
import org.mandarax.kernel.VariableTerm;

import valnovik.wrapper.ProvaWrapper;

/**
 * The ECA rules of a Prova knowledge base, one from each solution of
 * eca(Time, Event, Condition, Action, PostCondition, ElseAction).
 */
public class ActiveKnowledgeBase {

	/**
	 * One ECA rule.
	 */
	public static class Rule {
		public Time time;
		public Event event;
		public Condition condition;
		public Action action;
		public Condition postCondition;
		public Action elseAction;

		public String toString() {
			return "eca(" + time + ", " + event + ", " + condition + ", " + action + ", "
					+ postCondition + ", " + elseAction + ")";
		}
	}

	/**
	 * The order here is the order the parts are stored in parts[] and used when building a Rule:
	 * index 0 is Time, index 5 is ElseAction.
	 */
	private static final String[] PARTS = { "Time", "Event", "Condition", "Action",
			"PostCondition", "ElseAction" };

	private static Logger logger = Logger.getLogger(ActiveKnowledgeBase.class);

	private ProvaWrapper prova;

	private List rules = new ArrayList();

	public ActiveKnowledgeBase(ProvaWrapper _prova) {
		prova = _prova;
		readRules();
	}

	/**
	 * Reads the knowledge base's eca rules again.
	 */
	public synchronized void readRules() {
		// Filled in a local list and swapped in at the end, so the previous rules stay in place
		// while the solutions are read.
		List read = new ArrayList();
		// A null result set skips the loop, which leaves an empty rule list.
		ResultSet rs = prova.consult("eca(Time, Event, Condition, Action, PostCondition, ElseAction)");
		while (rs != null && rs.hasMoreResults()) {
			rs.nextResult();
			Map results = rs.getResults();
			Object[] parts = new Object[PARTS.length];
			for (int i = 0; i < PARTS.length; i++) {
				// A part whose variable is missing from the solution comes back as null.
				parts[i] = part(results, PARTS[i]);
			}
			Rule rule = new Rule();
			rule.time = new ProvaTime(parts[0]);
			rule.event = new ProvaEvent(parts[1]);
			rule.condition = new ProvaCondition(parts[2]);
			rule.action = new ProvaAction(parts[3]);
			rule.postCondition = new ProvaCondition(parts[4]);
			rule.elseAction = new ProvaAction(parts[5]);
			read.add(rule);
		}
		logger.debug(read.size() + " eca rules read");
		rules = read;
	}

	/**
	 * A complex term as it is, an atom as its text, an unbound part as null.
	 */
	private Object part(Map results, String name) {
		// The map is keyed by VariableTerm objects, not by strings, so each key is matched by its
		// name. If Action is bound to a constant, its wrapped object is returned; a complex term
		// is returned as the term itself.
		Object[] keys = results.keySet().toArray();
		for (int i = 0; i < keys.length; i++) {
			if (((VariableTerm) keys[i]).getName().equals(name)) {
				Object value = results.get(keys[i]);
				if (value instanceof ConstantTerm)
					return ((ConstantTerm) value).getObject();
				return value;
			}
		}
		return null;
	}

	public synchronized List getRules() {
		return rules;
	}

	public ProvaWrapper getProva() {
		return prova;
	}
}

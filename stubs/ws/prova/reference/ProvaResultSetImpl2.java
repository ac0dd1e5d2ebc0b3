/*
 * Stand-in for Prova's result set (outside code that no registry serves): holds every solution
 * of one goal, filled by the stand-in Communicator. See README, "Stand-ins".
 */
package ws.prova.reference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.mandarax.kernel.ResultSet;

import ws.prova.Binding;

public class ProvaResultSetImpl2 implements ResultSet {

	private List solutions = new ArrayList();
	private Map generalBindings = new HashMap();
	private int current = -1;

	/**
	 * An empty result set.
	 */
	public ProvaResultSetImpl2() {
		generalBindings.put("result", new ArrayList());
	}

	/**
	 * Adds one solution: the solved goal's text, each goal variable's value text, and the bound
	 * variables as VariableTerm to Term.
	 */
	public void addSolution(String goalText, Map valueTexts, Map results) {
		((List) generalBindings.get("result")).add(new Binding(goalText));
		for (Iterator it = valueTexts.keySet().iterator(); it.hasNext();) {
			Object name = it.next();
			List values = (List) generalBindings.get(name);
			if (values == null) {
				values = new ArrayList();
				generalBindings.put(name, values);
			}
			values.add(new Binding(valueTexts.get(name)));
		}
		solutions.add(results);
	}

	public boolean hasMoreResults() {
		return current + 1 < solutions.size();
	}

	public boolean nextResult() {
		if (!hasMoreResults())
			return false;
		current++;
		return true;
	}

	public Map getGeneralBindings() {
		return generalBindings;
	}

	public Map getResults() {
		if (current < 0 || current >= solutions.size())
			return new HashMap();
		return (Map) solutions.get(current);
	}
}

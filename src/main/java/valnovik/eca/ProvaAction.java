package valnovik.eca;

import java.util.Map;

import org.mandarax.kernel.ResultSet;

import valnovik.wrapper.KnowledgeBaseWrapper;

/**
 * Class for an action that is written in Prova: its goal is run as a ProvaEvent's is.
 */
public class ProvaAction extends Action {

	/**
	 * Substitution, Java-call detection and failure handling are all those of ProvaEvent.
	 */
	private ProvaEvent goal;

	/**
	 * Null, "" and "_" give the action that does nothing.
	 */
	public ProvaAction(Object query) {
		goal = new ProvaEvent(query);
	}

	private ProvaAction(ProvaEvent _goal) {
		goal = _goal;
	}

	public String nameOfAction() {
		return goal.getGoal();
	}

	public void replace(Map vars) {
		goal.replace(vars);
	}

	/**
	 * The goal is cloned too, so replace() on the clone leaves the rule's action alone.
	 */
	public Object clone() {
		return new ProvaAction((ProvaEvent) goal.clone());
	}

	/**
	 * As ProvaEvent.evaluate: null when empty or a Java call ran, an empty set on failure. Daemon
	 * ignores the result.
	 */
	public ResultSet start(KnowledgeBaseWrapper wrapper) {
		return goal.evaluate(wrapper);
	}

	public String toXML(int intend) {
		return intendStr[intend] + "<action>" + goal.getGoal() + "</action>\n";
	}

	public String toString() {
		return goal.getGoal();
	}
}

package valnovik.eca;

import java.util.Map;

import org.mandarax.kernel.ResultSet;

import valnovik.wrapper.KnowledgeBaseWrapper;

/**
 * The event of an ECA rule.
 */
public interface Event {

	/**
	 * Replaces variables by the values in vars.
	 */
	public void replace(Map vars);

	/**
	 * A clone gets its own objs list, so replace() on it leaves this event unchanged.
	 */
	public Object clone();

	/**
	 * Null when there is nothing to ask or a Java call ran, else the solutions.
	 */
	public ResultSet evaluate(KnowledgeBaseWrapper wrapper);

	/**
	 * intend indexes intendStr.
	 */
	public String toXML(int intend);
}

package valnovik.eca;

import java.util.Map;

import org.mandarax.kernel.ResultSet;

import valnovik.wrapper.KnowledgeBaseWrapper;

/**
 * The action (or else-action) of an ECA rule.
 */
public abstract class Action implements XMLstorable {

	/**
	 * ProvaAction returns its goal text here.
	 */
	public abstract String nameOfAction();

	/**
	 * Replaces variables by the values in vars.
	 */
	public abstract void replace(Map vars);

	/**
	 * Daemon clones before replace(), so the rule's own action stays unbound.
	 */
	public abstract Object clone();

	/**
	 * Runs the action against the knowledge base.
	 */
	public abstract ResultSet start(KnowledgeBaseWrapper wrapper);
}

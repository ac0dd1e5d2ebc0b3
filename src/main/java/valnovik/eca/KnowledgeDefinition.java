package valnovik.eca;

/**
 * Defines the active knowledge base an ECA daemon runs.
 */
public interface KnowledgeDefinition {

	/**
	 * The result is what a Daemon takes through setActiveKnowledgeBase.
	 */
	public ActiveKnowledgeBase defineKnowledge();
}

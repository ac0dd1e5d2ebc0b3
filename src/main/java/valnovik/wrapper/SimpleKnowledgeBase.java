package valnovik.wrapper;

import org.mandarax.reference.KnowledgeBase;

/**
 * A non-permanent knowledge base: its clauses live in memory only.
 */
class SimpleKnowledgeBase extends KnowledgeBase {
}

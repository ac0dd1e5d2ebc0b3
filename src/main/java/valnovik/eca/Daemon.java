package valnovik.eca;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.mandarax.kernel.ResultSet;

import valnovik.wrapper.KnowledgeBaseWrapper;

/**
 * Runs the rules of an active knowledge base every second until it is aborted: time, event,
 * condition, action, post-condition, else-action.
 */
public class Daemon implements Runnable {

	/**
	 * The pause follows each round's work, so rounds come somewhat more than a second apart.
	 */
	private static int CHECKINTERVAL = 1000; // milliseconds

	private static Logger logger = Logger.getLogger(Daemon.class);

	private ActiveKnowledgeBase akb;

	/**
	 * volatile so that abort() from another thread is seen by the loop.
	 */
	private volatile boolean doAbort = false;

	public void setActiveKnowledgeBase(ActiveKnowledgeBase _akb) {
		akb = _akb;
	}

	public ActiveKnowledgeBase getActiveKnowledgeBase() {
		return akb;
	}

	public void abort() {
		doAbort = true;
	}

	public void run() {
		try {
			while (!doAbort) {
				runRules();
				Thread.sleep(CHECKINTERVAL);
			}
		} catch (InterruptedException ex) {
			// An interrupt ends the loop; it is logged and not rethrown.
			logger.info("", ex);
		}
		logger.info("ECA daemon stopped");
	}

	/**
	 * One round: the eca rules are read again, then each is run once.
	 */
	public void runRules() {
		// Rules are read every round, so edits to the knowledge base take effect on the next
		// round.
		akb.readRules();
		List rules = akb.getRules();
		// abort() is also checked between rules, so it stops a round part way.
		for (int i = 0; i < rules.size() && !doAbort; i++) {
			runRule((ActiveKnowledgeBase.Rule) rules.get(i));
		}
	}

	private void runRule(ActiveKnowledgeBase.Rule rule) {
		KnowledgeBaseWrapper wrapper = akb.getProva();
		if (!holds(rule.time.evaluate(wrapper)))
			return;
		ResultSet events = rule.event.evaluate(wrapper);
		// A null event runs the rule once with no bindings; an empty event set runs nothing.
		if (events == null) {
			runBindings(rule, new HashMap(), wrapper);
			return;
		}
		while (events.hasMoreResults()) {
			events.nextResult();
			runBindings(rule, events.getResults(), wrapper);
		}
	}

	private void runBindings(ActiveKnowledgeBase.Rule rule, Map bindings, KnowledgeBaseWrapper wrapper) {
		// Each binding set starts from a fresh clone, so the stored rule keeps its variables.
		Condition condition = (Condition) rule.condition.clone();
		condition.replace(bindings);
		if (!holds(condition.evaluate(wrapper)))
			return;
		Action action = (Action) rule.action.clone();
		action.replace(bindings);
		action.start(wrapper);
		Condition post = (Condition) rule.postCondition.clone();
		post.replace(bindings);
		// The else-action runs only after the action ran and the post-condition failed; a failed
		// condition runs neither.
		if (!holds(post.evaluate(wrapper))) {
			Action elseAction = (Action) rule.elseAction.clone();
			elseAction.replace(bindings);
			elseAction.start(wrapper);
		}
	}

	/**
	 * No part, or a Java call that ran, gives null: that holds, as does a set with results.
	 */
	private boolean holds(ResultSet rs) {
		// A failed evaluation gives an empty set, so it counts as not holding.
		return rs == null || rs.hasMoreResults();
	}
}

/*
 * Stand-in for Prova's agent (outside code that no registry serves): keeps the messages handed
 * to it, in order, for its rules to read. See README, "Stand-ins".
 */
package ws.prova;

import java.util.ArrayList;
import java.util.List;

public class reagent {

	private List messages = new ArrayList();

	/**
	 * Hands a message to the agent.
	 */
	public synchronized void receive(RMessage message) {
		messages.add(message);
	}

	/**
	 * The messages handed to the agent so far, in order.
	 */
	public synchronized List getMessages() {
		return new ArrayList(messages);
	}
}

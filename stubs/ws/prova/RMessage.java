/*
 * Stand-in for Prova's agent message (outside code that no registry serves): performative,
 * content and sender.
 */
package ws.prova;

public class RMessage {

	private String performative;
	private String content;
	private String sender;

	public RMessage(String performative, String content) {
		this(performative, content, null);
	}

	public RMessage(String performative, String content, String sender) {
		this.performative = performative;
		this.content = content;
		this.sender = sender;
	}

	public String getPerformative() {
		return performative;
	}

	public String getContent() {
		return content;
	}

	public String toString() {
		return performative + " from " + sender + ": " + content;
	}
}

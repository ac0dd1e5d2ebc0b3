/*
 * Stand-in for Prova's Theory (outside code that no registry serves): one goal for a
 * Communicator, and the writer its output goes to.
 */
package ws.prova;

import java.io.PrintWriter;

public class Theory {

	private String input;
	private PrintWriter writer;

	public Theory(Communicator communicator, String input, PrintWriter writer) {
		this.input = input;
		this.writer = writer;
	}

	public String getInput() {
		return input;
	}

	public PrintWriter getWriter() {
		return writer;
	}
}

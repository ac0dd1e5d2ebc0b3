/*
 * Stand-in for Prova's Binding (outside code that no registry serves): one value of a solution,
 * as text.
 */
package ws.prova;

public class Binding {

	private Object value;

	public Binding(Object value) {
		this.value = value;
	}

	public Object getValue() {
		return value;
	}
}

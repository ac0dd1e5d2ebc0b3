/*
 * Stand-in for Prova's ProvaException (outside code that no registry serves): unchecked, thrown
 * when a file or a goal cannot be read.
 */
package ws.prova;

public class ProvaException extends RuntimeException {

	public ProvaException(String message, Throwable cause) {
		super(message, cause);
	}
}

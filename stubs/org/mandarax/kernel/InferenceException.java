/*
 * Stand-in for Mandarax's InferenceException (outside code that no registry serves): a
 * deduction that could not be made.
 */
package org.mandarax.kernel;

public class InferenceException extends Exception {

	public InferenceException(String message, Throwable cause) {
		super(message, cause);
	}
}

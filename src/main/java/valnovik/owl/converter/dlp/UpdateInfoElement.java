/*
 * Holds one string with an old flag. UpdateIndividualList stores these, matches them by element
 * and prints them as {element, old}.
 */
package valnovik.owl.converter.dlp;

public class UpdateInfoElement {

	private String element;
	private boolean old;
	
	public UpdateInfoElement(String _element, boolean _old) {
		this.element = _element;
		this.old = _old;
	}

	public String getElement() {
		return element;
	}

	public void setElement(String element) {
		this.element = element;
	}

	public boolean isOld() {
		return old;
	}

	public void setOld(boolean old) {
		this.old = old;
	}
}

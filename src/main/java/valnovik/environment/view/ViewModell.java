/*
 * The saved state of one view: its query, title, viewer class name, viewer properties, last result
 * and debug text. The list of displayed ViewDialogs is transient, so it is null after
 * deserialization and is created again on first use. setResult stores a new result and pushes it
 * to each registered dialog.
 */
package valnovik.environment.view;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Ein View: Abfrage, Titel, Viewer-Klasse, Viewer-Properties und das letzte Ergebnis.
 * Wird mit dem Projekt gespeichert.
 */
public class ViewModell implements Serializable {

	private String query = "";
	private String viewTitel = "";
	private String viewerClassName = "";
	/**
	 * Handed to the viewer when a ViewDialog builds its content pane.
	 */
	private Hashtable viewerProperties = new Hashtable();
	private String result;
	private String debugText;

	/**
	 * Die angezeigten Dialoge werden nicht gespeichert.
	 */
	private transient List viewDialogs;

	public String getQuery() {
		return query;
	}

	public void setQuery(String _query) {
		query = _query;
	}

	public String getViewTitel() {
		return viewTitel;
	}

	public void setViewTitel(String _viewTitel) {
		viewTitel = _viewTitel;
	}

	public String getViewerClassName() {
		return viewerClassName;
	}

	public void setViewerClassName(String _viewerClassName) {
		viewerClassName = _viewerClassName;
	}

	public Hashtable getViewerProperties() {
		return viewerProperties;
	}

	public void setViewerProperties(Hashtable _viewerProperties) {
		viewerProperties = _viewerProperties;
	}

	public String getResult() {
		return result;
	}

	public String getDebugText() {
		return debugText;
	}

	/**
	 * Neues Ergebnis speichern und den Dialogen melden.
	 */
	public void setResult(String _result, String _debugText) {
		result = _result;
		debugText = _debugText;
		notifyDataChange();
	}

	/**
	 * Gibt das letzte Ergebnis an alle angezeigten Dialoge weiter.
	 */
	public synchronized void notifyDataChange() {
		// The copy to an array lets a dialog add or remove itself during its callback, for example
		// by disposing, without disturbing the loop.
		Object[] dialogs = dialogs().toArray();
		for (int i = 0; i < dialogs.length; i++)
			((ViewDialog) dialogs[i]).dataChanged(result, debugText);
	}

	synchronized void addViewDialog(ViewDialog dialog) {
		dialogs().add(dialog);
	}

	synchronized void removeViewDialog(ViewDialog dialog) {
		dialogs().remove(dialog);
	}

	/**
	 * Created lazily because the transient field comes back null after loading. Its three callers
	 * are synchronized, so it is only reached while holding the model's lock.
	 */
	private List dialogs() {
		if (viewDialogs == null)
			viewDialogs = new ArrayList();
		return viewDialogs;
	}
}

/*
 * A non-modal dialog that shows a ViewModell's result through its Viewer. It registers with the
 * model, so every setResult reaches it, and unregisters in dispose. Activating the dialog makes it
 * the parent window's last activated viewer.
 */
package valnovik.environment.view;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;

import org.apache.log4j.Logger;

import valnovik.environment.ECAWindow;
import valnovik.environment.StartViewDaemon;

/**
 * Dialog, der einen View mit seinem Viewer anzeigt und dem Modell folgt.
 */
public class ViewDialog extends JDialog {

	private ViewModell viewModell;
	private Viewer viewer;

	private static Logger logger = Logger.getLogger(ViewDialog.class);

	public ViewDialog(final ECAWindow parent, ViewModell _viewModell, Viewer _viewer) {
		super(parent, _viewModell.getViewTitel(), false);
		viewModell = _viewModell;
		viewer = _viewer;
		getContentPane().add(viewer.getContentPane(viewModell.getViewerProperties()), BorderLayout.CENTER);
		addWindowListener(new WindowAdapter() {
			public void windowActivated(WindowEvent e) {
				parent.setLastActivatedViewer(ViewDialog.this);
			}

			// Nur wenn der Benutzer schliesst, wird der View entfernt.
			public void windowClosing(WindowEvent e) {
				StartViewDaemon.getInstance().deleteView(viewModell);
				dispose();
			}
		});
		viewModell.addViewDialog(this);
		parent.setLastActivatedViewer(this);
		// A view that already has a result shows it at once, rather than waiting for the next
		// setResult.
		if (viewModell.getResult() != null)
			dataChanged(viewModell.getResult(), viewModell.getDebugText());
		pack();
		setVisible(true);
	}

	public ViewModell getViewModell() {
		return viewModell;
	}

	public Viewer getViewer() {
		return viewer;
	}

	/**
	 * Gibt das Ergebnis an den Viewer; wirft er, wird das geloggt.
	 */
	void dataChanged(String result, String debugText) {
		// The catch keeps one failing viewer from throwing out of the model's notification loop,
		// which would stop the remaining dialogs from getting the result.
		try {
			viewer.dataChanged(result, debugText);
		} catch (Throwable t) {
			logger.warn("viewer " + viewer.getClass().getName() + " failed on the result", t);
		}
	}

	/**
	 * A dispose called from code only unregisters the dialog; the view itself stays with the
	 * daemon.
	 */
	public void dispose() {
		viewModell.removeViewDialog(this);
		super.dispose();
	}
}

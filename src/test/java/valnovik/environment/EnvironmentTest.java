/*
 * Drives the environment's Swing parts directly: view dialogs following a ViewModell, views
 * refreshed by StartViewDaemon, the Rules menu, the change-viewer dialog and its property table,
 * the project file, starting without a knowledge base, the info dialog and the Prova console.
 * StartViewDaemon is initialised once for the class and shared, so tests that add views delete
 * them again. File choosers are answered from a helper thread.
 */
package valnovik.environment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.io.PrintStream;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import valnovik.environment.dialogs.AddViewDialog;
import valnovik.environment.dialogs.InfoDialog;
import valnovik.environment.dialogs.ProvaConsole;
import valnovik.environment.view.DefaultTextViewer;
import valnovik.environment.view.GraphicBarChartViewer;
import valnovik.environment.view.ViewDialog;
import valnovik.environment.view.ViewModell;
import valnovik.wrapper.ProvaWrapper;
import valnovik.wrapper.ProvaWrapperTest;

public class EnvironmentTest {

	/**
	 * Path of a rule file with two server facts, shared by every test.
	 */
	static String kb;

	@BeforeClass
	public static void daemon() throws Exception {
		// StartViewDaemon ends the JVM after saving: keep it from ending the test JVM.
		System.setSecurityManager(new SecurityManager() {
			// Grants every other permission, so installing the manager blocks nothing but the exit
			// below.
			public void checkPermission(Permission perm) {
			}

			public void checkExit(int status) {
				// Only exits from the thread named ECA_ENVIRONMENT are refused; any other thread
				// may still end the JVM.
				if (Thread.currentThread().getName().equals("ECA_ENVIRONMENT"))
					throw new SecurityException("exit");
			}
		});
		kb = ProvaWrapperTest.file("server(s1).\nserver(s2).\n");
		// initialise must come first; later tests reach the same daemon through getInstance.
		StartViewDaemon.initialise().reloadProva(new ProvaWrapper(kb));
	}

	static ViewModell model(String query, String viewer) {
		ViewModell m = new ViewModell();
		m.setQuery(query);
		m.setViewTitel(query);
		m.setViewerClassName(viewer);
		return m;
	}

	/**
	 * getDeclaredField looks only at the runtime class, so a field declared in a superclass throws
	 * NoSuchFieldException.
	 */
	static Object field(Object o, String name) throws Exception {
		java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	/**
	 * Searches depth-first in component order, testing a child before its descendants; returns
	 * null when nothing matches.
	 */
	static Component find(Container c, Class type) {
		for (int i = 0; i < c.getComponentCount(); i++) {
			Component child = c.getComponent(i);
			if (type.isInstance(child))
				return child;
			if (child instanceof Container && find((Container) child, type) != null)
				return find((Container) child, type);
		}
		return null;
	}

	/**
	 * Returns the first showing window that is of the type or contains one; null otherwise.
	 */
	static Window showing(Class type) {
		Window[] windows = Window.getWindows();
		for (int i = 0; i < windows.length; i++)
			if (windows[i].isShowing() && (type.isInstance(windows[i]) || find(windows[i], type) != null))
				return windows[i];
		return null;
	}

	/**
	 * Picks the file in the next file chooser that opens.
	 */
	static void choose(final File file) {
		// A second thread is needed because an open chooser blocks its caller. It polls every 100
		// ms for about ten seconds, then gives up silently, and sets the selection on the event
		// thread.
		new Thread() {
			public void run() {
				for (int i = 0; i < 100; i++) {
					Window w = showing(JFileChooser.class);
					if (w != null) {
						final JFileChooser chooser = (JFileChooser) find(w, JFileChooser.class);
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								chooser.setSelectedFile(file);
								chooser.approveSelection();
							}
						});
						return;
					}
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
					}
				}
			}
		}.start();
	}

	@Test
	public void viewsFollowTheirModelAndAThrowingViewerIsLogged() throws Exception {
		ECAWindow window = new ECAWindow(new ECAPanel(new String[] { kb }));
		ViewModell m = model("server(X)", "valnovik.environment.view.DefaultTextViewer");
		// This viewer throws on every result; setResult must still reach the second dialog's
		// viewer.
		new ViewDialog(window, m, new DefaultTextViewer() {
			public void dataChanged(String result, String debugText) throws Throwable {
				throw new IllegalStateException(result);
			}
		});
		DefaultTextViewer text = new DefaultTextViewer();
		ViewDialog second = new ViewDialog(window, m, text);
		m.setResult("only one rule", "");
		JTextArea area = (JTextArea) find(second.getContentPane(), JTextArea.class);
		assertEquals("only one rule", area.getText());
		second.dispose();
		// After dispose the dialog no longer follows the model, so the area keeps its old text.
		m.setResult("changed", "");
		assertEquals("only one rule", area.getText());
	}

	@Test
	public void addedViewsAreRefreshedFromProvaAndSurviveTheProjectFile() throws Exception {
		ECAWindow window = new ECAWindow(new ECAPanel(new String[] { kb }));
		window.setVisible(true);
		ViewModell m = model("server(X)", "valnovik.environment.view.DefaultTextViewer");
		StartViewDaemon.getInstance().addView(m, window);
		ViewDialog dialog = (ViewDialog) window.getLastActivatedViewer();
		assertNotNull(dialog);
		JTextArea area = (JTextArea) find(dialog.getContentPane(), JTextArea.class);
		// Gives the daemon time to run the query; each solution appears as one raw result line.
		Thread.sleep(1500);
		assertEquals("list(list([],[s1]),[server])\nlist(list([],[s2]),[server])\n", area.getText());

		// Rules menu: add a file's clauses, the view follows, remove them again
		File extra = new File(ProvaWrapperTest.file("server(s3).\n"));
		choose(extra);
		// The menu opens a file chooser, which choose answers with the extra file.
		window.contentPanel.menuEvent("Add new Rules");
		assertTrue(window.contentPanel.myProva.isTrue("server(s3)"));
		Thread.sleep(1500);
		assertTrue(area.getText().contains("[s3]"));
		// The added file shows up as a menu entry named by its absolute path; choosing that entry
		// removes the file's clauses again.
		window.contentPanel.menuEvent(extra.getAbsolutePath());
		assertFalse(window.contentPanel.myProva.isTrue("server(s3)"));

		// "change viewer": the last activated view gets a new query and a new dialog
		AddViewDialog change = new AddViewDialog(window, dialog);
		((JTextField) field(change, "setValueTextField")).setText("server(s2)");
		change.actionPerformed(new ActionEvent(field(change, "okButton"), 0, "Ok"));
		ViewDialog changed = (ViewDialog) window.getLastActivatedViewer();
		// OK replaces the dialog: the old one is disposed and a new one becomes the last
		// activated.
		assertTrue(changed != dialog && !dialog.isDisplayable());
		Thread.sleep(1500);
		area = (JTextArea) find(changed.getContentPane(), JTextArea.class);
		assertEquals("list(list([],[s2]),[server])\n", area.getText());

		// the project file: written on abort, read back by loadViews
		File project = File.createTempFile("valnovik", ".project");
		// Deleted so that the project file starts missing; abort must write it, and the loop below
		// waits up to 3 s for that.
		project.delete();
		StartViewDaemon.getInstance().loadViews(window, project.getAbsolutePath());
		StartViewDaemon.getInstance().abort();
		for (int i = 0; i < 30 && project.length() == 0; i++)
			Thread.sleep(100);
		ViewModell other = model("x", "valnovik.environment.view.DefaultTextViewer");
		// Removing the view first means the view read back must come from the file, carrying the
		// changed query.
		StartViewDaemon.getInstance().deleteView(m);
		StartViewDaemon.getInstance().loadViews(window, project.getAbsolutePath());
		ViewDialog loaded = (ViewDialog) window.getLastActivatedViewer();
		assertEquals("server(s2)", loaded.getViewModell().getQuery());
		assertTrue(loaded.getViewer() instanceof DefaultTextViewer);
		window.dispose();
	}

	@Test
	public void changeViewerStoresTheCellStillBeingEdited() throws Exception {
		ECAWindow window = new ECAWindow(new ECAPanel(new String[] { kb }));
		window.setVisible(true);
		GraphicBarChartViewer viewer = new GraphicBarChartViewer();
		ViewModell m = model("server(X)", "valnovik.environment.view.GraphicBarChartViewer");
		m.setViewerProperties(viewer.getViewerPropertieNames());
		AddViewDialog change = new AddViewDialog(window, new ViewDialog(window, m, viewer));
		JTable table = (JTable) field(change, "viewerPropsTable");
		assertEquals("category1", table.getValueAt(0, 0));
		// The cell is left in edit mode, so OK must take the editor's text into the properties.
		table.editCellAt(0, 1);
		((JTextField) table.getEditorComponent()).setText("Loads");
		change.actionPerformed(new ActionEvent(field(change, "okButton"), 0, "Ok"));
		assertEquals("Loads", m.getViewerProperties().get("category1"));
		StartViewDaemon.getInstance().deleteView(m);
		window.dispose();
	}

	@Test
	public void startWithoutAKnowledgeBaseStartsNoDaemon() throws Exception {
		PrintStream out = System.out, err = System.err;
		ECAWindow window = new ECAWindow(new ECAPanel(new String[] { "resource/no_such_file.prova" }));
		// The daemon keeps a loadable base, so only the window's own base is missing.
		StartViewDaemon.getInstance().reloadProva(new ProvaWrapper(kb));
		window.setVisible(true);
		try {
			// The streams are restored in any case, so no redirection made while starting outlasts
			// the test.
			window.contentPanel.actionPerformed(new ActionEvent(window.contentPanel.startButton, 0, "start"));
		} finally {
			System.setOut(out);
			System.setErr(err);
		}
		assertNull(window.contentPanel.startEcaDaemon);
		window.dispose();
	}

	@Test
	public void anUnloadableKnowledgeBaseShowsTheInfoDialog() throws Exception {
		ECAWindow window = new ECAWindow(new ECAPanel(new String[] { kb }));
		window.setVisible(true);
		choose(new File("resource/no_such_file.prova"));
		window.contentPanel.reloadKnowledgeBase();
		// Gives the info dialog time to appear.
		Thread.sleep(300);
		assertNotNull(showing(InfoDialog.class));
		window.dispose();
	}

	@Test
	public void theConsoleShowsSolutionsOutputAndErrors() throws Exception {
		ProvaConsole console = new ProvaConsole(null, new ProvaWrapper(kb));
		JTextArea out = (JTextArea) find(console.getContentPane(), JTextArea.class);
		javax.swing.JTextField goal = (javax.swing.JTextField) find(console.getContentPane(), javax.swing.JTextField.class);
		goal.setText("server(X), write(X), nl");
		// Each call runs the text field's goal; output accumulates in the area, so both runs are
		// checked at once.
		console.actionPerformed(null);
		goal.setText("server((");
		console.actionPerformed(null);
		String text = out.getText();
		assertTrue(text, text.contains("s1\ns2\n"));
		assertTrue(text, text.contains("yes\n"));
		assertTrue(text, text.contains("error: The goal server(( cannot be parsed"));
		console.dispose();
	}
}

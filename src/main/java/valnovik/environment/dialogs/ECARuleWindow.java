/*
 * A non-modal dialog that lists the rules of the ECA daemon started from the ECAPanel in the
 * parent frame, numbered from 1. Each rule gets six labelled lines, one for each of its parts. The
 * text is filled in once, in the constructor, so rules the daemon reads later do not appear until
 * a new window is opened.
 */
package valnovik.environment.dialogs;

import java.awt.Component;
import java.awt.Frame;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import valnovik.eca.ActiveKnowledgeBase;
import valnovik.environment.ECAPanel;

/**
 * Zeigt die ECA-Regeln, die der gestartete Daemon ausfuehrt, jede mit ihren sechs Teilen.
 */
public class ECARuleWindow extends JDialog {

	JTextArea ruleArea = new JTextArea(15, 60);

	public ECARuleWindow(Frame parent) {
		super(parent, "ECA rules", false);
		ruleArea.setEditable(false);
		ECAPanel panel = findPanel(parent);
		if (panel == null || panel.startEcaDaemon == null) {
			ruleArea.setText("no ECA daemon started\n");
		} else {
			// Each part is shown through its toString, which for the Prova parts is the goal text.
			List rules = panel.startEcaDaemon.getActiveKnowledgeBase().getRules();
			for (int i = 0; i < rules.size(); i++) {
				ActiveKnowledgeBase.Rule r = (ActiveKnowledgeBase.Rule) rules.get(i);
				ruleArea.append("rule " + (i + 1) + "\n  time:           " + r.time
						+ "\n  event:          " + r.event + "\n  condition:      " + r.condition
						+ "\n  action:         " + r.action + "\n  post-condition: " + r.postCondition
						+ "\n  else-action:    " + r.elseAction + "\n");
			}
		}
		getContentPane().add(new JScrollPane(ruleArea));
		pack();
		setVisible(true);
	}

	private static ECAPanel findPanel(Frame parent) {
		// Only a JFrame parent is searched, and only the direct children of its content pane. The
		// first ECAPanel found is used.
		if (!(parent instanceof JFrame))
			return null;
		Component[] components = ((JFrame) parent).getContentPane().getComponents();
		for (int i = 0; i < components.length; i++)
			if (components[i] instanceof ECAPanel)
				return (ECAPanel) components[i];
		return null;
	}
}

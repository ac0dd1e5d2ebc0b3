/*
 * A non-modal dialog in which a goal typed into the field is run by pressing Enter or the Run
 * button; both deliver actionPerformed. Each run echoes the goal, then appends whatever the goal
 * printed, one line per solution, and a final yes or no.
 */
package valnovik.environment.dialogs;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.apache.log4j.Logger;
import org.mandarax.kernel.ResultSet;

import valnovik.wrapper.ProvaWrapper;
import ws.prova.Binding;

/**
 * Konsole: ein Prova-Ziel eingeben, seine Loesungen und seine Ausgabe sehen.
 */
public class ProvaConsole extends JDialog implements ActionListener {

	private ProvaWrapper prova;

	JTextField goalField = new JTextField(40);
	JTextArea outputArea = new JTextArea(15, 60);

	private static Logger logger = Logger.getLogger(ProvaConsole.class);

	public ProvaConsole(Frame parent, ProvaWrapper _prova) {
		super(parent, "Prova console", false);
		prova = _prova;
		outputArea.setEditable(false);
		JButton run = new JButton("Run");
		run.addActionListener(this);
		goalField.addActionListener(this);
		JPanel input = new JPanel(new BorderLayout());
		input.add(goalField, BorderLayout.CENTER);
		input.add(run, BorderLayout.EAST);
		getContentPane().add(input, BorderLayout.NORTH);
		getContentPane().add(new JScrollPane(outputArea), BorderLayout.CENTER);
		pack();
		setVisible(true);
	}

	/**
	 * Runs the typed goal on a child of the knowledge base.
	 */
	public void actionPerformed(ActionEvent e) {
		String goal = goalField.getText();
		outputArea.append("?- " + goal + "\n");
		if (prova == null) {
			outputArea.append("no knowledge base loaded\n");
			return;
		}
		// Each goal runs on a fresh child whose printer writes into this buffer, so output from
		// one goal never mixes with another's. That output is shown before the solutions.
		StringWriter written = new StringWriter();
		ProvaWrapper child = (ProvaWrapper) prova.createChild();
		child.setPrintWriter(new PrintWriter(written));
		try {
			// If modKB throws, nothing has been appended yet, so the captured output of that goal
			// is not shown.
			ResultSet rs = child.modKB(goal);
			outputArea.append(written.toString());
			// The solutions are read as a list of Binding objects under the "result" key of the
			// general bindings. An empty list prints no solutions, then "no".
			List solutions = (List) rs.getGeneralBindings().get("result");
			for (int i = 0; i < solutions.size(); i++)
				outputArea.append(((Binding) solutions.get(i)).getValue() + "\n");
			outputArea.append(solutions.isEmpty() ? "no\n" : "yes\n");
		} catch (Exception ex) {
			// Any failure is logged and shown as one error line, and the dialog stays usable for
			// the next goal.
			logger.info("", ex);
			outputArea.append("error: " + ex.getMessage() + "\n");
		}
	}
}

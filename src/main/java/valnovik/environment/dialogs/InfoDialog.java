/*
 * Shows a message with a 10-pixel padding and one button with the given label; the button disposes
 * the dialog. When modal is true, the constructor returns only after the dialog is closed, because
 * setVisible blocks for a modal dialog.
 */
package valnovik.environment.dialogs;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Zeigt eine Meldung mit einem Knopf, der den Dialog schliesst.
 */
public class InfoDialog extends JDialog implements ActionListener {

	public InfoDialog(Frame parent, String title, boolean modal, String message, String button) {
		super(parent, title, modal);
		JLabel label = new JLabel(message);
		label.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		getContentPane().add(label, BorderLayout.CENTER);
		JButton ok = new JButton(button);
		ok.addActionListener(this);
		JPanel buttons = new JPanel();
		buttons.add(ok);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		pack();
		// The dialog is centred on the parent frame.
		setLocationRelativeTo(parent);
		setVisible(true);
	}

	public void actionPerformed(ActionEvent e) {
		dispose();
	}
}

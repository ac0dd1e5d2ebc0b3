/*
 * Redirects System.out and System.err into a read-only text area in a non-modal dialog, through an
 * OutputLog that also writes to a log file. The dialog is placed so that its lower right corner
 * lines up with the parent's lower right corner. The parent must already be showing, because
 * getLocationOnScreen fails otherwise.
 */
package valnovik.environment.dialogs;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.io.IOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.PrintStream;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import valnovik.wrapper.ProvaWrapper;

/**
 * Display der System-Output bzw. des Std Error
 */
public class OutputConsole extends JDialog {
	
	PipedInputStream  piOut;
	PipedInputStream  piErr;
	PipedOutputStream poOut;
	PipedOutputStream poErr;

	int idealSize = 100000;
	int maxExcess = 500;
	
	ProvaWrapper prova = null;
	
	/**
	 * Referenz im Elternfenster
	 */
	private Frame parentFrame;
	
	JTextArea textArea = new JTextArea();

	JScrollPane pane = null;

	/**
	 * Konstruktor
	 */
	public OutputConsole(Frame parent, ProvaWrapper prova) throws IOException {

		super( parent, "Output" );
		
		this.prova = prova;
		this.parentFrame = parent;

		textArea.setEditable( false );
		textArea.setRows(8);
		textArea.setColumns(60);
		textArea.setLineWrap( false );
		textArea.setText( "" );

		pane = new JScrollPane( textArea );
		getContentPane().add( pane, BorderLayout.CENTER );

		pack();

		// System.out und System.err in die Textarea umleiten
		OutputLog outputLog = new OutputLog(pane, textArea);
		// Both streams share one OutputLog, so normal and error output appear interleaved in the
		// one text area. The autoflush flag set to true sends each println on immediately.
		System.setOut( new PrintStream(outputLog, true) );
		System.setErr( new PrintStream(outputLog, true) );
		
		/**
		 * an Rechter Parent Seite Positionieren
		 */
		Dimension size = this.getSize();
        Dimension parentSize = this.parentFrame.getSize();
        Point parentLocation = this.parentFrame.getLocationOnScreen();
        
        int diffHeightSize = parentSize.height - size.height;
        int diffWithSize = parentSize.width - size.width;

        // For example, a 500 by 200 dialog over an 800 by 600 parent at (100, 50) is placed at
        // (400, 450), which aligns the bottom right corners.
        setLocation( new Point( parentLocation.x + diffWithSize, parentLocation.y + diffHeightSize ) );

		setResizable( true );
		setVisible(true);
		
		textArea.requestFocus();
		
		// These lines are printed after the redirection, so they already go to the console and the
		// log file.
		System.out.println("-------------------------------------------------");
		System.out.println("-                Start Logfile                  -");
		System.out.println("-------------------------------------------------");
	}

}

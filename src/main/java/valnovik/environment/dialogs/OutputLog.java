package valnovik.environment.dialogs;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;

import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

/**
 * Schreibt die Ausgabe in eine Logdatei und in die Textarea
 */
class OutputLog extends OutputStream {

    /**
     * Stays null if the file cannot be opened; output then goes to the text area only.
     */
    PrintStream outputFile = null;

	/**
     * Logger
     */
    private static Logger logger = Logger.getLogger(OutputLog.class);

    JTextArea textArea = null;
	JScrollPane pane = null;
	
	OutputLog( JScrollPane _pane, JTextArea _textArea ) {
			
		pane = _pane;
		textArea = _textArea;

		// Initialiserung der PrintStreams
        String outputFilename          = "c:/programme/eclipse/workspace/valnovik/output.log";

        try {
		    // Ausgabe-Gtreams
			FileOutputStream fileOut = new FileOutputStream( outputFilename, false );
			outputFile = new PrintStream(fileOut);

		} catch ( Exception ex ) {
			
			logger.info("", ex);				
		}
	}

	public void write(int b) throws IOException {
	    write(new byte[] { (byte) b }, 0, 1);
	}

	public void write(final byte buf[], final int off, final int len) throws IOException {

		if ( outputFile != null )
			outputFile.write(buf, off, len);

		// The text is copied now, because the caller may reuse buf once write returns and the
		// Runnable runs later.
		final String bufString = new String(buf, off, len);
	
	    // Swing components are touched only on the event thread.
	    SwingUtilities.invokeLater(new Runnable() {
	  		public void run() {
			    JScrollBar scrollBar = pane.getVerticalScrollBar();
	  			// Scroll only if the bar still sits where the last append left it, so a user who
	  			// scrolled up keeps his place; oldMax is static and shared by all instances.
	  			boolean pleaseScroll = false;
	  				// Bei der Erst Ausgabe oder noch das aktuelles maximum visible ?
			    	// then we want to scroll again.
			    	if ( textArea.getText().length() == 0 || scrollBar.getValue() == oldMax )
	  					pleaseScroll = true;
			    	
	  				textArea.append(bufString);
			    	
	  				if (pleaseScroll)
			       		scrollBar.setValue(scrollBar.getMaximum());
		
	  				// Record the previous maximum we set.
	  				oldMax = scrollBar.getValue();
			  	}
		});
	}
	
	// attribute
	static int oldMax = 0;	
}

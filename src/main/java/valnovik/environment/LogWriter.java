package valnovik.environment;

import java.io.IOException;
import java.io.Writer;

import org.apache.log4j.Logger;

/**
 * a Writer that discards all data received with write.
 * Can be used for directing output to nowhere instead of
 * to a Writer that otherwise may block.
 */
class LogWriter extends Writer
{
	
	  /**
	   * Logs under the ECAPanel category, not under LogWriter.
	   */
	  private static Logger logger = Logger.getLogger(ECAPanel.class);

	 /**
	   * Create a LogWriter
	   */
	  public LogWriter () {
	  }
	  
	  /**
	   * discards a part of cbur
	   * @param cbur - buffer containing data
	   * @param off - offset in cbur
	   * @param len - length of the data in cbur
	   */
	  public void write(char[] cbur, int off, int len) throws IOException {
	  }
	  
	  /**
	   * closes the LogWriter
	   */
	  public void close() {
	  }
	 
	  /**
	   * flushes the LogWriter
	   */
	  public void flush() {
	  }

}

/*
 * Process subclass whose methods do no work: no streams are returned, exitValue and waitFor both
 * report 1, and destroy does nothing.
 */
package valnovik.utils.contractQsc;

import java.io.InputStream;
import java.io.OutputStream;

public class CmdLine extends Process {
	
	@Override
	public InputStream getInputStream(){
		return null;
	}
	public InputStream getErrorStream(){
		return null;
	}
	public OutputStream getOutputStream(){
		return null;
	}
	public int exitValue(){	
		return 1;
	}
	public void destroy(){
	
	}
	public int waitFor(){
		return 1;
	}
}

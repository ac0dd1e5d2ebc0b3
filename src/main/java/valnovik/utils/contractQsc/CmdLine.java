package valnovik.utils.contractQsc;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Process subclass with fixed results: every stream getter returns null, and exitValue and waitFor
 * both always return 1.
 */
public class CmdLine extends Process {
	
	@Override
	public InputStream getInputStream(){
		DataInputStream ret=null;
			
		return ret;
	}
	public InputStream getErrorStream(){
		DataInputStream in=null;
		
		return in;
	}
	public OutputStream getOutputStream(){
		DataOutputStream out=null;
	
		return out;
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

/*
 * Turns text of nested name(...) terms, one term per line, into flat comma-separated text.
 * parseManyResults splits the input into lines and passes each to parseString, which tokenizes on
 * commas and parentheses, builds a Node tree and renders it with getCleanString.
 */
package valnovik.environment.view;

import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.log4j.Logger;

public class ParseResults {
	private static Logger logger = Logger.getLogger(ParseResults.class);
	private static ParseResults instanceObj = null;
	private ParseResults(){
		
	}
	public static ParseResults instance(){
		if(instanceObj == null){
			instanceObj = new ParseResults();
		}
		return instanceObj;
	}
	public String parseManyResults(String result){
		String ret = "";
		if(result != null){
			// Blank lines give no token and vanish from the output; a null input yields the empty
			// string.
			StringTokenizer tok = new StringTokenizer(result, "\n", false);
			while(tok.hasMoreElements()){
				String token = tok.nextToken();
				try{
					ret = ret + parseString(token) + "\n";
				}catch (Exception e) {
					logger.info("",e);
					ret = ret + token;
					
				}
			}
		}
		return ret;
	}
	public String parseString(String result){
		StringTokenizer tok = new StringTokenizer(result, ",()", true);
		Vector allToken = new Vector();
		while(tok.hasMoreElements()){
			String token = tok.nextToken();
			allToken.add(token);
		}
		
		// Text with no comma or parenthesis, such as a bare word, comes back unchanged.
		if(allToken.size()<= 1)
			return result;
		Node root = new Node("Arsch", null);
		Node currentParent = root;
		int position = 0;
		
		while(position < allToken.size()){
			String t = (String)allToken.get(position);
			String nT = "";
			if(position+1 < allToken.size()){
				nT = (String)allToken.get(position+1);
			}
			
			// A token followed by "(" opens a new level under the current one, and the extra
			// increment skips the "(" itself; a ")" returns to the parent level.
			if(nT.equals("(")){
				currentParent = new Node(t, currentParent);
				position ++;
			}else if(t.equals(")")){
				currentParent = currentParent.getParent();
			}else if(t.equals(",")){
				
			}else{
				new Node(t,currentParent);
			}
			position ++;
		}
		// A single outer term replaces the placeholder root, so the placeholder adds no level to
		// the output.
		if(root.childs.size() == 1){
			root = (Node)root.childs.get(0);
		}
		return getCleanString(root);
	}
	
	/**
	 * Strips one enclosing bracket pair: "[2004]" gives "2004", and "[]" gives the empty string.
	 */
	String format(String s){
		if(s.startsWith("[") && s.endsWith("]")){
			return s.substring(1,s.length()-1);
		}
		return s;
	}
	
	/**
	 * A leaf renders as the empty string, so it appears only as its parent's label, which is taken
	 * from the last child. Example: list(list([],[10]),[2]) gets the label "2", and its first
	 * child renders as "10", giving "2,10". When the last child is named list, the children are
	 * wrapped in parentheses instead of getting a label.
	 */
	String getCleanString(Node root){
		String r = "";
		if(root.getChilds().size()>0){
			Vector childs = root.getChilds();
			String nodeName = format(((Node)childs.lastElement()).getName());
			String rr = "";
			for(int i = childs.size()-1;i>=0;i--){
				String s = getCleanString((Node)childs.get(i));
				if(!s.equals("")){
					if(!rr.equals(""))
						rr += ",";
					rr += s;
				}
			}
			if(!rr.equals("") || !nodeName.equals("")){
				if(nodeName.equals("list"))
					r = r + "(" + rr + ")";
				else{
					r = r + nodeName;
					if(!rr.equals(""))
						r += ",";
					r = r + rr;
				}
			}
		}
		return r;
	}
	public static void main(String argv[]){
		String s = "list(list(list([],list(list(list(list([],[false]),list(list(list(list(list(list(list([],[10]),[2]),[0]),[1]),[1]),[2004]),[datetime])),list(list(list(list(list(list(list([],[10]),[2]),[0]),[1]),[1]),[2004]),[datetime])),[timeintervall])),list(list(list(list([],[false]),list(list(list(list(list(list(list([],[55]),[1]),[0]),[1]),[1]),[2004]),[datetime])),list(list(list(list(list(list(list([],[10]),[1]),[0]),[1]),[1]),[2004]),[datetime])),[timeintervall])),list(list(list(list([],[false]),list(list(list(list(list(list(list([],[35]),[0]),[0]),[1]),[1]),[2004]),[datetime])),list(list(list(list(list(list(list([],[15]),[0]),[0]),[1]),[1]),[2004]),[datetime])),[timeintervall]))";
		
		String ss = ParseResults.instance().parseString(s);
		logger.info(ss);
	}
}

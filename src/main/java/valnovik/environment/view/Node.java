package valnovik.environment.view;

import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * Node of the tree ParseResults builds from a result text. A new node adds itself to its parent's
 * childs.
 */
class Node {

	private static Logger logger = Logger.getLogger(Node.class);

	String name;

	Node parent;

	Vector childs;

	public Node(String _name, Node _parent) {
		name = _name;
		parent = _parent;
		childs = new Vector();
		if (parent != null)
			parent.childs.add(this);
		logger.debug("node " + name);
	}

	public Node getParent() {
		return parent;
	}

	public Vector getChilds() {
		return childs;
	}

	public String getName() {
		return name;
	}
}

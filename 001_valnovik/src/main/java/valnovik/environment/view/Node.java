package valnovik.environment.view;

import java.util.Vector;

class Node {

	String name;

	Node parent;

	Vector childs;

	public Node(String _name, Node _parent) {
		throw new Error("Unresolved compilation problems: \n\tThe import org.apache cannot be resolved\n\tLogger cannot be resolved to a type\n\tLogger cannot be resolved\n\tlogger cannot be resolved\n\tlogger cannot be resolved\n\tLogger cannot be resolved to a type\n\tLogger cannot be resolved\n");
	}

	public Node getParent() {
		throw new Error("Unresolved compilation problem: \n");
	}

	public Vector getChilds() {
		throw new Error("Unresolved compilation problem: \n");
	}

	public String getName() {
		throw new Error("Unresolved compilation problem: \n");
	}
}

package valnovik.environment.view;

public class ParseResults {

	private static ParseResults instanceObj;

	/**
	 * With a private constructor, outside code gets instances only through instance().
	 */
	private ParseResults() {
		throw new Error("Unresolved compilation problems: \n\tThe import org.apache cannot be resolved\n\tLogger cannot be resolved to a type\n\tLogger cannot be resolved\n\tlogger cannot be resolved\n\tlogger cannot be resolved\n\tLogger cannot be resolved to a type\n\tLogger cannot be resolved\n");
	}

	public static ParseResults instance() {
		throw new Error("Unresolved compilation problem: \n");
	}

	public String parseManyResults(String result) {
		throw new Error("Unresolved compilation problem: \n\tlogger cannot be resolved\n");
	}

	public String parseString(String result) {
		throw new Error("Unresolved compilation problem: \n");
	}

	String getCleanString(Node node) {
		throw new Error("Unresolved compilation problem: \n");
	}

	String format(String s) {
		throw new Error("Unresolved compilation problem: \n");
	}

	public static void main(String[] argv) {
		throw new Error("Unresolved compilation problem: \n\tlogger cannot be resolved\n");
	}
}

package valnovik.eca;

/**
 * A part of an ECA rule that can write itself as XML.
 */
public interface XMLstorable {

	/**
	 * Indentation by level: intendStr[n] is n tabs.
	 */
	public final static String[] intendStr = { "", "\t", "\t\t", "\t\t\t", "\t\t\t\t", "\t\t\t\t\t" };

	/**
	 * intendStr covers levels 0 to 5; indexing it with 6 or more throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public String toXML(int intend);
}

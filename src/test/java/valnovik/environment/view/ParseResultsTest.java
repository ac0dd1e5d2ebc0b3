/*
 * Checks ParseResults on result terms and on plain text.
 */
package valnovik.environment.view;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ParseResultsTest {

	@Test
	public void flattensNestedListsAndKeepsPlainText() {
		ParseResults p = ParseResults.instance();
		// Values come out outermost first, the outer list's [2] before the inner [10]; with many
		// results, each line ends with a newline.
		assertEquals("2,10", p.parseString("list(list([],[10]),[2])"));
		assertEquals("status,s1,true", p.parseString("list(list(list([],[true]),[s1]),[status])"));
		assertEquals("false", p.parseString("list([],[false])"));
		assertEquals("plain", p.parseString("plain"));
		assertEquals("2,10\nplain\n", p.parseManyResults("list(list([],[10]),[2])\nplain"));
	}
}

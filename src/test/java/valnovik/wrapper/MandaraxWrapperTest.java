/*
 * Catches every log4j event through a root appender, then runs MandaraxWrapper's collected tests.
 * It counts the verdict lines and checks the final stats line for the expected single failure.
 */
package valnovik.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.Test;

public class MandaraxWrapperTest {

	@Test
	public void harnessRunsEveryTestAndLogsItsStats() throws Exception {
		final List lines = new ArrayList();
		// Each event is recorded as "logger: message" text; close and requiresLayout do nothing,
		// because the rendered message is used as it is.
		Logger.getRootLogger().addAppender(new AppenderSkeleton() {
			protected void append(LoggingEvent event) {
				lines.add(event.getLoggerName() + ": " + event.getRenderedMessage());
			}

			public void close() {
			}

			public boolean requiresLayout() {
				return false;
			}
		});
		MandaraxWrapper.collectTests();
		assertEquals(17, MandaraxWrapper.tests.size());
		try {
			MandaraxWrapper.runTests();
		} catch (AssertionError notAllPassed) {
			// runTests asserts that all passed
		}
		int runs = 0;
		for (Object line : lines)
			if (((String) line).endsWith("[OK]") || ((String) line).endsWith("[FAILED]"))
				runs++;
		// Each of the 17 tests runs Settings.TEST_RUNS times, and each run logs one line ending in
		// [OK] or [FAILED].
		assertEquals(17 * www.utils.Settings.TEST_RUNS, runs);
		// fac(4, arg1) binds arg1, so x([arg0]) is no [24]
		assertTrue(lines.toString(), lines.toString().contains(
				"final stats: 17 tests, 16 passed, 1 failed [valnovik.wrapper.Recursion1]"));
	}
}

/*
 * Starts a receiver JADE platform in a second JVM and waits until it prints "ready". A platform
 * named alpha then sends one message to agent beta and one to an unknown agent. The test checks
 * what beta printed and that a FAILURE came back to alpha's reagent. After shutdown it checks that
 * nothing answers on port 1311 any more.
 */
package ws.prova.jade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import ws.prova.RMessage;
import ws.prova.reagent;

public class JadeExchangeTest {

	@Test
	public void messagesRoundTripBetweenTwoPlatformsAndFailuresComeBack() throws Exception {
		// JADE runs one platform per JVM: the receiver (beta, 127.0.0.1:1302) runs in a second one
		Process beta = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), "JadeExample", "receiver").start();
		BufferedReader betaOut = new BufferedReader(new InputStreamReader(beta.getInputStream()));
		String line;
		// Blocks until the child prints "ready", or until its output ends.
		while ((line = betaOut.readLine()) != null && !line.equals("ready"))
			;
		reagent alpha = new reagent();
		jade_exchange a = new jade_exchange("127.0.0.1", "7791", 1311, "alpha", alpha);
		try {
			a.send("beta@127.0.0.1:1302/JADE", "http://127.0.0.1:7782/acc", new RMessage("inform", "hello beta"));
			a.send("nobody@127.0.0.1:1302/JADE", "http://127.0.0.1:7782/acc", new RMessage("request", "anyone?"));
			// Polls for up to 100 × 100 ms = 10 s until a message arrives; the extra 500 ms gives
			// beta time to print.
			for (int i = 0; i < 100 && alpha.getMessages().isEmpty(); i++)
				Thread.sleep(100);
			Thread.sleep(500);
			// After beta's input is closed, the rest of its output is read until the stream ends.
			beta.getOutputStream().close();
			List got = new ArrayList();
			while ((line = betaOut.readLine()) != null)
				got.add(line);
			assertEquals("[beta got INFORM from alpha@127.0.0.1:1311/JADE: hello beta]", got.toString());
			assertEquals(1, alpha.getMessages().size());
			RMessage failure = (RMessage) alpha.getMessages().get(0);
			assertEquals("FAILURE", failure.getPerformative());
			assertTrue(failure.getContent(), failure.getContent().contains("nobody@127.0.0.1:1302/JADE"));
			assertTrue(JADEPlatformTest.isJADERunning("127.0.0.1", "1311").startsWith("JADE platform running"));
		} finally {
			a.shutdown();
			beta.destroy();
		}
		// Waits up to 50 × 100 ms = 5 s for the platform to stop after shutdown, then expects both
		// the platform and the RMI registry on 1311 to be gone.
		for (int i = 0; i < 50 && JADEPlatformTest.isJADERunning("127.0.0.1", "1311").startsWith("JADE"); i++)
			Thread.sleep(100);
		assertTrue(JADEPlatformTest.isJADERunning("127.0.0.1", "1311").startsWith("no JADE platform"));
		assertTrue(JADEPlatformTest.isRMIRunning("127.0.0.1", "1311").startsWith("no RMI registry"));
	}
}

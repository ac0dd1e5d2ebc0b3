import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;

import ws.prova.RMessage;
import ws.prova.jade.JADEPlatformTest;
import ws.prova.jade.jade_exchange;
import ws.prova.reagent;

/**
 * Example: two JADE exchanges on this machine's loopback. JADE runs one platform per JVM, so
 * the receiving exchange (beta) runs in a second JVM, started here as "JadeExample receiver".
 * Alpha sends beta a message and one to an agent that does not exist; what each Prova agent got
 * is printed, and the platform check before and after shutdown.
 */
public class JadeExample {

	static final String BETA = "beta@127.0.0.1:1302/JADE";
	static final String BETA_ADDRESS = "http://127.0.0.1:7782/acc";

	public static void main(String[] args) throws Exception {
		if (args.length > 0 && args[0].equals("receiver")) {
			receiver();
			return;
		}
		// JADE allows one platform per JVM, so beta runs in a child JVM on this JVM's own java
		// binary and classpath.
		Process beta = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), "JadeExample", "receiver").start();
		BufferedReader betaOut = new BufferedReader(new InputStreamReader(beta.getInputStream()));
		String line;
		// Blocks until beta prints "ready", so alpha sends only once beta's exchange exists. If
		// beta exits first, readLine gives null and the wait ends anyway.
		while ((line = betaOut.readLine()) != null && !line.equals("ready"))
			;
		reagent alpha = new reagent();
		jade_exchange a = new jade_exchange("127.0.0.1", "7781", 1301, "alpha", alpha);
		a.send(BETA, BETA_ADDRESS, new RMessage("inform", "hello beta"));
		a.send("nobody@127.0.0.1:1302/JADE", BETA_ADDRESS, new RMessage("request", "anyone?"));
		// A fixed pause for delivery; nothing here waits for the messages themselves.
		Thread.sleep(3000);
		// Closing beta's standard input ends its read loop. Beta then prints what it got and
		// exits, and the loop below echoes that until the stream ends.
		beta.getOutputStream().close();
		while ((line = betaOut.readLine()) != null)
			System.out.println(line);
		print("alpha", alpha.getMessages());
		System.out.println(JADEPlatformTest.isJADERunning("127.0.0.1", "1301"));
		a.shutdown();
		// Polls at most 50 times 100 ms, about 5 seconds, until the check no longer starts with
		// "JADE".
		for (int i = 0; i < 50 && JADEPlatformTest.isJADERunning("127.0.0.1", "1301").startsWith("JADE"); i++)
			Thread.sleep(100);
		System.out.println(JADEPlatformTest.isJADERunning("127.0.0.1", "1301"));
		System.exit(0);
	}

	/**
	 * Runs beta until standard input closes, then prints what it got.
	 */
	static void receiver() throws Exception {
		reagent beta = new reagent();
		jade_exchange b = new jade_exchange("127.0.0.1", "7782", 1302, "beta", beta);
		// main waits for exactly this line; the flush pushes it through the pipe at once.
		System.out.println("ready");
		System.out.flush();
		// Reads until end of input, which comes when main closes the pipe.
		while (System.in.read() >= 0)
			;
		print("beta", beta.getMessages());
		b.shutdown();
		System.exit(0);
	}

	static void print(String agent, List messages) {
		for (int i = 0; i < messages.size(); i++)
			System.out.println(agent + " got " + messages.get(i));
	}
}

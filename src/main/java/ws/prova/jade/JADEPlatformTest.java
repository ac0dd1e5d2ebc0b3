package ws.prova.jade;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.rmi.Remote;
import java.rmi.registry.LocateRegistry;

/**
 * Looks whether an RMI registry or a JADE platform answers at a host and port.
 */
public class JADEPlatformTest implements Remote {

    private static String name;

    private static String smName;

    public JADEPlatformTest()
    {
    }

    /**
     * "RMI registry running on host:port", or "no RMI registry on host:port".
     */
    public static String isRMIRunning(String host, String port)
    {
        try {
            LocateRegistry.getRegistry(host, Integer.parseInt(port)).list();
            return "RMI registry running on " + host + ":" + port;
        } catch (Exception ex) {
            return "no RMI registry on " + host + ":" + port;
        }
    }

    /**
     * "JADE platform running on host:port" when the platform's main container accepts
     * connections there, else "no JADE platform on host:port".
     */
    public static String isJADERunning(String host, String port)
    {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(host, Integer.parseInt(port)), 2000);
            return "JADE platform running on " + host + ":" + port;
        } catch (Exception ex) {
            return "no JADE platform on " + host + ":" + port;
        }
    }

    public static String getName()
    {
        return name;
    }

    public static void setName(String name_param)
    {
        name = name_param;
    }
}

package ws.prova.jade;

import java.rmi.Remote;

/**
 * Remote is only a marker interface here. The constructor and every static method below throw
 * Error instead of returning.
 */
public class JADEPlatformTest implements Remote {

    private static String name;

    private static String smName;

    public JADEPlatformTest()
    {
        throw new Error("Unresolved compilation problem: \n\tjade cannot be resolved\n");
    }

    public static String isRMIRunning(String host, String port)
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    public static String isJADERunning(String host, String port)
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    public static String getName()
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    public static void setName(String name_param)
    {
        // The static name field keeps its default null, because this setter throws before
        // assigning anything.
        throw new Error("Unresolved compilation problem: \n");
    }
}

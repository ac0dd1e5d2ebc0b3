package ws.prova.jade;

import jade.core.Profile;
import jade.core.ProfileImpl;
import jade.core.Runtime;
import jade.core.Specifier;
import jade.wrapper.AgentContainer;
import jade.wrapper.AgentController;

import ws.prova.RMessage;
import ws.prova.reagent;

/**
 * Starts a JADE main container with a CustomAgent for a Prova agent, and sends its messages.
 */
public class jade_exchange {

    private reagent prova;
    private Runtime rt;
    private AgentContainer mc;
    private AgentController myAgent;

    /**
     * Ends the container.
     */
    public void shutdown() {
        try {
            mc.kill();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Hands the message to the agent, which sends it to the agent name at address.
     */
    public synchronized void send(String name, String address, RMessage rmsg) {
        try {
            myAgent.putO2AObject(new Object[] { name, address, rmsg }, AgentController.ASYNC);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * A main container for machine and port, its HTTP transport on http_port.
     */
    public jade_exchange(String machine, String http_port, int port, String agent, reagent _prova) {
        super();
        Profile pMain = new ProfileImpl(machine, port, null);
        jade.util.leap.List mtps = new jade.util.leap.ArrayList();
        Specifier http = new Specifier();
        http.setClassName("jade.mtp.http.MessageTransportProtocol");
        http.setArgs(new Object[] { "http://" + machine + ":" + http_port + "/acc" });
        mtps.add(http);
        ((ProfileImpl) pMain).setSpecifiers(Profile.MTPS, mtps);
        start(pMain, agent, _prova);
    }

    /**
     * A main container with JADE's local defaults.
     */
    public jade_exchange(String agent, reagent _prova) {
        super();
        start(new ProfileImpl(), agent, _prova);
    }

    private void start(Profile pMain, String agent, reagent _prova) {
        prova = _prova;
        rt = Runtime.instance();
        rt.setCloseVM(false);
        mc = rt.createMainContainer(pMain);
        try {
            // object-to-agent communication is on before the agent runs, so that no message
            // handed to it before its setup is lost
            CustomAgent customAgent = new CustomAgent();
            customAgent.setArguments(new Object[] { prova });
            customAgent.setEnabledO2ACommunication(true, 0);
            myAgent = mc.acceptNewAgent(agent, customAgent);
            myAgent.start();
        } catch (Exception ex) {
            throw new IllegalStateException("agent " + agent + " could not be started", ex);
        }
    }
}

/*
 * Sends each object array handed to the agent as an ACLMessage built from the receiver name, an
 * optional address and an RMessage.
 */
package ws.prova.jade;

import jade.core.AID;
import jade.core.behaviours.Behaviour;
import jade.lang.acl.ACLMessage;

import ws.prova.RMessage;

/**
 * Sends each object handed to the agent: name and address of the receiver, and the RMessage.
 */
class SendMessageBehaviour extends Behaviour {
    Object[] obj;

    public void action() {
        Object next = myAgent.getO2AObject();
        if (next == null) {
            // Blocks until another object is handed to the agent.
            block();
            return;
        }
        obj = (Object[]) next;
        String name = (String) obj[0];
        RMessage rmsg = (RMessage) obj[2];
        // The performative name is upper-cased, so "inform" maps to ACLMessage.INFORM.
        ACLMessage msg = new ACLMessage(ACLMessage.getInteger(rmsg.getPerformative().toUpperCase()));
        // A name containing '@', such as seller@host, is taken as a full AID name; otherwise it is
        // a local name.
        AID receiver = new AID(name, name.indexOf('@') >= 0 ? AID.ISGUID : AID.ISLOCALNAME);
        if (obj[1] != null)
            receiver.addAddresses((String) obj[1]);
        msg.addReceiver(receiver);
        msg.setContent(rmsg.getContent());
        myAgent.send(msg);
    }

    public boolean done() {
        return false;
    }

    public SendMessageBehaviour() {
        super();
    }
}

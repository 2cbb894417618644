import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

/**
 * Sends one text message at a time, on a thread of its own, through the Wireless Messaging API.
 */
public class SmsSender implements Runnable {
    private static Thread sender;
    private static String address;
    private static String text;
    private static int result;

    /**
     * Starts sending text to address ("sms://" + number). Returns 0 while another send still runs.
     */
    public static int send(String to, String txt) {
        if (running() != 0) return 0;
        address = to;
        text = txt;
        result = 0;
        sender = new Thread(new SmsSender());
        sender.start();
        return 1;
    }

    /**
     * Non-zero while a send runs.
     */
    public static int running() {
        return sender != null && sender.isAlive() ? 1 : 0;
    }

    /**
     * The last send's result: -1 when it was sent, 0 when it failed.
     */
    public static int result() {
        return result;
    }

    public void run() {
        try {
            MessageConnection mc = (MessageConnection) Connector.open(address);
            TextMessage msg = (TextMessage) mc.newMessage(MessageConnection.TEXT_MESSAGE);
            msg.setPayloadText(text);
            mc.send(msg);
            mc.close();
            result = -1;
        } catch (Exception e) {
            // A bad address (IllegalArgumentException) or an IOException leaves result at 0.
        }
    }
}

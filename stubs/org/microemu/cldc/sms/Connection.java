/*
 * Stand-in for the phone's SMS radio. MicroEmulator's Connector opens "sms://..." through this
 * class; it sends nothing over the air and writes each message to standard output as one line
 * "SMS to <number>: <text>".
 */
package org.microemu.cldc.sms;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import org.microemu.cldc.ClosedConnection;

public class Connection implements ClosedConnection, MessageConnection {
    private String number;

    /**
     * Refuses an address with no phone number (an optional + and digits), as WMA does.
     */
    public javax.microedition.io.Connection open(String name) {
        Connection c = new Connection();
        c.number = name.substring(name.indexOf("//") + 2);
        if (!c.number.matches("\\+?[0-9]+")) {
            throw new IllegalArgumentException("no phone number in " + name);
        }
        return c;
    }

    public Message newMessage(String type) {
        return new Text();
    }

    public void send(Message msg) {
        System.out.println("SMS to " + number + ": " + ((Text) msg).text);
    }

    public void close() {
    }

    private static class Text implements TextMessage {
        private String text;

        public void setPayloadText(String data) {
            text = data;
        }
    }
}

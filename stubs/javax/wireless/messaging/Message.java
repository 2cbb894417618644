/*
 * Stand-in for the Wireless Messaging API (JSR 120), which no registry serves: only what SM uses.
 */
package javax.wireless.messaging;

public interface Message {
}

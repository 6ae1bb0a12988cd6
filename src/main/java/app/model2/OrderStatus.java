/*
 * Result of an order check: a success flag plus an optional reason with a code, a message and a
 * retry flag.
 */
package app.model2;

public class OrderStatus {
    public boolean success;
    public Reason reason;

    public static class Reason {
        public String code;
        public String message;
        public boolean retry;
    }
}

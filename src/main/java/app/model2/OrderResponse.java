/*
 * Groups a purchase receipt and its payment details as two nested public holders; either may be
 * null until it is set.
 */
package app.model2;

public class OrderResponse {
    public Receipt receipt;
    public Payment payment;

    public static class Receipt {
        public String productId, purchaseToken, orderId, signature;
    }

    public static class Payment {
        public String method;
        public String amount;
        public String currency;
    }
}

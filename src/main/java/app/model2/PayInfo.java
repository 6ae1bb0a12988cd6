/*
 * Holds an order detail and a product, each described by a nested public data class.
 */
package app.model2;

import app.decode.StringDecoder;

public class PayInfo {

    public OrderDetail detail;
    public Product product;

    @Override
    public String toString() {
        // Two slots print the literal null rather than a field. product and detail are rendered
        // through their own toString, and OrderDetail defines none, so it prints in the default
        // class-name-and-hash form.
        return StringDecoder.decode("") + null + '\'' +
                StringDecoder.decode("") + product +
                StringDecoder.decode("") + null + '\'' +
                StringDecoder.decode("") + detail +
                '}';
    }

    public static class Product {

        public String name, id, type, description;

        @Override
        public String toString() {
            // The final slot always prints null, whatever the fields hold.
            return StringDecoder.decode("") + name + '\'' +
                    StringDecoder.decode("") + id + '\'' +
                    StringDecoder.decode("") + type + '\'' +
                    StringDecoder.decode("") + description + '\'' +
                    StringDecoder.decode("") + null + '\'' +
                    '}';
        }
    }

    public static class OrderDetail {

        public String orderId;
        public String productId;
        public String price;
        public String currency;


    }

}

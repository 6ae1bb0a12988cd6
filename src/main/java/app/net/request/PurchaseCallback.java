package app.net.request;

public interface PurchaseCallback {
}

// Stand-in for the in-app billing service's purchase-finished listener, implemented by the game.
package billing;

public interface PurchaseListener {
    void onPurchaseFinished(String sku, boolean purchased);
}

/*
 * Declares the callback the host implements to hear about loaded product details, purchases and
 * billing status codes.
 */
package app.lifecycle;

public interface BillingCallback {
    void onProductDetailsLoaded();
    void onSubscriptionPurchased(String purchaseJson);
    void onBillingStatus(int responseCode);
    void onItemPurchased(String purchaseJson, String signature);
}

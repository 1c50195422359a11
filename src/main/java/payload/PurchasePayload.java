/*
 * Plain holder pairing a user id with a product id, both null until set.
 */
package payload;

public class PurchasePayload {
    public String uid;
    public String productId;
}

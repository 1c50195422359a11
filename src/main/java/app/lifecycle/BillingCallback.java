package app.lifecycle;

public interface BillingCallback {
    void onReady();
    void onError(String error);
    void onCode(int responseCode);
    void onEvent(String eventId, String message);
}

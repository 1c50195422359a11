package com.android.billingclient.api;

/**
 * Stand-in for Google Play Billing's BillingResult (stubs/, not the real library): a response code
 * (b) and a debug message (a), made through its builder (c).
 */
public final class h_2 {
    private int responseCode;
    private String debugMessage = "";

    public static a c() {
        return new a();
    }

    public int b() {
        return responseCode;
    }

    public String a() {
        return debugMessage;
    }

    @Override
    public String toString() {
        return "Response Code: " + responseCode + ", Debug Message: " + debugMessage;
    }

    public static final class a {
        private int responseCode;

        public a c(int responseCode) {
            this.responseCode = responseCode;
            return this;
        }

        public h_2 a() {
            h_2 result = new h_2();
            result.responseCode = responseCode;
            return result;
        }
    }
}

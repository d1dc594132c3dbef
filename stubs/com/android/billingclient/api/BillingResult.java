// Stand-in for the Android billing library's BillingResult (com.android.billingclient, not served
// here): a response code with a debug message. BillingManager only names it in a no-op callback.
package com.android.billingclient.api;

public final class BillingResult {

    private final int responseCode;
    private final String debugMessage;

    public BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }
}

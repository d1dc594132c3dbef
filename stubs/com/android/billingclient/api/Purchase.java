// Stand-in for the Android billing library's Purchase (com.android.billingclient, not served here).
// BillingManager only names it in a no-op callback, so it carries nothing.
package com.android.billingclient.api;

public class Purchase {
}

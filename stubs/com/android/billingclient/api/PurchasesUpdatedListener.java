// Stand-in for the Android billing library's PurchasesUpdatedListener (com.android.billingclient, not
// served here): told of purchase updates by a billing client (there is none here).
package com.android.billingclient.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases);
}

// Stand-in for gdx-pay's Android Google Play billing manager (PurchaseManagerGoogleBilling of
// gdx-pay-android-googlebilling, not served here). There is no Play Store behind it, so it answers
// unpaid: no product details, every purchase is cancelled, a restore finds only what a test paid for.
// Only a test's call to pay(..) makes a purchase succeed.
package com.badlogic.gdx.pay.android.googlebilling;

import android.app.Activity;

import com.badlogic.gdx.pay.Information;
import com.badlogic.gdx.pay.PurchaseManager;
import com.badlogic.gdx.pay.PurchaseManagerConfig;
import com.badlogic.gdx.pay.PurchaseObserver;
import com.badlogic.gdx.pay.Transaction;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PurchaseManagerGoogleBilling implements PurchaseManager {

    private final Activity activity;
    private PurchaseObserver observer;
    private PurchaseManagerConfig config;
    private final List<Transaction> owned = new ArrayList<>();

    public PurchaseManagerGoogleBilling(Activity activity) {
        this.activity = activity;
    }

    @Override
    public String storeName() {
        return PurchaseManagerConfig.STORE_NAME_ANDROID_GOOGLE;
    }

    @Override
    public void install(PurchaseObserver observer, PurchaseManagerConfig config, boolean autoFetchInformation) {
        this.observer = observer;
        this.config = config;
        observer.handleInstall();
    }

    @Override
    public boolean installed() {
        return observer != null;
    }

    @Override
    public void dispose() {
        observer = null;
    }

    @Override
    public void purchase(String identifier) {
        if (observer != null) {
            observer.handlePurchaseCanceled();
        }
    }

    @Override
    public void purchaseRestore() {
        if (observer != null) {
            observer.handleRestore(owned.toArray(new Transaction[0]));
        }
    }

    @Override
    public Information getInformation(String identifier) {
        return Information.UNAVAILABLE;
    }

    /** For tests: the player pays for the offer; the purchase reaches the observer and is owned. */
    public void pay(String identifier) {
        Transaction transaction = new Transaction();
        transaction.setIdentifier(identifier);
        transaction.setStoreName(storeName());
        transaction.setOrderId("test-order-" + (owned.size() + 1));
        transaction.setPurchaseTime(new Date());
        owned.add(transaction);
        if (observer != null) {
            observer.handlePurchase(transaction);
        }
    }
}

/*
 * Adapts the RuStore billing SDK to the gdx-pay PurchaseManager interface. The constructor builds
 * the SDK client and starts an asynchronous availability check that sets billingActive, while
 * install fetches the offered products, stores them and notifies the observer, so isReady needs
 * both results. A purchase runs purchaseProduct, then onPurchaseSuccess, then a purchase-info
 * lookup, then handleConfirmedPurchase, which reports the transaction and confirms consumables.
 * purchaseRestore lists every purchase and reports the PAID and CONFIRMED ones as restored
 * transactions. The observer is set only in install, so install has to run before any purchase or
 * restore result can be delivered.
 */
package app.game;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.pay.GdxPayException;
import com.badlogic.gdx.pay.Information;
import com.badlogic.gdx.pay.Offer;
import com.badlogic.gdx.pay.PurchaseManager;
import com.badlogic.gdx.pay.PurchaseManagerConfig;
import com.badlogic.gdx.pay.PurchaseObserver;
import com.badlogic.gdx.pay.Transaction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import ru.rustore.sdk.billingclient.RuStoreBillingClient;
import ru.rustore.sdk.billingclient.RuStoreBillingClientFactory;
import ru.rustore.sdk.billingclient.model.product.Product;
import ru.rustore.sdk.billingclient.model.product.ProductType;
import ru.rustore.sdk.billingclient.model.purchase.PaymentResult;
import ru.rustore.sdk.billingclient.model.purchase.PurchaseState;
import products.usecase.ProductsUseCase;
import ru.rustore.sdk.billingclient.usecase.PurchasesUseCase;
import ru.rustore.sdk.billingclient.utils.pub.RuStoreBillingClientExtKt;
import ru.rustore.sdk.core.feature.model.FeatureAvailabilityResult;

/**
 * Purchase manager backed by the RuStore billing SDK.
 */
public class BillingManager implements PurchaseManager, PurchasesUpdatedListener {

    private final Activity activity;
    /**
     * Purchases use case; stays null until storeProducts or purchaseRestore fetches it from
     * sdkClient.
     */
    private PurchasesUseCase rustoreClient;
    private PurchaseObserver callback;
    /**
     * billingActive comes from the availability check and productsLoaded from the product fetch;
     * the two arrive asynchronously, in either order.
     */
    private boolean billingActive, productsLoaded;
    private ProductsUseCase productLoader;
    private final RuStoreBillingClient sdkClient;
    /**
     * Products keyed by product id; decides which purchases get confirmed as consumables and what
     * getInformation returns.
     */
    private Map<String, Product> products = new HashMap();

    public BillingManager(final Activity activity) {
        this.activity = activity;

        // Created once and kept for the manager's lifetime; onNewIntent forwards intents to this
        // client.
        sdkClient = RuStoreBillingClientFactory.INSTANCE.create(
                activity,
                "YOUR_RUSTORE_APP_ID",
                "puzzleblocks://androidlauncher",
                null,
                null,
                false
        );

        // Subscribe to the result of checking the availability of the payments module.
        RuStoreBillingClientExtKt.checkPurchasesAvailability(RuStoreBillingClient.Companion, activity)
                .addOnSuccessListener(state -> this.onBillingStateChanged(state))
                .addOnFailureListener(this::onBillingInitFailure);
    }

    /** Google Play billing callback, not used with RuStore. */
    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<com.android.billingclient.api.Purchase> purchases) {
    }

    /**
     * A purchase is not reported from the payment result alone: its purchase info is fetched
     * first, and handleConfirmedPurchase checks that it is PAID.
     */
    private void onPurchaseSuccess(String productId, PaymentResult paymentResult){
        Gdx.app.log("Purchase", "rustore addOnSuccessListener");
        // Every result that is not Success, whatever its kind, reaches the observer as a
        // cancellation.
        if (paymentResult instanceof PaymentResult.Success) {
            // Built before the lookup so the transaction carries the product, order and purchase
            // ids from the payment result.
            PurchaseMapper successPurchase = new PurchaseMapper(paymentResult);
            sdkClient.getPurchases().getPurchaseInfo(((PaymentResult.Success) paymentResult).getPurchaseId())
                    .addOnSuccessListener(purchase -> this.handleConfirmedPurchase(successPurchase, productId, paymentResult, purchase))
                    .addOnFailureListener(e -> this.onConfirmFailure(e));
        } else {
            callback.handlePurchaseCanceled();
        }
    }

    /** Call when payment has failed */
    private void onPurchaseFailure(String productId, Throwable e){
        Gdx.app.log("Purchase", "rustore addOnFailureListener");
        callback.handlePurchaseError(new GdxPayException(productId));
    }

    /** Process purchases returned from RuStore */
    private void processPurchases(List<ru.rustore.sdk.billingclient.model.purchase.Purchase> purchases){
        // numActive always equals the list size and only sizes the array passed to toArray.
        List<Transaction> activePurchases = new ArrayList<Transaction>();
        int numActive = 0;
        for (ru.rustore.sdk.billingclient.model.purchase.Purchase purchase : purchases){
            // Example: PAID consumable, CONFIRMED item and a third in another state give an array
            // of two, plus one confirm call for the first; other states are skipped.
            if (purchase.getPurchaseState() == PurchaseState.PAID){
                // paid consumable products are confirmed right away
                if (products.containsKey(purchase.getProductId())){
                    // A PAID purchase whose product was not loaded by install is reported but not
                    // confirmed; rustoreClient was set in purchaseRestore just before this runs.
                    if (products.get(purchase.getProductId()).getProductType() == ProductType.CONSUMABLE)
                        rustoreClient.confirmPurchase(purchase.getPurchaseId(), "")
                                .addOnSuccessListener(unit -> onConsumeSuccess(unit))
                                .addOnFailureListener(e -> onConsumeFailure(e));
                }
                activePurchases.add(new PurchaseMapper(purchase).getTransaction());
                numActive++;
            } else if (purchase.getPurchaseState() == PurchaseState.CONFIRMED){
                activePurchases.add(new PurchaseMapper(purchase).getTransaction());
                numActive++;
            }
        }

        Transaction [] result = new Transaction[numActive];
        callback.handleRestore(activePurchases.toArray(result));
    }

    /** Store results from fetching details */
    private void storeProducts(List<Product> productList){
        // A repeated product id replaces the earlier entry.
        for (Product product: productList)
            products.put(product.getProductId(), product);
        // Fetched here so that purchase has a client once products are loaded.
        rustoreClient = sdkClient.getPurchases();
        productsLoaded = true;
        // The observer hears of success only after the map is filled and the flag set.
        callback.handleInstall();
    }

    /**
     * A failed purchase-info lookup is reported as a cancellation, not as an error.
     */
    private void onConfirmFailure(Throwable t) {
        callback.handlePurchaseCanceled();
    }

    private static void onConsumeSuccess(Unit unit) {
    }

    private static void onConsumeFailure(Throwable throwable) {
    }

    private static void onRestoreFailure(Throwable throwable) {
    }

    private void onProductsFailure(Throwable throwable) {
        // Clearing the flag keeps isReady false, so purchase ignores requests.
        productsLoaded = false;
        callback.handleInstallError(throwable);
    }

    private void onBillingStateChanged(FeatureAvailabilityResult result) {
        // Any result that is not Available is handled as Unavailable, and its cause is logged.
        if (result instanceof FeatureAvailabilityResult.Available) {
            billingActive = true;
            Gdx.app.log("RuStoreBilling", "active = true");
        } else {
            RuntimeException e = ((FeatureAvailabilityResult.Unavailable) result).getCause();
            billingActive = false;
            Gdx.app.log("RuStoreBilling", e.getMessage());
        }
    }

    private void onBillingInitFailure(Throwable t) {
        billingActive = false;
    }

    /** Handles the purchase info fetched after a successful payment */
    private void handleConfirmedPurchase(PurchaseMapper purchase, String productId, PaymentResult paymentResult, ru.rustore.sdk.billingclient.model.purchase.Purchase updatedPurchase){
        // Only a PAID state reaches the observer, which hears of it before the consumable is
        // confirmed; the outcome of the confirmation is not reported.
        if (updatedPurchase.getPurchaseState() == PurchaseState.PAID) {
            callback.handlePurchase(purchase.getTransaction());
            if (products.containsKey(productId)){
                if (products.get(productId).getProductType() == ProductType.CONSUMABLE)
                    rustoreClient.confirmPurchase(((PaymentResult.Success) paymentResult).getPurchaseId(), "")
                            .addOnSuccessListener(unit -> onConsumeSuccessAfterPurchase(unit))
                            .addOnFailureListener(e -> onConsumeFailureAfterPurchase(e));
            }
        }
    }

    public boolean isReady() { return billingActive && productsLoaded; }

    @Override
    public String storeName() { return "RuStore"; }

    @Override
    public boolean installed() { return isReady(); }

    /** Passes the intent on to the RuStore client. */
    public void onNewIntent(Intent intent) {
        if (sdkClient != null){
            sdkClient.onNewIntent(intent);
        }
    }

    @Override
    public void purchase(final String productId) {
        // When not ready the request is dropped without any observer callback.
        if (!isReady()) return;
        // Buys a quantity of one.
        rustoreClient.purchaseProduct(productId, null, 1, "")
                .addOnSuccessListener(paymentResult -> this.onPurchaseSuccess(productId, paymentResult))
                .addOnFailureListener(e -> this.onPurchaseFailure(productId, e));
    }

    @Override
    public void purchaseRestore() {
        //Returns all purchases
        rustoreClient = sdkClient.getPurchases();
        // The client is fetched again here, so restore does not depend on products having loaded.
        rustoreClient.getPurchases()
                .addOnSuccessListener(purchaseListResp -> this.processPurchases(purchaseListResp))
                .addOnFailureListener(BillingManager::onRestoreFailure);
    }

    @Override
    public Information getInformation(final String productId) {
        // Null for ids not returned by the product fetch, including every id before it completes.
        if (!products.containsKey(productId))
            return null;
        final Product rustoreProduct = products.get(productId);

        return new Information(rustoreProduct.getTitle(), rustoreProduct.getDescription(),
                rustoreProduct.getPriceLabel());
    }

    @Override
    public void install(PurchaseObserver callback, final PurchaseManagerConfig request, boolean ignore) {
        productLoader = sdkClient.getProducts();
        List<String> productIds = new ArrayList<String>();
        // Identifiers are collected in offer order.
        int numRequests = request.getOfferCount();
        for (int k = 0; k < numRequests; k++) {
            Offer requestData = request.getOffer(k);
            productIds.add(requestData.getIdentifier());
        }
        // The observer hears whether the products loaded; purchases wait for isReady.
        this.callback = callback;
        // The observer is stored before the request starts, so both listeners find it set.
        productLoader.getProducts(productIds).addOnSuccessListener(productList -> this.storeProducts(productList))
                .addOnFailureListener(this::onProductsFailure);
    }

    private static void onConsumeSuccessAfterPurchase(Unit unit){
    }

    private static void onConsumeFailureAfterPurchase(Throwable throwable){
    }

    /**
     * Does nothing; the SDK client is not released here.
     */
    @Override
    public void dispose() {
    }
}

// Stand-in for Google Play Billing: the store answers unpaid. A billing flow ends with the user
// cancelling and nothing is owned, unless a test's own call (testPay, testOwn) says otherwise.
// Each new client meets a fresh store. Results come later on the main thread, as Play Billing's do.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {
    private static final String TAG = "BillingClient";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_ALREADY_OWNED = 7;
    }

    public interface SkuType {
        String INAPP = "inapp";
    }

    private static int payState;
    private static final List<Purchase> owned = new ArrayList<>();
    private static int tokens;

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        // Unlike Play Billing, where newBuilder only makes a builder, this stub also clears
        // testPay's state and the owned purchases. Each client therefore starts with an unpaid,
        // empty store.
        payState = Purchase.PurchaseState.UNSPECIFIED_STATE;
        owned.clear();
        return new Builder();
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            // Does nothing here. Play Billing's build throws unless pending purchases were
            // enabled.
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    /** Test-only: the billing flows that follow end with a purchase in this state (PURCHASED or PENDING). */
    public static void testPay(int purchaseState) {
        payState = purchaseState;
    }

    /** Test-only: the user owns a purchase of sku in this state; a flow for a PURCHASED one answers ITEM_ALREADY_OWNED. */
    public static void testOwn(String sku, int purchaseState) {
        own(sku, purchaseState);
    }

    private static Purchase own(String sku, int purchaseState) {
        Purchase purchase = new Purchase(sku, purchaseState, "token-" + ++tokens);
        owned.add(purchase);
        return purchase;
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        // The stub marks itself ready at once and always reports OK. Play Billing becomes ready
        // only after the service connects, and it can report failure or disconnection.
        ready = true;
        MAIN.post(() -> stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK)));
    }

    public void endConnection() {
        ready = false;
        Log.i(TAG, "endConnection");
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener detailsListener) {
        Log.i(TAG, "querySkuDetails " + params.skus);
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.skus) {
            details.add(new SkuDetails(sku));
        }
        MAIN.post(() -> detailsListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), details));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        String sku = params.skuDetails.getSku();
        Log.i(TAG, "launchBillingFlow " + sku);
        for (Purchase purchase : owned) {
            if (purchase.getSku().equals(sku) && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                return flowEnds(BillingResponseCode.ITEM_ALREADY_OWNED, Collections.singletonList(purchase));
            }
        }
        if (payState == Purchase.PurchaseState.UNSPECIFIED_STATE) {
            return flowEnds(BillingResponseCode.USER_CANCELED, null);
        }
        return flowEnds(BillingResponseCode.OK, Collections.singletonList(own(sku, payState)));
    }

    /** The flow is launched; how it ended reaches the PurchasesUpdatedListener later. */
    private BillingResult flowEnds(int responseCode, List<Purchase> purchases) {
        MAIN.post(() -> listener.onPurchasesUpdated(new BillingResult(responseCode), purchases));
        return new BillingResult(BillingResponseCode.OK);
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        Log.i(TAG, "queryPurchases " + skuType);
        return new Purchase.PurchasesResult(new BillingResult(BillingResponseCode.OK), new ArrayList<>(owned));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener consumeListener) {
        owned.removeIf(purchase -> purchase.getPurchaseToken().equals(params.purchaseToken));
        MAIN.post(() -> consumeListener.onConsumeResponse(new BillingResult(BillingResponseCode.OK), params.purchaseToken));
    }
}

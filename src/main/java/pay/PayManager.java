/*
 * Singleton that game code calls for purchases. init creates a PayClient and forwards its results
 * to whichever bridge and update callbacks are registered at that moment. querySkuDetails fills a
 * SKU details cache. purchase reads that cache before launching the flow and queries a single SKU
 * on a miss. getPurchases reports owned items as a text record, and onResume consumes outstanding
 * purchases. Every public entry point returns early until init has run.
 */
package pay;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class PayManager {

    private static final String  TAG ="PayManager";

    private PayClient payClient;

    private Activity mMainActivity = null;
    private static PayManager instance;

    /**
     * Creates the shared instance lazily on first call; the public constructor still allows
     * separate instances.
     */
    public static PayManager getInstance() {
        if (instance == null) {
            instance = new PayManager();
        }
        return instance;
    }
    public PayManager() {
    }

    /**
     * Set by purchase; the latest caller receives all later payment results, and nothing is
     * reported before the first purchase.
     */
    private PayBridgeCallback payBridgeCallback = null;
    /**
     * Set by addPaymentUpdatedListener; receives the SKU of each completed purchase.
     */
    private PayUpdatedCallback payUpdatedCallback = null;
    public void init(Activity activity) {
        this.mMainActivity = activity;
        // Recreated on each init, dropping details cached earlier.
        this.skuDetailsCache = new HashMap<>();
        this.payClient = new PayClient();
        payClient.init(mMainActivity, new PayCallback() {
            @Override
            public void onPaySuccess(int responseCode, int purchaseState) {
                if (payBridgeCallback != null) {
                    payBridgeCallback.onRequestPayment(responseCode, purchaseState);
                }
            }

            @Override
            public void responseCode(int responseCode, int purchaseState) {
                if (payBridgeCallback != null) {
                    payBridgeCallback.onRequestPayment(responseCode, purchaseState);
                }
            }

            @Override
            public void onPayUpdated(String skuId, int purchaseState) {
                if (payUpdatedCallback != null) {
                    payUpdatedCallback.onPaymentUpdated(skuId, purchaseState);
                }
            }
        });
    }

    public void addPaymentUpdatedListener(PayUpdatedCallback payCallback) {
        this.payUpdatedCallback = payCallback;
    }

    /**
     * 查詢 skuId 詳細資料集合
     *
     * @param skuIds
     */
    public void querySkuDetails(String skuIds) {
        if (payClient == null) return;

        // Comma-separated IDs, e.g. "coin_a,coin_b" becomes [coin_a, coin_b]; spaces are not
        // trimmed, so "a, b" yields "a" and " b".
        String[] skuList = skuIds.split(",");

        payClient.querySkuDetails(Arrays.asList(skuList), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {

                if (billingResult == null) {
                    return;
                }
                int responseCode = billingResult.getResponseCode();

                if (responseCode == BillingClient.BillingResponseCode.OK) {
                    if (skuDetailsList == null) {
                        Log.w(TAG, "onSkuDetailsResponse: null SkuDetails list");
                    } else {
                        // store it
                        skuDetailsCache.clear();
                        // The cache was just cleared, so only IDs from this response remain;
                        // entries are keyed by SKU, so a duplicate keeps the last one.
                        for (SkuDetails item : skuDetailsList) {
                            skuDetailsCache.put(item.getSku(), item);
                        }
                        Log.i(TAG, "onSkuDetailsResponse: count " + skuDetailsCache.size());
                    }
                } else {
                    // Failures are only logged and leave the cache unchanged.
                    Log.wtf(TAG, "onSkuDetailsResponse: " + responseCode + " " + billingResult.getDebugMessage());
                }
            }
        });
    }

    private void queryPurchases() {

        if (payClient == null)
            return;
        payClient.queryPurchasesAndConsume();
    }

    public void getPurchases(PayBridgeCallback callback) {
        if (payClient == null) return;

        String records = "";
        List<Purchase> purchaseList = payClient.queryPurchases();
        if (purchaseList != null){
            for(Purchase purchase: purchaseList){
                if (purchase == null) {
                    continue;
                }
                // Each purchase adds "sku:state,", e.g. coin (state 1) and gem (state 2) give
                // "coin:1,gem:2,", trimmed below to "coin:1,gem:2".
                records += purchase.getSku()+":"+purchase.getPurchaseState() + ",";
            }

            if (records.length() > 0) {
                records = records.substring(0,records.length()-1);
            }

            // Called only when the query returned a list, so an empty list gives an empty record;
            // a null result skips the callback.
            callback.onGetPaymentRecord(records);
            Log.i(TAG, "getPurchases records: " + records);

        }

        // Queries again and consumes unacknowledged purchased items, so items just reported may be
        // consumed right after.
        payClient.queryPurchasesAndConsume();
    }


    /**
     * Filled only by querySkuDetails(String); purchase reads it but never stores its own lookups.
     */
    private HashMap<String, SkuDetails> skuDetailsCache ;

    private SkuDetails getSkuDetails(String skuId) {
        if (skuDetailsCache == null) {
            return null;
        }
        return skuDetailsCache.get(skuId);
    }

    public void purchase(String skuId, PayBridgeCallback callback) {
        if (payClient == null)
            return ;

        payBridgeCallback = callback;

        // load from cache
        SkuDetails skuDetails = getSkuDetails(skuId);
        if (skuDetails != null) {
            // On a cache hit the flow launches at once; its response code is discarded, and
            // results come through the bridge callback.
            payClient.launchBillingFlow(skuDetails);
        } else {
            // from new
            List<String> skuList = new ArrayList<>();
            skuList.add(skuId);
            // On a miss, queries just this ID and launches the flow for the matching entry; a
            // failed query returns without notifying the bridge.
            payClient.querySkuDetails(skuList, new SkuDetailsResponseListener() {
                @Override
                public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {

                    if (billingResult == null || billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                        return;
                    }

                    for (SkuDetails skuDetailsItem : skuDetailsList) {
                        if (skuId.equals(skuDetailsItem.getSku())) {
                            payClient.launchBillingFlow(skuDetailsItem);
                        }
                    }

                }
            });
        }
    }

    public void onResume() {
        // Consumes purchases that were completed while the activity was not in the foreground.
        queryPurchases();
    }

    public void onDestroy() {
        if (payClient != null) {
            payClient.destroy();
        }
    }
}

/*
 * Wraps a Play Billing client for one-time (INAPP) products. init builds the client with a
 * purchase listener and starts connecting. The query, launch and consume methods each start a
 * reconnect when the client is not ready. Purchase results arrive only in that listener, which
 * reports them through the PayCallback given to init. Purchased items are consumed so the same
 * product can be bought again. The client and activity stored by init are used by every other
 * method, so init must run first; destroy ends the connection.
 */
package pay;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

public class PayClient  {

    private final static String TAG ="PayClient";

    /**
     * Null until init builds it; every method except init and destroy reads it without a null
     * check.
     */
    private BillingClient billingClient;

    /**
     * Activity from init, also used by launchBillingFlow as the host of the purchase screen.
     */
    private Activity mMainActivity = null;

    public void init(Activity activity , final PayCallback payCallback ) {

        Log.d(TAG, "init");

        mMainActivity = activity;

        // The library requires enablePendingPurchases before build. This listener is the only
        // place completed, pending or failed purchases are reported.
        billingClient = BillingClient.newBuilder(mMainActivity)
                .setListener(new PurchasesUpdatedListener() {
                    @Override
                    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

                        int responseCode = billingResult.getResponseCode();
                        Log.d(TAG, "onPurchasesUpdated"+": "+responseCode);

                        // An OK result with a null list matches neither this branch nor the next
                        // one, so it falls to the last else and is reported as UNSPECIFIED_STATE.
                        if (responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                            for (Purchase purchase : purchases) {
                                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                    Log.d(TAG, "purchase state PURCHASED");
                                    // A completed purchase gives two callbacks, success and SKU
                                    // update, and is then consumed; the consume result is only
                                    // logged.
                                    payCallback.onPaySuccess(responseCode, Purchase.PurchaseState.PURCHASED);
                                    payCallback.onPayUpdated(purchase.getSku(), Purchase.PurchaseState.PURCHASED);

                                    consumeAsync(purchase, new ConsumeResponseListener() {
                                        @Override
                                        public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                                            Log.d(TAG, "consumeAsync after purchase success" + ": " + purchaseToken + "-" + billingResult.getResponseCode() + " " + billingResult.getDebugMessage());
                                        }
                                    });
                                } else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                                    Log.d(TAG, "purchase state PENDING");
                                    payCallback.onPaySuccess(responseCode, Purchase.PurchaseState.PENDING);
                                }
                            }
                        }else if (responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                            if (purchases != null){
                                for (Purchase purchase : purchases) {
                                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                        payCallback.responseCode(responseCode,Purchase.PurchaseState.PURCHASED);
                                        consumeAsync(purchase, new ConsumeResponseListener() {
                                            @Override
                                            public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                                                Log.d(TAG, "consumeAsync after purchase fail" + ": " + purchaseToken + "-" + billingResult.getResponseCode() + " " + billingResult.getDebugMessage());
                                            }
                                        });
                                    } else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                                        payCallback.onPaySuccess(responseCode, Purchase.PurchaseState.PENDING);
                                    }else {
                                        payCallback.responseCode(responseCode, Purchase.PurchaseState.UNSPECIFIED_STATE);
                                    }
                                }
                            }else {
                                // With no list, ITEM_ALREADY_OWNED is reported through
                                // onPaySuccess as PENDING.
                                payCallback.onPaySuccess(responseCode, Purchase.PurchaseState.PENDING);
                            }
                        } else {
                            // Any other code, such as a user cancellation or an error, reaches the
                            // callback with UNSPECIFIED_STATE.
                            payCallback.responseCode(responseCode, Purchase.PurchaseState.UNSPECIFIED_STATE);
                        }

                    }
                }).enablePendingPurchases().build();
        // Connecting at init lets later calls find the client ready.
        if (!billingClient.isReady()) {
            Log.d(TAG, "BillingClient: Start connection...");
            connectionService();
        }
    }

    public void destroy() {
        Log.d(TAG, "destroy");
        // Guarded by isReady, so a client that never connected is left untouched.
        if (billingClient != null && billingClient.isReady()) {
            Log.d(TAG, "BillingClient can only be used once -- closing connection");
            // BillingClient can only be used once.
            // After calling endConnection(), we must create a new BillingClient.
            billingClient.endConnection();
        }
    }

    /**
     * Starts the connection asynchronously; setup and disconnect outcomes are only logged and
     * reach no callback.
     */
    private void connectionService() {
        if (billingClient == null) {
            // Thrown when init has not yet built the client.
            throw new IllegalArgumentException("Please call init(); first!");
        }
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    Log.d(TAG, "onBillingSetupFinished: " + billingResult.getResponseCode() + " " + billingResult.getDebugMessage());
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                Log.d(TAG, "onBillingServiceDisconnected");
            }
        });
    }

    //先查詢 I AB Item (ID) 會需要
    public void querySkuDetails(List<String> skuList, SkuDetailsResponseListener skuDetailsResponseListener) {
        if (!billingClient.isReady()) {
            connectionService();
        }
        Log.d(TAG, "querySkuDetails");
        // Always requests the INAPP type; the result goes straight to the caller's listener.
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setType(BillingClient.SkuType.INAPP).setSkusList(skuList).build();
        billingClient.querySkuDetailsAsync(params, skuDetailsResponseListener);
    }

    // 查詢 I AB Item purchases (= Fetch what item purchased of currencyUser)
    // 可以用來查詢用戶要不要消耗 商品 (若SkuType 設定 消耗商品)
    public List<Purchase> queryPurchases() {
        if (!billingClient.isReady()) {
            connectionService();
            // Returns null both here, after starting a reconnect, and when the query fails; an
            // empty list means no purchases.
            return null;
        } else {
            Log.d(TAG, "queryPurchases: INAPP");
            // Synchronous query, so the result comes back in this method rather than through a
            // listener.
            Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
            if (purchasesResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                //Success, returns List<Purchase>
                return purchasesResult.getPurchasesList();
            } else {
                return null;
            }
        }

    }

    public List<Purchase> queryPurchasesAndConsume() {
        Log.d(TAG, "queryPurchasesAndConsume");
        // A null result is passed to processPurchases, which ignores it, and is returned as is.
        List<Purchase> result = queryPurchases();

        processPurchases(result);
        return result;
    }

    public void processPurchases(List<Purchase> purchasesList) {
        if (purchasesList != null) {
            for (Purchase item : purchasesList) {
                // Skips null and acknowledged items and consumes only PURCHASED ones; consumeAsync
                // repeats the same state check.
                if (item != null && !item.isAcknowledged()) {
                    if (item.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                        consumeAsync(item, new ConsumeResponseListener() {
                            @Override
                            public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                                Log.d(TAG, "consumeAsync" + ": " + purchaseToken + "-" + billingResult.getResponseCode() + " " + billingResult.getDebugMessage());
                            }
                        });
                    }
                }
            }
        }
    }


    /**
     * Returns the launch response code, not the purchase outcome; the outcome arrives later in the
     * listener set in init.
     */
    public int launchBillingFlow(SkuDetails skuDetails) {

        Log.d(TAG, "launchBillingFlow try");
        if (!billingClient.isReady()) {
            connectionService();
        }
        Log.d(TAG, "launchBillingFlow");
        //launch purchase flow
        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
        BillingResult billingResult = billingClient.launchBillingFlow(mMainActivity, flowParams);
        int response = billingResult.getResponseCode();
        Log.d(TAG, "launchBillingFlow" + ": " + "BillingResponse " + response + " " + billingResult.getDebugMessage());

        return response;
    }

    //消耗商品 (不是訂閱類型)
    public void consumeAsync(Purchase purchase, ConsumeResponseListener listener) {
        if (!billingClient.isReady()) {
            connectionService();
        }
        Log.d(TAG, "consumeAsync");
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged()) { // !item.isAcknowledged()  判斷是否確認過
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            billingClient.consumeAsync(consumeParams, listener);
        }
    }


}

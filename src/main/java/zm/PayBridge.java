/*
 * Relays payment requests to PayManager on the main thread and reports results back to the script
 * side as NativePay events through ZmBridge.callZMNativeCenter. Each result callback packs its
 * values into a JSON object: purchase updates as skuId and state, a purchase request result as
 * code and state, and purchase records as one string. Sku detail queries send nothing back from
 * this class.
 */
package zm;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import pay.PayBridgeCallback;
import pay.PayManager;
import pay.PayUpdatedCallback;

import utils.DebugLog;

public class PayBridge {
	private static final String LOG_TAG = "PayBridge";
	private static final String PAY_DOMAIN = "NativePay";

	public static Activity mMainActivity;

	/**
	 * Main-looper handler; each PayManager call here is posted to it so that it runs on the UI
	 * thread.
	 */
	public static Handler m_Handler = new Handler(Looper.getMainLooper());

	public static void addPaymentUpdatedListener() {
		DebugLog.d(LOG_TAG, "addPaymentUpdatedListener");
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				// Registers a listener for later purchase updates; an update with skuId "gem1" and
				// state 1 is sent as {"skuId":"gem1","state":1}.
				PayManager.getInstance().addPaymentUpdatedListener(new PayUpdatedCallback() {
					@Override
					public void onPaymentUpdated(String skuId, int state) {
						JSONObject jsonObject = new JSONObject();
						try {
							jsonObject.put("skuId", skuId);
							jsonObject.put("state", state);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						ZmBridge.callZMNativeCenter(PAY_DOMAIN, "native_pay_onPaymentUpdated", jsonObject);
					}
				});
			}
		});
	}

	public static void getDetails(String skuIds) {
		DebugLog.d(LOG_TAG, "getDetails skuIds:" + skuIds);
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				PayManager.getInstance().querySkuDetails(skuIds);
			}
		});
	}

	public static void requestPayment(String skuId) {
		DebugLog.d(LOG_TAG, "requestPayment skuId:" + skuId);
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				PayManager.getInstance().purchase(skuId, new PayBridgeCallback() {
					@Override
					public void onRequestPayment(int code, int state) {
						JSONObject jsonObject = new JSONObject();
						try {
							jsonObject.put("code", code);
							jsonObject.put("state", state);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						ZmBridge.callZMNativeCenter(PAY_DOMAIN, "native_pay_onRequestPayment", jsonObject);
					}
				});
			}
		});
	}

	public static void getPaymentRecord() {
		DebugLog.d(LOG_TAG, "getPaymentRecord");
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				// Records arrive as one string and are stored under "records" as a JSON string
				// value, so the script side receives them escaped, not as nested JSON.
				PayManager.getInstance().getPurchases(new PayBridgeCallback() {
					@Override
					public void onGetPaymentRecord(String records) {
						JSONObject jsonObject = new JSONObject();
						try {
							jsonObject.put("records", records);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						ZmBridge.callZMNativeCenter(PAY_DOMAIN, "native_pay_onGetPaymentRecord", jsonObject);
					}
				});
			}
		});
	}
}

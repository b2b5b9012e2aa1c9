/*
 * Relays ad requests from the script side to AdManager and reports ad outcomes back as NativeAd
 * events. Each public method logs, then posts its AdManager call to the main looper. The load and
 * show callbacks turn results into adevent calls, which wrap the ad id, plus an error code on
 * failure, in JSON for ZmBridge.callZMNativeCenter.
 */
package zm;

import ad.AdCallback;
import ad.AdLoadCallback;
import ad.AdManager;
import ad.AdShowCallback;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import utils.DebugLog;

public class AdBridge {
	private static final String LOG_TAG = "AdBridge";
	/**
	 * Domain key placed first in each NativeCenter call sent from this class.
	 */
	private static final String AD_DOMAIN = "NativeAd";

	public static Activity mMainActivity;

	/**
	 * Handler on the main looper, so the AdManager calls posted below run on the UI thread
	 * whatever thread calls the bridge method.
	 */
	public static Handler m_Handler = new Handler(Looper.getMainLooper());

	/**
	 * Builds {"id": adid} and sends it under eventName; the call reaches the script side only
	 * after ZmBridge posts it to the main thread once more.
	 */
	public static void adevent(String adid, String eventName) {
		JSONObject jo = new JSONObject();
		try {
			jo.put("id", adid);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		ZmBridge.callZMNativeCenter(AD_DOMAIN, eventName, jo);
	}

	/**
	 * Failure variant: the payload also carries the numeric code, so adid "r1" with errorCode 3
	 * gives {"id":"r1","code":3}.
	 */
	public static void adevent(String adid, String eventName, int errorCode) {
		JSONObject jo = new JSONObject();
		try {
			jo.put("id", adid);
			jo.put("code", errorCode);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		ZmBridge.callZMNativeCenter(AD_DOMAIN, eventName, jo);
	}

	public static void createRewardAd(String adid) {
		DebugLog.d(LOG_TAG, "createRewardAd :" + adid);
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				AdManager.getInstance().createRewardAd(adid);
			}
		});
	}

	/**
	 * Both load results come back through AdLoadCallback and use the id that AdManager reports,
	 * not the adid passed in here.
	 */
	public static void loadRewardedAd(final String adid) {
		DebugLog.d(LOG_TAG, "loadRewardedAd :" + adid);
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				AdManager.getInstance().loadRewardedAd(adid, new AdLoadCallback() {
					@Override
					public void onSuccess(String id) {
						adevent(id, "native_onRewardedAdLoaded");
					}
					@Override
					public void onFail(String id, int errCode) {
						adevent(id, "native_onRewardedAdError", errCode);
					}
				});
			}
		});
	}

	public static void showRewardedAd(final String adid) {
		DebugLog.d(LOG_TAG, "showRewardedAd :" + adid);
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				// Opened, closed and reward-earned each map to their own event, while a show
				// failure reuses native_onRewardedAdError, the same event a load failure sends,
				// with its code.
				AdManager.getInstance().showRewardedAd(adid, new AdShowCallback() {
					@Override
					public void onRewardedAdOpened(String id) {
						adevent(id, "native_onRewardedAdOpened");
					}
					@Override
					public void onRewardedAdClosed(String id) {
						adevent(id, "native_onRewardedAdClosed");
					}
					@Override
					public void onUserEarnedReward(String id) {
						adevent(id, "native_onUserEarnedReward");
					}
					@Override
					public void onRewardedAdFailedToShow(String id, int errCode) {
						adevent(id, "native_onRewardedAdError", errCode);
					}
				});
			}
		});

	}

	/**
	 * params goes to AdManager whole and is only logged here; a successful load sends two events
	 * in a row for the same id, did-load and then will-expose.
	 */
	public static void createBannerAd(final String params) {
		DebugLog.d(LOG_TAG, "createBannerAd :" + params);
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				AdManager.getInstance().createBannerAd(params, new AdLoadCallback() {
					@Override
					public void onSuccess(String id) {
						adevent(id, "native_BannerViewDidLoad");
						adevent(id, "native_BannerViewWillExpose");
					}
					@Override
					public void onFail(String id, int errCode) {
						adevent(id, "native_BannerViewFailedToLoad", errCode);
					}
				});
			}
		});
	}

	/**
	 * adid is only logged, since the AdManager call takes no id.
	 */
	public static void loadAndShowBannerAd(String adid) {
		DebugLog.d(LOG_TAG, "loadAndShowBannerAd :" + adid);
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				AdManager.getInstance().loadAndShowBannerAd();
			}
		});
	}

	/**
	 * adid is only logged, since the AdManager call takes no id.
	 */
	public static void removeBannerAd(String adid) {
		DebugLog.d(LOG_TAG, "removeBannerAd :" + adid);
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				AdManager.getInstance().removeBannerAd();
			}
		});
	}

	public static void createInterstitialAd(String adid) {
		DebugLog.d(LOG_TAG, "createInterstitialAd :" + adid);
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				AdManager.getInstance().createInterstitialAd(adid);
			}
		});
	}

	public static void loadInterstitialAd(String adid) {
		DebugLog.d(LOG_TAG, "loadInterstitialAd :" + adid);
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				AdManager.getInstance().loadInterstitialAd(adid, new AdLoadCallback() {
					@Override
					public void onSuccess(String id) {
						adevent(id, "native_onInterstitialAdLoaded");
					}
					@Override
					public void onFail(String id, int errCode) {
						adevent(id, "native_onInterstitialAdError", errCode);
					}
				});
			}
		});
	}

	/**
	 * AdCallback has no reward step, and load and show failures both send
	 * native_onInterstitialAdError.
	 */
	public static void showInterstitialAd(String adid) {
		DebugLog.d(LOG_TAG, "showInterstitialAd :" + adid);
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				AdManager.getInstance().showInterstitialAd(adid, new AdCallback() {
					@Override
					public void onAdOpened(String id) {
						adevent(id, "native_onInterstitialAdOpened");
					}
					@Override
					public void onAdClosed(String id) {
						adevent(id, "native_onInterstitialAdClosed");
					}
					@Override
					public void onAdFailedToShow(String id, int errCode) {
						adevent(id, "native_onInterstitialAdError", errCode);
					}
				});
			}
		});
	}
}

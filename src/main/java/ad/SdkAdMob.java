/*
 * AdMob backend for AdManager holding one rewarded ad, one banner view and one interstitial at a
 * time. For rewarded and interstitial ads, a load call made while the ad is already loaded
 * succeeds at once, while one made mid-load returns without a callback. Rewarded and banner events
 * go through per-call anonymous listeners, but the interstitial uses this class itself as its
 * AdListener, relaying events through the id and callbacks stored by the last create, load and
 * show calls. Banners must be created before they are shown or removed.
 */
package ad;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.Map;

import org.json.JSONObject;

import utils.DebugLog;
import utils.DebugToast;

public class SdkAdMob extends AdListener implements AdSdkInterface {

    private static final String LOG_TAG = "admob";

    /**
     * ERROR_CODE_NO_FILL is what both show methods report when nothing is loaded.
     */
    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;

    private RewardedAd rewardedAd = null;
    /**
     * Static, so one in-progress flag is shared by every SdkAdMob instance.
     */
    private static boolean isRewardedAdLoading = false;

    private LinearLayout bannerLayout;
    private AdView adView;

    /**
     * Last id, load callback and show callback for the interstitial; the listener overrides below
     * read them, so each new load or show replaces who gets notified.
     */
    private InterstitialAd mInterstitialAd = null;
    private String interstitialAdId;
    private AdLoadCallback interstitialLoadCallback = null;
    private AdCallback interstitialShowCallback = null;

    @Override
    public void initSdk(Activity activity) {
        // Completion only logs each mediation adapter's status and latency; nothing here waits on
        // it before ads are loaded.
        MobileAds.initialize(activity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                for (String adapterClass : statusMap.keySet()) {
                    AdapterStatus status = statusMap.get(adapterClass);
                    Log.d("MyApp", String.format(
                            "Adapter name: %s, Description: %s, Latency: %d",
                            adapterClass, status.getDescription(), status.getLatency()));
                }
            }
        });
    }

    @Override
    public void createRewardAd(Activity activity, String id) {
        // The ad unit comes from AdUnitIdConfig; the caller's id only labels the callbacks.
        rewardedAd = new RewardedAd(activity, AdUnitIdConfig.AdMob_ID_RewardedAd_1);
    }

    @Override
    public void loadRewardedAd(Activity activity, String id, AdLoadCallback callback) {
        // 先判断是否已有缓存好的广告 若有则直接回调成功
        if (rewardedAd != null && rewardedAd.isLoaded()) {
            callback.onSuccess(id);
            return;
        }

        // 判断是否正在加载中 若已在加载中则不重复加载
        if (isRewardedAdLoading) {
            // A second call during a load returns without calling its callback, so only the first
            // caller hears the result.
            return;
        }

        //正式加载广告
        createRewardAd(activity, id);

        Context context = activity.getApplicationContext();
        // The flag is raised only after createRewardAd has put a fresh RewardedAd in place of any
        // earlier one, and cleared in whichever load callback fires.
        isRewardedAdLoading = true;
        RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                // Ad successfully loaded.
                isRewardedAdLoading = false;
                callback.onSuccess(id);
                DebugToast.showToast(context, "onRewardedAdLoaded");
            }

            @Override
            public void onRewardedAdFailedToLoad(int errorCode) {
                // Ad failed to load.
                isRewardedAdLoading = false;
                callback.onFail(id, errorCode);
                DebugLog.d(LOG_TAG, "onRewardedAdFailedToLoad:" + errorCode);
                DebugToast.showToast(context, "onRewardedAdFailedToLoad");
            }
        };
        rewardedAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);
    }

    /**
     * 要显示奖励式广告，请调用该对象的 show() 方法。您需要提供一个 RewardedAdCallback 对象，以便在奖励式广告呈现或关闭时以及在用户收到奖励时接收通知。
     *
     * @param activity
     * @param id
     * @param showCallback
     */
    @Override
    public void showRewardedAd(Activity activity, String id, AdShowCallback showCallback) {
        // Showing needs a loaded ad; otherwise the caller gets onRewardedAdFailedToShow with
        // ERROR_CODE_NO_FILL straight away.
        if (rewardedAd != null && rewardedAd.isLoaded()) {
            Context context = activity.getApplicationContext();
            RewardedAdCallback adCallback = new RewardedAdCallback() {
                @Override
                public void onRewardedAdOpened() {
                    // Ad opened.
                    showCallback.onRewardedAdOpened(id);
                    DebugToast.showToast(context, "onRewardedAdOpened");
                }

                @Override
                public void onRewardedAdClosed() {
                    // Ad closed.
                    showCallback.onRewardedAdClosed(id);
                    DebugToast.showToast(context, "onRewardedAdClosed");
                }

                @Override
                public void onUserEarnedReward(RewardItem reward) {
                    // User earned reward.
                    showCallback.onUserEarnedReward(id);
                    DebugToast.showToast(context, "onUserEarnedReward");
                }

                @Override
                public void onRewardedAdFailedToShow(int errorCode) {
                    // Ad failed to display.
                    showCallback.onRewardedAdFailedToShow(id, errorCode);
                    DebugLog.d(LOG_TAG, "onRewardedAdFailedToShow:" + errorCode);
                    DebugToast.showToast(context, "onRewardedAdFailedToShow");
                }
            };
            // Each show attaches a new listener bound to this call's id and showCallback.
            rewardedAd.show(activity, adCallback);
        } else {
            showCallback.onRewardedAdFailedToShow(id, ERROR_CODE_NO_FILL);
            DebugLog.d(LOG_TAG, "The rewarded ad wasn't loaded yet.");
        }
    }


    @Override
    public void createBannerAd(Activity activity, JSONObject params, AdLoadCallback callback) {
        Context context = activity.getApplicationContext();
        // A banner made before is taken off the screen and its ad view destroyed.
        if (bannerLayout != null) {
            removeBannerAd();
        }
        // Destroys and nulls the previous AdView before a new one is built; on the first call
        // adView is null and nothing happens.
        onDestroy();
        bannerLayout = new LinearLayout(context);
        bannerLayout.setOrientation(LinearLayout.VERTICAL);
        bannerLayout.removeAllViews();
        adView = new AdView(activity);

        // optString yields a default instead of throwing when adid is missing; the value is only
        // logged and echoed in callbacks, while the unit comes from AdUnitIdConfig.
        final String bannerId = params.optString("adid");
        DebugLog.d(LOG_TAG, "bannerId: " + bannerId);

        adView.setAdUnitId(AdUnitIdConfig.AdMob_ID_BannerAd_1);
        // SMART_BANNER sizes the ad to the screen width.
        adView.setAdSize(AdSize.SMART_BANNER);
        bannerLayout.addView(adView);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                callback.onSuccess(bannerId);
                DebugLog.d(LOG_TAG, "banner onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                callback.onFail(bannerId, errorCode);
                DebugLog.d(LOG_TAG, "banner onAdFailedToLoad:" + errorCode);
            }

            @Override
            public void onAdOpened() {
                DebugLog.d(LOG_TAG, "banner onAdOpened");
            }

            @Override
            public void onAdClicked() {
                DebugLog.d(LOG_TAG, "banner onAdClicked");
            }

            @Override
            public void onAdLeftApplication() {
                DebugLog.d(LOG_TAG, "banner onAdLeftApplication");
            }

            @Override
            public void onAdClosed() {
                DebugLog.d(LOG_TAG, "banner onAdClosed");
            }
        });

        // The load starts before the layout is attached, since loadAndShowBannerAd only attaches
        // it, so onSuccess can arrive before or after the banner is visible.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @Override
    public void loadAndShowBannerAd(Activity activity) {
        // The parent test keeps repeated calls from adding the same layout to the content view
        // twice.
        bannerLayout.setVisibility(View.VISIBLE);
        if (bannerLayout.getParent() == null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Full width, content height, pinned to the bottom of the activity's content frame.
            params.gravity = Gravity.BOTTOM;
            activity.addContentView(bannerLayout, params);
        }
    }

    @Override
    public void removeBannerAd() {
        // Hidden and detached but not destroyed, so a later loadAndShowBannerAd reattaches the
        // same loaded view.
        bannerLayout.setVisibility(View.INVISIBLE);
        if (bannerLayout.getParent() != null) {
            ((ViewGroup) (bannerLayout.getParent())).removeView(bannerLayout);
        }
    }




    @Override
    public void createInterstitialAd(Activity activity, String id) {
        // Each call builds a new InterstitialAd and sets the id that this class's listener
        // overrides report.
        mInterstitialAd = new InterstitialAd(activity);
        mInterstitialAd.setAdUnitId(AdUnitIdConfig.AdMob_ID_InterstitialAd_1);
        //注意：mInterstitialAd的Listener设置在这里，永不切换
        mInterstitialAd.setAdListener(this);
        interstitialAdId = id;
    }

    @Override
    public void onAdLoaded() {
        // Null until the first loadInterstitialAd, since createInterstitialAd alone sets the
        // listener but not the callback.
        if (interstitialLoadCallback != null) {
            interstitialLoadCallback.onSuccess(interstitialAdId);
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        if (interstitialLoadCallback != null) {
            interstitialLoadCallback.onFail(interstitialAdId, errorCode);
        }
    }

    @Override
    public void onAdOpened() {
        // Opened and closed go to the show callback from the most recent showInterstitialAd.
        if (interstitialShowCallback != null) {
            interstitialShowCallback.onAdOpened(interstitialAdId);
        }
    }

    @Override
    public void onAdClosed() {
        if (interstitialShowCallback != null) {
            interstitialShowCallback.onAdClosed(interstitialAdId);
        }
    }

    @Override
    public void loadInterstitialAd(Activity activity, String id, AdLoadCallback callback) {

        // A loaded ad succeeds at once; one still loading returns with no callback, leaving the
        // earlier stored load callback in place.
        if (null != mInterstitialAd) {
            if (mInterstitialAd.isLoaded()) {
                callback.onSuccess(id);
                return;
            } else if (mInterstitialAd.isLoading()) {
                return;
            }
        }

        createInterstitialAd(activity, id);

        // Set before loadAd so the listener's onAdLoaded or onAdFailedToLoad reaches this caller.
        interstitialLoadCallback = callback;
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void showInterstitialAd(Activity activity, String id, AdCallback callback) {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            // The show callback is stored before show() so the opened event finds it.
            interstitialShowCallback = callback;
            mInterstitialAd.show();
        } else {
            callback.onAdFailedToShow(id, ERROR_CODE_NO_FILL);
            DebugLog.d(LOG_TAG, "The interstitial ad wasn't loaded yet.");
        }
    }




    @Override
    public void onPause() {
        // These lifecycle hooks touch only the banner AdView; rewarded and interstitial ads are
        // not paused or resumed here.
        if(adView != null) {
            adView.pause();
        }
    }

    @Override
    public void onResume() {
        if(adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        if(adView != null) {
            // Nulling adView lets pause, resume and a repeated destroy skip a released view.
            adView.destroy();
            adView = null;
        }
    }
}

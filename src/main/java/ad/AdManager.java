/*
 * Single shared entry point that forwards rewarded, banner and interstitial requests to an
 * AdMob-backed AdSdkInterface, handing it the Activity saved by init. init must run before any ad
 * call. In debug mode no SDK is created: load calls report success at once, show calls play a fake
 * sequence of events, and create and banner calls do nothing. The lifecycle methods check for a
 * created SDK, so they do nothing in debug mode or before init.
 */
package ad;

import android.app.Activity;

import com.ironsource.mediationsdk.IronSource;

import org.json.JSONObject;

public class AdManager {
    private static AdManager instance;

    private AdSdkInterface adSdk;

    private Activity mMainActivity = null;
    private Boolean DebugMode = false;

    /**
     * Creates the instance on first call; the null check is not synchronized.
     */
    public static AdManager getInstance() {
        if(instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void init(Activity activity, Boolean debugMode) {
        DebugMode = debugMode;
        // Returning here leaves adSdk and mMainActivity null, so every ad method below checks
        // DebugMode before touching adSdk.
        if(DebugMode) {
            return;
        }

        //init
        mMainActivity = activity;

        adSdk = new SdkAdMob();
        adSdk.initSdk(mMainActivity);
    }

    /**
     *
     * @param id: 广告id
     */
    public void createRewardAd(String id) {
        if(DebugMode) {
            return;
        }
        adSdk.createRewardAd(mMainActivity, id);
    }
    /**
     * 加载激励广告
     * @param id
     * @param loadCallback 回调
     */
    public void loadRewardedAd(String id, AdLoadCallback loadCallback) {
        if(DebugMode) {
            loadCallback.onSuccess(id);
            return;
        }
        adSdk.loadRewardedAd(mMainActivity, id, loadCallback);
    }
    /**
     * 显示激励广告
     * @param id
     * @param showCallback
     */
    public void showRewardedAd(String id, AdShowCallback showCallback) {
        // Fakes a completed view in the order opened, reward earned, closed, so callers run their
        // reward path without the SDK.
        if(DebugMode) {
            showCallback.onRewardedAdOpened(id);
            showCallback.onUserEarnedReward(id);
            showCallback.onRewardedAdClosed(id);
            return;
        }
        adSdk.showRewardedAd(mMainActivity, id, showCallback);
    }

    /**
     * create banner ad
     * @param paramsString
     * @param loadCallback
     */
    public void createBannerAd(String paramsString, AdLoadCallback loadCallback) {
        if(DebugMode) {
            return;
        }
        // An empty object is kept when the string is not valid JSON or is null, so the banner is
        // still created with no options.
        JSONObject params = new JSONObject();
        try {
            params = new JSONObject(paramsString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        adSdk.createBannerAd(mMainActivity, params, loadCallback);
    }

    /**
     * 显示BannerAd
     */
    public void loadAndShowBannerAd() {
        if(DebugMode) {
            return;
        }
        adSdk.loadAndShowBannerAd(mMainActivity);
    }
    public void removeBannerAd() {
        if(DebugMode) {
            return;
        }
        adSdk.removeBannerAd();
    }

    /**
     * create InterstitialAd
     * @param id
     */
    public void createInterstitialAd(String id) {
        if(DebugMode) {
            return;
        }
        adSdk.createInterstitialAd(mMainActivity, id);
    }
    /**
     * load InterstitialAd
     * @param id
     * @param loadCallback
     */
    public void loadInterstitialAd(String id, AdLoadCallback loadCallback){
        if(DebugMode) {
            loadCallback.onSuccess(id);
            return;
        }
        adSdk.loadInterstitialAd(mMainActivity, id, loadCallback);
    }

    /**
     * 显示插屏
     * @param id
     * @param showCallback
     */
    public void showInterstitialAd(String id, AdCallback showCallback) {
        if(DebugMode) {
            showCallback.onAdOpened(id);
            showCallback.onAdClosed(id);
            return;
        }
        adSdk.showInterstitialAd(mMainActivity, id, showCallback);
    }

    public void onPause(){
        if(adSdk != null) {
            adSdk.onPause();
            // IronSource gets the same pause, with the saved activity, alongside the AdMob banner
            // view.
            IronSource.onPause(mMainActivity);
        }
    }

    public void onResume(){
        if(adSdk != null) {
            adSdk.onResume();
            IronSource.onResume(mMainActivity);
        }
    }

    public void onDestroy(){
        if(adSdk != null) {
            adSdk.onDestroy();
        }
    }
}

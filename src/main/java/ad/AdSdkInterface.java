/*
 * Contract an ad network backend fulfils for AdManager: init, then per-format create, load and
 * show steps (banners: create, show, remove) taking the host Activity, plus pause, resume and
 * destroy hooks.
 */
package ad;

import android.app.Activity;

import org.json.JSONObject;

public interface AdSdkInterface {
    void initSdk(Activity activity);

    void createBannerAd(Activity activity, JSONObject params, AdLoadCallback callback);
    void loadAndShowBannerAd(Activity activity);
    void removeBannerAd();

    void createRewardAd(Activity activity, String id);
    public void loadRewardedAd(Activity activity, String id, AdLoadCallback callback);
    public void showRewardedAd(Activity activity, String id, AdShowCallback callback);

    void createInterstitialAd(Activity activity, String id);
    void loadInterstitialAd(Activity activity, String id, AdLoadCallback callback);
    void showInterstitialAd(Activity activity, String id, AdCallback callback);

    void onPause();
    void onResume();
    void onDestroy();

}

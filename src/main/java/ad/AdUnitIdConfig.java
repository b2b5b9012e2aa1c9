/*
 * Static ad unit and placement ids; SdkAdMob reads the AdMob ones directly instead of the ids
 * callers pass, so units change here.
 */
package ad;

public class AdUnitIdConfig {
    public static final String AdMob_ID_RewardedAd_1 = "YOUR_ADMOB_REWARDED_AD_UNIT_ID";
    public static final String Audience_Network_ID_RewardedAd = "YOUR_AUDIENCE_NETWORK_REWARDED_PLACEMENT_ID";
    public static final String AdMob_ID_BannerAd_1 = "YOUR_ADMOB_BANNER_AD_UNIT_ID";
    public static final String Audience_Network_ID_BannerAd = "YOUR_AUDIENCE_NETWORK_BANNER_PLACEMENT_ID";
    public static final String AdMob_ID_InterstitialAd_1 = "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID";
}

/*
 * Empty ad event hooks keyed by ad id, passed to interstitial show calls; subclasses override only
 * the events they need.
 */
package ad;

public class AdCallback {
    public void onAdLoaded(String id) {
    }
    public void onAdFailedToLoad(String id, int err) {
    }
    public void onAdClicked(String id) {
    }
    public void onAdOpened(String id) {
    }
    public void onAdClosed(String id) {
    }
    public void onAdFailedToShow(String id, int err){
    }
}

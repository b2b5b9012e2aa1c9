/*
 * Each handler gets the ad's id. A failed show also carries the SDK's error code, and handlers not
 * overridden do nothing.
 */
package ad;

/**
 * Events of a rewarded ad's show, with empty handlers, so subclasses override only the events they
 * need.
 */
public class AdShowCallback {
    public void onRewardedAdOpened(String id) {
    }
    public void onRewardedAdClosed(String id) {
    }
    public void onUserEarnedReward(String id) {
    }
    public void onRewardedAdFailedToShow(String id, int errCode) {
    }
}

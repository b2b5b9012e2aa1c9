// Stand-in for Google Mobile Ads' interstitial: loads succeed, a show opens and closes.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener listener;
    private boolean loading;
    private boolean loaded;

    public InterstitialAd(Context context) {}

    public void setAdUnitId(String adUnitId) {}

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isLoading() {
        return loading;
    }

    public void loadAd(AdRequest request) {
        loading = true;
        MobileAds.load(() -> {
            loading = false;
            loaded = true;
            listener.onAdLoaded();
        }, code -> {
            loading = false;
            listener.onAdFailedToLoad(code);
        });
    }

    /** An ad shows once. */
    public void show() {
        // Opens and closes even when nothing was loaded, whereas the SDK shows nothing in that
        // case.
        loaded = false;
        MobileAds.MAIN.post(() -> {
            listener.onAdOpened();
            listener.onAdClosed();
        });
    }
}

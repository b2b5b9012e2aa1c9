// Stand-in for Google Mobile Ads' banner: a plain view of one solid colour.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    private AdListener listener;

    public AdView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(0xF9, 0xA8, 0x25));
    }

    public void setAdUnitId(String adUnitId) {}

    public void setAdSize(AdSize adSize) {
        setMinimumHeight((int) (adSize.heightDp * getResources().getDisplayMetrics().density));
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // Calls the listener without a null check, so a load with no listener set throws when the
        // result is posted, unlike the SDK.
        MobileAds.load(() -> listener.onAdLoaded(), code -> listener.onAdFailedToLoad(code));
    }

    public void pause() {
        Log.i(MobileAds.TAG, "banner pause");
    }

    public void resume() {
        Log.i(MobileAds.TAG, "banner resume");
    }

    public void destroy() {
        Log.i(MobileAds.TAG, "banner destroy");
    }
}

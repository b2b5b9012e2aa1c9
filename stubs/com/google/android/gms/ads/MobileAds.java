// Stand-in for Google Mobile Ads (no ad is served): only the members this app calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;
import java.util.function.IntConsumer;

public class MobileAds {
    static final String TAG = "MobileAds";
    /** The main thread, where the stand-in reports, as the SDK does. */
    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** A test's knob: while not -1, every ad load fails with this error code. */
    public static int loadErrorCode = -1;

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        AdapterStatus status = new AdapterStatus() {
            public String getDescription() { return "stand-in"; }
            public int getLatency() { return 0; }
        };
        // Reports one adapter entry keyed by this class's name with zero latency, where the SDK
        // reports each mediation adapter it found.
        MAIN.post(() -> listener.onInitializationComplete(
                () -> Collections.singletonMap(MobileAds.class.getName(), status)));
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        Log.i(TAG, "test device ids " + configuration.testDeviceIds);
    }

    /** The stand-in's load: reported later on the main thread, loaded, or failed with loadErrorCode. */
    public static void load(Runnable onLoaded, IntConsumer onFailed) {
        int error = loadErrorCode;
        MAIN.post(() -> {
            if (error == -1) onLoaded.run(); else onFailed.accept(error);
        });
    }
}

// Stand-in for Audience Network's ad settings: logs the test device it is given.
package com.facebook.ads;

import android.util.Log;

/**
 * Only logs the hash, whereas the real AdSettings registers it so that device is served test ads.
 */
public class AdSettings {
    public static void addTestDevice(String deviceIdHash) {
        Log.i("AdSettings", "test device " + deviceIdHash);
    }
}

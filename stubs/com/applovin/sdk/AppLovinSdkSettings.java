// Stand-in for the AppLovin SDK's settings: logs the test devices it is given.
package com.applovin.sdk;

import android.util.Log;

import java.util.List;

public class AppLovinSdkSettings {
    public void setTestDeviceAdvertisingIds(List<String> testDeviceAdvertisingIds) {
        // Only logs; AppLovin stores them.
        Log.i("AppLovinSdk", "test device ids " + testDeviceAdvertisingIds);
    }
}

// Stand-in for the AppLovin SDK: one instance, holding its settings.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
    private static final AppLovinSdk INSTANCE = new AppLovinSdk();
    private final AppLovinSdkSettings settings = new AppLovinSdkSettings();

    public static AppLovinSdk getInstance(Context context) {
        // Context is ignored; AppLovin uses it.
        return INSTANCE;
    }

    public AppLovinSdkSettings getSettings() {
        return settings;
    }
}

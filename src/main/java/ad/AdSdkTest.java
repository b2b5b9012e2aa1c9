/*
 * Registers test devices with the AdMob, Audience Network and AppLovin SDKs so that matching
 * devices get test ads; each network takes its own id list through its own static or settings API.
 */
package ad;

import android.app.Activity;

import com.applovin.sdk.AppLovinSdk;
import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.util.Arrays;
import java.util.List;

public class AdSdkTest {

    static public void testAds(Activity activity) {
        //ADMOB SDK
        List<String> testDeviceIds = Arrays.asList("YOUR_ADMOB_TEST_DEVICE_ID");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        //Audience Network
        AdSettings.addTestDevice("YOUR_AUDIENCE_NETWORK_TEST_DEVICE_ID");

        // AppLovin's test ids go on the settings of the instance fetched for this activity.
        AppLovinSdk applovinSdk = AppLovinSdk.getInstance(activity);
        List<String> listTestDevices = Arrays.asList("YOUR_APPLOVIN_TEST_DEVICE_ID");
        applovinSdk.getSettings().setTestDeviceAdvertisingIds(listTestDevices);

    }
}

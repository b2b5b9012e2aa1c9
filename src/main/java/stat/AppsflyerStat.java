/*
 * Sends analytics events to AppsFlyer. initSdk sets debug logging and registers a listener that
 * only logs conversion and attribution data. It then initialises the library, starts tracking and
 * reads the device UID. report sends events with an optional map of values; the Bundle overload
 * only logs. initSdk must run before report, which uses the stored activity's application context.
 */
package stat;

import android.app.Activity;
import android.os.Bundle;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;

import java.util.Map;

import utils.DebugLog;
import utils.PackageUtils;

public class AppsflyerStat implements StatSdkInterface {
    private static final String LOG_TAG = "appsflyer";
    private static final String AF_DEV_KEY = "YOUR_APPSFLYER_DEV_KEY";
    private Activity mMainActivity = null;
    /**
     * Filled by getAFUid during initSdk and only logged.
     */
    private String AF_UID = null;


    @Override
    public void initSdk(Activity mainActivity) {
        mMainActivity = mainActivity;

        // Library debug logging follows PackageUtils.isDebugApp for the application context.
        AppsFlyerLib.getInstance().setDebugLog(PackageUtils.isDebugApp(mMainActivity.getApplicationContext()));

        AppsFlyerConversionListener conversionDataListener = new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> conversionData) {
                for (String attrName : conversionData.keySet()) {
                    DebugLog.d(LOG_TAG, "attribute: " + attrName + " = " + conversionData.get(attrName));
                }
            }

            @Override
            public void onConversionDataFail(String errorMessage) {
                DebugLog.d(LOG_TAG, "error getting conversion data: " + errorMessage);
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> attributionData) {
                for (String attrName : attributionData.keySet()) {
                    DebugLog.d(LOG_TAG, "attribute: " + attrName + " = " + attributionData.get(attrName));
                }
            }

            @Override
            public void onAttributionFailure(String errorMessage) {
                DebugLog.d(LOG_TAG, "error onAttributionFailure : " + errorMessage);
            }
        };

        // The dev key and conversion listener are registered before tracking starts.
        AppsFlyerLib.getInstance().init(AF_DEV_KEY, conversionDataListener, mainActivity.getApplicationContext());
        AppsFlyerLib.getInstance().startTracking(mainActivity.getApplicationContext());


        getAFUid();
    }

    private void getAFUid() {
        AF_UID = AppsFlyerLib.getInstance().getAppsFlyerUID(mMainActivity.getApplicationContext());

        DebugLog.d(LOG_TAG, "AF_UID: " + AF_UID);
    }


    @Override
    public void report(String eventKey) {
        // A null value map sends the event with no parameters.
        AppsFlyerLib.getInstance().trackEvent(mMainActivity.getApplicationContext(), eventKey, null);
    }

    @Override
    public void report(String eventKey, Map params) {
        AppsFlyerLib.getInstance().trackEvent(mMainActivity.getApplicationContext(), eventKey, params);
    }

    @Override
    public void report(String eventKey, Bundle values) {
        // Bundle events are only logged, never sent.
        DebugLog.d(LOG_TAG, "not bundle");
    }


}

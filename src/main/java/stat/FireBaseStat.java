/*
 * Sends events to the Firebase Analytics instance fetched in initSdk. Events without values, or
 * with a null Bundle, are sent with an empty Bundle, and Map events are only logged, so initSdk
 * must run before any report.
 */
package stat;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

import utils.DebugLog;

public class FireBaseStat implements StatSdkInterface {
    private static final String LOG_TAG = "firebase";

    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    public void initSdk(Activity mainActivity) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(mainActivity);
    }

    @Override
    public void report(String eventKey) {
        report(eventKey, new Bundle());
    }

    @Override
    public void report(String eventKey, Bundle values) {
        // A null Bundle becomes an empty one before logging.
        if (values == null) {
            values = new Bundle();
        }
        mFirebaseAnalytics.logEvent(eventKey, values);
    }

    @Override
    public void report(String eventKey, Map params) {
        DebugLog.d(LOG_TAG,"not map");
    }
}

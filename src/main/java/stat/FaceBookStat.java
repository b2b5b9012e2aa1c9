/*
 * Sends events to the Facebook app events logger created in initSdk. Events without values, or
 * with a null Bundle, are sent with an empty Bundle, and Map events are only logged, so initSdk
 * must run before any report.
 */
package stat;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;

import java.util.Map;

import utils.DebugLog;

public class FaceBookStat implements StatSdkInterface {
    private static final String LOG_TAG = "facebook";

    private AppEventsLogger mFacebookLogger;

    @Override
    public void initSdk(Activity mainActivity) {
        mFacebookLogger = AppEventsLogger.newLogger(mainActivity);
    }

    @Override
    public void report(String eventKey) {
        report(eventKey, new Bundle());
    }

    @Override
    public void report(String eventKey, Bundle values) {
        // A null Bundle becomes an empty one so the logger always receives one.
        if (values == null) {
            values = new Bundle();
        }
        mFacebookLogger.logEvent(eventKey, values);
    }

    @Override
    public void report(String eventKey, Map params) {
        DebugLog.d(LOG_TAG,"not map");
    }


}

/*
 * Singleton that fans analytics events out to the AppsFlyer, Facebook and Firebase reporters.
 * Plain events go to all three, Bundle values to Facebook and Firebase, and Map values to
 * AppsFlyer. A JSONObject is converted into both forms. In debug mode initSdk creates no reporters
 * and every report only logs the event key, so initSdk must run before any report.
 */
package stat;

import android.app.Activity;
import android.os.Bundle;

import java.util.Map;

import org.json.JSONObject;

import utils.DebugLog;
import utils.ZmUtils;

public class StatManager {
    private static final String LOG_TAG = "stat";

    private static StatManager instance;

    /**
     * Set by initSdk; true skips reporter setup and turns every report into a log line.
     */
    private Boolean DebugMode= false; //for debug no report
    private AppsflyerStat appsflyerStat;
    private FaceBookStat faceBookStat;
    private FireBaseStat fireBaseStat;
    private Activity mMainActivity = null;

    public static StatManager getInstance() {
        if (instance == null) {
            instance = new StatManager();

        }
        return instance;
    }

    public void initSdk(Activity mainActivity, Boolean isDebug) {
        DebugMode = isDebug;

        // Returning here leaves the reporters null; the report methods never reach them because
        // they check DebugMode first.
        if (DebugMode){
            return;
        }

        mMainActivity = mainActivity;

        appsflyerStat = new AppsflyerStat();
        appsflyerStat.initSdk(mainActivity);

        faceBookStat = new FaceBookStat();
        faceBookStat.initSdk(mainActivity);

        fireBaseStat = new FireBaseStat();
        fireBaseStat.initSdk(mainActivity);

    }

    private void debugReport(String eventKey){
        DebugLog.d(LOG_TAG,"stat debug: "+eventKey);
    }
    public void report(String eventKey) {
        if (DebugMode){
            debugReport(eventKey);
            return;
        }

        appsflyerStat.report(eventKey);
        faceBookStat.report(eventKey);
        fireBaseStat.report(eventKey);
    }

    public void report(String eventKey, Bundle bundle) {
        if (DebugMode){
            debugReport(eventKey);
            return;
        }
        faceBookStat.report(eventKey, bundle);
        fireBaseStat.report(eventKey, bundle);
    }

    public void report(String eventKey, Map params) {
        if (DebugMode){
            debugReport(eventKey);
            return;
        }
        appsflyerStat.report(eventKey, params);
    }

    public void report( String eventKey, JSONObject jsonObject) {
        // Checked before the JSON is converted, so debug runs skip the conversion.
        if (DebugMode){
            debugReport(eventKey);
            return;
        }
        report(eventKey, jsonObject,null);
    }
    /**
     * Has no debug check of its own; each delegated report checks DebugMode, so a debug run
     * through here logs the key twice.
     */
    public void report(String eventKey, JSONObject jsonObject, String[] filterKeys) {
        report(eventKey, ZmUtils.jsonToBundle(jsonObject,filterKeys)) ;
        report(eventKey, ZmUtils.jsonToMap(jsonObject,filterKeys)) ;
    }
}

/*
 * Forwards action logs to statistics: logAction parses the JSON string and, if it parses, reports
 * it to StatManager under the event name in its "_act_name" key, passing that key as a filter key.
 * Unparseable input is dropped without a report, and logRegister only logs the uuid.
 */
package zm;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

import stat.StatManager;

import utils.DebugLog;

public class ActBridge {
	private static final String LOG_TAG = "ActBridge";
	public static Activity mMainActivity;

	private static final String Evt_Name_Key = "_act_name";

	public static void logRegister(String uuid) {
		DebugLog.d(LOG_TAG, "logRegister uuid:" + uuid);
	}

	public static void logAction(String params) {
		DebugLog.d(LOG_TAG, "logAction params:" + params);
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(params);
		} catch (JSONException e) {
		}
		if (jsonObject != null) {
			String event = jsonObject.optString(Evt_Name_Key);
			String[] filterKeys = { Evt_Name_Key };
			StatManager.getInstance().report(event, jsonObject, filterKeys);
		}
	}
}

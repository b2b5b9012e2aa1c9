package zm;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import demo.MainActivity;

import layaair.game.browser.ConchJNI;

import org.json.JSONObject;

import utils.DebugLog;
import utils.PackageUtils;

public class ZmBridge {
	private static final String LOG_TAG = "ZmBridge";
	public static Activity mMainActivity;
	public static Handler m_Handler = new Handler(Looper.getMainLooper());

	/**
	 * Must run before the other bridges use mMainActivity or getNativeVersion is called. Each
	 * bridge keeps its own copy of the reference.
	 */
	public static void setMainActivity(Activity mainActivity) {
		mMainActivity = mainActivity;
		DeviceBridge.mMainActivity = mMainActivity;
		AdBridge.mMainActivity = mMainActivity;
		ActBridge.mMainActivity = mMainActivity;
		PayBridge.mMainActivity = mMainActivity;
		SystemBridge.mMainActivity = mMainActivity;
	}

	public static void hideSplash() {
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				// Needs MainActivity.mStartDialog to be set when this runs.
				MainActivity.mStartDialog.dismissSplash();
			}
		});
	}

	public static String getNativeVersion() {
		return PackageUtils.getVersionName(mMainActivity);
	}

	/**
	 * Builds a JS call string and runs it on the main thread. The JSON's backslashes and single
	 * quotes are escaped for the quoted literal. A null jsonObject becomes the literal string
	 * 'null' inside quotes.
	 */
	public static void callZMNativeCenter(String mainKey, String subKey, JSONObject jsonObject) {
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				String js;
				if (jsonObject != null) {
					js = "zm.native.NativeCenter.call('" + mainKey + "','" + subKey + "','"
							+ jsonObject.toString().replace("\\", "\\\\").replace("'", "\\'") + "')";
				} else {
					js = "zm.native.NativeCenter.call('" + mainKey + "','" + subKey + "','" + null + "')";
				}
				DebugLog.d(LOG_TAG, "callZMNativeCenter :" + js);
				ConchJNI.RunJS(js);
			}
		});
	}
}

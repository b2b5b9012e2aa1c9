/*
 * Sends the NativeSystem onshow and onhide events to the script side with a null payload.
 */
package zm;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import utils.DebugLog;

public class SystemBridge {
	private static final String LOG_TAG = "SystemBridge";
	private static final String SYSTEM_DOMAIN = "NativeSystem";

	public static Activity mMainActivity;

	public static Handler m_Handler = new Handler(Looper.getMainLooper());

	public static void onShow() {
		DebugLog.d(LOG_TAG, "onShow");
		// The event is posted here and posted again inside callZMNativeCenter, so the script call
		// runs on a later pass of the main loop, after work already queued.
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				ZmBridge.callZMNativeCenter(SYSTEM_DOMAIN, ZmSystemEvent.NATIVE_SYSTEM_ONSHOW, null);
			}
		});
	}

	public static void onHide() {
		DebugLog.d(LOG_TAG, "onHide");
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				ZmBridge.callZMNativeCenter(SYSTEM_DOMAIN, ZmSystemEvent.NATIVE_SYSTEM_ONHIDE, null);
			}
		});
	}
}

/*
 * The debuggable check reads the manifest flag through PackageUtils, so release builds show
 * nothing.
 */
package utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a short toast in debuggable builds only.
 */
public class DebugToast {
	public static void showToast(Context context, String msg) {
		if (PackageUtils.isDebugApp(context)) {
			Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
		}
	}
}

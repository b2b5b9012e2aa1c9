/*
 * Static holder for the main Activity, which is assigned during launch.
 */
package zm;

import android.app.Activity;

public class DeviceBridge {
	public static Activity mMainActivity;
}

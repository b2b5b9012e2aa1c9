/*
 * Test helper that builds MainActivity through Robolectric's full start-up path. It reads back the
 * messages ShadowLog captured, such as the scripts the engine was told to run.
 */
package demo;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Starts the app as Android does, and reads what reached the game script and the stand-ins. */
public class Launcher {
	public static ActivityController<MainActivity> launch() {
		// setup() runs create, start, postCreate, resume and visible, so the activity is in the
		// foreground when tests begin.
		return Robolectric.buildActivity(MainActivity.class).setup();
	}

	/** Runs what the bridges posted, then gives the scripts the engine ran. */
	public static List<String> scripts() {
		// The bridges post their work to the main looper. Idling it runs that work before the
		// engine's script log is read.
		shadowOf(getMainLooper()).idle();
		return logs("ConchJNI");
	}

	public static List<String> logs(String tag) {
		List<String> messages = new ArrayList<>();
		// ShadowLog keeps every entry since the last clear. Each call therefore returns the whole
		// history for that tag, not just new lines.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	/** The script call that hands an event to the game. */
	public static String event(String domain, String name, String json) {
		// json is inserted verbatim, so callers pass it already escaped exactly as it appears in
		// the script.
		return "zm.native.NativeCenter.call('" + domain + "','" + name + "','" + json + "')";
	}
}

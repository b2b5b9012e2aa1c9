/*
 * Checks that StatManager sends each event to AppsFlyer, Facebook and Firebase with its
 * parameters, in the form each SDK class logs. It also checks that debug mode sends only a line to
 * the stat log instead.
 */
package stat;

import static demo.Launcher.launch;
import static demo.Launcher.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import demo.MainActivity;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import zm.ActBridge;

@RunWith(RobolectricTestRunner.class)
public class StatManagerTest {
	/**
	 * The order matters: lastEvents returns one entry per tag in this order, so index 0 is
	 * AppsFlyer and indexes 1 and 2 are the Bundle-based SDKs.
	 */
	private static final List<String> SDKS = Arrays.asList("AppsFlyerLib", "AppEventsLogger", "FirebaseAnalytics");

	/** The last event each stand-in logged: AppsFlyer, Facebook, Firebase. */
	private static String[] lastEvents() {
		return SDKS.stream().map(tag -> {
			List<String> logs = logs(tag);
			// Throws if a tag has logged nothing yet, so at least one event must have been sent
			// first.
			return logs.get(logs.size() - 1);
		}).toArray(String[]::new);
	}

	@Test
	public void gameActionReachesTheSdksWithoutItsNameKey() {
		launch();
		// _act_name supplies the event name and is removed from the parameters. level=3 and
		// mode=hard remain.
		ActBridge.logAction("{\"_act_name\":\"level_up\",\"level\":3,\"mode\":\"hard\"}");
		String[] events = lastEvents();
		for (String event : events) {
			assertTrue(event, event.startsWith("level_up ") && event.contains("level=3") && event.contains("mode=hard"));
			assertFalse(event, event.contains("_act_name"));
		}
		// AppsFlyer gets a Map, printed with braces, while Facebook and Firebase get Bundles.
		assertTrue(events[0].startsWith("level_up {"));
		assertTrue(events[1].startsWith("level_up Bundle["));
		assertTrue(events[2].startsWith("level_up Bundle["));

		ShadowLog.clear();
		// A string that isn't a JSON object makes logAction send nothing to any SDK.
		ActBridge.logAction("level_up");
		for (String tag : SDKS) {
			assertEquals(0, logs(tag).size());
		}
	}

	@Test
	public void reportReachesTheSdksUnlessInDebugMode() throws Exception {
		MainActivity activity = launch().get();
		StatManager.getInstance().report("zm_onlogin");
		// With no parameters, AppsFlyer gets null and the other two get an empty Bundle.
		assertEquals(Arrays.asList("zm_onlogin null", "zm_onlogin Bundle[{}]", "zm_onlogin Bundle[{}]"), Arrays.asList(lastEvents()));
		StatManager.getInstance().report("score", new JSONObject("{\"points\":12}"));
		assertEquals(Arrays.asList("score {points=12}", "score Bundle[{points=12}]", "score Bundle[{points=12}]"), Arrays.asList(lastEvents()));

		// Initialising again with debug set to true switches every later report to the stat log
		// only.
		StatManager.getInstance().initSdk(activity, true);
		ShadowLog.clear();
		StatManager.getInstance().report("debug_key");
		StatManager.getInstance().report("debug_json", new JSONObject("{\"points\":12}"));
		for (String tag : SDKS) {
			assertEquals(0, logs(tag).size());
		}
		// Debug mode logs only the event key and leaves out the JSON parameters.
		assertEquals(Arrays.asList("stat debug: debug_key", "stat debug: debug_json"), logs("stat"));
	}
}

/*
 * Robolectric tests of MainActivity's launch and lifecycle. They check the window's flags and what
 * the engine, ad, analytics and billing classes logged under their tags. Bridge events are also
 * checked as scripts the engine received.
 */
package demo;

import static demo.Launcher.event;
import static demo.Launcher.launch;
import static demo.Launcher.logs;
import static demo.Launcher.scripts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.Arrays;

import layaair.game.IMarket.IPlugin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import zm.AdBridge;
import zm.DeviceBridge;
import zm.SystemBridge;
import zm.ZmBridge;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * Only the two hiding bits are compared, so any other system UI flags set alongside them don't
	 * affect the checks.
	 */
	private static final int BARS_HIDDEN = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;

	@Test
	public void launchShowsSplashAndHandsTheEngineItsGame() {
		MainActivity activity = launch().get();
		Window window = activity.getWindow();

		// mStartDialog is static on MainActivity, so it is read from the class.
		assertTrue(MainActivity.mStartDialog.isShowing());
		assertTrue(window.hasFeature(Window.FEATURE_NO_TITLE));
		int flags = WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
		// Masking with the same value checks that both flags are set, whatever other window flags
		// are present.
		assertEquals(flags, window.getAttributes().flags & flags);
		assertEquals(BARS_HIDDEN, window.getDecorView().getSystemUiVisibility() & BARS_HIDDEN);
		assertSame(activity, DeviceBridge.mMainActivity);
		assertSame(activity, AdBridge.mMainActivity);
		// Index 0: the launch event must be the first entry the Firebase log holds.
		assertTrue(logs("FirebaseAnalytics").get(0).startsWith("zm_onlaunch "));
		// The first four engine entries fix the set-up order: runtime proxy, two options, then
		// init. The lifecycle test reads from index 4 onward.
		assertEquals(Arrays.asList("runtime proxy demo.RuntimeProxy", "option localize=false",
				"option gameUrl=https://game-cdn.example/streetdunk/1/index.js",
				"init 3 gameUrl=https://game-cdn.example/streetdunk/1/index.js"), logs("GameEngine").subList(0, 4));
		// mPlugin is private, so it is read by reflection. Its view must be the content frame's
		// first child, which keeps it under any banner added later.
		IPlugin engine = ReflectionHelpers.getField(activity, "mPlugin");
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertSame(engine.game_plugin_get_view(), content.getChildAt(0));
	}

	@Test
	public void lifecycleReachesEngineAdsAndPayment() {
		ActivityController<MainActivity> controller = launch();
		View decor = controller.get().getWindow().getDecorView();
		controller.pause();
		// Clearing the flags while paused shows that resume reapplies them, rather than the
		// launch-time flags simply surviving.
		decor.setSystemUiVisibility(0);
		controller.resume();
		assertEquals(BARS_HIDDEN, decor.getSystemUiVisibility() & BARS_HIDDEN);
		controller.pause().stop().destroy();

		// Entries 4 to 8 follow set-up: the resume from setup(), then pause, resume, pause and
		// destroy. stop logs nothing to the engine.
		assertEquals(Arrays.asList("resume", "pause", "resume", "pause", "destroy"), logs("GameEngine").subList(4, 9));
		assertEquals(Arrays.asList("onResume", "onPause", "onResume", "onPause"), logs("IronSource"));
		// One zm_onshow reaches the Facebook log per resume, two in all.
		assertEquals(2, logs("AppEventsLogger").stream().filter(log -> log.startsWith("zm_onshow ")).count());
		// Each resume queries in-app purchases, and destroy ends the billing connection.
		assertEquals(Arrays.asList("queryPurchases inapp", "queryPurchases inapp", "endConnection"), logs("BillingClient"));
	}

	@Test
	public void hideSplashDismissesIt() {
		launch();
		ZmBridge.hideSplash();
		// hideSplash only posts its work, so the looper must be idled before the dialog is
		// checked.
		scripts();
		assertFalse(MainActivity.mStartDialog.isShowing());
	}

	@Test
	public void nativeVersionIsTheManifestVersionName() {
		launch();
		// The value is the manifest's versionName.
		assertEquals("1.0", ZmBridge.getNativeVersion());
	}

	@Test
	public void systemEventsReachTheScript() {
		launch();
		SystemBridge.onShow();
		SystemBridge.onHide();
		// System events carry no data, so their JSON argument is the text null.
		assertEquals(Arrays.asList(event("NativeSystem", "native_system_onshow", "null"),
				event("NativeSystem", "native_system_onhide", "null")), scripts());
	}
}

/*
 * Tests AdBridge's rewarded, interstitial and banner flows end to end, reading each outcome as the
 * NativeAd script call the game received. Error code 3 appears whenever an ad is shown before it
 * has loaded. MobileAds.loadErrorCode makes every load fail with that code until it is reset.
 */
package zm;

import static demo.Launcher.event;
import static demo.Launcher.launch;
import static demo.Launcher.logs;
import static demo.Launcher.scripts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ad.AdCallback;
import ad.AdLoadCallback;
import ad.AdManager;
import ad.AdSdkTest;
import ad.AdShowCallback;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import demo.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdBridgeTest {
	/**
	 * Builds the NativeAd event for a success, whose JSON holds only the ad id.
	 */
	private static String ad(String name, String id) {
		return event("NativeAd", name, "{\"id\":\"" + id + "\"}");
	}

	/**
	 * Builds the error form, with the SDK error code after the id, for example
	 * {"id":"r1","code":3}.
	 */
	private static String ad(String name, String id, int code) {
		return event("NativeAd", name, "{\"id\":\"" + id + "\",\"code\":" + code + "}");
	}

	@After
	public void loadsSucceedAgain() {
		// loadErrorCode is static, so a failure set in one test would leak into the next one
		// without this reset. The value -1 lets loads succeed.
		MobileAds.loadErrorCode = -1;
	}

	@Test
	public void rewardedAdLoadsShowsOnceAndRewards() {
		launch();
		AdBridge.createRewardAd("r1");
		// Showing before any load gives error 3. The load that follows still succeeds.
		AdBridge.showRewardedAd("r1");
		AdBridge.loadRewardedAd("r1");
		// This call only runs the posted load so that the next show finds a loaded ad. Its result
		// is discarded, and the final call returns the whole log since launch.
		scripts();
		AdBridge.showRewardedAd("r1");
		// Order: the early show's error, the load, then opened, reward and closed from the single
		// successful show.
		assertEquals(Arrays.asList(ad("native_onRewardedAdError", "r1", 3), ad("native_onRewardedAdLoaded", "r1"),
				ad("native_onRewardedAdOpened", "r1"), ad("native_onUserEarnedReward", "r1"),
				ad("native_onRewardedAdClosed", "r1")), scripts());
	}

	@Test
	public void quotesInDataStayInsideTheScriptLiteral() {
		launch();
		AdBridge.showRewardedAd("Jo's \"ad\"");
		// The apostrophe gets a backslash for the single-quoted script literal. Each double quote
		// is JSON-escaped, and that backslash is then doubled for the script, so "ad" arrives as
		// \\"ad\\".
		assertEquals(Arrays.asList(event("NativeAd", "native_onRewardedAdError", "{\"id\":\"Jo\\'s \\\\\"ad\\\\\"\",\"code\":3}")),
				scripts());
	}

	@Test
	public void bannerShowsAtTheBottomAndGoes() {
		MainActivity activity = launch().get();
		ViewGroup content = activity.findViewById(android.R.id.content);
		AdBridge.createBannerAd("{\"adid\":\"b1\"}");
		// Loading a banner also shows it. The load event comes before the expose event.
		AdBridge.loadAndShowBannerAd("b1");
		assertEquals(Arrays.asList(ad("native_BannerViewDidLoad", "b1"), ad("native_BannerViewWillExpose", "b1")), scripts());
		// Index 1: the engine's view stays first, and the banner's container is added above it,
		// anchored to the bottom.
		ViewGroup banner = (ViewGroup) content.getChildAt(1);
		assertTrue(banner.getChildAt(0) instanceof AdView);
		assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);

		AdBridge.removeBannerAd("b1");
		scripts();
		// Removing the banner takes its container out of the content frame again.
		assertEquals(1, content.getChildCount());
		AdBridge.loadAndShowBannerAd("b1");
		// Loading and showing the same id twice adds only one container, so the count becomes 2,
		// not 3.
		AdBridge.loadAndShowBannerAd("b1");
		scripts();
		assertEquals(2, content.getChildCount());
	}

	@Test
	public void interstitialLoadsOpensAndCloses() {
		launch();
		// Shown before it is created or loaded, the interstitial reports error 3, just as an
		// unloaded rewarded ad does.
		AdBridge.showInterstitialAd("i1");
		AdBridge.createInterstitialAd("i1");
		AdBridge.loadInterstitialAd("i1");
		scripts();
		AdBridge.showInterstitialAd("i1");
		assertEquals(Arrays.asList(ad("native_onInterstitialAdError", "i1", 3), ad("native_onInterstitialAdLoaded", "i1"),
				ad("native_onInterstitialAdOpened", "i1"), ad("native_onInterstitialAdClosed", "i1")), scripts());
	}

	@Test
	public void failedLoadReachesTheGameWithItsCode() {
		launch();
		// Every load now fails with code 2, which reaches the game unchanged for all three
		// formats. The banner fails inside createBannerAd, since creating it already starts a
		// load.
		MobileAds.loadErrorCode = 2;
		AdBridge.loadRewardedAd("r1");
		AdBridge.createBannerAd("{\"adid\":\"b1\"}");
		AdBridge.loadInterstitialAd("i1");
		assertEquals(Arrays.asList(ad("native_onRewardedAdError", "r1", 2), ad("native_BannerViewFailedToLoad", "b1", 2),
				ad("native_onInterstitialAdError", "i1", 2)), scripts());
	}

	@Test
	public void loadWhileOneIsInFlightGivesTheSecondCallerNothing() {
		launch();
		AdBridge.loadRewardedAd("r1");
		// A second rewarded or interstitial load while one is pending is dropped with no event at
		// all, not even an error, even for a different id.
		AdBridge.loadRewardedAd("r2");
		AdBridge.loadInterstitialAd("i1");
		AdBridge.loadInterstitialAd("i2");
		assertEquals(Arrays.asList(ad("native_onRewardedAdLoaded", "r1"), ad("native_onInterstitialAdLoaded", "i1")), scripts());
	}

	@Test
	public void debugModeSucceedsAtOnceWithoutAnSdk() {
		MainActivity activity = launch().get();
		// Debug mode calls the callbacks synchronously without using any SDK, so the events are
		// checked without idling the looper.
		AdManager.getInstance().init(activity, true);
		List<String> events = new ArrayList<>();
		// Only the overridden handlers record anything; the rest keep the empty default bodies.
		AdManager.getInstance().loadRewardedAd("d1", new AdLoadCallback() {
			@Override
			public void onSuccess(String id) {
				events.add("loaded " + id);
			}
		});
		AdManager.getInstance().showRewardedAd("d1", new AdShowCallback() {
			@Override
			public void onRewardedAdOpened(String id) {
				events.add("opened " + id);
			}
			@Override
			public void onUserEarnedReward(String id) {
				events.add("reward " + id);
			}
			@Override
			public void onRewardedAdClosed(String id) {
				events.add("closed " + id);
			}
		});
		AdManager.getInstance().showInterstitialAd("d2", new AdCallback() {
			@Override
			public void onAdOpened(String id) {
				events.add("opened " + id);
			}
			@Override
			public void onAdClosed(String id) {
				events.add("closed " + id);
			}
		});
		assertEquals(Arrays.asList("loaded d1", "opened d1", "reward d1", "closed d1", "opened d2", "closed d2"), events);
	}

	@Test
	public void testDevicesReachTheThreeSdks() {
		// Each ad SDK receives its test device id. AdMob and AppLovin take a list, while Audience
		// Network takes a single id.
		AdSdkTest.testAds(launch().get());
		assertEquals(Arrays.asList("test device ids [YOUR_ADMOB_TEST_DEVICE_ID]"), logs("MobileAds"));
		assertEquals(Arrays.asList("test device YOUR_AUDIENCE_NETWORK_TEST_DEVICE_ID"), logs("AdSettings"));
		assertEquals(Arrays.asList("test device ids [YOUR_APPLOVIN_TEST_DEVICE_ID]"), logs("AppLovinSdk"));
	}
}

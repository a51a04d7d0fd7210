/*
 * Drives the ad manager and its Admob adapter against the stubbed SDK under Robolectric. Every
 * load answer is posted to the main looper, so a test calls idle() to let loads finish. It then
 * checks their effect through log lines under the AdManager tag, the views in the activity and the
 * callbacks recorded in calls. MobileAds.failLoads switches later loads to failure, and tearDown
 * switches it off again before hiding and destroying.
 */
package com.ixdaro.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// Games call init once; here every test inits again on a new activity, so tearDown leaves no ad
// shown, loading or kept from the test before.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xxhdpi")
public class AdManagerTest {

    /**
     * Lenient JSON with unquoted names and single quotes, which org.json accepts; it gives the
     * Admob entry all five keys.
     */
    private static final String ALL_KEYS = "{appId:'app-1', bannerKey:'banner-1', interKey:'inter-1', videoKey:'video-1', nativeKey:'native-1'}";

    /**
     * This is the same singleton in every test; setting the field does not reset it.
     */
    private final AdManager ads = AdManager.ins();
    /**
     * Each callback appends its kind and the JSON it received, e.g. "finish {"Status":true}" for
     * an earned reward, so tests can compare the exact order of events.
     */
    private final List<String> calls = new ArrayList<>();
    private final AdManager.AdCallBack callBack = new AdManager.AdCallBack() {
        @Override
        public void onStart(JSONObject jsonObject) {
            calls.add("start " + jsonObject);
        }

        @Override
        public void onFinish(JSONObject jsonObject) {
            calls.add("finish " + jsonObject);
        }

        @Override
        public void onClick(JSONObject jsonObject) {
            calls.add("click " + jsonObject);
        }
    };
    private Activity activity;
    private FrameLayout container;

    @Before
    public void setUp() {
        // A fresh activity for each test, with a 300 by 300 container for native ads. The
        // container is added before any banner, so a banner shown later is the content's last
        // child, which is where banner() looks.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.addContentView(container, new FrameLayout.LayoutParams(300, 300));
    }

    @After
    public void tearDown() {
        // Loads are set to succeed first, so the reloads started by the hides succeed; idle lets
        // those answers arrive before onDestroy.
        MobileAds.failLoads(null);
        ads.hideBanner();
        ads.hideNative();
        idle();
        ads.onDestroy();
    }

    private void init(String admobKeys) throws JSONException {
        // Each call initialises the singleton again with the keys under "Admob" and debug set to
        // true.
        ads.init(activity, new JSONObject().put("Admob", new JSONObject(admobKeys)), true);
    }

    private static void idle() {
        // Runs the tasks queued on the main looper, which is where the stubbed SDK posts
        // initialisation and load answers.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static long logged(String text) {
        // Counts messages under the AdManager tag that contain the text; e.g. after one hide there
        // are 2 banner onAdLoaded lines, one from the first load and one from the reload.
        return ShadowLog.getLogsForTag("AdManager").stream().filter(log -> log.msg.contains(text)).count();
    }

    private AdView banner() {
        // A null result means the last child of the content frame is not an AdView, which the
        // tests read as "no banner shown".
        ViewGroup content = activity.findViewById(android.R.id.content);
        View last = content.getChildAt(content.getChildCount() - 1);
        return last instanceof AdView ? (AdView) last : null;
    }

    @Test
    public void initLoadsEveryFormatOnlyWithAnAppId() throws JSONException {
        // Without an appId, neither initialisation completing nor any load is logged even after
        // idle, so every format depends on the appId.
        init("{bannerKey:'banner-1', interKey:'inter-1', videoKey:'video-1', nativeKey:'native-1'}");
        idle();
        assertEquals(0, logged("onInitializationComplete") + logged("[Admob] load"));

        // With all keys, one idle completes initialisation and one load of each of the four
        // formats.
        init(ALL_KEYS);
        idle();
        assertEquals(1, logged("[Admob - BannerAd] onAdLoaded"));
        assertEquals(1, logged("[Admob - InterAd] onAdLoaded"));
        assertEquals(1, logged("[Admob - NativeAd] onUnifiedNativeAdLoaded"));
        assertEquals(1, logged("[Admob - VideoAd] onRewardedAdLoaded"));
    }

    @Test
    public void showBannerAddsItAtTheBottom() throws JSONException {
        init(ALL_KEYS);
        idle();
        ads.showBanner(callBack);

        AdView banner = banner();
        assertEquals(View.VISIBLE, banner.getVisibility());
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner.getLayoutParams();
        // 150 px is the stub's 50 dp banner height times 3, the density of the xxhdpi qualifier
        // set on this class.
        assertEquals(150, params.height);
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, params.gravity);
        // onStart receives an empty JSON object, which prints as {}.
        assertEquals(Arrays.asList("start {}"), calls);
    }

    @Test
    public void hideBannerDetachesAndReloadsIt() throws JSONException {
        init(ALL_KEYS);
        idle();
        ads.showBanner(callBack);
        AdView banner = banner();
        ads.hideBanner();

        // Hiding detaches the view, marks it GONE and reports onFinish; the reload it starts shows
        // up as a second log line only after idle.
        assertNull(banner.getParent());
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(Arrays.asList("start {}", "finish {}"), calls);
        idle();
        assertEquals(2, logged("[Admob - BannerAd] onAdLoaded"));
    }

    @Test
    public void showInterReportsEachStepAndReloadsAfterClose() throws JSONException {
        init(ALL_KEYS);
        idle();
        ads.showInter(callBack);
        // The stub interstitial opens, is clicked and closes inside show, so all three callbacks
        // arrive before showInter returns.
        assertEquals(Arrays.asList("start {}", "click {}", "finish {}"), calls);

        // The reload started by the close is answered on idle; the second show then adds three
        // more calls, making 6.
        idle();
        ads.showInter(callBack);
        assertEquals(6, calls.size());
    }

    @Test
    public void rewardedVideoReportsTheEarnedRewardAndLoadsTheNext() throws JSONException {
        init(ALL_KEYS);
        idle();
        assertTrue(ads.isVideoReady());
        ads.showVideo(callBack);

        // The earned reward arrives as Status true in onFinish, and readiness stays false until
        // the next load lands on idle.
        assertEquals(Arrays.asList("start {}", "finish {\"Status\":true}"), calls);
        assertFalse(ads.isVideoReady());
        idle();
        assertTrue(ads.isVideoReady());

        // With the activity finishing, the show ends at once with Status false and no onStart; a
        // load still follows, which makes 3: the first load and one after each show.
        activity.finish();
        ads.showVideo(callBack);
        assertEquals("finish {\"Status\":false}", calls.get(2));
        idle();
        assertEquals(3, logged("[Admob - VideoAd] onRewardedAdLoaded"));
    }

    @Test
    public void showNativeFillsTheContainer() throws JSONException {
        init(ALL_KEYS);
        idle();
        ads.showNative(container, callBack);

        assertEquals(View.VISIBLE, container.getVisibility());
        // The native view is the container's first child; its child 0 is an image holding the
        // stub's grey icon, and its child 2 is the headline naming the ad unit.
        ViewGroup adView = (ViewGroup) container.getChildAt(0);
        assertTrue(((ImageView) adView.getChildAt(0)).getDrawable() != null);
        assertEquals("Native ad native-1", ((TextView) adView.getChildAt(2)).getText().toString());
        assertEquals(Arrays.asList("start {}"), calls);
    }

    @Test
    public void hideNativeEmptiesTheContainerAndLoadsAFreshAd() throws JSONException {
        init(ALL_KEYS);
        idle();
        ads.showNative(container, callBack);
        ads.hideNative();

        // After the hide, the container is emptied, marked GONE and removed from the content; the
        // fresh ad loaded on idle is not put back into it.
        assertEquals(0, container.getChildCount());
        assertEquals(View.GONE, container.getVisibility());
        assertNull(container.getParent());
        assertEquals(Arrays.asList("start {}", "finish {}"), calls);
        idle();
        assertEquals(2, logged("[Admob - NativeAd] onUnifiedNativeAdLoaded"));
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void onDestroyDropsTheLoadedAds() throws JSONException {
        init(ALL_KEYS);
        idle();
        // Called right after the loads; later shows find nothing loaded, so no view is added and
        // no callback fires.
        ads.onDestroy();

        ads.showBanner(callBack);
        ads.showInter(callBack);
        ads.showNative(container, callBack);
        assertNull(banner());
        assertEquals(0, container.getChildCount());
        assertTrue(calls.isEmpty());
    }

    @Test
    public void showsAskedBeforeTheLoadAppearOnceLoaded() throws JSONException {
        init(ALL_KEYS);
        // These shows are asked before idle, so nothing appears yet; once the loads land on idle,
        // the banner and the native ad show without being asked again.
        ads.showBanner(callBack);
        ads.showNative(container, callBack);
        assertNull(banner());
        assertEquals(0, container.getChildCount());

        idle();
        assertEquals(View.VISIBLE, banner().getVisibility());
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void failedLoadsAreRetriedWhenAskedAgain() throws JSONException {
        // Every load fails from the start; only the video failure is counted here, with the
        // failure message after the colon.
        MobileAds.failLoads("no fill");
        init(ALL_KEYS);
        idle();
        assertEquals(1, logged("[Admob - VideoAd] onRewardedAdFailedToLoad :no fill"));

        // Loads succeed again. The banner show is kept and appears once its reload lands on idle.
        // The interstitial show is dropped and only its reload stays, so it has to be asked again
        // after idle, which gives start, click, finish after the banner's start.
        MobileAds.failLoads(null);
        assertFalse(ads.isVideoReady());
        ads.showBanner(callBack);
        ads.showInter(callBack);
        assertNull(banner());
        assertTrue(calls.isEmpty());
        idle();
        assertTrue(ads.isVideoReady());
        assertEquals(View.VISIBLE, banner().getVisibility());
        ads.showInter(callBack);
        assertEquals(Arrays.asList("start {}", "start {}", "click {}", "finish {}"), calls);
    }

    @Test
    public void anEmptyKeySkipsThatFormat() throws JSONException {
        // Only appId and bannerKey are set, so the interstitial and native ads have empty keys and
        // their shows do nothing even after idle, while the banner still shows.
        init("{appId:'app-1', bannerKey:'banner-1'}");
        idle();
        ads.showInter(callBack);
        ads.showNative(container, callBack);
        idle();
        assertEquals(0, container.getChildCount());
        assertTrue(calls.isEmpty());

        ads.showBanner(callBack);
        assertEquals(Arrays.asList("start {}"), calls);
    }
}

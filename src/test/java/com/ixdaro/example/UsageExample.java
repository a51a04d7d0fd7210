/*
 * Steps through the managers on one activity, printing what happens instead of asserting. The ads
 * are configured and the main looper is idled once, so every format has loaded before the shows.
 * The banner and the native ad are read back from the view tree for printing. A last idle lets the
 * reloads started by the hides land before onDestroy. Analytics then reports one event, and the
 * SDK's log line for it is echoed.
 */
package com.ixdaro.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.internal.FacebookInitProvider;
import com.ixdaro.ad.AdManager;
import com.ixdaro.analytics.AnalyticsManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;

// The usage example: mvn -q test -Dtest=UsageExample. Under Robolectric it does the host game's
// part (an Activity, the Facebook SDK's set-up) and calls the two managers as a game would.
@RunWith(RobolectricTestRunner.class)
public class UsageExample {

    /**
     * Returns a callback that prints each event after the ad's label, e.g. "Interstitial onClick
     * {}".
     */
    private static AdManager.AdCallBack printing(String ad) {
        return new AdManager.AdCallBack() {
            @Override
            public void onStart(JSONObject jsonObject) {
                System.out.println(ad + " onStart " + jsonObject);
            }

            @Override
            public void onFinish(JSONObject jsonObject) {
                System.out.println(ad + " onFinish " + jsonObject);
            }

            @Override
            public void onClick(JSONObject jsonObject) {
                System.out.println(ad + " onClick " + jsonObject);
            }
        };
    }

    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowLooper mainLooper = shadowOf(Looper.getMainLooper());
        FacebookSdk.setApplicationId("1234567890");
        FacebookSdk.setIsDebugEnabled(true);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        Robolectric.setupContentProvider(FacebookInitProvider.class);

        AdManager ads = AdManager.ins();
        ads.init(activity, new JSONObject("{Admob: {appId: 'example-app', bannerKey: 'example-banner',"
                + " interKey: 'example-inter', videoKey: 'example-video', nativeKey: 'example-native'}}"), false);
        // Delivers initialisation and the first loads, so each show below finds its ad ready and
        // isVideoReady prints true.
        mainLooper.idle();

        ads.showBanner(printing("Banner"));
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The banner is found as the content's last child; its layout height is printed in pixels.
        ViewGroup banner = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        System.out.println("Banner shown: " + banner.getClass().getSimpleName() + ", "
                + banner.getLayoutParams().height + " px high");
        ads.hideBanner();

        ads.showInter(printing("Interstitial"));
        System.out.println("Video ready: " + ads.isVideoReady());
        ads.showVideo(printing("Video"));

        FrameLayout container = new FrameLayout(activity);
        // The native container is added only after the banner is hidden, so the banner lookup
        // above still found the banner as the last child.
        activity.addContentView(container, new FrameLayout.LayoutParams(600, 400));
        ads.showNative(container, printing("Native"));
        ViewGroup nativeAd = (ViewGroup) container.getChildAt(0);
        System.out.println("Native shown: " + ((TextView) nativeAd.getChildAt(2)).getText());
        ads.hideNative();
        // Lets the reloads started by the hides answer before onDestroy drops the ads.
        mainLooper.idle();
        ads.onDestroy();

        // Initialised after the Facebook SDK set-up above; the SDK's "Created app event" lines for
        // the event are then printed.
        AnalyticsManager.ins().init(activity, "example-client", false);
        HashMap<String, Object> data = new HashMap<>();
        data.put("level", 3);
        AnalyticsManager.ins().reportEvent("level_up", data);
        ShadowLog.getLogs().stream().filter(log -> log.msg.contains("Created app event"))
                .forEach(log -> System.out.println("Facebook: " + log.msg));
    }
}

/*
 * Checks under Robolectric that an event reported before init does not reach Facebook and one
 * reported after it does, with its data. It sets up the Facebook SDK with app-event logging on,
 * then collects the SDK's "Created app event" log lines. There must be exactly one, naming
 * level_up and carrying level as the string "3".
 */
package com.ixdaro.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.internal.FacebookInitProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsManagerTest {

    @Test
    public void eventsReachFacebookOnlyAfterInit() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The host app's part: it initialises the Facebook SDK with its app id.
        FacebookSdk.setApplicationId("1234567890");
        FacebookSdk.setIsDebugEnabled(true);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        // Running the SDK's init provider initialises it, as app start-up would on a device.
        Robolectric.setupContentProvider(FacebookInitProvider.class);
        HashMap<String, Object> data = new HashMap<>();
        data.put("level", 3);

        // Reported before init, so it must create no event; this is why the count below is exactly
        // one.
        AnalyticsManager.ins().reportEvent("before_init", data);
        AnalyticsManager.ins().init(activity, "client-1", true);
        AnalyticsManager.ins().reportEvent("level_up", data);

        List<String> created = ShadowLog.getLogs().stream().map(log -> log.msg)
                .filter(msg -> msg.contains("Created app event")).collect(Collectors.toList());
        assertEquals(1, created.size());
        assertTrue(created.get(0).contains("\"_eventName\":\"level_up\""));
        assertTrue(created.get(0).contains("\"level\":\"3\""));
    }
}

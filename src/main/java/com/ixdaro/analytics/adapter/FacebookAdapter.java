/*
 * Sends analytics events to the Facebook app-events logger: the static block registers one
 * instance with AnalyticsManager on class load, initAnalytics creates the logger, and reportEvent
 * turns each event map into a Bundle and logs it. Events arriving before init are dropped.
 */
package com.ixdaro.analytics.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.facebook.appevents.AppEventsLogger;
import com.ixdaro.analytics.AnalyticsManager;

import java.util.HashMap;
import java.util.Map;

public class FacebookAdapter extends AnalyticsBaseAdapter
{
    // Registers this adapter with the manager when the class is loaded
    static
    {
        AnalyticsManager.ins().addAdapter(new FacebookAdapter());
    }

    private static final String TAG = "Facebook";
    private AppEventsLogger mLogger;
    @Override
    public void initAnalytics(Activity activity, String clientId)
    {
        super.initAnalytics(activity, clientId);
        if(isDebug)
            Log.i("AnalyticsManager", "[Facebook] Init Analytics");
        mLogger = AppEventsLogger.newLogger(activity.getApplicationContext());
        // Set only after mLogger exists, so reportEvent's guard keeps it from using an unset
        // logger.
        isInit = true;
    }

    @Override
    public void reportEvent(String eventId, HashMap<String, Object> data)
    {
        if(!isInit)
            return;
        if(isDebug)
            Log.i("AnalyticsManager", "[Facebook - reportEvent] EventId: " + eventId);

        Bundle params = new Bundle();
        // Every value is stored as text via toString, e.g. Integer 5 becomes "5".
        for(Map.Entry<String, Object> entry : data.entrySet())
            params.putString(entry.getKey(), entry.getValue().toString());

        mLogger.logEvent(eventId, params);
    }

    @Override
    public String analyticsName()
    {
        // Reuses the TAG constant, "Facebook".
        return TAG;
    }
}

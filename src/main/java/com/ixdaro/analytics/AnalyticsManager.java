/*
 * A singleton that forwards analytics events to every registered analytics adapter. ins() creates
 * the one instance and loads each listed adapter class by name, logging any class it cannot find.
 * init records the debug flag, then gives the activity and client id to each adapter. reportEvent
 * passes the event id and data unchanged to each adapter, with no check that init has run, so each
 * adapter decides what happens to an early event.
 */
package com.ixdaro.analytics;

import android.app.Activity;
import android.util.Log;

import com.ixdaro.analytics.adapter.AnalyticsBaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AnalyticsManager
{
    // Each adapter registers itself from its static block when its class is loaded.
    private static final String[] ADAPTER_CLASSES = {"com.ixdaro.analytics.adapter.FacebookAdapter"};

    private static AnalyticsManager sInstance;

    private final List<AnalyticsBaseAdapter> mAdapters = new ArrayList<>();
    private boolean isDebug;

    public static synchronized AnalyticsManager ins()
    {
        if(sInstance == null)
        {
            sInstance = new AnalyticsManager();
            for(String className : ADAPTER_CLASSES)
            {
                try
                {
                    Class.forName(className);
                }
                catch(ClassNotFoundException e)
                {
                    Log.e("AnalyticsManager", "Adapter not found: " + className);
                }
            }
        }
        return sInstance;
    }

    public void addAdapter(AnalyticsBaseAdapter adapter)
    {
        mAdapters.add(adapter);
    }

    public void init(Activity activity, String clientId, boolean isDebug)
    {
        // Set before the loop because the base initAnalytics reads it back through ins().
        this.isDebug = isDebug;
        for(AnalyticsBaseAdapter adapter : mAdapters)
            adapter.initAnalytics(activity, clientId);
    }

    public boolean isDebug()
    {
        return isDebug;
    }

    public void reportEvent(String eventId, HashMap<String, Object> data)
    {
        for(AnalyticsBaseAdapter adapter : mAdapters)
            adapter.reportEvent(eventId, data);
    }
}

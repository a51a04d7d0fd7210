/*
 * Base class for one analytics network: initAnalytics stores the activity and client id and copies
 * the debug flag from AnalyticsManager, so the manager must set that flag before calling it;
 * subclasses implement reportEvent.
 */
package com.ixdaro.analytics.adapter;

import android.app.Activity;

import com.ixdaro.analytics.AnalyticsManager;

import java.util.HashMap;

public abstract class AnalyticsBaseAdapter
{
    protected Activity mActivity;
    protected String mClientId;
    protected boolean isDebug;
    protected boolean isInit;

    public void initAnalytics(Activity activity, String clientId)
    {
        mActivity = activity;
        mClientId = clientId;
        isDebug = AnalyticsManager.ins().isDebug();
    }

    public abstract void reportEvent(String eventId, HashMap<String, Object> data);

    public abstract String analyticsName();
}

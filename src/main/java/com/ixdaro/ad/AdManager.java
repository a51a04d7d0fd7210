/*
 * A singleton that forwards each show, hide, readiness and destroy call to every registered ad
 * adapter, in the order the adapters were added, and keeps the JSON config that holds their keys.
 * init must come after the adapters are registered. It stores the config and the debug flag first,
 * then calls initAd on each adapter, and the base initAd reads both back through ins() and
 * getConfigValue. An adapter class that cannot be found is only logged, so the manager runs with
 * fewer adapters, or none, and calls for that network do nothing.
 */
package com.ixdaro.ad;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.ixdaro.ad.adapter.AdBaseAdapter;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class AdManager {

    // Each adapter registers itself from its static block when its class is loaded.
    private static final String[] ADAPTER_CLASSES = {"com.ixdaro.ad.adapter.AdmobAdapter"};

    /**
     * Created on the first ins() call under the class lock and never reset, so the config and the
     * adapters stay the same across repeated init calls.
     */
    private static AdManager sInstance;

    private final List<AdBaseAdapter> mAdapters = new ArrayList<>();
    /**
     * Starts empty, so getConfigValue before init gives empty keys instead of failing on null.
     */
    private JSONObject mConfig = new JSONObject();
    private boolean isDebug;

    public interface AdCallBack {
        void onStart(JSONObject jsonObject);

        void onFinish(JSONObject jsonObject);

        void onClick(JSONObject jsonObject);
    }

    public static synchronized AdManager ins() {
        if (sInstance == null) {
            sInstance = new AdManager();
            // Class.forName initialises the class, which is what runs its static block, so each
            // listed adapter is loaded exactly once, when the instance is created.
            for (String className : ADAPTER_CLASSES) {
                try {
                    Class.forName(className);
                } catch (ClassNotFoundException e) {
                    Log.e("AdManager", "Adapter not found: " + className);
                }
            }
        }
        return sInstance;
    }

    /**
     * There is no duplicate check: adding the same adapter twice makes every call reach it twice.
     */
    public void addAdapter(AdBaseAdapter adapter) {
        mAdapters.add(adapter);
    }

    /**
     * @param config the keys of each network under its adName(), e.g.
     *               {"Admob": {"appId": "...", "bannerKey": "...", "interKey": "...", "videoKey": "...", "nativeKey": "..."}}
     */
    public void init(Activity activity, JSONObject config, boolean isDebug) {
        mConfig = config;
        this.isDebug = isDebug;
        // Only adapters already added are initialised here; one added later gets no initAd until
        // init is called again.
        for (AdBaseAdapter adapter : mAdapters) {
            adapter.initAd(activity);
        }
    }

    public boolean isDebug() {
        return isDebug;
    }

    /** The keys of one network; a network missing from the config gets empty keys. */
    public ConfigValue getConfigValue(String adName) {
        // For config {"Admob": {"appId": "a"}} and adName "Admob", this gives appId "a" and the
        // other four keys as "", because optString returns "" for a missing key; any other adName
        // gets all five empty.
        JSONObject keys = mConfig.optJSONObject(adName);
        return new ConfigValue(keys != null ? keys : new JSONObject());
    }

    public void showBanner(AdCallBack callBack) {
        for (AdBaseAdapter adapter : mAdapters) {
            adapter.showBanner(callBack);
        }
    }

    public void hideBanner() {
        for (AdBaseAdapter adapter : mAdapters) {
            adapter.hideBanner();
        }
    }

    public void showInter(AdCallBack callBack) {
        for (AdBaseAdapter adapter : mAdapters) {
            adapter.showInter(callBack);
        }
    }

    public boolean isVideoReady() {
        boolean ready = false;
        // Every adapter is asked, since asking also starts a load where there is none.
        for (AdBaseAdapter adapter : mAdapters) {
            // The non-short-circuit |= keeps the loop asking the remaining adapters after one
            // reports ready; the result is true if any adapter is ready.
            ready |= adapter.isVideoReady();
        }
        return ready;
    }

    /**
     * Sent to every adapter whatever it reported from isVideoReady; each adapter decides for
     * itself what to do when it has no video.
     */
    public void showVideo(AdCallBack callBack) {
        for (AdBaseAdapter adapter : mAdapters) {
            adapter.showVideo(callBack);
        }
    }

    public void showNative(ViewGroup viewGroup, AdCallBack callBack) {
        for (AdBaseAdapter adapter : mAdapters) {
            adapter.showNative(viewGroup, callBack);
        }
    }

    public void hideNative() {
        for (AdBaseAdapter adapter : mAdapters) {
            adapter.hideNative();
        }
    }

    public void onDestroy() {
        for (AdBaseAdapter adapter : mAdapters) {
            adapter.onDestroy();
        }
    }

    /**
     * A flat copy of one network's five keys, where a missing key becomes an empty string, so
     * adapters can test it with isEmpty.
     */
    public static class ConfigValue {
        public String appId;
        public String bannerKey;
        public String interKey;
        public String videoKey;
        public String nativeKey;

        ConfigValue(JSONObject keys) {
            appId = keys.optString("appId");
            bannerKey = keys.optString("bannerKey");
            interKey = keys.optString("interKey");
            videoKey = keys.optString("videoKey");
            nativeKey = keys.optString("nativeKey");
        }

        @Override
        public String toString() {
            return "ConfigValue{appId='" + appId + "', bannerKey='" + bannerKey + "', interKey='" + interKey
                    + "', videoKey='" + videoKey + "', nativeKey='" + nativeKey + "'}";
        }
    }
}

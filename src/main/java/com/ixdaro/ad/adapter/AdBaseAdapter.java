/*
 * Base class for one ad network's adapter: the manager calls the abstract show, hide and destroy
 * methods, and subclasses keep the shared ready and loading flags and the callbacks as their loads
 * progress. initAd must run before any show, because it captures the activity, the debug flag and
 * this network's keys. It reads them through AdManager.ins(), so AdManager.init has to have stored
 * the config before it runs.
 */
package com.ixdaro.ad.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.ixdaro.ad.AdManager;

public abstract class AdBaseAdapter {

    protected Activity mActivity;
    protected AdManager.ConfigValue mConfigValue;

    protected boolean isDebug;
    protected boolean isInit;

    protected boolean isBannerReady;
    protected boolean isBannerLoading;
    protected boolean isInterReady;
    protected boolean isInterLoading;
    protected boolean isVideoReady;
    protected boolean isVideoLoading;
    protected boolean isNativeReady;
    protected boolean isNativeLoading;

    protected boolean isTryShowBanner;
    protected boolean isVideoPlayFinish;

    protected AdManager.AdCallBack adBannerCallBack;
    protected AdManager.AdCallBack adInterCallBack;
    protected AdManager.AdCallBack adVideoCallBack;
    protected AdManager.AdCallBack adNativeCallBack;

    public void initAd(Activity activity) {
        mActivity = activity;
        isDebug = AdManager.ins().isDebug();
        // adName() is called on the subclass here, so it must match the network's entry in the
        // config, e.g. "Admob", or every key comes back empty.
        mConfigValue = AdManager.ins().getConfigValue(adName());
    }

    public void loadFloatAds() {
        // Only networks with float ads load them.
    }

    public abstract void showBanner(AdManager.AdCallBack adBannerCallBack);

    public abstract void hideBanner();

    public abstract void showInter(AdManager.AdCallBack adInterCallBack);

    public abstract boolean isVideoReady();

    public abstract void showVideo(AdManager.AdCallBack adVideoCallBack);

    public abstract void showNative(ViewGroup viewGroup, AdManager.AdCallBack adNativeCallBack);

    public abstract void hideNative();

    public abstract void onDestroy();

    public abstract void loadBannerAds();

    public abstract void loadInterAds();

    public abstract void loadRewardAds();

    public abstract void loadNativeAds();

    public abstract String adName();

    public abstract boolean isOut();
}

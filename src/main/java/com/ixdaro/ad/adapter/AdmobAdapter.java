/*
 * Connects AdManager to the Google Mobile Ads SDK for banner, interstitial, rewarded video and
 * native ads. A static initializer registers an instance, initAd starts the SDK, and its
 * completion callback posts a message whose handler starts every ad load. Each format works as
 * load-then-show, guarded by inherited loading and ready flags: a load method returns early before
 * init, while its format is already loading, or when its config key is empty, and the SDK
 * callbacks clear the loading flag. A show method either shows a ready ad and reports onStart to
 * the caller's AdCallBack, or starts a load; banner and native re-enter their show method once
 * that load succeeds. Closing or hiding an ad reports onFinish, drops the callback and starts
 * loading the next ad.
 */
package com.ixdaro.ad.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.ixdaro.NativeUtil;
import com.ixdaro.ad.AdManager;

import org.json.JSONObject;

public class AdmobAdapter extends AdBaseAdapter {

    /**
     * Returned by adName. The log lines use the tag "AdManager" and put this name in brackets by
     * hand.
     */
    private static final String TAG = "Admob";

    /**
     * The only message code the handler acts on. It is sent from the SDK init completion callback.
     */
    private static final int MSG_AD_LOAD = 111;

    /**
     * Recreated by each loadBannerAds call that passes its guards. It is attached to the
     * activity's content only by showBanner.
     */
    private AdView mBannerAd;
    /**
     * Created in loadInterAds and reloaded in place after each close, so the next showInter can
     * find it already loaded.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Replaced by a new RewardedAd on each loadRewardAds call that gets past its guards.
     */
    private RewardedAd mRewardVideoAd;
    /**
     * The last native ad loaded. It is destroyed before each new native load and in onDestroy.
     */
    private UnifiedNativeAd mNativeAd;

    /**
     * Filled in by loadBannerAds and read by showBanner to turn the banner height from dp into
     * pixels.
     */
    private DisplayMetrics mDisplayMetrics;
    /**
     * The container passed to showNative. It is kept so that a later native load can render into
     * it, and set to null by hideNative.
     */
    private ViewGroup mNativeView;

    /**
     * Built with the no-argument Handler constructor, so its messages run on the looper of the
     * thread that called initAd.
     */
    private Handler mHandler;

    static {
        // The adapter joins AdManager as soon as this class is loaded, with no explicit
        // registration call.
        AdManager.ins().addAdapter(new AdmobAdapter());
    }

    /**
     * If appId is null or empty, this method returns without starting the SDK and never sets
     * isInit. Each load method then returns at its first check.
     */
    @Override
    public void initAd(Activity activity) {
        super.initAd(activity);

        if (isDebug) {
            Log.i("AdManager", "[Admob] Init Ad - " + mConfigValue.toString());
        }

        if (mConfigValue.appId == null || mConfigValue.appId.isEmpty())
            return;

        // Loading waits until the SDK reports completion. isInit gates every load method, and the
        // message moves the loads onto the handler's thread.
        MobileAds.initialize(activity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                if (isDebug) {
                    Log.i("AdManager", "[Admob - Init] onInitializationComplete");
                }

                // isInit is set before the message is posted so the loads run by the handler pass
                // their isInit check.
                isInit = true;

                Message message = Message.obtain();
                message.what = MSG_AD_LOAD;
                mHandler.sendMessage(message);
            }
        });

        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // A single message starts all five loads. The loads don't depend on each other,
                // and each one can still return early on its own empty key.
                if (msg.what == MSG_AD_LOAD) {
                    loadBannerAds();
                    loadInterAds();
                    loadNativeAds();
                    loadRewardAds();
                    loadFloatAds();
                }
            }
        };
    }

    @Override
    public void showBanner(AdManager.AdCallBack adBannerCallBack) {
        if (isDebug) {
            Log.i("AdManager", "[Admob] showBanner");
        }

        // Remembered so that the banner's onAdLoaded can call showBanner again when the banner was
        // requested before it was ready.
        isTryShowBanner = true;
        this.adBannerCallBack = adBannerCallBack;

        // A banner that is still loading or failed to load is not attached; the load, or a new one,
        // shows it from onAdLoaded.
        if (mBannerAd != null && isBannerReady) {
            // Android rejects adding a view that already has a parent, so the banner is detached
            // before addContentView.
            NativeUtil.removeSelfFromParent(mBannerAd);

            // The ad size height is in dp and is scaled to pixels here, e.g. 50 dp at
            // density 3.0 gives 150 px. mDisplayMetrics is set in loadBannerAds, the only
            // place mBannerAd is created, so it is non-null whenever mBannerAd is.
            int height = (int) (mBannerAd.getAdSize().getHeight() * mDisplayMetrics.density);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            // The banner spans the full width and is anchored to the bottom centre of the content.
            params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            mActivity.addContentView(mBannerAd, params);

            // A visible banner is how both hideBanner and onAdLoaded tell that it is currently
            // shown.
            mBannerAd.setVisibility(View.VISIBLE);

            if (this.adBannerCallBack != null) {
                this.adBannerCallBack.onStart(new JSONObject());
            }
        } else {
            // When this load succeeds, onAdLoaded sees isTryShowBanner set and the banner hidden,
            // so it calls showBanner again.
            loadBannerAds();
        }
    }

    @Override
    public void hideBanner() {
        if (isDebug) {
            Log.i("AdManager", "[Admob] hideBanner");
        }

        // Cleared first so that the reload below only prepares an ad. onAdLoaded then marks the
        // banner ready without reattaching it, and the next showBanner attaches it at once.
        isTryShowBanner = false;

        // A banner that isn't visible was never shown, so nothing is reported or reloaded.
        if (mBannerAd != null && mBannerAd.getVisibility() == View.VISIBLE) {

            NativeUtil.removeSelfFromParent(mBannerAd);
            mBannerAd.setVisibility(View.GONE);

            if (adBannerCallBack != null) {
                adBannerCallBack.onFinish(new JSONObject());
                adBannerCallBack = null;
            }

            isBannerReady = false;
            // The same AdView is reloaded in place. With isBannerLoading set, a loadBannerAds call
            // in the meantime returns early instead of replacing mBannerAd.
            isBannerLoading = true;
            mBannerAd.loadAd(new AdRequest.Builder().build());
        }
    }

    @Override
    public void showInter(AdManager.AdCallBack adInterCallBack) {
        if (isDebug) {
            Log.i("AdManager", "[Admob] showInter");
        }

        // The callback is stored even when nothing is shown. The listener set in loadInterAds
        // reports to whatever callback is stored when an event fires.
        this.adInterCallBack = adInterCallBack;

        if (mInterstitialAd != null) {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else {
                // A load started here does not show the ad when it finishes. The caller must call
                // showInter again. The listener clears isInterLoading on success or failure.
                isInterLoading = true;
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        } else {
            loadInterAds();
        }
    }

    //-----------------------
    // VIDEO
    //-----------------------

    @Override
    public boolean isVideoReady() {
        if (isDebug) {
            Log.i("AdManager", "[Admob] isVideoReady:" + isVideoReady);
        }
        // Returns false before init without starting a load. After init, a missing ad, or one that
        // is neither ready nor loading (as after a failed load), starts loadRewardAds. The flag is
        // read after that, so the poll that starts a reload returns false and a later poll can
        // return true.
        if (!isInit)
            return false;
        if (mRewardVideoAd == null || (!isVideoReady && !isVideoLoading))
            loadRewardAds();
        return isVideoReady;
    }

    @Override
    public void showVideo(AdManager.AdCallBack adVideoCallBack) {
        if (isDebug) {
            Log.i("AdManager", "[Admob] showVideo");
        }

        this.adVideoCallBack = adVideoCallBack;

        // Readiness is taken from the SDK's isLoaded rather than from the isVideoReady flag.
        if (mRewardVideoAd != null && mRewardVideoAd.isLoaded()) {
            // Reset before each show, so the result reports true only if onUserEarnedReward fired
            // during this showing. For example, a user who closes early gets Status false.
            isVideoPlayFinish = false;
            mRewardVideoAd.show(mActivity, new RewardedAdCallback() {
                @Override
                public void onRewardedAdOpened() {
                    if (isDebug) {
                        Log.i("AdManager", "[Admob - VideoAd] onRewardedAdOpened");
                    }

                    if (AdmobAdapter.this.adVideoCallBack != null) {
                        AdmobAdapter.this.adVideoCallBack.onStart(new JSONObject());
                    }
                }

                @Override
                public void onRewardedAdClosed() {
                    if (isDebug) {
                        Log.i("AdManager", "[Admob - VideoAd] onRewardedAdClosed : " + isVideoPlayFinish);
                    }

                    if (AdmobAdapter.this.adVideoCallBack != null) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            // Status carries whether the reward was earned.
                            jsonObject.put("Status", isVideoPlayFinish);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        AdmobAdapter.this.adVideoCallBack.onFinish(jsonObject);
                        // Cleared so this callback gets onFinish only once.
                        AdmobAdapter.this.adVideoCallBack = null;
                    }
                    // isVideoLoading was cleared when the ad loaded, so this reload gets past its
                    // guard and prepares the next video.
                    loadRewardAds();
                }

                @Override
                public void onUserEarnedReward(@NonNull RewardItem reward) {
                    if (isDebug) {
                        Log.i("AdManager", "[Admob - VideoAd] onUserEarnedReward");
                    }
                    // Set from the SDK's reward event. onRewardedAdClosed reads it to build the
                    // result.
                    isVideoPlayFinish = true;
                }

                @Override
                public void onRewardedAdFailedToShow(AdError adError) {
                    if (isDebug) {
                        Log.i("AdManager", "[Admob - VideoAd] onRewardedAdFailedToShow : " + adError.getMessage());
                    }
                    // A failed show ends like a close without a reward: onFinish and a new ad.
                    onRewardedAdClosed();
                }
            });
        } else {
            // A load started here is not shown when it finishes. Callers poll isVideoReady and
            // then call showVideo again.
            loadRewardAds();
        }
    }

    //-----------------------
    // Native
    //-----------------------

    @Override
    public void showNative(ViewGroup viewGroup, AdManager.AdCallBack adNativeCallBack) {
        if (isDebug) {
            Log.i("AdManager", "[Admob] showNative");
        }

        // The container and callback are stored before the ad is checked, so
        // onUnifiedNativeAdLoaded can call back into showNative with them once a load finishes.
        mNativeView = viewGroup;
        this.adNativeCallBack = adNativeCallBack;

        if (mNativeAd == null) {
            loadNativeAds();
        } else {
            try {
                // Clears earlier content so repeated calls don't stack several ad views in the
                // container.
                mNativeView.removeAllViews();
                mNativeView.setVisibility(View.VISIBLE);

                UnifiedNativeAdView unifiedNativeAdView = new UnifiedNativeAdView(mActivity);

                ImageView imageView = new ImageView(mActivity);
                // Uses the first image, falls back to the icon, and otherwise leaves the ImageView
                // empty.
                if (mNativeAd.getImages().size() > 0) {
                    imageView.setImageDrawable(mNativeAd.getImages().get(0).getDrawable());
                } else if (mNativeAd.getIcon() != null) {
                    imageView.setImageDrawable(mNativeAd.getIcon().getDrawable());
                }
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                imageParams.gravity = Gravity.CENTER;
                unifiedNativeAdView.addView(imageView, imageParams);
                unifiedNativeAdView.setImageView(imageView);

                MediaView mediaView = new MediaView(mActivity);
                // The views are layered in order: image, then media, then headline on top. All of
                // them fill the ad view.
                unifiedNativeAdView.addView(mediaView, imageParams);
                unifiedNativeAdView.setMediaView(mediaView);

                TextView headlineView = new TextView(mActivity);
                headlineView.setText(mNativeAd.getHeadline());
                headlineView.setBackgroundColor(Color.TRANSPARENT);
                // The headline fills the view, and its text sits at the bottom centre over the
                // picture.
                headlineView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
                FrameLayout.LayoutParams headlineParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                headlineParams.gravity = Gravity.CENTER;
                unifiedNativeAdView.addView(headlineView, headlineParams);
                unifiedNativeAdView.setHeadlineView(headlineView);

                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.gravity = Gravity.CENTER;
                // Called after the image, media and headline views have been registered, so the
                // SDK binds the ad's assets to them.
                unifiedNativeAdView.setNativeAd(mNativeAd);
                mNativeView.addView(unifiedNativeAdView, layoutParams);

                if (this.adNativeCallBack != null) {
                    this.adNativeCallBack.onStart(new JSONObject());
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Acts only while a container is held. The container itself is removed from its parent, so a
     * later showNative needs a container that is attached again. Setting the field to null stops a
     * pending load from rendering into it. The reload destroys the ad that was shown.
     */
    @Override
    public void hideNative() {
        if (isDebug) {
            Log.i("AdManager", "[Admob] hideNative");
        }

        if (mNativeView != null) {
            mNativeView.setVisibility(View.GONE);
            mNativeView.removeAllViews();
            NativeUtil.removeSelfFromParent(mNativeView);
            mNativeView = null;

            if (adNativeCallBack != null) {
                adNativeCallBack.onFinish(new JSONObject());
                adNativeCallBack = null;
            }
            loadNativeAds();
        }
    }

    /**
     * Banner and native ads are released through destroy. The interstitial reference is only
     * dropped. The state flags are left as they are.
     */
    @Override
    public void onDestroy() {
        if (isDebug) {
            Log.i("AdManager", "[Admob] onDestroy");
        }

        if (mBannerAd != null) {
            mBannerAd.destroy();
            mBannerAd = null;
        }

        if (mInterstitialAd != null) {
            mInterstitialAd = null;
        }

        if (mNativeAd != null) {
            mNativeAd.destroy();
            mNativeAd = null;
        }
    }

    @Override
    public void loadBannerAds() {
        // While a load is in flight, a new AdView is not built, so mBannerAd keeps pointing at the
        // view whose listener will report.
        if (!isInit || isBannerLoading)
            return;

        if (isDebug) {
            Log.i("AdManager", "[Admob] loadBannerAds");
        }

        if (mConfigValue.bannerKey == null || mConfigValue.bannerKey.isEmpty()) {
            return;
        }

        mBannerAd = new AdView(mActivity);
        mBannerAd.setAdUnitId(mConfigValue.bannerKey);

        mDisplayMetrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
        // The adaptive size needs the width in dp. For example, 1080 px at density 3.0 gives 360
        // dp, and the SDK chooses the height for that width in the current orientation.
        float widthPixels = mDisplayMetrics.widthPixels;
        float density = mDisplayMetrics.density;
        int adWidth = (int) (widthPixels / density);
        mBannerAd.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(mActivity, adWidth));

        mBannerAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (isDebug) {
                    Log.i("AdManager", "[Admob - BannerAd] onAdLoaded");
                }

                isBannerReady = true;
                isBannerLoading = false;

                // Only a banner already shown reports its new ad here; otherwise the re-entered
                // showBanner below reports onStart.
                if (isTryShowBanner && adBannerCallBack != null && mBannerAd.getVisibility() == View.VISIBLE) {
                    adBannerCallBack.onStart(new JSONObject());
                }

                // showBanner attaches the banner and makes it visible, so this branch runs at most
                // once for each load.
                if (isTryShowBanner && mBannerAd.getVisibility() != View.VISIBLE) {
                    showBanner(adBannerCallBack);
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                if (isDebug) {
                    Log.i("AdManager", "[Admob - BannerAd] onAdFailedToLoad :" + loadAdError.getMessage());
                }

                // mBannerAd stays non-null but not ready. The next showBanner takes its else path
                // and loadBannerAds builds a new AdView.
                isBannerReady = false;
                isBannerLoading = false;
            }

            @Override
            public void onAdLeftApplication() {
                if (isDebug) {
                    Log.i("AdManager", "[Admob - BannerAd] onAdLeftApplication");
                }
            }

            @Override
            public void onAdOpened() {
                if (isDebug) {
                    Log.i("AdManager", "[Admob - BannerAd] onAdOpened");
                }
                // Opening the banner is reported to the caller as a click.
                if (adBannerCallBack != null) {
                    adBannerCallBack.onClick(new JSONObject());
                }
            }

            @Override
            public void onAdClosed() {
                if (isDebug) {
                    Log.i("AdManager", "[Admob - BannerAd] onAdClosed");
                }
            }
        });

        // The banner stays hidden until showBanner attaches it. This also steers onAdLoaded's
        // visibility test toward calling showBanner.
        mBannerAd.setVisibility(View.GONE);
        isBannerReady = false;
        isBannerLoading = true;
        mBannerAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void loadInterAds() {
        if (!isInit || isInterLoading)
            return;

        if (isDebug) {
            Log.i("AdManager", "[Admob] loadInterAds");
        }

        if (mConfigValue.interKey == null || mConfigValue.interKey.isEmpty())
            return;

        // Each call that passes the guards builds a new InterstitialAd with its own listener.
        mInterstitialAd = new InterstitialAd(mActivity);
        mInterstitialAd.setAdUnitId(mConfigValue.interKey);

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (isDebug) {
                    Log.i("AdManager", "[Admob - InterAd] onAdLoaded");
                }
                isInterReady = true;
                isInterLoading = false;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                if (isDebug) {
                    Log.i("AdManager", "[Admob - InterAd] onAdFailedToLoad :" + loadAdError.getMessage());
                }
                isInterReady = false;
                isInterLoading = false;
            }

            @Override
            public void onAdLeftApplication() {
                if (isDebug) {
                    Log.i("AdManager", "[Admob - InterAd] onAdLeftApplication");
                }
            }

            @Override
            public void onAdOpened() {
                if (isDebug) {
                    Log.i("AdManager", "[Admob - InterAd] onAdOpened");
                }
                // The start of an interstitial is reported when the SDK opens it, not when
                // showInter runs.
                if (adInterCallBack != null) {
                    adInterCallBack.onStart(new JSONObject());
                }
            }

            @Override
            public void onAdClicked() {
                if (isDebug) {
                    Log.i("AdManager", "[Admob - InterAd] onAdClicked");
                }
                if (adInterCallBack != null) {
                    adInterCallBack.onClick(new JSONObject());
                }
            }

            @Override
            public void onAdClosed() {
                if (isDebug) {
                    Log.i("AdManager", "[Admob - InterAd] onAdClosed");
                }

                if (adInterCallBack != null) {
                    adInterCallBack.onFinish(new JSONObject());
                    adInterCallBack = null;
                }

                // The same object is reloaded after each close, so a later showInter usually finds
                // it loaded.
                isInterReady = false;
                isInterLoading = true;
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        isInterReady = false;
        isInterLoading = true;
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void loadRewardAds() {
        if (!isInit || isVideoLoading)
            return;

        if (isDebug) {
            Log.i("AdManager", "[Admob] loadRewardAds");
        }

        if (mConfigValue.videoKey == null || mConfigValue.videoKey.isEmpty())
            return;

        // The flags are set before the request so that any load call made while it is in flight
        // returns at the isVideoLoading check.
        isVideoReady = false;
        isVideoLoading = true;
        mRewardVideoAd = new RewardedAd(mActivity, mConfigValue.videoKey);
        mRewardVideoAd.loadAd(new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                if (isDebug) {
                    Log.i("AdManager", "[Admob - VideoAd] onRewardedAdLoaded");
                }
                isVideoReady = true;
                isVideoLoading = false;
            }

            @Override
            public void onRewardedAdFailedToLoad(LoadAdError loadAdError) {
                if (isDebug) {
                    Log.i("AdManager", "[Admob - VideoAd] onRewardedAdFailedToLoad :" + loadAdError.getMessage());
                }
                isVideoReady = false;
                isVideoLoading = false;
            }
        });
    }

    @Override
    public void loadNativeAds() {
        if (!isInit || isNativeLoading)
            return;

        if (isDebug) {
            Log.i("AdManager", "[Admob] loadNativeAds");
        }

        if (mConfigValue.nativeKey == null || mConfigValue.nativeKey.isEmpty())
            return;

        // The previous native ad is destroyed before a new request, so only the latest loaded ad
        // is kept.
        if (mNativeAd != null) {
            mNativeAd.destroy();
            mNativeAd = null;
        }
        isNativeReady = false;
        isNativeLoading = true;

        AdLoader adLoader = new AdLoader.Builder(mActivity, mConfigValue.nativeKey).forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                if (isDebug) {
                    Log.i("AdManager", "[Admob - NativeAd] onUnifiedNativeAdLoaded");
                }

                isNativeLoading = false;
                // A null ad leaves the adapter not ready, and nothing is displayed.
                isNativeReady = unifiedNativeAd != null;
                mNativeAd = unifiedNativeAd;

                // If a container is still waiting from showNative, the new ad is rendered into it
                // at once. showNative then reports onStart.
                if (isNativeReady && mNativeView != null) {
                    showNative(mNativeView, adNativeCallBack);
                }
            }
        }).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                if (isDebug) {
                    Log.i("AdManager", "[Admob - NativeAd] onAdFailedToLoad :" + loadAdError.getMessage());
                }
                isNativeLoading = false;
                isNativeReady = false;
            }

            @Override
            public void onAdClicked() {
                if (isDebug) {
                    Log.i("AdManager", "[Admob - NativeAd] onAdClicked");
                }

                // Native clicks go to the callback stored by the latest showNative.
                if (adNativeCallBack != null) {
                    adNativeCallBack.onClick(new JSONObject());
                }
            }
        }).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public String adName() {
        // The adapter's name is the same value as TAG.
        return TAG;
    }

    @Override
    public boolean isOut() {
        // Always true for this adapter.
        return true;
    }
}

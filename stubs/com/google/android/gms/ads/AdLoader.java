// Stand-in for the Google Mobile Ads SDK, which no registry here serves: it fetches no ads.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * loadAd answers through MobileAds.answerLoad with a UnifiedNativeAd headlined by the unit id, or
 * the set failure; the context goes unused.
 */
public class AdLoader {

    private final Builder mBuilder;

    private AdLoader(Builder builder) {
        mBuilder = builder;
    }

    public void loadAd(AdRequest adRequest) {
        MobileAds.answerLoad(
                () -> mBuilder.mNativeAdListener.onUnifiedNativeAdLoaded(new UnifiedNativeAd(mBuilder.mAdUnitId)),
                mBuilder.mAdListener::onAdFailedToLoad);
    }

    public static class Builder {

        private final String mAdUnitId;
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener mNativeAdListener;
        private AdListener mAdListener;

        public Builder(Context context, String adUnitId) {
            mAdUnitId = adUnitId;
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            mNativeAdListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener adListener) {
            mAdListener = adListener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}

// Stand-in for the Google Mobile Ads SDK, which no registry here serves: it fetches no ads.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private AdListener mAdListener;
    private boolean mLoaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        // The stand-in fetches nothing, so the unit id is not needed.
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        MobileAds.answerLoad(() -> {
            mLoaded = true;
            mAdListener.onAdLoaded();
        }, mAdListener::onAdFailedToLoad);
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    /** Opens the ad, which the stand-in's viewer taps once and closes. */
    public void show() {
        mLoaded = false;
        mAdListener.onAdOpened();
        mAdListener.onAdClicked();
        mAdListener.onAdClosed();
    }
}

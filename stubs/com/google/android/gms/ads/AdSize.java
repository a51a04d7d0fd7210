// Stand-in for the Google Mobile Ads SDK, which no registry here serves: it fetches no ads.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {

    /** Height of the stand-in's anchored banner, in dp. */
    private static final int BANNER_HEIGHT = 50;

    private final int mHeight;

    private AdSize(int height) {
        mHeight = height;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(BANNER_HEIGHT);
    }

    public int getHeight() {
        return mHeight;
    }
}

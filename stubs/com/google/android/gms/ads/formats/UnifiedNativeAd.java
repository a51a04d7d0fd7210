// Stand-in for the Google Mobile Ads SDK, which no registry here serves: it fetches no ads.
// Its ad has no images, a plain grey icon and a headline naming the ad unit.
package com.google.android.gms.ads.formats;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import java.util.Collections;
import java.util.List;

public class UnifiedNativeAd {

    private final String mHeadline;
    private final Image mIcon = new Image(new ColorDrawable(Color.GRAY));

    public UnifiedNativeAd(String adUnitId) {
        mHeadline = "Native ad " + adUnitId;
    }

    public List<Image> getImages() {
        return Collections.emptyList();
    }

    public Image getIcon() {
        return mIcon;
    }

    public String getHeadline() {
        return mHeadline;
    }

    public void destroy() {
        // The stand-in holds nothing to release.
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }

    public static class Image {

        private final Drawable mDrawable;

        Image(Drawable drawable) {
            mDrawable = drawable;
        }

        public Drawable getDrawable() {
            return mDrawable;
        }
    }
}

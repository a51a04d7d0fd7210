// Stand-in for the Google Mobile Ads SDK, which no registry here serves: it fetches no ads.
// Every answer comes later on the main looper, as the SDK's do.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.function.Consumer;

public class MobileAds {

    private static String sLoadError;

    /** Makes every later load fail with this message, or succeed again with null: for tests. */
    public static void failLoads(String message) {
        sLoadError = message;
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        post(() -> listener.onInitializationComplete(new InitializationStatus()));
    }

    /** Answers a load on the main looper: loaded, or failed while loads are set to fail. */
    public static void answerLoad(Runnable onLoaded, Consumer<LoadAdError> onFailed) {
        String error = sLoadError;
        post(() -> {
            if (error == null) {
                onLoaded.run();
            } else {
                onFailed.accept(new LoadAdError(error));
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}

/*
 * Stand-in for the maker's ad library (com.zaldaren.adhandler), which can't be had here. Ad
 * services are not rebuilt: the interstitial is a toast, and no ad is ever fetched.
 */
package com.zaldaren.adhandler;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

public class AdHandlerData {
    /** The listener hears what=1 when the interstitial is ready to show. */
    public static final int INTERSTITIAL_READY = 1;

    private static Handler listener;
    private static Context interstitialContext;

    public static void setListener(Handler handler) {
        listener = handler;
    }

    public static void fetchConfig(Context context, String shortName) {
    }

    public static void setBackgroundColor(int color) {
    }

    public static void setTextColor(int color) {
    }

    /** The stand-in's interstitial is ready at once. */
    public static void prepareInterstitialAd(Context context) {
        interstitialContext = context;
        if (listener != null) {
            listener.sendEmptyMessage(INTERSTITIAL_READY);
        }
    }

    public static void sendZaldarenInfo(Context context) {
    }

    public static void showInterstitialAd() {
        if (interstitialContext != null) {
            Toast.makeText(interstitialContext, "Ad", Toast.LENGTH_SHORT).show();
        }
    }

    public static void showAirPushAd(Activity activity, String appId, String apiKey, boolean test) {
    }

    /** A standard banner is 320 x 50 dp. */
    public static int getBannerWidth(Context context) {
        return Math.round(320 * context.getResources().getDisplayMetrics().density);
    }

    public static int getBannerHeight(Context context) {
        return Math.round(50 * context.getResources().getDisplayMetrics().density);
    }
}

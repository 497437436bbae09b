/*
 * Keeps one Facebook interstitial in a static field. A request creates it and starts the load. A
 * show call displays it only once loaded, then requests a replacement at once, so the next screen
 * has a fresh ad queued.
 */
package com.brinotia.tiktokfunnyvideo.AD;

import android.content.Context;

import com.facebook.ads.InterstitialAd;

public class AllFullScreenAd {

    /**
     * Static, so the ad that the splash screen preloads can be shown by a later screen.
     */
    static InterstitialAd interstitialAd;

    public static void AllIntertitialAdRequest(Context context) {
        // Replaces the previous ad object, which this class then no longer holds.
        interstitialAd = new InterstitialAd(context, Adkey.FB_INTERTITIAL);
        interstitialAd.loadAd();
    }

    /**
     * Shows the preloaded ad if it has loaded, then loads the next one; otherwise does nothing.
     */
    public static void ShowAllAd(Context context) {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
            AllIntertitialAdRequest(context);
        }
    }
}

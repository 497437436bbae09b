/* Stand-in for the StartApp SDK (not served here): the switches the app turns off, doing nothing. */
package com.startapp.android.publish.adsCommon;

public class StartAppAd {
    public static void disableAutoInterstitial() {
    }

    public static void disableSplash() {
    }
}

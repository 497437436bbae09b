/* Stand-in for Google Mobile Ads (not served here): an interstitial that never fills. */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        // The answer goes to the listener that is set when it arrives.
        AdRequest.failLoad(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                adListener.onAdFailedToLoad(errorCode);
            }
        });
    }

    /**
     * Empty here, while the SDK displays the interstitial once it has loaded.
     */
    public void show() {
    }
}

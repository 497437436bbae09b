/* Stand-in for Google Mobile Ads (not served here): a native ad loader that never fills. */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {
    AdListener adListener;

    public void loadAd(AdRequest adRequest) {
        AdRequest.failLoad(adListener);
    }

    public static class Builder {
        AdLoader adLoader = new AdLoader();

        public Builder(Context context, String adUnitId) {
        }

        /**
         * The listener is ignored here, while the SDK hands each loaded native ad to it.
         */
        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            return this;
        }

        public Builder withAdListener(AdListener adListener) {
            adLoader.adListener = adListener;
            return this;
        }

        public AdLoader build() {
            return adLoader;
        }
    }
}

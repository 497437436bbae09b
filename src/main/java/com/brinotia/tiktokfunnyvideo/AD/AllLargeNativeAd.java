/*
 * Loads Facebook native ads and renders each with the SDK's template view at a given height. The
 * placeholder image is swapped out only when an ad arrives. The large variant passes the 400
 * template, and AllSmallNativeAd reuses FBNative with the 300 one, so both sizes share one loading
 * path.
 */
package com.brinotia.tiktokfunnyvideo.AD;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;

public class AllLargeNativeAd {

    public static void FBLargeNative(Context context, FrameLayout frameLayout, ImageView imageView) {
        FBNative(context, frameLayout, imageView, NativeAdView.Type.HEIGHT_400);
    }

    /**
     * Loads a Facebook native ad and, once loaded, shows it in the frame in place of the
     * placeholder image; on an error the placeholder stays.
     */
    static void FBNative(final Context context, final FrameLayout frameLayout, final ImageView imageView, final NativeAdView.Type type) {
        // A new NativeAd for each call, so every screen gets its own ad object and listener.
        final NativeAd nativeAd = new NativeAd(context, Adkey.FB_NATIVE);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Reached only after a successful load, so until then the frame holds no ad and
                // the image stays visible.
                frameLayout.addView(NativeAdView.render(context, nativeAd, type));
                imageView.setVisibility(View.GONE);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        // The listener is attached before loading starts, so the load result is delivered to it.
        nativeAd.loadAd();
    }
}

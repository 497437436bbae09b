/*
 * Adds a Facebook banner built from Adkey.FB_BANNER to the caller's layout, then starts loading
 * it.
 */
package com.brinotia.tiktokfunnyvideo.AD;

import android.content.Context;
import android.widget.RelativeLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public class AllBannerAd {

    /**
     * Puts a Facebook banner into the layout and loads it; a failed load leaves the layout empty.
     */
    public static void FbBanner(Context context, RelativeLayout layout) {
        // BANNER_HEIGHT_50 gives the banner a fixed height of 50.
        AdView adView = new AdView(context, Adkey.FB_BANNER, AdSize.BANNER_HEIGHT_50);
        layout.addView(adView);
        adView.loadAd();
    }
}

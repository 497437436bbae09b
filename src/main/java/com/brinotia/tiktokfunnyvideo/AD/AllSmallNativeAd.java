/*
 * Shows the smaller 300-height native template through the loader in AllLargeNativeAd, with the
 * same placeholder swap.
 */
package com.brinotia.tiktokfunnyvideo.AD;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.facebook.ads.NativeAdView;

public class AllSmallNativeAd {

    public static void FBSmallNative(Context context, FrameLayout frameLayout, ImageView imageView) {
        AllLargeNativeAd.FBNative(context, frameLayout, imageView, NativeAdView.Type.HEIGHT_300);
    }
}

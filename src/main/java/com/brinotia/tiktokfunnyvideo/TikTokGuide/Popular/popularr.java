/*
 * Activity that inflates its layout, requests a full-screen ad, fills a banner container and a
 * native-ad frame, then offers click handlers that open other guide screens.
 */
package com.brinotia.tiktokfunnyvideo.TikTokGuide.Popular;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brinotia.tiktokfunnyvideo.AD.AllBannerAd;
import com.brinotia.tiktokfunnyvideo.AD.AllFullScreenAd;
import com.brinotia.tiktokfunnyvideo.AD.AllLargeNativeAd;
import com.brinotia.tiktokfunnyvideo.R;
import com.brinotia.tiktokfunnyvideo.TikTokGuide.WhatIsTikTOk.howdoesitwork;
import com.brinotia.tiktokfunnyvideo.TikTokGuide.WhatIsTikTOk.whatistiktok;

public class popularr extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set first because the findViewById calls below would return null without
        // it; a rotation reruns onCreate and every ad request.
        super.onCreate(savedInstanceState);setContentView(R.layout.activity_popular2);
        AllFullScreenAd.ShowAllAd(this);
        RelativeLayout ad=findViewById(R.id.bannerad);
        AllBannerAd.FbBanner(this,ad);
        FrameLayout native1=findViewById(R.id.nativead);
        ImageView img=findViewById(R.id.banner);
        AllLargeNativeAd.FBLargeNative(this,native1,img);
    }

    /**
     * A public void method taking a View is the form android:onClick calls, so renaming it breaks
     * such a binding; this screen stays on the back stack beneath the new one.
     */
    public void whyteen(View view) {
        startActivity(new Intent(popularr.this,whyteenlikes.class));
    }

    public void howdoes(View view) {
        startActivity(new Intent(popularr.this, howdoesitwork.class));
    }

    public void whatis(View view) {
        startActivity(new Intent(popularr.this, whatistiktok.class));
    }
}

/*
 * Guide-page activity wired like popularr: onCreate sets the layout, requests a full-screen ad and
 * fills the banner and native-ad views, then three handlers open sibling guide screens.
 */
package com.brinotia.tiktokfunnyvideo.TikTokGuide.WhatIsTikTOk;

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
import com.brinotia.tiktokfunnyvideo.TikTokGuide.Popular.popularr;

public class whatistiktok extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whatis_tik_tok);
        AllFullScreenAd.ShowAllAd(this);
        RelativeLayout ad=findViewById(R.id.bannerad);
        AllBannerAd.FbBanner(this,ad);
        FrameLayout native1=findViewById(R.id.nativead);
        ImageView img=findViewById(R.id.banner);
        AllLargeNativeAd.FBLargeNative(this,native1,img);
    }

    public void whathowdoesitwork(View view) {
        startActivity(new Intent(whatistiktok.this, howdoesitwork.class));
    }

    /**
     * This screen and popularr open each other with no intent flags, so tapping back and forth
     * stacks new instances, and each new onCreate requests the full-screen ad again.
     */
    public void whatpopular(View view) {
        startActivity(new Intent(whatistiktok.this, popularr.class));
    }

    /**
     * Apptiktok resolves from this same package, since no import names it.
     */
    public void whatApptiktok(View view) {
        startActivity(new Intent(whatistiktok.this, Apptiktok.class));
    }
}

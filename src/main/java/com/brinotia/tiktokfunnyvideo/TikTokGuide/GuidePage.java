/*
 * Base for guide screens. A subclass passes string resource ids for its title and body, and
 * onCreate shows them in one shared layout. It also shows the preloaded interstitial if it is
 * ready and loads a banner and a large native ad into fixed slots.
 */
package com.brinotia.tiktokfunnyvideo.TikTokGuide;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinotia.tiktokfunnyvideo.AD.AllBannerAd;
import com.brinotia.tiktokfunnyvideo.AD.AllFullScreenAd;
import com.brinotia.tiktokfunnyvideo.AD.AllLargeNativeAd;
import com.brinotia.tiktokfunnyvideo.R;

/**
 * A guide page: a title and a paragraph, with the same ads as the guide menus.
 */
public abstract class GuidePage extends AppCompatActivity {
    /**
     * String resource ids, not text; setText(int) looks them up.
     */
    int title, text;

    /**
     * Android creates activities through a no-argument constructor, so each subclass supplies one
     * that calls this.
     */
    public GuidePage(int title, int text) {
        this.title = title;
        this.text = text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_page);
        ((TextView) findViewById(R.id.title)).setText(title);
        ((TextView) findViewById(R.id.text)).setText(text);
        // Shows only an ad that has already loaded; showing one starts the next request.
        AllFullScreenAd.ShowAllAd(this);
        RelativeLayout ad=findViewById(R.id.bannerad);
        AllBannerAd.FbBanner(this,ad);
        FrameLayout native1=findViewById(R.id.nativead);
        ImageView img=findViewById(R.id.banner);
        AllLargeNativeAd.FBLargeNative(this,native1,img);
    }
}

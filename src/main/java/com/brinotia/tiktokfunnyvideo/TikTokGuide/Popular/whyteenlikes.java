package com.brinotia.tiktokfunnyvideo.TikTokGuide.Popular;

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

public class whyteenlikes extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_page);
        ((TextView) findViewById(R.id.title)).setText(R.string.whyteenlikes_title);
        ((TextView) findViewById(R.id.text)).setText(R.string.whyteenlikes_text);
        AllFullScreenAd.ShowAllAd(this);
        RelativeLayout ad=findViewById(R.id.bannerad);
        AllBannerAd.FbBanner(this,ad);
        FrameLayout native1=findViewById(R.id.nativead);
        ImageView img=findViewById(R.id.banner);
        AllLargeNativeAd.FBLargeNative(this,native1,img);
    }
}

/*
 * Ad gate shown at launch: it loads an AdMob interstitial, shows it as soon as it loads, and
 * routes on only when the ad closes or fails to load. Unless the first-click preference reads
 * "LoadingFirstTime", it opens the feed loader Splash and then stores that value; otherwise it
 * opens SkipActivity.
 */
package com.brinotia.tiktokfunnyvideo.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.brinotia.tiktokfunnyvideo.AD.Adkey;
import com.brinotia.tiktokfunnyvideo.AD.AllFullScreenAd;
import com.brinotia.tiktokfunnyvideo.AD.Preference;
import com.brinotia.tiktokfunnyvideo.R;

public class SplashActivity extends AppCompatActivity {

    Preference preference;
    InterstitialAd AminterstitialAd;
    /**
     * Static, so it outlives this screen: true from load until the ad is closed, false after a
     * close or a failed load.
     */
    static boolean admobflag;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        preference = new Preference(this);
        // The shared full-screen helper requests its own ads here, apart from the interstitial
        // below.
        AllFullScreenAd.AllIntertitialAdRequest(this);
        AdmobIntertitial();
        Log.e("SplashActivity","SplashActivity");


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A screen that is gone (turned, or routed on) no longer routes when its ad answers.
        AminterstitialAd.setAdListener(new AdListener() {
        });
    }

    private void AdmobIntertitial() {
        // Routing waits for this ad's callbacks, so a request that never answers leaves the splash
        // on screen.
        AminterstitialAd = new InterstitialAd(this);
        AminterstitialAd.setAdUnitId(Adkey.AM_INTERTITIAL);
        AminterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                admobflag = true;
                Log.e("Amintertstial", "loaded");
                AminterstitialAd.show();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                Log.e("AmErrorintertstial", "" + i);
                // A first launch, or any launch after Splash has cleared the value, goes to the
                // loader Splash; once "LoadingFirstTime" is stored, later launches go to
                // SkipActivity.
                if (preference.getfirstclick().equals("LoadingFirstTime")) {
                    startActivity(new Intent(SplashActivity.this, SkipActivity.class));
                    finish();
                } else {
                    startActivity(new Intent(SplashActivity.this, Splash.class));
                    finish();
                    // Written after finish, which only schedules the close, so this write still
                    // runs.
                    preference.setfirstclick("LoadingFirstTime");
                }
                admobflag = false;
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                admobflag = false;
                // Same routing as a failed load, so closing the ad and a failed request lead to
                // the same next screen.
                if (preference.getfirstclick().equals("LoadingFirstTime")) {
                    startActivity(new Intent(SplashActivity.this, SkipActivity.class));
                    finish();
                } else {
                    startActivity(new Intent(SplashActivity.this, Splash.class));
                    finish();
                    preference.setfirstclick("LoadingFirstTime");
                }

            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }
        });

        AdRequest adRequest = new AdRequest.Builder().addTestDevice(Adkey.TestAM).build();
        AminterstitialAd.loadAd(adRequest);
    }


}

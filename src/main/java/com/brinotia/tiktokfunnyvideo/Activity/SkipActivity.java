/*
 * Landing screen reached from the loaders. It shows a banner and a large native ad, and lists
 * promoted apps in a single-column RecyclerView whose rows open each app's store page. Tapping the
 * skip view starts StartActivity. While the screen builds, it requests an exit native ad from
 * Facebook and, only if that request errors, from AdMob, keeping the result and a flag in static
 * fields that outlive this instance. Back press does not leave directly: it opens
 * ExitDesignDialog, whose positive button ends the task's activities and the process.
 */
package com.brinotia.tiktokfunnyvideo.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.brinotia.tiktokfunnyvideo.AD.Adkey;
import com.brinotia.tiktokfunnyvideo.AD.AllBannerAd;
import com.brinotia.tiktokfunnyvideo.AD.AllLargeNativeAd;
import com.brinotia.tiktokfunnyvideo.Dialog.ExitDesignDialog;
import com.brinotia.tiktokfunnyvideo.R;

import java.util.ArrayList;

public class SkipActivity extends AppCompatActivity {

    ArrayList<skipdata> arrayList;
    RecyclerView recyclerView;

    /**
     * Set only by the AdMob fallback, so it stays null, or keeps an earlier load, when Facebook
     * succeeds or AdMob also fails.
     */
    public static UnifiedNativeAd exitunifiedNativeAd;
    /**
     * Assigned before loadAd is called, so it holds an ad object even when that load then fails.
     */
    public static NativeAd nativeAd;
    // 0 when the Facebook exit ad loaded, 1 when the AdMob fallback loaded
    public static int exitflag;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skip);
        arrayList = new ArrayList<>();
        recyclerView = findViewById(R.id.recyclerview);

        // The ad helpers are wrapped so that an error in them leaves the rest of the screen
        // working.
        try {
            AllBannerAd.FbBanner(SkipActivity.this, findViewById(R.id.bannerad));
            AllLargeNativeAd.FBLargeNative(SkipActivity.this, findViewById(R.id.nativead), findViewById(R.id.banner));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Started on creation, so a result can already sit in the static fields by the time back
        // is pressed.
        AllExitnativead();


        findViewById(R.id.SkipActivity).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SkipActivity.this, StartActivity.class));
                // Finishing removes this screen from the back stack, so back from StartActivity
                // does not return here.
                finish();
            }
        });

        // The single hard-coded entry holds the display name, the icon resource and the package
        // name used to build the store link.
        arrayList.add(new skipdata("Tik Tok & Musicaly Guide ", R.drawable.ead1, "com.brinotia.tiktokmusicaly"));
        // A span count of 1 lays the grid out as a plain vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(SkipActivity.this, 1);
        recyclerView.setLayoutManager(gridLayoutManager);
        SkipAdapter skipAdapter = new SkipAdapter(arrayList, SkipActivity.this);
        recyclerView.setAdapter(skipAdapter);


    }

    public void onBackPressed() {
        ExitDesignDialog designDialog = new ExitDesignDialog(this);
        designDialog.setCanceledOnTouchOutside(false);
        designDialog.setAnimationEnable(true);
        designDialog.setPositiveListener(new ExitDesignDialog.OnPositiveListener() {
            @Override
            public void onClick(ExitDesignDialog dialog) {
                dialog.dismiss();
                // finishAffinity closes this activity and those below it in the task, then
                // System.exit ends the process, so no screen is resumed.
                finishAffinity();
                System.exit(0);
            }
        });
        designDialog.setNegativeListener(new ExitDesignDialog.OnNegativeListener() {
            @Override
            public void onClick(ExitDesignDialog dialog) {
                // Negative only closes the dialog and keeps the user on this screen.
                dialog.dismiss();
            }
        });
        designDialog.show();
    }


    public class SkipAdapter extends RecyclerView.Adapter<SkipAdapter.MyViewHolder> {

        ArrayList<skipdata> arrayList;
        Context context;
        int width;

        public SkipAdapter(ArrayList<skipdata> arrayList, Context context) {
            this.arrayList = arrayList;
            this.context = context;
            // Screen width in pixels; the context must be an Activity or this cast throws.
            width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        }

        public void onViewDetachedFromWindow(MyViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            // Clearing the animation on detach keeps a running row animation from carrying over
            // when the view is recycled for another position.
            holder.itemView.clearAnimation();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.skip_adapter, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // A bad drawable id or index is caught and logged, leaving that row unfilled instead
            // of crashing the list.
            try {
                holder.imageView.setImageResource(arrayList.get(position).getDrawable());
                holder.text.setText(arrayList.get(position).getSkipname());
                holder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The store details address is built from the row's package name, using
                        // the position captured when the row was bound.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + arrayList.get(position).getPackagename()));
                        startActivity(intent);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;
            TextView text;

            public MyViewHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.image);
                text = itemView.findViewById(R.id.text);
            }
        }
    }


    public void AllExitnativead() {
        try {
            // Facebook is tried first: onError falls through to AdmobLargeNative, while a
            // successful load sets exitflag to 0.
            nativeAd = new NativeAd(SkipActivity.this, Adkey.FB_NATIVE);
            nativeAd.setAdListener(new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    AdmobLargeNative();

                }

                @Override
                public void onAdLoaded(Ad ad) {
                    exitflag = 0;
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
            // Returns at once and results arrive through the listener; an exception thrown while
            // setting up is dropped silently, and then no fallback runs.
            nativeAd.loadAd();
        } catch (Exception e) {
        }

    }


    private void AdmobLargeNative() {
        try {
            // Fallback path, reached only from the Facebook onError callback.
            AdLoader.Builder builder = new AdLoader.Builder(SkipActivity.this, Adkey.AM_NATIVE);
            AdRequest adRequest = new AdRequest.Builder().addTestDevice(Adkey.TestAM).build();
            builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                    // Marks the AdMob ad as the one to use and keeps it in the static field for
                    // code outside this instance.
                    exitflag = 1;
                    exitunifiedNativeAd = unifiedNativeAd;
                }
            });
            AdLoader adLoader = builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // Failure is only logged; exitflag and exitunifiedNativeAd keep whatever
                    // values they had.
                    Log.e("Error", "" + errorCode);
                }
            }).build();
            adLoader.loadAd(adRequest);
        } catch (Exception e) {
        }

    }


}

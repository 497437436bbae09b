/*
 * Shows a screen of hashtag category chips in two horizontal rows and a two-column grid of video
 * thumbnails for the chosen category. Both chip rows and the grid are filled from DatabaseAdapter.
 * The current category lives in the static Adkey.textcategory: a chip tap rewrites it, and the
 * header, the thumbnail URLs and the player screen all read it. Tapping a chip in either row
 * highlights it, resets the other row by giving it a fresh adapter, and swaps in a new grid
 * adapter for that category. Tapping a thumbnail hands its URL and name to TikTokVideoPlayer
 * through Preference and Adkey.
 */
package com.brinotia.tiktokfunnyvideo.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.brinotia.tiktokfunnyvideo.AD.Adkey;
import com.brinotia.tiktokfunnyvideo.AD.AllFullScreenAd;
import com.brinotia.tiktokfunnyvideo.AD.AllSmallNativeAd;
import com.brinotia.tiktokfunnyvideo.AD.Preference;
import com.brinotia.tiktokfunnyvideo.DatabaseAdapter;
import com.brinotia.tiktokfunnyvideo.ModelClass.RecyclerModel;
import com.brinotia.tiktokfunnyvideo.R;

import java.util.ArrayList;
import java.util.List;

import net.bohush.geometricprogressview.GeometricProgressView;

public class TikTokVideoActivity extends AppCompatActivity {
    RecyclerView recyclerView1,recyclerView2,imagerecyclerview;
    ArrayList<RecyclerModel> arrayList1,arrayList2,arrayList3;
    DatabaseAdapter databaseAdapter;
    RecyclerADapter recyclerADapter;
    RecyclerADapter1 recyclerADapter2;
    RecyclerVideoADapter recyclerVideoADapter;
    TextView textcategory;
    Preference preference;
    /**
     * Placeholder and error pictures for thumbnails, handed out in rotation by counter as grid
     * cells bind.
     */
    int[] drawablepic = {R.drawable.p1, R.drawable.p2, R.drawable.p3, R.drawable.p4, R.drawable.p5, R.drawable.p6,
            R.drawable.p7, R.drawable.p8, R.drawable.p9, R.drawable.p10};

    /**
     * counter indexes drawablepic and is shared by every grid adapter built here, so the rotation
     * carries on across category changes. Reloadadapter starts at 0 and is only ever set to a
     * tapped position, so it never equals -1 and the row-reset branch in both click handlers
     * always runs.
     */
    int counter = 0,Reloadadapter=0;
    /**
     * Backs the grid after a chip tap and is cleared and refilled on each tap, while arrayList3
     * backs it at start and on resume.
     */
    ArrayList<RecyclerModel> videolist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tiktok_video);

        AllFullScreenAd.ShowAllAd(TikTokVideoActivity.this);
        AllSmallNativeAd.FBSmallNative(TikTokVideoActivity.this,findViewById(R.id.nativead),findViewById(R.id.banner));
        preference = new Preference(TikTokVideoActivity.this);
        textcategory = findViewById(R.id.textcategory);
        // The header shows the category left in Adkey.textcategory with a leading hash, so a value
        // X is shown as #X.
        textcategory.setText(String.format("#%s", Adkey.textcategory));

        databaseAdapter = new DatabaseAdapter(TikTokVideoActivity.this);
        arrayList1 = new ArrayList<>();
        arrayList2 = new ArrayList<>();
        arrayList3 = new ArrayList<>();

        // Both chip rows come from the database once; only the grid list depends on the current
        // category.
        arrayList1.addAll(databaseAdapter.getAllName());
        arrayList2.addAll(databaseAdapter.getAll4Name());
        arrayList3.addAll(databaseAdapter.getAllimage(Adkey.textcategory));

        recyclerView1 = findViewById(R.id.recyclerview1);
        recyclerView2 = findViewById(R.id.recyclerview2);
        imagerecyclerview = findViewById(R.id.imagerecyclerview);
        // The third argument reverses the layout, so the first chip sits at the far end of the row
        // from its usual side.
        recyclerView1.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true));
        recyclerADapter = new RecyclerADapter(TikTokVideoActivity.this, arrayList1);
        recyclerView1.setAdapter(recyclerADapter);

        recyclerView2.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true));
        recyclerADapter2 = new RecyclerADapter1(TikTokVideoActivity.this, arrayList2);
        recyclerView2.setAdapter(recyclerADapter2);

        // Two columns per row; onResume, which runs right after onCreate, replaces this adapter
        // again from the same category.
        imagerecyclerview.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerVideoADapter = new RecyclerVideoADapter(TikTokVideoActivity.this, arrayList3);
        imagerecyclerview.setAdapter(recyclerVideoADapter);
    }
    /**
     * Adapter for the first chip row. Refreshadapter holds the highlighted position, with -1
     * meaning none, so a fresh instance shows every chip unselected.
     */
    public class RecyclerADapter extends RecyclerView.Adapter<RecyclerADapter.MyViewHolder> {

        Context mcontext;
        private List<RecyclerModel> nameList;
        int Refreshadapter=-1;
        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView name;
            RelativeLayout relativeLayout;
            public MyViewHolder(View view) {
                super(view);
                name = view.findViewById(R.id.name);
                relativeLayout = view.findViewById(R.id.relative);
            }
        }


        public RecyclerADapter(Context context, List<RecyclerModel> nameList) {

            this.nameList = nameList;
            this.mcontext = context;
        }

        @Override
        public RecyclerADapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recycler_list_row, parent, false);

            return new RecyclerADapter.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerADapter.MyViewHolder holder, final int position) {

            final RecyclerModel recyclerModel = nameList.get(position);

            holder.name.setText("#"+recyclerModel.getCategory());

            // Rows are recycled, so both branches must set background and text colour; otherwise a
            // reused row could keep the white highlight of another position.
            if (Refreshadapter==position){
                    holder.relativeLayout.setBackground(getResources().getDrawable(R.drawable.borderwhite));
                    holder.name.setTextColor(Color.parseColor("#ffffff"));

            }else {
                holder.relativeLayout.setBackground(getResources().getDrawable(R.drawable.border));
                holder.name.setTextColor(Color.parseColor("#000000"));
            }

            holder.name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Replacing the other row's adapter with a new instance, whose Refreshadapter
                    // is -1, clears its highlight, so only one chip across both rows looks
                    // selected.
                    if (Reloadadapter!=-1) {
                        Reloadadapter=position;
                        recyclerADapter2 = new RecyclerADapter1(TikTokVideoActivity.this, arrayList2);
                        recyclerView2.setAdapter(recyclerADapter2);

                    }
                    // Record the tap, then notifyDataSetChanged rebinds every row so the old chip
                    // drops back to black and this one turns white.
                    Refreshadapter = position;

                    notifyDataSetChanged();

                    videolist.clear();
                    // The static category is written before loading because the grid adapter
                    // builds each thumbnail URL from Adkey.textcategory at bind time, and the
                    // player reads it too.
                    Adkey.textcategory=recyclerModel.getCategory();
                    textcategory.setText("#"+Adkey.textcategory);
                    videolist.addAll(databaseAdapter.getAllimage(Adkey.textcategory));
                    // A new layout manager and adapter replace the grid contents outright instead
                    // of notifying the old adapter.
                    imagerecyclerview.setLayoutManager(new GridLayoutManager(TikTokVideoActivity.this, 2));
                    recyclerVideoADapter = new RecyclerVideoADapter(TikTokVideoActivity.this, videolist);
                    imagerecyclerview.setAdapter(recyclerVideoADapter);
                }
            });

        }

        @Override
        public int getItemCount() {
            return nameList.size();
        }
    }

    /**
     * Same as RecyclerADapter but for the second chip row; a tap here resets the first row
     * instead.
     */
    public class RecyclerADapter1 extends RecyclerView.Adapter<RecyclerADapter1.MyViewHolder> {

        Context mcontext;
        private List<RecyclerModel> nameList;
        int Refreshadapter=-1;
        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView name;
            RelativeLayout relativeLayout;
            public MyViewHolder(View view) {
                super(view);
                name = view.findViewById(R.id.name);
                relativeLayout = view.findViewById(R.id.relative);
            }
        }


        public RecyclerADapter1(Context context, List<RecyclerModel> nameList) {

            this.nameList = nameList;
            this.mcontext = context;
        }

        @Override
        public RecyclerADapter1.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recycler_list_row, parent, false);

            return new RecyclerADapter1.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerADapter1.MyViewHolder holder, final int position) {

            final RecyclerModel recyclerModel = nameList.get(position);

            holder.name.setText("#"+recyclerModel.getCategory());

            if (Refreshadapter==position){
                holder.relativeLayout.setBackground(getResources().getDrawable(R.drawable.borderwhite));
                holder.name.setTextColor(Color.parseColor("#ffffff"));

            }else {
                holder.relativeLayout.setBackground(getResources().getDrawable(R.drawable.border));
                holder.name.setTextColor(Color.parseColor("#000000"));
            }
            holder.name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Rebuilding the first row clears any chip highlighted there.
                    if (Reloadadapter!=-1) {
                        Reloadadapter=position;
                        recyclerADapter = new RecyclerADapter(TikTokVideoActivity.this, arrayList1);
                        recyclerView1.setAdapter(recyclerADapter);

                    }
                    Refreshadapter = position;

                    notifyDataSetChanged();

                    videolist.clear();
                    Adkey.textcategory=recyclerModel.getCategory();
                    textcategory.setText("#"+Adkey.textcategory);
                    videolist.addAll(databaseAdapter.getAllimage(Adkey.textcategory));
                    imagerecyclerview.setLayoutManager(new GridLayoutManager(TikTokVideoActivity.this, 2));
                    recyclerVideoADapter = new RecyclerVideoADapter(TikTokVideoActivity.this, videolist);
                    imagerecyclerview.setAdapter(recyclerVideoADapter);
                }
            });

        }

        @Override
        public int getItemCount() {
            return nameList.size();
        }
    }

    /**
     * Grid adapter for the thumbnails of one category; the list it holds is the activity's
     * arrayList3 or videolist, which the activity refills.
     */
    public class RecyclerVideoADapter extends RecyclerView.Adapter<RecyclerVideoADapter.MyViewHolder> {

        Context mcontext;
        private List<RecyclerModel> video;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            GeometricProgressView geometricProgressView;
            public ImageView imageview;

            public MyViewHolder(View view) {
                super(view);
                imageview = view.findViewById(R.id.imageview);
                geometricProgressView = view.findViewById(R.id.geometricProgressView);
                }
        }


        public RecyclerVideoADapter(Context context, List<RecyclerModel> video) {

            this.video = video;
            this.mcontext = context;
        }

        @Override
        public RecyclerVideoADapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recycler_video_row, parent, false);

            return new RecyclerVideoADapter.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final RecyclerVideoADapter.MyViewHolder holder, int position) {

            final RecyclerModel recyclerModel = video.get(position);
            RequestOptions requestOptions = new RequestOptions();
            // Advances counter one step per bind and wraps: with ten pictures, from counter 9 it
            // returns to 0, so binds cycle p2 through p10, then p1, then p2 again.
            if (counter == drawablepic.length-1) {
                counter = 0;
                requestOptions.placeholder(drawablepic[counter]);
                requestOptions.error(drawablepic[counter]);
            } else {
                counter++;
                requestOptions.placeholder(drawablepic[counter]);
                requestOptions.error(drawablepic[counter]);
            }
            Log.e("VideoUrl", Adkey.VideoUrl + Adkey.textcategory + "/" + recyclerModel.getVideos());
            // The URL is the base Adkey.VideoUrl, then the current category, a slash and the
            // item's file name; Glide draws the result into the cell and shows the rotated picture
            // until it loads or if it fails.
            Glide.with(mcontext).setDefaultRequestOptions(requestOptions)
                    .load(Adkey.VideoUrl + Adkey.textcategory + "/" + recyclerModel.getVideos()).listener
                    (new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false in both callbacks leaves Glide to set the error
                            // picture or the loaded image itself; the listener only hides the
                            // spinner.
                            holder.geometricProgressView.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            holder.geometricProgressView.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(holder.imageview);

            holder.imageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The player reads the URL back from Preference and builds its download path
                    // from Adkey.videoname and the category, so both must be set before it starts.
                    preference.setvideourl(Adkey.VideoUrl+Adkey.textcategory+"/"+recyclerModel.getVideos());
                    Adkey.videoname=recyclerModel.getVideos();
                    startActivity(new Intent(mcontext, TikTokVideoPlayer.class));
                }
            });
        }

        @Override
        public int getItemCount() {
            return video.size();
        }

    }

    /**
     * Runs after onCreate and on every return from the player, reloading the grid from
     * Adkey.textcategory so the header and thumbnails match the last selected category.
     */
    @Override
    protected void onResume() {
        super.onResume();
        textcategory.setText("#"+Adkey.textcategory);
        arrayList3.clear();
        arrayList3.addAll(databaseAdapter.getAllimage(Adkey.textcategory));
        imagerecyclerview.setLayoutManager(new GridLayoutManager(TikTokVideoActivity.this, 2));
        recyclerVideoADapter = new RecyclerVideoADapter(TikTokVideoActivity.this, arrayList3);
        imagerecyclerview.setAdapter(recyclerVideoADapter);
    }
}

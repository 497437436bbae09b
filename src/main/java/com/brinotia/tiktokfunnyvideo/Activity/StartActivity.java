/*
 * The hub screen reached from the skip screen. A videos button picks the browser's starting
 * category and opens TikTokVideoActivity, and a guide button opens whatistiktok. A list shows
 * every file inside each category folder under TikTokVideoDownloader on external storage. The list
 * is rebuilt in onResume, so downloads made in the player show up on return. Tapping a row hands
 * that file's URI to SavedVideoPlayer through Preference.
 */
package com.brinotia.tiktokfunnyvideo.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.brinotia.tiktokfunnyvideo.AD.Adkey;
import com.brinotia.tiktokfunnyvideo.AD.Preference;
import com.brinotia.tiktokfunnyvideo.DatabaseAdapter;
import com.brinotia.tiktokfunnyvideo.ModelClass.RecyclerModel;
import com.brinotia.tiktokfunnyvideo.R;
import com.brinotia.tiktokfunnyvideo.TikTokGuide.WhatIsTikTOk.whatistiktok;

import java.io.File;
import java.util.ArrayList;

/**
 * Hub: opens the category browser and the guide, and lists the videos already downloaded into
 * TikTokVideoDownloader/<category>/ for playing.
 */
public class StartActivity extends AppCompatActivity {

    /**
     * Kept parallel to the adapter: entry i is the file shown in row i.
     */
    ArrayList<File> savedFiles = new ArrayList<>();
    ArrayAdapter<String> savedAdapter;
    Preference preference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        preference = new Preference(this);

        findViewById(R.id.videos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Distinct Name values from the table; with rows Funny then Dance, textcategory
                // becomes "Funny".
                ArrayList<RecyclerModel> names = new DatabaseAdapter(StartActivity.this).getAllName();
                // An empty table leaves textcategory at whatever it already held.
                if (!names.isEmpty()) {
                    Adkey.textcategory = names.get(0).getCategory();
                }
                startActivity(new Intent(StartActivity.this, TikTokVideoActivity.class));
            }
        });
        findViewById(R.id.guide).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(StartActivity.this, whatistiktok.class));
            }
        });

        ListView listView = findViewById(R.id.saved);
        savedAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        listView.setAdapter(savedAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes savedFiles directly, which holds because onResume fills both
                // lists in the same loop.
                preference.setvideourl(Uri.fromFile(savedFiles.get(position)).toString());
                startActivity(new Intent(StartActivity.this, SavedVideoPlayer.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both are cleared first, so coming back to the screen does not list the files twice.
        savedFiles.clear();
        savedAdapter.clear();
        // listFiles returns null when the folder is missing or unreadable, hence the check.
        File[] categories = new File(Environment.getExternalStorageDirectory(), "TikTokVideoDownloader").listFiles();
        if (categories != null) {
            for (File category : categories) {
                // A plain file lying directly under TikTokVideoDownloader gives null here and is
                // skipped.
                File[] videos = category.listFiles();
                if (videos != null) {
                    for (File video : videos) {
                        savedFiles.add(video);
                        // Row text is the folder and file name, for example Funny/a.mp4.
                        savedAdapter.add(category.getName() + "/" + video.getName());
                    }
                }
            }
        }
    }
}

package com.brinotia.tiktokfunnyvideo.Activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import com.brinotia.tiktokfunnyvideo.AD.AllBannerAd;
import com.brinotia.tiktokfunnyvideo.AD.AllFullScreenAd;
import com.brinotia.tiktokfunnyvideo.AD.Preference;
import com.brinotia.tiktokfunnyvideo.R;

import java.util.ArrayList;

import net.bohush.geometricprogressview.GeometricProgressView;

public class SavedVideoPlayer extends AppCompatActivity {

    ArrayList<Long> list = new ArrayList<>();
    GeometricProgressView geometricProgressView;
    Preference preference;

    /**
     * Plays the video whose URI is stored in Preference and shows a progress indicator until the
     * video is prepared.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_video_player);
        AllBannerAd.FbBanner(this, findViewById(R.id.bannerad));
        AllFullScreenAd.ShowAllAd(this);
        preference = new Preference(this);
        geometricProgressView = findViewById(R.id.geometricProgressView);

        VideoView myVideoView = findViewById(R.id.vdVw);
        MediaController mediaController = new MediaController(SavedVideoPlayer.this);
        mediaController.setAnchorView(myVideoView);
        Uri video = Uri.parse(preference.getvideourl());
        myVideoView.setMediaController(mediaController);
        myVideoView.setVideoURI(video);

        myVideoView.requestFocus();
        // VideoView holds this start request until the stream is prepared, so playback can be
        // asked for before the listener below is set.
        myVideoView.start();
        // Stays visible until the video is prepared.
        geometricProgressView.setVisibility(View.VISIBLE);

        myVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                // The size is known once prepared, even when it was reported before.
                geometricProgressView.setVisibility(View.GONE);
                mp.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                    @Override
                    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                        // Hide the progress indicator once the video has a size to display
                        geometricProgressView.setVisibility(View.GONE);
                        mp.start();
                    }
                });
            }
        });
    }

}

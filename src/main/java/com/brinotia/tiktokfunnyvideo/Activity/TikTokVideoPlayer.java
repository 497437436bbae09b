/*
 * Plays one video streamed from the URL saved in Preference and lets the user save it to public
 * external storage with DownloadManager. The list screen must first store the URL and set
 * Adkey.videoname and Adkey.textcategory, which together give the path
 * TikTokVideoDownloader/category/name. A tap on the blinking download icon checks the write
 * permission, enqueues the download and records its ID in list. The onComplete receiver removes
 * that ID when the system reports the download done, then posts a notification and hides the
 * progress card.
 */
package com.brinotia.tiktokfunnyvideo.Activity;

import android.Manifest;
import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NotificationCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import com.brinotia.tiktokfunnyvideo.AD.Adkey;
import com.brinotia.tiktokfunnyvideo.AD.AllBannerAd;
import com.brinotia.tiktokfunnyvideo.AD.AllFullScreenAd;
import com.brinotia.tiktokfunnyvideo.AD.Preference;
import com.brinotia.tiktokfunnyvideo.R;

import java.io.File;
import java.util.ArrayList;

import net.bohush.geometricprogressview.GeometricProgressView;

public class TikTokVideoPlayer extends AppCompatActivity implements View.OnClickListener {
    GeometricProgressView geometricProgressView;
    private Uri Download_Uri;
    Preference preference;

    /**
     * IDs of downloads enqueued from this screen; onClick clears it before adding, so it holds at
     * most one ID.
     */
    ArrayList<Long> list = new ArrayList<>();
    CardView downloading;
    ImageView download;
    private long refid;

    private DownloadManager downloadManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tik_tok_video_player);

        AllBannerAd.FbBanner(TikTokVideoPlayer.this, findViewById(R.id.bannerad));

        AllFullScreenAd.ShowAllAd(TikTokVideoPlayer.this);

        // On API 23 and later the write permission is asked for up front; onClick checks it again
        // and stops if it is still not granted.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
                File folder0 = new File(Environment.getExternalStorageDirectory(),"/TikTokVideoDownloader/"+Adkey.textcategory);
            }else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},1);
            }
        }


        preference = new Preference(TikTokVideoPlayer.this);
        geometricProgressView = findViewById(R.id.geometricProgressView);
        downloading = findViewById(R.id.downloading);
        download = findViewById(R.id.download);

        // Same path the download writes to, so an already saved video hides the download icon.
        File videoFile = new File(Environment.getExternalStorageDirectory(),"/TikTokVideoDownloader/"+Adkey.textcategory+"/"+Adkey.videoname);
        if (videoFile.exists()){
            download.setVisibility(View.GONE);
        }

        Animation startAnimation = AnimationUtils.loadAnimation(this, R.anim.blink);
        download.setAnimation(startAnimation);
        download.setOnClickListener(this);

        VideoView videoView = findViewById(R.id.vdVw);

        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);

        // URL saved by the list screen; the video is streamed from it, not read from the
        // downloaded file.
        Uri uri = Uri.parse(preference.getvideourl());

        videoView.setMediaController(mediaController);
        videoView.setVideoURI(uri);
        videoView.requestFocus();
        videoView.start();

        geometricProgressView.setVisibility(View.VISIBLE);

        // The spinner is hidden at prepare, when frame dimensions are known, and again on any
        // later size report.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                geometricProgressView.setVisibility(View.GONE);
                mp.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                    @Override
                    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                        geometricProgressView.setVisibility(View.GONE);
                        mp.start();
                    }
                });

            }
        });
    }

    @Override
    public void onClick(View view) {
        // Without the permission the request dialog is shown and the tap ends, so the user has to
        // tap again after granting it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            return;
        }
        download.setVisibility(View.GONE);
        downloading.setVisibility(View.VISIBLE);
        downloadManager = (DownloadManager) TikTokVideoPlayer.this.getSystemService(Context.DOWNLOAD_SERVICE);
        // Registered before enqueueing so onComplete hears ACTION_DOWNLOAD_COMPLETE for the new
        // ID.
        registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        Download_Uri = Uri.parse(preference.getvideourl());
        list.clear();
        DownloadManager.Request request = new DownloadManager.Request(Download_Uri);
        //Restrict the types of networks over which this download may proceed.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        //Set whether this download may proceed over a roaming connection.
        request.setAllowedOverRoaming(false);
        //Set the title of this download, to be displayed in notifications (if enabled).
        request.setTitle(Adkey.videoname);
        //Set a description of this download, to be displayed in notifications (if enabled)
        request.setDescription("Tik Tok Video Downloader" + Adkey.textcategory + Adkey.videoname);
        request.setVisibleInDownloadsUi(true);
        //Save the file under the public external storage directory, one folder per category
        request.setDestinationInExternalPublicDir("/TikTokVideoDownloader/" + Adkey.textcategory, Adkey.videoname);
        // enqueue returns the system's ID for this download, which onComplete matches against
        // list.
        refid = downloadManager.enqueue(request);
        Log.e("OUT", "" + refid);
        list.add(refid);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is registered by the first tap, which is also what sets downloadManager.
        if (downloadManager != null) {
            unregisterReceiver(onComplete);
        }
    }

    BroadcastReceiver onComplete = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            long referenceId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            Log.e("IN", "" + referenceId);
            // referenceId is a long, so it is boxed to Long and remove(Object) is chosen: this
            // removes the matching ID, not the element at that index, and an ID not in list leaves
            // it unchanged.
            list.remove(referenceId);
            // The screen only notifies once no tracked download is left; the fixed notification ID
            // 455 means each new notice replaces the last one.
            if (list.isEmpty()) {
                Log.e("INSIDE", "" + referenceId);
                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(TikTokVideoPlayer.this);
                mBuilder.setSmallIcon(R.mipmap.ic_launcher);
                mBuilder.setContentTitle(Adkey.videoname);
                mBuilder.setContentText("Download completed");
                Toast.makeText(TikTokVideoPlayer.this, "Downloaded At :storage/emulated/0/TikTokVideoDownloader/" + Adkey.textcategory + "/" + Adkey.videoname, Toast.LENGTH_SHORT).show();
                NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                mNotificationManager.notify(455, mBuilder.build());
                downloading.setVisibility(View.GONE);
            }
        }
    };
}

/*
 * Robolectric tests that drive each screen as a user would and check where it leads. They cover
 * the skip screen's promoted-app list and store link, the exit dialog, the hub's three routes, and
 * the browser following a tapped category and video. They also cover the player's permission-gated
 * download and completion notification, the saved-video player and the guide menus. State passes
 * between screens through Adkey's static fields and Preference, so each test sets those before
 * building its activity.
 */
package com.brinotia.tiktokfunnyvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.brinotia.tiktokfunnyvideo.AD.Adkey;
import com.brinotia.tiktokfunnyvideo.AD.Preference;
import com.brinotia.tiktokfunnyvideo.Activity.SavedVideoPlayer;
import com.brinotia.tiktokfunnyvideo.Activity.SkipActivity;
import com.brinotia.tiktokfunnyvideo.Activity.StartActivity;
import com.brinotia.tiktokfunnyvideo.Activity.TikTokVideoActivity;
import com.brinotia.tiktokfunnyvideo.Activity.TikTokVideoPlayer;
import com.brinotia.tiktokfunnyvideo.Dialog.ExitDesignDialog;
import com.brinotia.tiktokfunnyvideo.TikTokGuide.Popular.popularr;
import com.brinotia.tiktokfunnyvideo.TikTokGuide.Popular.whyteenlikes;
import com.brinotia.tiktokfunnyvideo.TikTokGuide.WhatIsTikTOk.Apptiktok;
import com.brinotia.tiktokfunnyvideo.TikTokGuide.WhatIsTikTOk.howdoesitwork;
import com.brinotia.tiktokfunnyvideo.TikTokGuide.WhatIsTikTOk.whatistiktok;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    Context context;
    Preference preference;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        preference = new Preference(context);
    }

    @Test
    public void skipScreenShowsThePromotedAppAndStarts() throws Exception {
        SkipActivity activity = Robolectric.buildActivity(SkipActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // The list fills after setup returns, so the looper is stepped until its one row appears.
        assertTrue(Host.idleUntil(() -> list.getChildCount() == 1));
        // Compared exactly, including the trailing space.
        assertEquals("Tik Tok & Musicaly Guide ", ((TextView) list.getChildAt(0).findViewById(R.id.text)).getText().toString());
        // Tapping the image starts a view intent for the store page, read back from this
        // activity's shadow.
        list.getChildAt(0).findViewById(R.id.image).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.brinotia.tiktokmusicaly", store.getDataString());
        // The skip button opens StartActivity and finishes the skip screen, so the skip screen
        // does not stay under the hub.
        activity.findViewById(R.id.SkipActivity).performClick();
        assertTrue(Host.openNext() instanceof StartActivity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backAsksBeforeLeavingAndNoStays() throws Exception {
        SkipActivity activity = Robolectric.buildActivity(SkipActivity.class).setup().get();
        // Back does not finish the screen; it brings up ExitDesignDialog.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog may be shown through a posted step, so the test waits until it is showing.
        assertTrue(dialog instanceof ExitDesignDialog && Host.idleUntil(dialog::isShowing));
        dialog.findViewById(R.id.no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void startScreenOpensBrowserGuideAndSavedVideos() throws Exception {
        // Names Funny then Dance, so the hub picks Funny as the first name.
        Host.insertRows("Funny", "a.mp4", "Funny", "Dance", "b.mp4", "Dance");
        // One file in a category folder, laid out as StartActivity scans it.
        File saved = new File(Environment.getExternalStorageDirectory(), "TikTokVideoDownloader/Funny/a.mp4");
        assertTrue(saved.getParentFile().mkdirs() && saved.createNewFile());
        // Static fields outlive one test, so this reset keeps a value left by another test from
        // making the check below pass.
        Adkey.textcategory = "";
        // setup() runs onResume, which lists the saved file.
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        activity.findViewById(R.id.videos).performClick();
        assertTrue(Host.openNext() instanceof TikTokVideoActivity);
        assertEquals("Funny", Adkey.textcategory);
        activity.findViewById(R.id.guide).performClick();
        assertTrue(Host.openNext() instanceof whatistiktok);
        ListView list = activity.findViewById(R.id.saved);
        assertEquals(1, list.getCount());
        shadowOf(list).performItemClick(0);
        assertTrue(Host.openNext() instanceof SavedVideoPlayer);
        // The tapped row's file is handed over as a file URI stored in Preference.
        assertEquals(Uri.fromFile(saved).toString(), preference.getvideourl());
    }

    @Test
    public void browserFollowsTheTappedCategoryAndVideo() throws Exception {
        // Two Funny videos and one Dance video give two distinct names and two distinct
        // categories, one list row each.
        Host.insertRows("Funny", "a.mp4", "Funny", "Funny", "b.mp4", "Funny", "Dance", "c.mp4", "Dance");
        Adkey.textcategory = "Funny";
        TikTokVideoActivity activity = Robolectric.buildActivity(TikTokVideoActivity.class).setup().get();
        RecyclerView strip1 = activity.findViewById(R.id.recyclerview1);
        RecyclerView strip2 = activity.findViewById(R.id.recyclerview2);
        RecyclerView grid = activity.findViewById(R.id.imagerecyclerview);
        TextView header = activity.findViewById(R.id.textcategory);
        // The strips and the grid fill asynchronously; the grid starts with the two Funny videos.
        assertTrue(Host.idleUntil(() -> strip1.getChildCount() == 2 && strip2.getChildCount() == 2 && grid.getChildCount() == 2));
        assertEquals("#Funny", header.getText().toString());

        // Tapping the second name switches the screen to Dance: the header changes and the grid
        // reloads with c.mp4 only.
        strip1.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.name).performClick();
        assertEquals("#Dance", header.getText().toString());
        assertTrue(Host.idleUntil(() -> grid.getChildCount() == 1));
        // The holder is looked up again after the tap, since the list may have bound a new view.
        TextView dance = strip1.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.name);
        assertEquals(Color.WHITE, dance.getCurrentTextColor());

        // Tapping a grid item stores the full URL, made of the base, the category folder and the
        // file, plus the file name in Adkey, e.g. base + "Dance/c.mp4" and "c.mp4".
        grid.getChildAt(0).findViewById(R.id.imageview).performClick();
        assertTrue(Host.openNext() instanceof TikTokVideoPlayer);
        assertEquals(Adkey.VideoUrl + "Dance/c.mp4", preference.getvideourl());
        assertEquals("c.mp4", Adkey.videoname);
    }

    @Test
    public void playerDownloadsIntoTheCategoryFolderAndNotifies() throws Exception {
        // Set as the browser sets them before it opens the player.
        Adkey.textcategory = "Funny";
        Adkey.videoname = "a.mp4";
        preference.setvideourl(Adkey.VideoUrl + "Funny/a.mp4");
        // The controller is kept so that the player can be destroyed later in the test.
        ActivityController<TikTokVideoPlayer> player = Robolectric.buildActivity(TikTokVideoPlayer.class).setup();
        TikTokVideoPlayer activity = player.get();
        // Feeds a prepared MediaPlayer to the VideoView's listener and expects the progress view
        // to go.
        assertPreparedHidesProgress(activity);
        // The player asks for storage permission as soon as it opens.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        View download = activity.findViewById(R.id.download);
        // Without the permission a tap downloads nothing and the button stays.
        download.performClick();
        assertEquals(View.VISIBLE, download.getVisibility());
        // Granted for the whole application, so the activity's permission check passes on the next
        // tap.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Robolectric's DownloadManager applies Android 10's rule of standard folders even to an
        // app on legacy storage (target 28), where a device takes any folder: tap as on Android 9.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        try {
            download.performClick();
        } finally {
            // Set back even if the tap throws.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.VANILLA_ICE_CREAM);
        }
        // Starting a download hides the button.
        assertEquals(View.GONE, download.getVisibility());
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor downloads = downloadManager.query(new DownloadManager.Query());
        // Exactly one download was queued.
        assertTrue(downloads.moveToFirst() && downloads.getCount() == 1);
        long id = downloads.getLong(downloads.getColumnIndex(DownloadManager.COLUMN_ID));
        DownloadManager.Request request = shadowOf(downloadManager).getRequest(id);
        // The source is the stored URL, and the destination ends with the category folder and the
        // file name.
        assertEquals(Uri.parse(Adkey.VideoUrl + "Funny/a.mp4"), shadowOf(request).getUri());
        assertTrue(shadowOf(request).getDestination().getPath().endsWith("/TikTokVideoDownloader/Funny/a.mp4"));

        // The system's broadcast when the download is done.
        context.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The completion receiver runs on the main looper, so the test waits for the notification
        // with id 455.
        assertTrue(Host.idleUntil(() -> shadowOf(notificationManager).getNotification(455) != null));
        assertEquals("Download completed", shadowOf(shadowOf(notificationManager).getNotification(455)).getContentText());
        // The downloading indicator is hidden once completion arrives.
        assertEquals(View.GONE, activity.findViewById(R.id.downloading).getVisibility());
        player.destroy();
        // Destroying the player unregisters its completion receiver, so none is left for this
        // action.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)));

        // Puts a file at the destination, as a finished download would.
        File there = new File(Environment.getExternalStorageDirectory(), "TikTokVideoDownloader/Funny/a.mp4");
        assertTrue(there.getParentFile().mkdirs() && there.createNewFile());
        activity = Robolectric.buildActivity(TikTokVideoPlayer.class).setup().get();
        // A player opened for a video that is already saved shows no download button.
        assertEquals(View.GONE, activity.findViewById(R.id.download).getVisibility());
    }

    @Test
    public void savedPlayerPlaysTheStoredUri() throws Exception {
        // A file URI in the form StartActivity stores.
        preference.setvideourl("file:///sdcard/TikTokVideoDownloader/Funny/a.mp4");
        SavedVideoPlayer activity = Robolectric.buildActivity(SavedVideoPlayer.class).setup().get();
        // The VideoView receives the stored URI unchanged.
        assertEquals("file:///sdcard/TikTokVideoDownloader/Funny/a.mp4", shadowOf((VideoView) activity.findViewById(R.id.vdVw)).getVideoURIString());
        assertPreparedHidesProgress(activity);
    }

    /** The progress view goes once the video is prepared, whenever its size was reported. */
    static void assertPreparedHidesProgress(Activity activity) throws Exception {
        // Registers media info so the shadow MediaPlayer can prepare a data source named video.mp4
        // without a real file.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("video.mp4"), new ShadowMediaPlayer.MediaInfo());
        MediaPlayer mediaPlayer = new MediaPlayer();
        mediaPlayer.setDataSource("video.mp4");
        mediaPlayer.prepare();
        // Calls the listener the activity set, as the VideoView would once its video is ready.
        shadowOf((VideoView) activity.findViewById(R.id.vdVw)).getOnPreparedListener().onPrepared(mediaPlayer);
        assertEquals(View.GONE, activity.findViewById(R.id.geometricProgressView).getVisibility());
    }

    @Test
    public void guideButtonsOpenTheirPages() throws Exception {
        // Each menu lists its pages in button order, so the second menu's third and fourth buttons
        // lead back into the other menu's pages.
        assertMenuOpens(whatistiktok.class, howdoesitwork.class, popularr.class, Apptiktok.class);
        assertMenuOpens(popularr.class, whyteenlikes.class, howdoesitwork.class, whatistiktok.class);
    }

    static void assertMenuOpens(Class<? extends Activity> menu, Class<?>... pages) throws Exception {
        Activity activity = Robolectric.buildActivity(menu).setup().get();
        // The first child of the content view is the layout's root, whose children must be the
        // buttons in order.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < pages.length; i++) {
            // Each click starts a page, which openNext builds and checks before the next click.
            buttons.getChildAt(i).performClick();
            assertTrue(pages[i].getName(), pages[i].isInstance(Host.openNext()));
        }
    }
}

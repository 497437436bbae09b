/*
 * Robolectric tests of the launch path and the database. Every declared activity must inflate
 * content. A first launch must load the feed into table TikTok and reach SkipActivity. A feed
 * error must show a toast and clear the loaded mark. Routing must happen once, even when a screen
 * is destroyed and built again. The three queries must select by name and by category. Network
 * tests go through Host, which serves a data folder over HTTP and steps the main looper until the
 * app's callbacks arrive.
 */
package com.brinotia.tiktokfunnyvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.view.ViewGroup;

import com.brinotia.tiktokfunnyvideo.AD.Preference;
import com.brinotia.tiktokfunnyvideo.Activity.SkipActivity;
import com.brinotia.tiktokfunnyvideo.Activity.Splash;
import com.brinotia.tiktokfunnyvideo.Activity.SplashActivity;
import com.brinotia.tiktokfunnyvideo.ModelClass.RecyclerModel;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void everyScreenOpensOnItsLayout() throws Exception {
        // Reads the activities declared in the manifest, so the count of 12 must change whenever
        // one is added or removed.
        ActivityInfo[] activities = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        assertEquals(12, activities.length);
        for (ActivityInfo info : activities) {
            // setup() runs create, start and resume; an activity that throws during them fails the
            // test here.
            Activity activity = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(info.name)).setup().get();
            // The class name is the failure message, and a child under android.R.id.content shows
            // that setContentView ran.
            assertTrue(info.name, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount() > 0);
        }
    }

    @Test
    public void firstLaunchLoadsTheFeedAndReachesSkipActivity() throws Exception {
        // Serves files from stubs/videofeed/data; the server is stopped in finally, so a failed
        // assertion does not leave it running.
        HttpServer feed = Host.startFeed(new File("stubs/videofeed/data"));
        try {
            // A loader turned before the feed answers is built anew; only the new one loads.
            Robolectric.buildActivity(Splash.class).create().destroy();
            // Starts from the launcher intent, as a user's tap would; Host.openNext then builds
            // each started activity in turn.
            context.startActivity(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
            assertTrue(Host.openNext() instanceof SplashActivity);
            assertTrue(Host.openNext() instanceof Splash);
            // On a first launch, SplashActivity hands over to Splash, which goes on to
            // SkipActivity once loading is done.
            assertTrue(Host.openNext() instanceof SkipActivity);
            // Loaded once: the loader goes straight on and adds no rows again.
            Robolectric.buildActivity(Splash.class).setup();
            // The second Splash goes straight on, and the row check below shows it inserted
            // nothing more.
            assertTrue(Host.openNext() instanceof SkipActivity);
        } finally {
            feed.stop(0);
        }
        // Reads the table directly rather than through DatabaseAdapter, so that Name, Videos and
        // Category are all checked.
        SQLiteDatabase database = context.openOrCreateDatabase(DatabaseAdapter.DATABASE_NAME, Context.MODE_PRIVATE, null);
        Cursor cursor = database.rawQuery("SELECT Name, Videos, Category FROM TikTok", null);
        List<String> rows = new ArrayList<>();
        while (cursor.moveToNext()) {
            rows.add(cursor.getString(0) + "," + cursor.getString(1) + "," + cursor.getString(2));
        }
        cursor.close();
        database.close();
        // Six rows, two per category, each with Name equal to Category; a second load by the
        // destroyed or the repeated loader would show up here as duplicates.
        assertEquals("[Comedy,prank.mp4,Comedy, Comedy,stand_up.mp4,Comedy, Dance,moonwalk.mp4,Dance,"
                + " Dance,shuffle.mp4,Dance, Funny,cat_jump.mp4,Funny, Funny,dog_slide.mp4,Funny]", rows.toString());
    }

    @Test
    public void feedErrorShowsJsonErrorExceptionAndGoesOn() throws Exception {
        // Marks the feed as loaded, so the final assertion proves that a failed load clears the
        // mark.
        new Preference(context).setfirstclick("LoadingFirstTime");
        // Points the feed at a folder that does not exist; the test expects this to end in the
        // error toast.
        HttpServer feed = Host.startFeed(new File("no-such-folder"));
        try {
            Robolectric.buildActivity(Splash.class).setup();
            // The toast follows a callback from another thread, so the looper is stepped until it
            // appears, for up to ten seconds.
            assertTrue(Host.idleUntil(() -> "Json Error Exception".equals(ShadowToast.getTextOfLatestToast())));
            assertTrue(Host.openNext() instanceof SkipActivity);
            // An empty mark means the next launch goes through the loader again.
            assertEquals("", new Preference(context).getfirstclick());
        } finally {
            feed.stop(0);
        }
    }

    @Test
    public void launchRoutesOnceAndReopensTheLoaderAfterAFailedLoad() throws Exception {
        // With the mark set, SplashActivity routes straight to SkipActivity.
        new Preference(context).setfirstclick("LoadingFirstTime");
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue(Host.openNext() instanceof SkipActivity);

        // Offline, the loader goes on to SkipActivity and the next launch opens it again.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Robolectric.buildActivity(Splash.class).setup();
        assertTrue(Host.openNext() instanceof SkipActivity);
        // Turned while its ad still loads (Android destroys it and builds it anew): it routes on once.
        Robolectric.buildActivity(SplashActivity.class).create().destroy();
        // Only this second instance routes on, so exactly Splash and then SkipActivity follow; the
        // assertNull below shows no extra start came from the destroyed one.
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Splash opens here because the offline load above cleared the mark.
        assertTrue(Host.openNext() instanceof Splash);
        assertTrue(Host.openNext() instanceof SkipActivity);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void databaseSelectsByNameAndByCategory() {
        // Three rows: a.mp4 named and filed under Funny, b.mp4 named Funny but filed under Pets,
        // and c.mp4 under Dance.
        Host.insertRows("Funny", "a.mp4", "Funny", "Funny", "b.mp4", "Pets", "Dance", "c.mp4", "Dance");
        DatabaseAdapter databaseAdapter = new DatabaseAdapter(context);
        // Pets is only a category, so it is absent from the distinct names.
        assertEquals("[Funny, Dance]", categories(databaseAdapter.getAllName()));
        assertEquals("[Funny, Pets, Dance]", categories(databaseAdapter.getAll4Name()));
        // "Pets" matches only b.mp4, through Category; "Funny" matches a.mp4 on both columns and
        // b.mp4 through Name.
        assertEquals("[Pets/b.mp4]", categories(databaseAdapter.getAllimage("Pets")));
        assertEquals("[Funny/a.mp4, Pets/b.mp4]", categories(databaseAdapter.getAllimage("Funny")));
    }

    /**
     * Prints each model as its category, or as category/videos when videos is not null, so name
     * lists and video lists can be told apart.
     */
    static String categories(List<RecyclerModel> models) {
        List<String> texts = new ArrayList<>();
        for (RecyclerModel model : models) {
            texts.add(model.getCategory() + (model.getVideos() == null ? "" : "/" + model.getVideos()));
        }
        return texts.toString();
    }
}

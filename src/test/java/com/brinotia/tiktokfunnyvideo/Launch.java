/*
 * Walks the launch path and prints what it sees. After starting the launcher intent, it keeps
 * opening whatever activity the current one starts and prints the visible texts of each screen. It
 * stops once no screen is started within ten seconds, then prints every row of table TikTok.
 */
package com.brinotia.tiktokfunnyvideo;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * The start: launches the app as its user does, with Robolectric as host and the feed stand-in
 * serving stubs/videofeed/data, and prints each screen it reaches and the rows loaded. No test;
 * run it with `mvn -q test -Dtest=Launch`.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        HttpServer feed = Host.startFeed(new File("stubs/videofeed/data"));
        Context context = RuntimeEnvironment.getApplication();
        context.startActivity(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        // openNext returns null after ten seconds with no new start, which ends the loop below.
        Activity screen = Host.openNext();
        while (screen != null) {
            // Waiting for the next screen also lets this one lay out its lists.
            Activity next = Host.openNext();
            StringBuilder texts = new StringBuilder();
            collectTexts(screen.getWindow().getDecorView(), texts);
            System.out.println("Screen " + screen.getClass().getName() + ":" + texts);
            screen = next;
        }
        System.out.println("Rows in table TikTok (Name, Videos, Category):");
        // The table the loader filled, read directly so that all three columns print.
        SQLiteDatabase database = context.openOrCreateDatabase(DatabaseAdapter.DATABASE_NAME, Context.MODE_PRIVATE, null);
        Cursor cursor = database.rawQuery("SELECT Name, Videos, Category FROM TikTok", null);
        while (cursor.moveToNext()) {
            System.out.println("  " + cursor.getString(0) + ", " + cursor.getString(1) + ", " + cursor.getString(2));
        }
        cursor.close();
        // Stopped only after the rows are read.
        feed.stop(0);
    }

    static void collectTexts(View view, StringBuilder texts) {
        // Only shown TextViews are printed, so hidden views are left out; Button extends TextView,
        // so button labels print too.
        if (view instanceof TextView && view.isShown()) {
            texts.append(" [").append(((TextView) view).getText()).append("]");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}

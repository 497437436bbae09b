/*
 * Opens or creates TikTok.db, makes sure table TikTok exists, and answers three queries through
 * one helper that turns rows into RecyclerModel pairs. The first column fills category and the
 * second fills videos, so both name lists carry null videos.
 */
package com.brinotia.tiktokfunnyvideo;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brinotia.tiktokfunnyvideo.ModelClass.RecyclerModel;

import java.util.ArrayList;

/**
 * Reads the table TikTok(Name, Videos, Category) that Splash fills from the feed.
 */
public class DatabaseAdapter {
    public static final String DATABASE_NAME = "TikTok.db";
    SQLiteDatabase database;

    public DatabaseAdapter(Context context) {
        database = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
        // IF NOT EXISTS lets every screen build an adapter without failing on a table that is
        // already there.
        database.execSQL("CREATE TABLE IF NOT EXISTS TikTok(Name TEXT, Videos TEXT, Category TEXT)");
    }

    public ArrayList<RecyclerModel> getAllName() {
        // DISTINCT over Name and a constant NULL keeps one row per name: rows Funny, Funny, Dance
        // give Funny, Dance.
        return query("SELECT DISTINCT Name, NULL FROM TikTok", null);
    }

    public ArrayList<RecyclerModel> getAll4Name() {
        return query("SELECT DISTINCT Category, NULL FROM TikTok", null);
    }

    public ArrayList<RecyclerModel> getAllimage(String category) {
        // Matches either column. With rows (Funny, a.mp4, Funny) and (Funny, b.mp4, Pets), "Funny"
        // returns both rows and "Pets" returns only b.mp4.
        return query("SELECT Category, Videos FROM TikTok WHERE Name = ? OR Category = ?", new String[]{category, category});
    }

    /**
     * Each row yields its first two columns, in cursor order; the cursor is closed before
     * returning.
     */
    private ArrayList<RecyclerModel> query(String sql, String[] args) {
        ArrayList<RecyclerModel> list = new ArrayList<>();
        Cursor cursor = database.rawQuery(sql, args);
        while (cursor.moveToNext()) {
            list.add(new RecyclerModel(cursor.getString(0), cursor.getString(1)));
        }
        cursor.close();
        return list;
    }
}

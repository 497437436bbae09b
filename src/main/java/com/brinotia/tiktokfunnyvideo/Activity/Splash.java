/*
 * First-run loader that first initialises StartApp, the Facebook SDK and ad settings. If the
 * "Loading" marker is already stored, it goes straight to SkipActivity; otherwise, when online, it
 * fetches a JSON feed with Volley and copies it into the local SQLite table TikTok. Each
 * array-valued key of the response becomes a category, and DecodeLatestData writes every item on a
 * background thread in one transaction, then stores the marker on the main thread and moves on.
 * When offline, on an exception, or on a request error, it clears the first-click preference and
 * opens SkipActivity without data.
 */
package com.brinotia.tiktokfunnyvideo.Activity;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.FacebookSdk;
import com.facebook.ads.AdSettings;
import com.facebook.appevents.AppEventsLogger;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.brinotia.tiktokfunnyvideo.AD.Adkey;
import com.brinotia.tiktokfunnyvideo.AD.Preference;
import com.brinotia.tiktokfunnyvideo.ConnectionDetector;
import com.brinotia.tiktokfunnyvideo.DatabaseAdapter;
import com.brinotia.tiktokfunnyvideo.R;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class Splash extends AppCompatActivity {


    RequestQueue mVolleyQueue;
    String key;
    JSONArray jsonArray;
    /**
     * Held in a field, so it keeps growing across responses for the same instance, while arrays is
     * recreated on each response.
     */
    ArrayList<String> categories = new ArrayList<>();
    ArrayList<JSONArray> arrays;
    SQLiteDatabase myDatabase;
    DatabaseAdapter objDb;
    Preference preference;
    ConnectionDetector cd;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StartAppSDK.init(this, Adkey.STARTAPP, true);

        setContentView(R.layout.activity_splash);
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(Adkey.TestFB);
        // Switching these off keeps StartApp from showing its own splash or automatic
        // interstitials over this flow.
        StartAppAd.disableAutoInterstitial();
        StartAppAd.disableSplash();


        preference = new Preference(Splash.this);
        cd = new ConnectionDetector(this);
        mVolleyQueue = Volley.newRequestQueue(this);
        objDb = new DatabaseAdapter(this);

        // "Loading" means a later launch goes straight to SkipActivity. It is written once the
        // feed has been loaded.
        if (preference.getfirstclicks().equals("Loading")) {
            startActivity(new Intent(Splash.this, SkipActivity.class));
            finish();
        } else {
            try {
                if (cd.isConnectingToInternet()) {
                    getData();
                    // getData only queues the request; the return skips the fallback below, and
                    // navigation then happens in a Volley callback.
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Nothing was loaded: go on, and let the next launch open this loader again.
            preference.setfirstclick("");
            startActivity(new Intent(Splash.this, SkipActivity.class));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A loader that is gone (turned, say) takes no answer: its successor loads the feed.
        mVolleyQueue.cancelAll(this);
        mVolleyQueue.stop();
    }

    private void getData() {
        // A GET with no body; Volley delivers onResponse and onErrorResponse on the main thread.
        JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.GET, "http://videofeed.example/Tik_Tok_Stars/webservices/get_video_data.php", null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                arrays = new ArrayList<>();
                // Every top-level key except "success" and "message" is taken as a category name
                // whose value must be a JSON array of video objects. For example,
                // {"success":1,"message":"ok","Funny":[...],"Dance":[...]} yields the categories
                // Funny and Dance with their two arrays.
                Iterator<String> keys = response.keys();
                while (keys.hasNext()) {
                    key = keys.next();
                    try {
                        if (!key.equals("success") && !key.equals("message")) {
                            // A non-array value throws before either list is added to, so
                            // categories and arrays stay index-aligned.
                            jsonArray = response.getJSONArray(key);
                            categories.add(key);
                            arrays.add(jsonArray);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The database write is moved off the main thread; the splash layout stays up
                // until onPostExecute routes on.
                new DecodeLatestData(arrays, categories).execute();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a request error a toast is shown and the app goes on as when offline.
                Toast.makeText(Splash.this, "Json Error Exception", Toast.LENGTH_SHORT).show();
                preference.setfirstclick("");
                startActivity(new Intent(Splash.this, SkipActivity.class));
                finish();
            }
        });

        // The tag lets onDestroy cancel exactly this activity's requests.
        objectRequest.setTag(this);
        mVolleyQueue.add(objectRequest);

    }

    public class DecodeLatestData extends AsyncTask<Object, Integer, String> {

        ArrayList<JSONArray> arrays;
        ArrayList<String> categories;

        public DecodeLatestData(ArrayList<JSONArray> arrays, ArrayList<String> categories) {
            this.arrays = arrays;
            this.categories = categories;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Object... params) {
            try {
                // Opens or creates the file named by DatabaseAdapter.DATABASE_NAME; the TikTok
                // table must already exist there, or compileStatement throws and no row is
                // written.
                myDatabase = Splash.this.openOrCreateDatabase(DatabaseAdapter.DATABASE_NAME, SQLiteDatabase.OPEN_READWRITE, null);
                // One compiled statement is reused for every row: the category key goes to Name,
                // Video_Name to Videos and Category_Name to Category.
                String INSERT = "INSERT INTO TikTok(Name,Videos,Category) VALUES (?,?,?);";
                SQLiteStatement statement = myDatabase.compileStatement(INSERT);
                // A single transaction around all inserts turns the many executes into one commit.
                myDatabase.beginTransaction();
                for (int i = 0; i < arrays.size(); i++) {
                    // The try is per category: a row missing Video_Name or Category_Name throws
                    // and skips the rest of that category, but rows already executed stay in the
                    // transaction and later categories still run.
                    try {
                        statement.clearBindings();
                        for (int j = 0; j < arrays.get(i).length(); j++) {
                            JSONObject jsonObject = arrays.get(i).getJSONObject(j);
                            Log.e("1", categories.get(i));

                            // Each bind overwrites the previous row's values, so one clearBindings
                            // per category is enough.
                            statement.bindString(1, categories.get(i));
                            statement.bindString(2, jsonObject.getString("Video_Name"));
                            statement.bindString(3, jsonObject.getString("Category_Name"));
                            statement.execute();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Rows are committed here even when some categories were cut short above.
                myDatabase.setTransactionSuccessful();
                myDatabase.endTransaction();

            } catch (Exception e) {
                e.printStackTrace();
                System.gc();
            } finally {
                Log.e("Insert ", "Data Success");
                // Closes the handle on every path, whether or not the inserts finished.
                myDatabase.close();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Stored whatever doInBackground achieved, so the next launch skips the fetch and goes
            // straight to SkipActivity.
            preference.setfirstclicks("Loading");
            startActivity(new Intent(Splash.this, SkipActivity.class));
            finish();
        }
    }


}

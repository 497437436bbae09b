/*
 * Wraps one private SharedPreferences file named TikTokFunnyVideo with string getters and setters
 * for three keys. StartActivity stores a chosen file's URI under videourl for the player to read.
 * The tests show firstclick set to LoadingFirstTime marking the feed as loaded, and cleared by a
 * failed load.
 */
package com.brinotia.tiktokfunnyvideo.AD;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept across launches; an unset value reads as "".
 */
public class Preference {
    SharedPreferences sharedPreferences;

    public Preference(Context context) {
        sharedPreferences = context.getSharedPreferences("TikTokFunnyVideo", Context.MODE_PRIVATE);
    }

    public String getvideourl() {
        return sharedPreferences.getString("videourl", "");
    }

    public void setvideourl(String videourl) {
        // apply() writes to disk in the background but updates the in-memory values at once, so a
        // get that follows in the same process sees the new value.
        sharedPreferences.edit().putString("videourl", videourl).apply();
    }

    public String getfirstclick() {
        return sharedPreferences.getString("firstclick", "");
    }

    public void setfirstclick(String firstclick) {
        sharedPreferences.edit().putString("firstclick", firstclick).apply();
    }

    public String getfirstclicks() {
        return sharedPreferences.getString("firstclicks", "");
    }

    public void setfirstclicks(String firstclicks) {
        sharedPreferences.edit().putString("firstclicks", firstclicks).apply();
    }
}

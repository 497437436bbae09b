/*
 * Shared static strings: the ad unit and test-device ids read by the ad helpers, the base that
 * feed video paths are appended to, and the category and video name that one screen sets for the
 * next to read.
 */
package com.brinotia.tiktokfunnyvideo.AD;

/**
 * Ad unit ids (placeholders), test device ids, the feed's video folder, and the category and
 * video that the screens hand to each other.
 */
public class Adkey {
    public static String AM_INTERTITIAL = "admob-interstitial-unit";
    public static String AM_NATIVE = "admob-native-unit";
    public static String FB_BANNER = "fb-banner-placement";
    public static String FB_NATIVE = "fb-native-placement";
    public static String FB_INTERTITIAL = "fb-interstitial-placement";
    public static String TestAM = "admob-test-device";
    public static String TestFB = "fb-test-device";
    public static String STARTAPP = "startapp-app-id";

    public static String VideoUrl = "http://videofeed.example/Tik_Tok_Stars/videos/";
    /**
     * Starts empty; StartActivity sets it to the first Name in the table before opening the
     * browser.
     */
    public static String textcategory = "";
    public static String videoname;
}

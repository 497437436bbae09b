/*
 * Plain holder pairing a display name with a drawable resource ID and a package name, each with a
 * getter and setter.
 */
package com.brinotia.tiktokfunnyvideo.Activity;

public class skipdata {
    String skipname;
    int drawable;
    String packagename;

    /**
     * No checks are made: null names or package names are stored as given.
     */
    public skipdata(String skipname, int drawable,String packagename) {
        this.skipname = skipname;
        this.drawable = drawable;
        this.packagename=packagename;
    }

    public String getPackagename() {
        return packagename;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public String getSkipname() {
        return skipname;
    }

    public void setSkipname(String skipname) {
        this.skipname = skipname;
    }

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }
}

/*
 * A guide page built from the apptiktok title and text strings; all behaviour comes from
 * GuidePage.
 */
package com.brinotia.tiktokfunnyvideo.TikTokGuide.WhatIsTikTOk;

import com.brinotia.tiktokfunnyvideo.R;
import com.brinotia.tiktokfunnyvideo.TikTokGuide.GuidePage;

public class Apptiktok extends GuidePage {

    public Apptiktok() {
        super(R.string.apptiktok_title, R.string.apptiktok_text);
    }
}

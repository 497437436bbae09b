/*
 * A guide page built from the howdoesitwork title and text strings; all behaviour comes from
 * GuidePage.
 */
package com.brinotia.tiktokfunnyvideo.TikTokGuide.WhatIsTikTOk;

import com.brinotia.tiktokfunnyvideo.R;
import com.brinotia.tiktokfunnyvideo.TikTokGuide.GuidePage;

public class howdoesitwork extends GuidePage {

    public howdoesitwork() {
        super(R.string.howdoesitwork_title, R.string.howdoesitwork_text);
    }
}

/*
 * A guide page built from the whyteenlikes title and text strings; all behaviour comes from
 * GuidePage.
 */
package com.brinotia.tiktokfunnyvideo.TikTokGuide.Popular;

import com.brinotia.tiktokfunnyvideo.R;
import com.brinotia.tiktokfunnyvideo.TikTokGuide.GuidePage;

public class whyteenlikes extends GuidePage {

    public whyteenlikes() {
        super(R.string.whyteenlikes_title, R.string.whyteenlikes_text);
    }
}

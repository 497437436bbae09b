/* Stand-in for GeometricProgressView (not served here): a plain spinning ProgressBar. */
package net.bohush.geometricprogressview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class GeometricProgressView extends ProgressBar {
    public GeometricProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

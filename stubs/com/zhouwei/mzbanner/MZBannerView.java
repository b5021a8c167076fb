/* Stand-in for the MZBannerView library (not served): a plain view, since the app only hides its banner. */
package com.zhouwei.mzbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MZBannerView extends FrameLayout {
    /**
     * An empty frame, unlike the library's paging banner.
     */
    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

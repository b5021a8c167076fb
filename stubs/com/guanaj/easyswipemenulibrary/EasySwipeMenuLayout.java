/*
 * Stand-in for the EasySwipeMenuLayout library (not served): a row holding its content and, beside it,
 * its menu; resetStatus() brings the row back to its closed position.
 */
package com.guanaj.easyswipemenulibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class EasySwipeMenuLayout extends LinearLayout {
    public EasySwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void resetStatus() {
        scrollTo(0, 0);
    }
}

/*
 * Reserves space after each item of a linear RecyclerView and paints a drawable into that space.
 * getItemOffsets sets the gap to the drawable's size, and onDraw paints into that gap for every
 * attached child. Both methods read the same orientation, so the gap and the drawing always sit on
 * the same side of the item.
 */
package com.fensazo.takingphotos.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a drawable between the rows of a list, inset from the start of each row by inset pixels.
 * orientation is LinearLayoutManager's.
 */
public class CustomDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;
    private final int orientation;
    private final int inset;

    public CustomDecoration(Context context, int orientation, int drawableId, int inset) {
        this.divider = ContextCompat.getDrawable(context, drawableId);
        this.orientation = orientation;
        this.inset = inset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Vertical lists reserve the drawable's height below each item. Any other orientation
        // value reserves its width to the right.
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // One drawable serves every child, so its bounds are set again before each draw. Example:
        // a vertical child with left 0, right 480 and bottom 100, with inset 16 and a drawable 2
        // pixels high, gets bounds (16, 100, 480, 102).
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == LinearLayoutManager.VERTICAL) {
                divider.setBounds(child.getLeft() + inset, child.getBottom(), child.getRight(), child.getBottom() + divider.getIntrinsicHeight());
            } else {
                divider.setBounds(child.getRight(), child.getTop() + inset, child.getRight() + divider.getIntrinsicWidth(), child.getBottom());
            }
            divider.draw(c);
        }
    }
}

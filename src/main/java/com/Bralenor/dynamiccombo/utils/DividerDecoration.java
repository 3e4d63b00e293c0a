/*
 * Draws a horizontal divider under each visible RecyclerView child except the last. The same
 * drawable is re-bounded and drawn once per gap, after the items, so it paints over their content.
 */
package com.Bralenor.dynamiccombo.utils;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DividerDecoration extends RecyclerView.ItemDecoration {
    private Drawable drawable;

    public DividerDecoration(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Dividers stay inside the parent's left and right padding.
        int dividerLeft = parent.getPaddingLeft();
        int dividerRight = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        // No divider is drawn below the last child
        for (int i = 0; i <= childCount - 2; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider starts after the child's bottom margin and is as tall as the drawable's
            // intrinsic height. For example, bottom 100, margin 8 and height 2 give 108 to 110.
            int dividerTop = child.getBottom() + params.bottomMargin;
            int dividerBottom = dividerTop + drawable.getIntrinsicHeight();
            drawable.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom);
            drawable.draw(canvas);
        }
    }
}

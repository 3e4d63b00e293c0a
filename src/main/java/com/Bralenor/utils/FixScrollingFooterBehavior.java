/*
 * Extends AppBarLayout's scrolling-view behavior so that, each time the app bar moves, the child's
 * bottom padding is set to the app bar's remaining scroll offset, and the child is laid out again
 * when that padding changes.
 */
package com.Bralenor.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class FixScrollingFooterBehavior extends AppBarLayout.ScrollingViewBehavior {
    private AppBarLayout appBarLayout;

    @SuppressWarnings("unused")
    public FixScrollingFooterBehavior() {
    }

    @SuppressWarnings("unused")
    public FixScrollingFooterBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Equals getTotalScrollRange when the bar is fully expanded (top 0) and 0 when it is fully
     * collapsed. For example, range 200 and top -50 give 150.
     */
    private int getAppBarOffset(AppBarLayout appBarLayout) {
        //appBarLayout.top decreases as AppBarLayout is scrolled out of view
        return appBarLayout.getTotalScrollRange() + appBarLayout.getTop();
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // The first dependency is cached and cast to AppBarLayout, and later calls keep using it.
        if (null == appBarLayout) {
            appBarLayout = (AppBarLayout)dependency;
        }
        boolean handled = super.onDependentViewChanged(parent, child, dependency);
        int offset = getAppBarOffset(appBarLayout);
        // Padding and layout are touched only when the offset changed, avoiding a relayout on
        // every scroll step. Returning true tells CoordinatorLayout that the child changed.
        boolean updated = offset != child.getPaddingBottom();
        if (updated) {
            child.setPadding(
                    child.getPaddingLeft(),
                    child.getPaddingTop(),
                    child.getPaddingRight(),
                    offset);
            child.requestLayout();
        }
        return updated || handled;
    }
}

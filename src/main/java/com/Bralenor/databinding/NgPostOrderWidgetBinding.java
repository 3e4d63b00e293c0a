/*
 * Binds the post-order widget layout's RecyclerView and OverflowPagerIndicator and exposes each
 * under two field names. bind first requires both ids to exist, then fetches the same two ids
 * again with findViewById for the second pair of fields. inflate creates the layout before
 * delegating to bind.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.dot_indicator_carousel.OverflowPagerIndicator;
import com.bralenor.srilanka.R;

public final class NgPostOrderWidgetBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    /**
     * Field names differ from the ids: rvPostOrderWidgets is rv_orders_widget and indicator
     * is viewPagerIndicator.
     */
    public final RecyclerView rvPostOrderWidgets;
    public final OverflowPagerIndicator indicator;

    /**
     * Looked up with the same id as rvPostOrderWidgets, so with ids unique in the layout both
     * fields refer to one view; viewPagerIndicator pairs with indicator in the same way.
     */
    public final RecyclerView rvOrdersWidget;

    public final OverflowPagerIndicator viewPagerIndicator;

    private NgPostOrderWidgetBinding(ConstraintLayout constraintLayout, RecyclerView recyclerView, OverflowPagerIndicator overflowPagerIndicator,
      RecyclerView rvOrdersWidget,
      OverflowPagerIndicator viewPagerIndicator) {
        this.rootView = constraintLayout;
        this.rvPostOrderWidgets = recyclerView;
        this.indicator = overflowPagerIndicator;
        this.rvOrdersWidget = rvOrdersWidget;
        this.viewPagerIndicator = viewPagerIndicator;
    }

    /**
     * Throws naming the first missing of the two required ids. For example, with rv_orders_widget
     * present and viewPagerIndicator absent, the message names viewPagerIndicator.
     */
    public static NgPostOrderWidgetBinding bind(View view) {
        int i = R.id.rv_orders_widget;
        RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(view, i);
        if (recyclerView != null) {
            i = R.id.viewPagerIndicator;
            OverflowPagerIndicator overflowPagerIndicator = (OverflowPagerIndicator)ViewBindings.findChildViewById(view, i);
            if (overflowPagerIndicator != null) {
                // Repeats lookups that already succeeded above, so these find the same ids, though
                // they are not null-checked.
                RecyclerView rvOrdersWidget = view.findViewById(R.id.rv_orders_widget);

                OverflowPagerIndicator viewPagerIndicator = view.findViewById(R.id.viewPagerIndicator);

                // The root is cast inline, so a root that is not a ConstraintLayout throws
                // ClassCastException.
                return new NgPostOrderWidgetBinding((ConstraintLayout)view, recyclerView, overflowPagerIndicator, rvOrdersWidget, viewPagerIndicator);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflates detached and adds the view to viewGroup only when bl is true, which then requires a
     * non-null viewGroup.
     */
    public static NgPostOrderWidgetBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean bl) {
        View view = layoutInflater.inflate(R.layout.ng_post_order_widget_layout, viewGroup, false);
        if (bl) {
            viewGroup.addView(view);
        }
        return NgPostOrderWidgetBinding.bind(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}

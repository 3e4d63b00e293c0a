/*
 * Connects NoLocationActivity's bound fields and click handler to views under a given root view,
 * in the form ButterKnife uses. The constructor looks up each view, assigns it to the activity,
 * and wires the two clickable views to onViewClicked through debouncing listeners. unbind reverses
 * this by nulling the fields and removing the listeners, and it may run only once per instance.
 */
package com.Bralenor.activity.location;

import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralenor.srilanka.R;

public class NoLocationActivity_ViewBinding<T extends NoLocationActivity> implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as cleared.
     */
    protected T target;

    /**
     * Kept so that unbind can remove the click listener even after the activity's own field has
     * been cleared.
     */
    private View editLocationView;

    private View selectLocView;

    public NoLocationActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The quoted description appears in the exception ButterKnife throws if the view is
        // missing or has the wrong type.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.edit_location, "field 'mEditLocation' and method 'onViewClicked'");
        target.mEditLocation = Utils.castView(view, R.id.edit_location, "field 'mEditLocation'", TextView.class);
        editLocationView = view;
        // ButterKnife's debouncing listener ignores rapid repeat clicks, so one tap cannot start
        // the next screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.select_loc, "field 'selectFromListBtn' and method 'onViewClicked'");
        target.selectFromListBtn = Utils.castView(view, R.id.select_loc, "field 'selectFromListBtn'", Button.class);
        selectLocView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mPickupDeliveryLayout = Utils.findRequiredViewAsType(source, R.id.pickup_delivery_layout, "field 'mPickupDeliveryLayout'", LinearLayout.class);
        target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
        target.tvOr = Utils.findRequiredViewAsType(source, R.id.tv_or, "field 'tvOr'", TextView.class);
        target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.rel_layout, "field 'relativeLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of failing silently on the already-null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mEditLocation = null;
        target.selectFromListBtn = null;
        target.mPickupDeliveryLayout = null;
        target.tvBottom = null;
        target.tvOr = null;
        target.relativeLayout = null;

        // Removing the listeners drops their references to the target, so the views no longer hold
        // the activity.
        editLocationView.setOnClickListener(null);
        editLocationView = null;
        selectLocView.setOnClickListener(null);
        selectLocView = null;
    }
}

/*
 * Binds a MyAddressActivity's view fields and its two clickable views to an inflated layout, and
 * clears them again on unbind. Each id is looked up as a required view and cast to the field's
 * type. The bottom-submit and add views get debounced listeners that both call the target's
 * onViewClicked, which tells them apart by view id. unbind can run only once.
 */
package com.Bralenor.activity.address;

import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralenor.srilanka.R;

public class MyAddressActivity_ViewBinding<T extends MyAddressActivity> implements Unbinder {
    /**
     * Holds the bound activity until unbind; a null here marks bindings that are already cleared.
     */
    protected T target;
    /**
     * This and addView keep the clicked views so unbind can detach their listeners. Those
     * listeners capture the target and would otherwise keep it reachable from the views.
     */
    private View bottomSubmitView;
    private View addView;

    public MyAddressActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rvMyAddress = Utils.findRequiredViewAsType(source, R.id.rv_my_address, "field 'rvMyAddress'", RecyclerView.class);
        View view;
        // findRequiredView throws when the id is missing, so a layout lacking this view fails at
        // bind time. The view is kept uncast so the same reference can carry the listener.
        view = Utils.findRequiredView(source, R.id.tv_bottom_submit, "field 'tvBottomSubmit' and method 'onViewClicked'");
        target.tvBottomSubmit = Utils.castView(view, R.id.tv_bottom_submit, "field 'tvBottomSubmit'", TextView.class);
        bottomSubmitView = view;
        // Debouncing drops rapid repeat taps, so one double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
        target.ivNoDataIcon = Utils.findRequiredViewAsType(source, R.id.iv_no_data_icon, "field 'ivNoDataIcon'", ImageView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
        target.tvDataDesc = Utils.findRequiredViewAsType(source, R.id.tv_data_desc, "field 'tvDataDesc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
        target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
        addView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A repeated unbind throws here rather than working on fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.rvMyAddress = null;
        target.tvBottomSubmit = null;
        target.rlBottom = null;
        target.ivNoDataIcon = null;
        target.tvNoData = null;
        target.tvDataDesc = null;
        target.tvAdd = null;
        target.rlNoData = null;

        // Detaching the listeners drops each view's reference back to the activity.
        bottomSubmitView.setOnClickListener(null);
        bottomSubmitView = null;
        addView.setOnClickListener(null);
        addView = null;
    }
}

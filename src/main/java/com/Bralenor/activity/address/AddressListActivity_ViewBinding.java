/*
 * Binds an AddressListActivity's view fields and click handling to an inflated layout, and undoes
 * that binding on unbind. The constructor looks up each required view by id, casts it to the
 * field's type and stores it on the target. Three of those views also get debounced click
 * listeners. All three forward to the target's single onViewClicked, which therefore has to tell
 * the views apart by id. unbind can run only once: it nulls every field the constructor set and
 * detaches the three listeners.
 */
package com.Bralenor.activity.address;

import androidx.cardview.widget.CardView;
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

public class AddressListActivity_ViewBinding<T extends AddressListActivity> implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null here is how a repeated unbind call is
     * detected.
     */
    protected T target;
    /**
     * This and the next two fields keep the clickable views so unbind can remove their listeners.
     * Each listener captures the final target parameter, so a listener left attached keeps the
     * activity reachable from its view.
     */
    private View addAddressView;
    private View bottomSubmitView;
    private View addView;

    public AddressListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.rvOtherAddress = Utils.findRequiredViewAsType(source, R.id.rv_other_address, "field 'rvOtherAddress'", RecyclerView.class);
        target.cvOtherAddress = Utils.findRequiredViewAsType(source, R.id.cv_other_address, "field 'cvOtherAddress'", CardView.class);
        View view;
        // findRequiredView throws if the id is missing from source, so a layout without this view
        // fails at bind time rather than later through a null field. Clickable views are fetched
        // as a plain View and cast separately, so the same reference can be kept and given the
        // listener.
        view = Utils.findRequiredView(source, R.id.tv_add_address, "field 'tvAddAddress' and method 'onViewClicked'");
        target.tvAddAddress = Utils.castView(view, R.id.tv_add_address, "field 'tvAddAddress'", TextView.class);
        addAddressView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches
        // onViewClicked once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bottom_submit, "field 'tvBottomSubmit' and method 'onViewClicked'");
        target.tvBottomSubmit = Utils.castView(view, R.id.tv_bottom_submit, "field 'tvBottomSubmit'", TextView.class);
        bottomSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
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
        target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails here instead of working on a target whose fields are already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvOtherAddress = null;
        target.cvOtherAddress = null;
        target.tvAddAddress = null;
        target.tvBottomSubmit = null;
        target.toolbar = null;
        target.ivNoDataIcon = null;
        target.tvNoData = null;
        target.tvDataDesc = null;
        target.tvAdd = null;
        target.rlNoData = null;
        target.rlBottom = null;

        // Clearing each listener drops the view's reference back to the target through the
        // captured constructor parameter.
        addAddressView.setOnClickListener(null);
        addAddressView = null;
        bottomSubmitView.setOnClickListener(null);
        bottomSubmitView = null;
        addView.setOnClickListener(null);
        addView = null;
    }
}

/*
 * Copies the activity layout's views into the activity's fields when constructed, and attaches the
 * submit click handler. ButterKnife's findRequired helpers throw if a view is missing or has the
 * wrong type. unbind reverses this by nulling the fields and detaching the listener, and can run
 * only once.
 */
package com.Bralenor.activity.trackorder;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.bralenor.srilanka.R;

import butterknife.internal.Utils;

public class TrackOtherOrderActivity_ViewBinding implements Unbinder {
    public TrackOtherOrderActivity target;

    /**
     * Kept so unbind can remove the click listener after the activity's tvSubmit field has been
     * nulled.
     */
    public View submitView;

    public TrackOtherOrderActivity_ViewBinding(TrackOtherOrderActivity target) {
        // Uses the window's decor view as the root for every view lookup.
        this(target, target.getWindow().getDecorView());
    }

    public TrackOtherOrderActivity_ViewBinding(final TrackOtherOrderActivity target, View source) {
        this.target = target;

        target.rvRecentOrder = Utils.findRequiredViewAsType(source, R.id.rv_recent_order, "field 'rvRecentOrder'", RecyclerView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etOrderId = Utils.findRequiredViewAsType(source, R.id.et_order_id, "field 'etOrderId'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        submitView = view;
        // DebouncingOnClickListener drops a tap that arrives before the previous one has been
        // handled, so a quick double tap does not submit two tracking requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });

        target.llRecentOrder = Utils.findRequiredViewAsType(source, R.id.recent_orders, "field 'llRecentOrder'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        TrackOtherOrderActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvRecentOrder = null;
        target.toolbar = null;

        target.etPhone = null;
        target.etOrderId = null;
        target.tvSubmit = null;

        target.llRecentOrder = null;

        submitView.setOnClickListener(null);
        submitView = null;
    }
}

/*
 * Wraps the track-order screen's view tree so callers get typed references to its toolbar,
 * order-id and phone inputs, submit text and recent-order list without repeated lookups. Both
 * inflate overloads create the tree and pass it to bind. bind resolves ten required child views by
 * id and builds an instance only if every one is found. bind can also be called directly on a tree
 * that already exists. All references are final and set once in the private constructor, so each
 * inflated tree needs its own binding.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomEditText;
import com.Bralenor.customviews.languagecustom.CustomTextInputLayout;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.Bralenor.customviews.languagecustom.CustomToolBar;
import com.bralenor.srilanka.R;

public final class ActivityTrackOtherOrderBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the supplied view to LinearLayout, so a root of another type
     * fails with ClassCastException after all lookups have succeeded.
     */
    private final LinearLayout rootView;

    public final CardView cvMobile;
    public final CustomEditText etOrderId;
    public final CustomEditText etPhone;
    public final LinearLayout recentOrders;
    public final RecyclerView recentOrderList;
    public final CustomTextInputLayout tilOrderId;
    public final CustomTextInputLayout tilPhone;
    public final CustomToolBar toolbar;

    public final CustomTextView tvSubmit;
    public final CustomTextView tvRecentOrder;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null. Arguments are positional and several share a type, so swapping the two CustomEditText
     * or the two CustomTextView arguments would compile yet wire the fields to the wrong views.
     */
    private ActivityTrackOtherOrderBinding(
            LinearLayout rootView,
            CardView cvMobile,
            CustomEditText etOrderId,
            CustomEditText etPhone,
            LinearLayout recentOrders,
            RecyclerView recentOrderList,
            CustomTextInputLayout tilOrderId,
            CustomTextInputLayout tilPhone,
            CustomToolBar toolbar,
            CustomTextView tvSubmit,
            CustomTextView tvRecentOrder
    ) {
        this.rootView = rootView;
        this.cvMobile = cvMobile;
        this.etOrderId = etOrderId;
        this.etPhone = etPhone;
        this.recentOrders = recentOrders;
        this.recentOrderList = recentOrderList;
        this.tilOrderId = tilOrderId;
        this.tilPhone = tilPhone;
        this.toolbar = toolbar;
        this.tvSubmit = tvSubmit;
        this.tvRecentOrder = tvRecentOrder;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityTrackOtherOrderBinding inflate(LayoutInflater inflater) {
        // No parent and no attachment, so the root's layout attributes are not turned into layout
        // parameters until it is added to a parent.
        return inflate(inflater, null, false);
    }

    public static ActivityTrackOtherOrderBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflates with attachToRoot false, so the parent only supplies layout parameters.
        // Attachment, when requested, is done by the addView below, which throws
        // NullPointerException if attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.activity_track_other_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Returns a binding over the new root, or throws if a required child is absent.
        return bind(root);
    }

    public static ActivityTrackOtherOrderBinding bind(View rootView) {
        // Holds the id of the lookup in progress, so after a break it names the view that was
        // missing.
        int id;
        // Any failed lookup breaks out of this labeled block to the error path below, and only a
        // full run of successes reaches the return inside it. Lookups run in a fixed order, so if
        // both et_phone and toolbar are missing, only et_phone is reported.
        missingId:
        {
            id = R.id.cv_mobile;
            CardView cvMobile = ViewBindings.findChildViewById(rootView, R.id.cv_mobile);
            if (cvMobile == null) break missingId;

            id = R.id.et_order_id;
            CustomEditText etOrderId = ViewBindings.findChildViewById(rootView, R.id.et_order_id);
            if (etOrderId == null) break missingId;

            id = R.id.et_phone;
            CustomEditText etPhone = ViewBindings.findChildViewById(rootView, R.id.et_phone);
            if (etPhone == null) break missingId;

            id = R.id.recent_orders;
            LinearLayout recentOrders = ViewBindings.findChildViewById(rootView, R.id.recent_orders);
            if (recentOrders == null) break missingId;

            id = R.id.rv_recent_order;
            RecyclerView recentOrderList = ViewBindings.findChildViewById(rootView, R.id.rv_recent_order);
            if (recentOrderList == null) break missingId;

            id = R.id.til_order_id;
            CustomTextInputLayout tilOrderId = ViewBindings.findChildViewById(rootView, R.id.til_order_id);
            if (tilOrderId == null) break missingId;

            id = R.id.til_phone;
            CustomTextInputLayout tilPhone = ViewBindings.findChildViewById(rootView, R.id.til_phone);
            if (tilPhone == null) break missingId;

            id = R.id.toolbar;
            CustomToolBar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
            if (toolbar == null) break missingId;

            id = R.id.tv_recent_order;
            CustomTextView tvRecentOrder = ViewBindings.findChildViewById(rootView, R.id.tv_recent_order);
            if (tvRecentOrder == null) break missingId;

            id = R.id.tv_submit;
            CustomTextView tvSubmit = ViewBindings.findChildViewById(rootView, R.id.tv_submit);
            if (tvSubmit == null) break missingId;

            // tvSubmit is passed before tvRecentOrder to match the constructor, even though bind
            // looked them up in the opposite order.
            return new ActivityTrackOtherOrderBinding(
                    (LinearLayout) rootView,
                    cvMobile,
                    etOrderId,
                    etPhone,
                    recentOrders,
                    recentOrderList,
                    tilOrderId,
                    tilPhone,
                    toolbar,
                    tvSubmit,
                    tvRecentOrder
            );
        }

        // Turns the numeric id into its full resource name for the message. getResourceName throws
        // Resources.NotFoundException if the id has no name.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure surfaces as a NullPointerException whose message names the absent view
        // rather than as a later null dereference.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

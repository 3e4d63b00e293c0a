/*
 * Inflates or wraps an order card whose root is a CardView and resolves fifteen required child
 * views into public final fields. inflate builds the tree and passes it to bind. bind looks up
 * each id in field order and returns a binding only if every lookup yields a view; otherwise it
 * throws, naming the first id not found. The root is cast to CardView at construction, so this
 * binding cannot wrap a tree with a different root type.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

/**
 * View binding for `item_track_recent_order.xml` (a CardView root).
 */
public final class TrackRecentOrderBinding implements ViewBinding {
    /**
     * Typed CardView rather than ConstraintLayout, so getRoot also returns a CardView.
     */
    @NonNull
    private final CardView rootView;

    /**
     * Filled from R.id.advanceOrerLayout; the id name and the field name differ, so searching the
     * layout for the field name will not find it.
     */
    @NonNull
    public final RelativeLayout advanceOrderLayout;
    @NonNull
    public final CustomTextView cancelAdvanceOrder;
    @NonNull
    public final CustomTextView orderState;
    /**
     * Filled from R.id.seprator and typed plain View, so any widget with that id satisfies the
     * lookup.
     */
    @NonNull
    public final View separator;
    @NonNull
    public final CustomTextView timeDate;
    @NonNull
    public final ImageView timer;
    @NonNull
    public final CustomTextView tvItems;
    /**
     * tvItems, tvItemsAmount and tvItemsCount are three separate CustomTextView lookups by
     * distinct ids. Swapping them in the constructor call would compile yet bind the wrong views.
     */
    @NonNull
    public final CustomTextView tvItemsAmount;
    @NonNull
    public final CustomTextView tvItemsCount;
    @NonNull
    public final CustomTextView tvOrderFailure;
    @NonNull
    public final CustomTextView tvOrderId;
    @NonNull
    public final CustomTextView tvTrackOrder;
    @NonNull
    public final CustomTextView tvViewDetail;
    @NonNull
    public final CustomTextView txt;
    @NonNull
    public final View viewItems;

    private TrackRecentOrderBinding(@NonNull CardView rootView,
                                    @NonNull RelativeLayout advanceOrderLayout,
                                    @NonNull CustomTextView cancelAdvanceOrder,
                                    @NonNull CustomTextView orderState,
                                    @NonNull View separator,
                                    @NonNull CustomTextView timeDate,
                                    @NonNull ImageView timer,
                                    @NonNull CustomTextView tvItems,
                                    @NonNull CustomTextView tvItemsAmount,
                                    @NonNull CustomTextView tvItemsCount,
                                    @NonNull CustomTextView tvOrderFailure,
                                    @NonNull CustomTextView tvOrderId,
                                    @NonNull CustomTextView tvTrackOrder,
                                    @NonNull CustomTextView tvViewDetail,
                                    @NonNull CustomTextView txt,
                                    @NonNull View viewItems) {
        this.rootView = rootView;
        this.advanceOrderLayout = advanceOrderLayout;
        this.cancelAdvanceOrder = cancelAdvanceOrder;
        this.orderState = orderState;
        this.separator = separator;
        this.timeDate = timeDate;
        this.timer = timer;
        this.tvItems = tvItems;
        this.tvItemsAmount = tvItemsAmount;
        this.tvItemsCount = tvItemsCount;
        this.tvOrderFailure = tvOrderFailure;
        this.tvOrderId = tvOrderId;
        this.tvTrackOrder = tvTrackOrder;
        this.tvViewDetail = tvViewDetail;
        this.txt = txt;
        this.viewItems = viewItems;
    }

    /**
     * Returns the CardView root passed to bind, typed as CardView so callers need no cast.
     */
    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static TrackRecentOrderBinding inflate(@NonNull LayoutInflater inflater,
                                                  @NonNull ViewGroup parent,
                                                  boolean attachToParent) {
        // parent provides layout params without the inflater attaching the view. When
        // attachToParent is true, addView attaches the root before bind; otherwise the caller
        // attaches it later.
        View root = inflater.inflate(R.layout.item_track_recent_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TrackRecentOrderBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so the throw below can read it. Every lookup assigns
        // it before searching, so after a break it holds the id that failed.
        int id;
        missingId: {
            // Checked first, so when this layout is absent no later id is examined, and the
            // message names advanceOrerLayout whatever other views are absent.
            id = R.id.advanceOrerLayout;
            RelativeLayout advanceOrderLayout = ViewBindings.findChildViewById(rootView, id);
            if (advanceOrderLayout == null) {
                break missingId;
            }

            id = R.id.cancel_advance_order;
            CustomTextView cancelAdvanceOrder = ViewBindings.findChildViewById(rootView, id);
            if (cancelAdvanceOrder == null) {
                break missingId;
            }

            id = R.id.order_state;
            CustomTextView orderState = ViewBindings.findChildViewById(rootView, id);
            if (orderState == null) {
                break missingId;
            }

            id = R.id.seprator;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            id = R.id.time_date;
            CustomTextView timeDate = ViewBindings.findChildViewById(rootView, id);
            if (timeDate == null) {
                break missingId;
            }

            id = R.id.timer;
            ImageView timer = ViewBindings.findChildViewById(rootView, id);
            if (timer == null) {
                break missingId;
            }

            id = R.id.tv_items;
            CustomTextView tvItems = ViewBindings.findChildViewById(rootView, id);
            if (tvItems == null) {
                break missingId;
            }

            id = R.id.tv_items_amount;
            CustomTextView tvItemsAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvItemsAmount == null) {
                break missingId;
            }

            id = R.id.tv_items_count;
            CustomTextView tvItemsCount = ViewBindings.findChildViewById(rootView, id);
            if (tvItemsCount == null) {
                break missingId;
            }

            id = R.id.tv_order_failure;
            CustomTextView tvOrderFailure = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderFailure == null) {
                break missingId;
            }

            id = R.id.tv_order_id;
            CustomTextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderId == null) {
                break missingId;
            }

            id = R.id.tv_track_order;
            CustomTextView tvTrackOrder = ViewBindings.findChildViewById(rootView, id);
            if (tvTrackOrder == null) {
                break missingId;
            }

            id = R.id.tv_view_detail;
            CustomTextView tvViewDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvViewDetail == null) {
                break missingId;
            }

            id = R.id.txt;
            CustomTextView txt = ViewBindings.findChildViewById(rootView, id);
            if (txt == null) {
                break missingId;
            }

            // Last lookup; reaching the constructor means all fifteen views were found.
            id = R.id.view_items;
            View viewItems = ViewBindings.findChildViewById(rootView, id);
            if (viewItems == null) {
                break missingId;
            }

            // The CardView cast runs after all lookups, so a root of any other type throws
            // ClassCastException here instead of the NullPointerException below.
            return new TrackRecentOrderBinding((CardView) rootView, advanceOrderLayout, cancelAdvanceOrder,
                    orderState, separator, timeDate, timer, tvItems, tvItemsAmount, tvItemsCount,
                    tvOrderFailure, tvOrderId, tvTrackOrder, tvViewDetail, txt, viewItems);
        }
        // Reached only through a break; e.g. if tv_order_id alone is absent, the ten lookups
        // before it pass and the message ends with the resource name of tv_order_id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Gives typed access to the views of the order item card in irctc_order_item. inflate builds the
 * tree and passes it to bind. bind finds fourteen children in order and passes them with the root
 * to the private constructor. The root CardView is also exposed as card. Four extra fields
 * (amount, items, orderDate, orderStatus) hold the same objects as tvAmount, tvItems, tvOrderDate
 * and tvOrderStatus, so either name reaches the same view.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class IrctcOrderItemBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * This is the same object as rootView; bind sets it by casting the root, not by lookup.
     */
    @NonNull
    public final CardView card;

    @NonNull
    public final LinearLayout deliveryLayout;

    @NonNull
    public final CustomTextView deliveryTxt;

    @NonNull
    public final CustomTextView station;

    @NonNull
    public final View sepratorView;

    @NonNull
    public final CustomTextView time;

    @NonNull
    public final CustomTextView tvAmount;

    public final CustomTextView amount;

    @NonNull
    public final CustomTextView tvCancelOrder;

    @NonNull
    public final CustomTextView tvItems;

    /**
     * This is the same view as tvItems, assigned from the same constructor parameter.
     */
    public final CustomTextView items;

    @NonNull
    public final CustomTextView tvItemsTxt;

    @NonNull
    public final CustomTextView tvOrderDate;

    /**
     * This is the same view as tvOrderDate.
     */
    public final CustomTextView orderDate;

    /**
     * This field holds the view with id tv_order_items. It is a different view from tvItems
     * (tv_items) and tvItemsTxt (tv_items_txt).
     */
    @NonNull
    public final CustomTextView orderItems;

    @NonNull
    public final CustomTextView tvOrderStatus;

    /**
     * This is the same view as tvOrderStatus.
     */
    public final CustomTextView orderStatus;

    @NonNull
    public final CustomTextView tvTrackOrder;

    @NonNull
    public final View viewItems;

    /**
     * The parameter order differs from the field order: deliveryLayout and deliveryTxt come before
     * card. Most parameters are CustomTextView, so passing arguments out of order still compiles
     * but binds the wrong views.
     */
    private IrctcOrderItemBinding(@NonNull CardView rootView,
            @NonNull LinearLayout deliveryLayout, @NonNull CustomTextView deliveryTxt,
            @NonNull CardView card, @NonNull View sepratorView, @NonNull CustomTextView station,
            @NonNull CustomTextView time, @NonNull CustomTextView tvAmount,
            @NonNull CustomTextView tvCancelOrder, @NonNull CustomTextView tvItems,
            @NonNull CustomTextView tvItemsTxt, @NonNull CustomTextView tvOrderDate,
            @NonNull CustomTextView orderItems, @NonNull CustomTextView tvOrderStatus,
            @NonNull CustomTextView tvTrackOrder, @NonNull View viewItems) {
        this.rootView = rootView;
        this.card = card;
        this.deliveryLayout = deliveryLayout;
        this.deliveryTxt = deliveryTxt;
        this.sepratorView = sepratorView;
        this.station = station;
        this.time = time;
        this.tvAmount = tvAmount;
        // These aliases are not separate lookups. Setting text through amount or tvAmount changes
        // the same view.
        this.amount = tvAmount;
        this.tvCancelOrder = tvCancelOrder;
        this.tvItems = tvItems;
        this.items = tvItems;
        this.tvItemsTxt = tvItemsTxt;
        this.tvOrderDate = tvOrderDate;
        this.orderDate = tvOrderDate;
        this.orderItems = orderItems;
        this.tvOrderStatus = tvOrderStatus;
        this.orderStatus = tvOrderStatus;
        this.tvTrackOrder = tvTrackOrder;
        this.viewItems = viewItems;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static IrctcOrderItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A true attachToParent needs a non-null parent, since addView is called on it after
        // inflation.
        View root = inflater.inflate(R.layout.irctc_order_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IrctcOrderItemBinding bind(@NonNull View rootView) {
        // Looks up each required child in order; the first one missing aborts with its id.
        int id;
        missingId: {
            id = R.id.delivery_layout;
            LinearLayout deliveryLayout = ViewBindings.findChildViewById(rootView, id);
            if (deliveryLayout == null) {
                break missingId;
            }

            id = R.id.delivery_txt;
            CustomTextView deliveryTxt = ViewBindings.findChildViewById(rootView, id);
            if (deliveryTxt == null) {
                break missingId;
            }

            // The root is taken by cast because child lookups never return the root. A
            // non-CardView root throws ClassCastException here, before the remaining lookups run.
            CardView card = (CardView) rootView;

            id = R.id.seprator;
            View sepratorView = ViewBindings.findChildViewById(rootView, id);
            if (sepratorView == null) {
                break missingId;
            }

            id = R.id.station;
            CustomTextView station = ViewBindings.findChildViewById(rootView, id);
            if (station == null) {
                break missingId;
            }

            // This id is read from com.facebook.R rather than the app's R.
            id = com.facebook.R.id.time;
            CustomTextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            id = R.id.tv_amount;
            CustomTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
                break missingId;
            }

            id = R.id.tv_cancel_order;
            CustomTextView tvCancelOrder = ViewBindings.findChildViewById(rootView, id);
            if (tvCancelOrder == null) {
                break missingId;
            }

            id = R.id.tv_items;
            CustomTextView tvItems = ViewBindings.findChildViewById(rootView, id);
            if (tvItems == null) {
                break missingId;
            }

            id = R.id.tv_items_txt;
            CustomTextView tvItemsTxt = ViewBindings.findChildViewById(rootView, id);
            if (tvItemsTxt == null) {
                break missingId;
            }

            id = R.id.tv_order_date;
            CustomTextView tvOrderDate = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderDate == null) {
                break missingId;
            }

            id = R.id.tv_order_items;
            CustomTextView orderItems = ViewBindings.findChildViewById(rootView, id);
            if (orderItems == null) {
                break missingId;
            }

            id = R.id.tv_order_status;
            CustomTextView tvOrderStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderStatus == null) {
                break missingId;
            }

            id = R.id.tv_track_order;
            CustomTextView tvTrackOrder = ViewBindings.findChildViewById(rootView, id);
            if (tvTrackOrder == null) {
                break missingId;
            }

            id = R.id.view_items;
            View viewItems = ViewBindings.findChildViewById(rootView, id);
            if (viewItems == null) {
                break missingId;
            }

            // The first argument and card are the same CardView. Any missing view among the
            // fourteen lookups never reaches this line.
            return new IrctcOrderItemBinding((CardView) rootView, deliveryLayout, deliveryTxt, card,
                    sepratorView, station, time, tvAmount, tvCancelOrder, tvItems, tvItemsTxt, tvOrderDate,
                    orderItems, tvOrderStatus, tvTrackOrder, viewItems);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Exposes typed references to a payment toolbar layout. It combines a header with back and close
 * controls, a title, an indicator line and text, and a price card that holds a price list, saving
 * and to-pay texts and a total container. inflate creates the tree under a parent and passes it to
 * bind. bind resolves fourteen required children one by one and throws an exception naming the
 * first missing id. The returned object only holds these references and keeps no other state.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;
import com.google.android.material.card.MaterialCardView;

public final class NexgenPaymentToolbarWithPriceLayoutBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final RelativeLayout backBtn;
    /**
     * Field names keep the layout's ll naming (crossLl, priceBreakupLl, priceLl), while bind uses
     * longer local names for the same views. priceLl is a MaterialCardView.
     */
    public final ConstraintLayout crossLl;
    /**
     * divider and indicatorLine are typed as plain View, so a widget of any class is accepted at
     * those ids.
     */
    public final View divider;
    public final ConstraintLayout header;
    public final View indicatorLine;
    public final CustomTextView indicatorText;
    public final ConstraintLayout priceBreakupLl;
    public final MaterialCardView priceLl;
    public final RecyclerView priceList;
    public final CustomTextView saving;
    public final CustomTextView title;
    public final CustomTextView toPay;
    public final ImageView closeIcon;
    public final LinearLayoutCompat totalContainer;

    /**
     * Fourteen positional view arguments with repeated types. indicatorText, saving, title and
     * toPay are all CustomTextView and must stay in this order to match the call in bind.
     */
    private NexgenPaymentToolbarWithPriceLayoutBinding(
            ConstraintLayout rootView,
            RelativeLayout backBtn,
            ConstraintLayout crossLl,
            View divider,
            ConstraintLayout header,
            View indicatorLine,
            CustomTextView indicatorText,
            ConstraintLayout priceBreakupLl,
            MaterialCardView priceLl,
            RecyclerView priceList,
            CustomTextView saving,
            CustomTextView title,
            CustomTextView toPay,
            ImageView closeIcon,
            LinearLayoutCompat totalContainer
    ) {
        this.rootView = rootView;
        this.backBtn = backBtn;
        this.crossLl = crossLl;
        this.divider = divider;
        this.header = header;
        this.indicatorLine = indicatorLine;
        this.indicatorText = indicatorText;
        this.priceBreakupLl = priceBreakupLl;
        this.priceLl = priceLl;
        this.priceList = priceList;
        this.saving = saving;
        this.title = title;
        this.toPay = toPay;
        this.closeIcon = closeIcon;
        this.totalContainer = totalContainer;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static NexgenPaymentToolbarWithPriceLayoutBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent supplies only layout parameters. If attachToParent is true, parent must be
        // non-null or addView throws.
        View root = inflater.inflate(R.layout.nexgen_payment_toolbar_with_price_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NexgenPaymentToolbarWithPriceLayoutBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.back_btn;
            RelativeLayout backButton = ViewBindings.findChildViewById(rootView, R.id.back_btn);
            if (backButton == null) break missingId;

            id = R.id.cross_ll;
            ConstraintLayout crossLayout = ViewBindings.findChildViewById(rootView, R.id.cross_ll);
            if (crossLayout == null) break missingId;

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
            if (divider == null) break missingId;

            id = R.id.header;
            ConstraintLayout header = ViewBindings.findChildViewById(rootView, R.id.header);
            if (header == null) break missingId;

            id = R.id.indicator_line;
            View indicatorLine = ViewBindings.findChildViewById(rootView, R.id.indicator_line);
            if (indicatorLine == null) break missingId;

            id = R.id.indicator_text;
            CustomTextView indicatorText = ViewBindings.findChildViewById(rootView, R.id.indicator_text);
            if (indicatorText == null) break missingId;

            id = R.id.price_breakup_ll;
            ConstraintLayout priceBreakupLayout = ViewBindings.findChildViewById(rootView, R.id.price_breakup_ll);
            if (priceBreakupLayout == null) break missingId;

            id = R.id.price_ll;
            // The view at price_ll must be a MaterialCardView or a subclass; a plain CardView
            // there would fail this typed assignment with ClassCastException.
            MaterialCardView priceLayout = ViewBindings.findChildViewById(rootView, R.id.price_ll);
            if (priceLayout == null) break missingId;

            id = R.id.rvPriceList;
            RecyclerView priceList = ViewBindings.findChildViewById(rootView, R.id.rvPriceList);
            if (priceList == null) break missingId;

            id = R.id.saving;
            CustomTextView saving = ViewBindings.findChildViewById(rootView, R.id.saving);
            if (saving == null) break missingId;

            // Title is looked up with com.facebook.R.id.title instead of the app's R, and the same
            // constant is stored in id, so a missing title is reported under that library's
            // resource name.
            id = com.facebook.R.id.title;
            CustomTextView title = ViewBindings.findChildViewById(rootView, com.facebook.R.id.title);
            if (title == null) break missingId;

            id = R.id.to_pay;
            CustomTextView toPay = ViewBindings.findChildViewById(rootView, R.id.to_pay);
            if (toPay == null) break missingId;

            id = R.id.toolbar_close_icon;
            ImageView closeIcon = ViewBindings.findChildViewById(rootView, R.id.toolbar_close_icon);
            if (closeIcon == null) break missingId;

            id = R.id.total_container;
            LinearLayoutCompat totalContainer = ViewBindings.findChildViewById(rootView, R.id.total_container);
            if (totalContainer == null) break missingId;

            // Locals map to fields by position: backButton to backBtn, crossLayout to crossLl,
            // priceBreakupLayout to priceBreakupLl and priceLayout to priceLl.
            return new NexgenPaymentToolbarWithPriceLayoutBinding(
                    (ConstraintLayout) rootView,
                    backButton,
                    crossLayout,
                    divider,
                    header,
                    indicatorLine,
                    indicatorText,
                    priceBreakupLayout,
                    priceLayout,
                    priceList,
                    saving,
                    title,
                    toPay,
                    closeIcon,
                    totalContainer
            );
        }

        // Names the first missing view, for example the name for R.id.divider if it and header are
        // both absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

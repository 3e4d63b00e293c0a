/*
 * Holds typed references to the views of the next_gen_offer_tnc_bottom_sheet_layout layout, whose
 * root is a ConstraintLayout. inflate inflates that layout, optionally adds it to a parent, and
 * ends in bind; bind can also be used on its own. bind finds twelve children in a fixed order and
 * exposes the root twice, through getRoot and as rootContainer. It throws a NullPointerException
 * naming the first id it cannot find.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomButton;
import com.bralenor.srilanka.R;

public final class NextGenOfferTncBottomSheetBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Typed as CustomButton, so the view under R.id.apply_btn must be that class or a subclass, or
     * bind throws ClassCastException.
     */
    public final CustomButton applyBtn;

    public final ConstraintLayout clContainer;

    public final ConstraintLayout clContainerButton;

    public final AppCompatImageView ivOfferIcon;

    public final ImageView ivToolbarClose;

    /**
     * A Guideline is a view child of the ConstraintLayout, so it is found and checked like any
     * other child.
     */
    public final Guideline maxExpandGuideline;

    /**
     * The same object as rootView; bind takes it by casting the root, not by an id lookup.
     */
    public final ConstraintLayout rootContainer;

    public final RecyclerView rvTnc;

    /**
     * Here R.id.toolbar must resolve to a ConstraintLayout. The same id is a CustomToolBar in the
     * layout of ActivityNewMyOrdersBinding, because the class a shared id maps to depends on the
     * layout being bound.
     */
    public final ConstraintLayout toolbar;

    public final TextView tvDescription;

    public final TextView tvOfferDetails;

    public final TextView tvSubTitle;

    public final TextView tvTitle;

    private NextGenOfferTncBottomSheetBinding(ConstraintLayout rootView, CustomButton applyBtn,
            ConstraintLayout clContainer, ConstraintLayout clContainerButton,
            AppCompatImageView ivOfferIcon, ImageView ivToolbarClose, Guideline maxExpandGuideline,
            ConstraintLayout rootContainer, RecyclerView rvTnc, ConstraintLayout toolbar,
            TextView tvDescription, TextView tvOfferDetails, TextView tvSubTitle, TextView tvTitle) {
        this.rootView = rootView;
        this.applyBtn = applyBtn;
        this.clContainer = clContainer;
        this.clContainerButton = clContainerButton;
        this.ivOfferIcon = ivOfferIcon;
        this.ivToolbarClose = ivToolbarClose;
        this.maxExpandGuideline = maxExpandGuideline;
        this.rootContainer = rootContainer;
        this.rvTnc = rvTnc;
        this.toolbar = toolbar;
        this.tvDescription = tvDescription;
        this.tvOfferDetails = tvOfferDetails;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * There is no one-argument variant; pass a null parent with attachToParent false to inflate
     * detached. With attachToParent true, parent must be non-null or addView throws.
     */
    public static NextGenOfferTncBottomSheetBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so parent only supplies layout params, and attaching
        // happens through addView below.
        View root = inflater.inflate(R.layout.next_gen_offer_tnc_bottom_sheet_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The labelled block sends any failed lookup to the single throw at the end, with id holding
     * the failing id. For example, if the root has no view with R.id.rvTnc, the message names that
     * id and toolbar through tv_title are never looked up.
     */
    public static NextGenOfferTncBottomSheetBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.apply_btn;
            CustomButton applyBtn = ViewBindings.findChildViewById(rootView, id);
            if (applyBtn == null) {
                break missingId;
            }

            id = R.id.cl_container;
            ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
            if (clContainer == null) {
                break missingId;
            }

            id = R.id.cl_container_button;
            ConstraintLayout clContainerButton = ViewBindings.findChildViewById(rootView, id);
            if (clContainerButton == null) {
                break missingId;
            }

            id = R.id.iv_offer_icon;
            AppCompatImageView ivOfferIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivOfferIcon == null) {
                break missingId;
            }

            id = R.id.iv_toolbar_close;
            ImageView ivToolbarClose = ViewBindings.findChildViewById(rootView, id);
            if (ivToolbarClose == null) {
                break missingId;
            }

            id = R.id.max_expand_guideline;
            Guideline maxExpandGuideline = ViewBindings.findChildViewById(rootView, id);
            if (maxExpandGuideline == null) {
                break missingId;
            }

            // The cast runs midway through the lookups, so a root that is not a ConstraintLayout
            // throws ClassCastException before rvTnc and the later ids are checked.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.rvTnc;
            RecyclerView rvTnc = ViewBindings.findChildViewById(rootView, id);
            if (rvTnc == null) {
                break missingId;
            }

            id = R.id.toolbar;
            ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_description;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tv_offer_details;
            TextView tvOfferDetails = ViewBindings.findChildViewById(rootView, id);
            if (tvOfferDetails == null) {
                break missingId;
            }

            id = R.id.tv_sub_title;
            TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // rootLayout is passed as rootContainer, so rootContainer and getRoot() always return
            // the same view.
            return new NextGenOfferTncBottomSheetBinding((ConstraintLayout) rootView, applyBtn,
                    clContainer, clContainerButton, ivOfferIcon, ivToolbarClose, maxExpandGuideline,
                    rootLayout, rvTnc, toolbar, tvDescription, tvOfferDetails, tvSubTitle, tvTitle);
        }
        // Reached only through a break; getResourceName turns the failed id into its readable
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

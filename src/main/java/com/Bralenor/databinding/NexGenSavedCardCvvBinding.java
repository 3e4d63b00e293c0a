/*
 * Gives typed access to the views of nexgen_saved_card_cvv_layout, including a nested binding for
 * one of its child layouts. inflate builds that layout and passes it to bind. bind resolves each
 * required child in a fixed order and throws on the first one that is absent. For the
 * ngp_progress_layout child, bind creates a ConstraintRootBinding from that subtree before it
 * continues with the remaining lookups. The root is cast to ConstraintLayout and stored both as
 * the private root returned by getRoot and as the public container field.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.Bralenor.customviews.languagecustom.SafeClickCustomButton;
import com.Bralenor.paymentnexgen.widget.NexGenPaymentAlertMessageWidget;
import com.bralenor.srilanka.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class NexGenSavedCardCvvBinding implements ViewBinding {
    /**
     * Same object as container, because bind passes its cast root for both.
     */
    private final ConstraintLayout rootView;
    public final SafeClickCustomButton buttonPlaceOrder;
    public final ConstraintLayout clContainerButton;
    public final ConstraintLayout clEditTextContainer;
    public final NexGenPaymentAlertMessageWidget errorWidget;
    public final LinearLayout errorWidgetContainer;
    /**
     * The edit text and its TextInputLayout wrapper are bound as separate fields, and bind
     * requires both.
     */
    public final TextInputEditText etEnterCvv;
    public final TextInputLayout inputLayoutCvv;
    public final ImageView ivCardIcon;
    public final ImageView ivToolbarClose;
    public final NestedScrollView mainContainer;
    public final Guideline maxExpandGuideline;
    /**
     * A nested binding rather than a view: bind builds it from the child with id
     * ngp_progress_layout, so that subtree's views are reached through this object.
     */
    public final ConstraintRootBinding ngpProgressLayout;
    public final ConstraintLayout container;
    public final ConstraintLayout savedCardLl;
    public final ConstraintLayout toolbar;
    public final View toolbarSeparator;
    public final CustomTextView tvCardHint;
    public final CustomTextView tvSavedCardName;
    public final CustomTextView tvToolbarTitle;

    /**
     * Only assigns fields, matched by position. The numbered local names in bind do not line up
     * with the numbered parameter names here: bind's constraintLayout4 (saved_card_ll) arrives as
     * constraintLayout5 and becomes savedCardLl, and bind's constraintLayout3 (the root) fills
     * both constraintLayout and constraintLayout4.
     */
    private NexGenSavedCardCvvBinding(ConstraintLayout constraintLayout, SafeClickCustomButton safeClickCustomButton, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, NexGenPaymentAlertMessageWidget nexGenPaymentAlertMessageWidget, LinearLayout linearLayout, TextInputEditText textInputEditText, TextInputLayout textInputLayout, ImageView imageView, ImageView imageView2, NestedScrollView nestedScrollView, Guideline guideline, ConstraintRootBinding constraintRootBinding, ConstraintLayout constraintLayout4, ConstraintLayout constraintLayout5, ConstraintLayout constraintLayout6, View view, CustomTextView customTextView, CustomTextView customTextView2, CustomTextView customTextView3) {
        this.rootView = constraintLayout;
        this.buttonPlaceOrder = safeClickCustomButton;
        this.clContainerButton = constraintLayout2;
        this.clEditTextContainer = constraintLayout3;
        this.errorWidget = nexGenPaymentAlertMessageWidget;
        this.errorWidgetContainer = linearLayout;
        this.etEnterCvv = textInputEditText;
        this.inputLayoutCvv = textInputLayout;
        this.ivCardIcon = imageView;
        this.ivToolbarClose = imageView2;
        this.mainContainer = nestedScrollView;
        this.maxExpandGuideline = guideline;
        this.ngpProgressLayout = constraintRootBinding;
        this.container = constraintLayout4;
        this.savedCardLl = constraintLayout5;
        this.toolbar = constraintLayout6;
        this.toolbarSeparator = view;
        this.tvCardHint = customTextView;
        this.tvSavedCardName = customTextView2;
        this.tvToolbarTitle = customTextView3;
    }

    /**
     * i always holds the id being searched, so the final throw names the first missing child.
     * Example: if every view up to main_container is found but max_expand_guideline is absent, i
     * equals R.id.max_expand_guideline and the message names it.
     */
    public static NexGenSavedCardCvvBinding bind(View view) {
        int i = R.id.button_place_order;
        // Each cast throws ClassCastException if the view with that id exists but is of another
        // class; a missing id gives null instead.
        SafeClickCustomButton safeClickCustomButton = (SafeClickCustomButton)ViewBindings.findChildViewById(view, i);
        if (safeClickCustomButton != null) {
            i = R.id.cl_container_button;
            ConstraintLayout constraintLayout = (ConstraintLayout)ViewBindings.findChildViewById(view, i);
            if (constraintLayout != null) {
                i = R.id.cl_edittext_container;
                ConstraintLayout constraintLayout2 = (ConstraintLayout)ViewBindings.findChildViewById(view, i);
                if (constraintLayout2 != null) {
                    i = R.id.error_widget;
                    NexGenPaymentAlertMessageWidget nexGenPaymentAlertMessageWidget = (NexGenPaymentAlertMessageWidget)ViewBindings.findChildViewById(view, i);
                    if (nexGenPaymentAlertMessageWidget != null) {
                        i = R.id.error_widget_container;
                        LinearLayout linearLayout = (LinearLayout)ViewBindings.findChildViewById(view, i);
                        if (linearLayout != null) {
                            i = R.id.et_enter_cvv;
                            TextInputEditText textInputEditText = (TextInputEditText)ViewBindings.findChildViewById(view, i);
                            if (textInputEditText != null) {
                                i = R.id.input_layout_cvv;
                                TextInputLayout textInputLayout = (TextInputLayout)ViewBindings.findChildViewById(view, i);
                                if (textInputLayout != null) {
                                    i = R.id.iv_card_icon;
                                    ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, i);
                                    if (imageView != null) {
                                        i = R.id.iv_toolbar_close;
                                        ImageView imageView2 = (ImageView)ViewBindings.findChildViewById(view, i);
                                        if (imageView2 != null) {
                                            i = R.id.main_container;
                                            NestedScrollView nestedScrollView = (NestedScrollView)ViewBindings.findChildViewById(view, i);
                                            if (nestedScrollView != null) {
                                                i = R.id.max_expand_guideline;
                                                Guideline guideline = (Guideline)ViewBindings.findChildViewById(view, i);
                                                if (guideline != null) {
                                                    i = R.id.ngp_progress_layout;
                                                    // Fetched as a plain View because it is passed to
                                                    // ConstraintRootBinding.bind rather than stored
                                                    // directly.
                                                    View view2 = ViewBindings.findChildViewById(view, i);
                                                    if (view2 != null) {
                                                        // Runs before the remaining lookups, and any
                                                        // exception it throws propagates out of this method
                                                        // unchanged.
                                                        ConstraintRootBinding constraintRootBinding = ConstraintRootBinding.bind(view2);
                                                        // A root that is not a ConstraintLayout throws
                                                        // ClassCastException here, after the earlier
                                                        // children were found.
                                                        ConstraintLayout constraintLayout3 = (ConstraintLayout)view;
                                                        // Reassigning i after the nested bind means a
                                                        // missing saved_card_ll is reported under its own
                                                        // id.
                                                        i = R.id.saved_card_ll;
                                                        ConstraintLayout constraintLayout4 = (ConstraintLayout)ViewBindings.findChildViewById(view, i);
                                                        if (constraintLayout4 != null) {
                                                            i = R.id.toolbar;
                                                            ConstraintLayout constraintLayout5 = (ConstraintLayout)ViewBindings.findChildViewById(view, i);
                                                            if (constraintLayout5 != null) {
                                                                i = R.id.toolbar_separator;
                                                                View view3 = ViewBindings.findChildViewById(view, i);
                                                                if (view3 != null) {
                                                                    i = R.id.tv_card_hint;
                                                                    CustomTextView customTextView = (CustomTextView)ViewBindings.findChildViewById(view, i);
                                                                    if (customTextView != null) {
                                                                        i = R.id.tv_saved_card_name;
                                                                        CustomTextView customTextView2 = (CustomTextView)ViewBindings.findChildViewById(view, i);
                                                                        if (customTextView2 != null) {
                                                                            i = R.id.tv_toolbar_title;
                                                                            CustomTextView customTextView3 = (CustomTextView)ViewBindings.findChildViewById(view, i);
                                                                            if (customTextView3 != null) {
                                                                                // constraintLayout3, the root, fills both the first
                                                                                // slot and the container slot.
                                                                                return new NexGenSavedCardCvvBinding(constraintLayout3, safeClickCustomButton, constraintLayout, constraintLayout2, nexGenPaymentAlertMessageWidget, linearLayout, textInputEditText, textInputLayout, imageView, imageView2, nestedScrollView, guideline, constraintRootBinding, constraintLayout3, constraintLayout4, constraintLayout5, view3, customTextView, customTextView2, customTextView3);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflates with attachToRoot false, so viewGroup supplies only layout parameters, and adds the
     * view manually when bl is true; viewGroup must then be non-null. Binding happens after any
     * attach.
     */
    public static NexGenSavedCardCvvBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean bl) {
        View view = layoutInflater.inflate(R.layout.nexgen_saved_card_cvv_layout, viewGroup, false);
        if (bl) {
            viewGroup.addView(view);
        }
        return NexGenSavedCardCvvBinding.bind(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the root cast in bind, the same reference as container.
        return this.rootView;
    }
}

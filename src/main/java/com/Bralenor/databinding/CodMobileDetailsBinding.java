/*
 * Binds the views of the cod_mobile_details_layout layout: a toolbar row with a close image, title
 * and separator, a text input wrapped in a TextInputLayout, and a button inside its own container.
 * inflate builds the layout, attaches it to a parent if asked, and passes the root to bind. bind
 * resolves each child id in order and aborts at the first missing one with a NullPointerException
 * that names it. Only a fully resolved set reaches the private constructor, so every field of a
 * returned binding is non-null.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomButton;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class CodMobileDetailsBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomButton buttonLinkNow;

    @NonNull
    public final ConstraintLayout clContainerButton;

    @NonNull
    public final ConstraintLayout clEdittextContainer;

    @NonNull
    public final TextInputEditText etMobileNumber;

    /**
     * Bound separately from etMobileNumber: Material shows hint and error text on the
     * TextInputLayout, while the typed text is read from the edit text.
     */
    @NonNull
    public final TextInputLayout inputLayoutMobileNumber;

    @NonNull
    public final ImageView ivToolbarClose;

    /**
     * The root itself rather than a child, so rootLayout and getRoot() return the same object.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout toolbar;

    @NonNull
    public final View toolbarSeparator;

    @NonNull
    public final CustomTextView tvToolbarTitle;

    /**
     * Private; bind calls it only after every view has been checked non-null.
     */
    private CodMobileDetailsBinding(@NonNull ConstraintLayout rootView,
            @NonNull CustomButton buttonLinkNow, @NonNull ConstraintLayout clContainerButton,
            @NonNull ConstraintLayout clEdittextContainer,
            @NonNull TextInputEditText etMobileNumber,
            @NonNull TextInputLayout inputLayoutMobileNumber, @NonNull ImageView ivToolbarClose,
            @NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout toolbar,
            @NonNull View toolbarSeparator, @NonNull CustomTextView tvToolbarTitle) {
        this.rootView = rootView;
        this.buttonLinkNow = buttonLinkNow;
        this.clContainerButton = clContainerButton;
        this.clEdittextContainer = clEdittextContainer;
        this.etMobileNumber = etMobileNumber;
        this.inputLayoutMobileNumber = inputLayoutMobileNumber;
        this.ivToolbarClose = ivToolbarClose;
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.toolbarSeparator = toolbarSeparator;
        this.tvToolbarTitle = tvToolbarTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CodMobileDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached and added by hand, because inflating with attach set returns parent,
        // not the new root that bind needs. Parent may be null when attachToParent is false.
        View root = inflater.inflate(R.layout.cod_mobile_details_layout, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it. The root
        // keeps the layout params built during inflation.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a ConstraintLayout, since it is cast once for rootLayout and again for the
     * constructor's root argument.
     */
    @NonNull
    public static CodMobileDetailsBinding bind(@NonNull View rootView) {
        // id holds the view being looked up so a missing one can be named in the exception.
        int id;
        missingId: {
            // Views are reported in the order they are looked up: if both button_link_now and
            // et_mobile_number are absent, the message names button_link_now.
            id = R.id.button_link_now;
            CustomButton buttonLinkNow = ViewBindings.findChildViewById(rootView, id);
            if (buttonLinkNow == null) {
                break missingId;
            }

            id = R.id.cl_container_button;
            ConstraintLayout clContainerButton = ViewBindings.findChildViewById(rootView, id);
            if (clContainerButton == null) {
                break missingId;
            }

            id = R.id.cl_edittext_container;
            ConstraintLayout clEdittextContainer = ViewBindings.findChildViewById(rootView, id);
            if (clEdittextContainer == null) {
                break missingId;
            }

            id = R.id.et_mobile_number;
            TextInputEditText etMobileNumber = ViewBindings.findChildViewById(rootView, id);
            if (etMobileNumber == null) {
                break missingId;
            }

            id = R.id.input_layout_mobile_number;
            TextInputLayout inputLayoutMobileNumber = ViewBindings.findChildViewById(rootView, id);
            if (inputLayoutMobileNumber == null) {
                break missingId;
            }

            id = R.id.iv_toolbar_close;
            ImageView ivToolbarClose = ViewBindings.findChildViewById(rootView, id);
            if (ivToolbarClose == null) {
                break missingId;
            }

            // Taken from the root instead of being searched for, so it has no id step; a
            // ClassCastException here is thrown before toolbar and the ids after it are checked.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.toolbar;
            ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbar_separator;
            // Declared as a plain View, so any view with this id passes; the typed lookups throw
            // ClassCastException when the found view has a different class.
            View toolbarSeparator = ViewBindings.findChildViewById(rootView, id);
            if (toolbarSeparator == null) {
                break missingId;
            }

            id = R.id.tv_toolbar_title;
            CustomTextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvToolbarTitle == null) {
                break missingId;
            }

            // The arguments follow the constructor's order; rootLayout and the cast rootView are
            // the same object, passed twice.
            return new CodMobileDetailsBinding((ConstraintLayout) rootView, buttonLinkNow,
                    clContainerButton, clEdittextContainer, etMobileNumber, inputLayoutMobileNumber,
                    ivToolbarClose, rootLayout, toolbar, toolbarSeparator, tvToolbarTitle);
        }
        // id still holds the lookup that failed, which getResourceName turns into
        // package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

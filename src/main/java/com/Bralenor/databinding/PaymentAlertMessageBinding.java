/*
 * Binds the root ConstraintLayout of payment_alert_message_widget_row to two image views and two
 * text views. inflate builds the tree and calls bind, which returns an instance only when all four
 * ids are found and otherwise throws naming the missing one.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class PaymentAlertMessageBinding implements ViewBinding {
    /**
     * Same object as container, because bind passes the cast root for both.
     */
    private final ConstraintLayout rootView;

    public final ImageView ivAlertLogo;
    public final ImageView ivCloseIcon;
    public final ConstraintLayout container;
    public final CustomTextView tvDescription;
    public final CustomTextView tvTitle;

    private PaymentAlertMessageBinding(
            ConstraintLayout rootView,
            ImageView ivAlertLogo,
            ImageView ivCloseIcon,
            ConstraintLayout container,
            CustomTextView tvDescription,
            CustomTextView tvTitle
    ) {
        this.rootView = rootView;
        this.ivAlertLogo = ivAlertLogo;
        this.ivCloseIcon = ivCloseIcon;
        this.container = container;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PaymentAlertMessageBinding bind(@NonNull View view) {
        // Updated before every lookup so a null result leaves the failing id here for the
        // exception message; a missing tv_title, for example, leaves R.id.tv_title.
        int id;
        id = R.id.iv_alert_logo;
        ImageView ivAlertLogo = ViewBindings.findChildViewById(view, id);
        if (ivAlertLogo != null) {
            id = R.id.iv_close_icon;
            ImageView ivCloseIcon = ViewBindings.findChildViewById(view, id);
            if (ivCloseIcon != null) {
                // The root is cast, not looked up. This runs only after both image views are
                // found, so a root that is not a ConstraintLayout throws ClassCastException at
                // that stage.
                ConstraintLayout container = (ConstraintLayout) view;
                id = R.id.tv_description;
                CustomTextView tvDescription = ViewBindings.findChildViewById(view, id);
                if (tvDescription != null) {
                    id = R.id.tv_title;
                    CustomTextView tvTitle = ViewBindings.findChildViewById(view, id);
                    if (tvTitle != null) {
                        return new PaymentAlertMessageBinding(
                                container,
                                ivAlertLogo,
                                ivCloseIcon,
                                container,
                                tvDescription,
                                tvTitle
                        );
                    }
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id))
        );
    }

    @NonNull
    public static PaymentAlertMessageBinding inflate(
            @NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToParent is false in this call so the layout root is returned while parent still
        // provides its LayoutParams. Adding to parent happens below, and only on request.
        View view = inflater.inflate(R.layout.payment_alert_message_widget_row, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}

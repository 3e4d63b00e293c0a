/*
 * Binds a dialog layout with two CustomButtons, an alert ImageView, an AppCompatTextView and a
 * CustomTextView inside a ConstraintLayout root. inflate builds the view from
 * remove_bin_offer_dialog_layout and optionally attaches it. bind then looks up five children in
 * order and fails with a NullPointerException naming the first missing ID. The root is exposed
 * twice, through getRoot and as rootLayout.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomButton;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class RemoveBinOfferDialogBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final CustomButton btnCancel;
    public final CustomButton btnChangePayment;
    public final ImageView ivAlertIcon;
    /**
     * Holds the same object as rootView, because bind passes the root for both parameters.
     */
    public final ConstraintLayout rootLayout;
    public final AppCompatTextView tvOfferText;
    public final CustomTextView txt;

    private RemoveBinOfferDialogBinding(ConstraintLayout constraintLayout, CustomButton appCompatButton, CustomButton appCompatButton2, ImageView imageView, ConstraintLayout constraintLayout2, AppCompatTextView appCompatTextView, CustomTextView customTextView) {
        this.rootView = constraintLayout;
        this.btnCancel = appCompatButton;
        this.btnChangePayment = appCompatButton2;
        this.ivAlertIcon = imageView;
        this.rootLayout = constraintLayout2;
        this.tvOfferText = appCompatTextView;
        this.txt = customTextView;
    }

    public static RemoveBinOfferDialogBinding bind(View view) {
        int i = R.id.btn_cancel;
        CustomButton appCompatButton = (CustomButton) ViewBindings.findChildViewById(view, R.id.btn_cancel);
        if (appCompatButton != null) {
            i = R.id.btn_change_payment;
            CustomButton appCompatButton2 = (CustomButton) ViewBindings.findChildViewById(view, R.id.btn_change_payment);
            if (appCompatButton2 != null) {
                i = R.id.iv_alert_icon;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_alert_icon);
                if (imageView != null) {
                    i = R.id.tv_offer_text;
                    // The root is cast here, after three successful lookups and before the text
                    // view lookup, so a root that is not a ConstraintLayout but has those three
                    // children fails with ClassCastException rather than a missing-ID error.
                    ConstraintLayout constraintLayout = (ConstraintLayout) view;
                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_offer_text);
                    if (appCompatTextView != null) {
                        i = R.id.txt;
                        CustomTextView customTextView = (CustomTextView) ViewBindings.findChildViewById(view, R.id.txt);
                        if (customTextView != null) {
                            return new RemoveBinOfferDialogBinding(constraintLayout, appCompatButton, appCompatButton2, imageView, constraintLayout, appCompatTextView, customTextView);
                        }
                    }
                }
            }
        }
        // For example, with btn_change_payment absent, i still holds R.id.btn_change_payment, and
        // its resource name follows the fixed prefix.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static RemoveBinOfferDialogBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflates with attachToRoot false so the parent only contributes layout params; a null
        // viewGroup with attachToParent true fails at addView.
        View inflate = layoutInflater.inflate(R.layout.remove_bin_offer_dialog_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // bind runs after the optional addView, so a layout missing a required child throws even
        // though the view has already been added to the parent.
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}

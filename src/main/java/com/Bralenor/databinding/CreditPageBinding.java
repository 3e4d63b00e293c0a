/*
 * Binds the credit page layout: bind takes an already inflated root, looks up five required child
 * views by ID and keeps them in public final fields, with the root kept privately and returned by
 * getRoot. Lookups run one after another and stop at the first absent view, which ends in a
 * NullPointerException naming that view's resource.
 */
package com.Bralenor.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class CreditPageBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final CustomTextView checkWallet;
    public final CustomTextView creditPageMessage;
    public final CustomTextView creditPageTitle;
    public final View creditPageViewLine;
    public final ImageView imageView7;

    /**
     * Arguments are stored by position, so bind must pass the views in the same order as the
     * parameters; the three CustomTextView slots share a type, and swapping two of them would
     * still compile but bind the wrong views.
     */
    private CreditPageBinding(ConstraintLayout constraintLayout, CustomTextView customTextView, CustomTextView customTextView2, CustomTextView customTextView3, View view, ImageView imageView) {
        this.rootView = constraintLayout;
        this.checkWallet = customTextView;
        this.creditPageMessage = customTextView2;
        this.creditPageTitle = customTextView3;
        this.creditPageViewLine = view;
        this.imageView7 = imageView;
    }

    public static CreditPageBinding bind(View view) {
        // i tracks the lookup in progress, so the throw below names the first absent view.
        int i = R.id.checkWallet;
        CustomTextView customTextView = (CustomTextView) ViewBindings.findChildViewById(view, R.id.checkWallet);
        if (customTextView != null) {
            i = R.id.creditPageMessage;
            CustomTextView customTextView2 = (CustomTextView) ViewBindings.findChildViewById(view, R.id.creditPageMessage);
            if (customTextView2 != null) {
                i = R.id.creditPageTitle;
                CustomTextView customTextView3 = (CustomTextView) ViewBindings.findChildViewById(view, R.id.creditPageTitle);
                if (customTextView3 != null) {
                    i = R.id.creditPageViewLine;
                    View lineView = ViewBindings.findChildViewById(view, R.id.creditPageViewLine);
                    if (lineView != null) {
                        i = R.id.imageView7;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.imageView7);
                        if (imageView != null) {
                            // The root is cast only after all five children are found, so a root
                            // that is not a ConstraintLayout fails here with ClassCastException
                            // rather than with the NullPointerException.
                            return new CreditPageBinding((ConstraintLayout) view, customTextView, customTextView2, customTextView3, lineView, imageView);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}

/*
 * Wraps an existing drawer view tree for users who are not logged in, giving typed access to a
 * dots indicator, an image, a description text, a layout and two sign-up text buttons. Only bind
 * is provided, so the caller must already have created the tree and must pass its root. bind looks
 * up six required children and throws an exception naming the first one that is absent.
 */
package com.Bralenor.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.Bralenor.utils.DotsIndicator;
import com.bralenor.srilanka.R;

public final class NonLoginDrawerBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * The view at dots_indicator must be a DotsIndicator or a subclass, or bind fails with
     * ClassCastException on this typed assignment.
     */
    public final DotsIndicator dotsIndicator;
    public final AppCompatImageView image;
    public final CustomTextView loginDrawerDesc;
    public final LinearLayout nonLoginLayout;
    public final CustomTextView signupBtn;
    public final CustomTextView signUpPromoButton;

    private NonLoginDrawerBinding(
            ConstraintLayout rootView,
            DotsIndicator dotsIndicator,
            AppCompatImageView image,
            CustomTextView loginDrawerDesc,
            LinearLayout nonLoginLayout,
            CustomTextView signupBtn,
            CustomTextView signUpPromoButton
    ) {
        this.rootView = rootView;
        this.dotsIndicator = dotsIndicator;
        this.image = image;
        this.loginDrawerDesc = loginDrawerDesc;
        this.nonLoginLayout = nonLoginLayout;
        this.signupBtn = signupBtn;
        this.signUpPromoButton = signUpPromoButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * id tracks the current lookup so the exception after the block can name it. The root is cast
     * to ConstraintLayout only when the result is built.
     */
    public static NonLoginDrawerBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.dots_indicator;
            DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, R.id.dots_indicator);
            if (dotsIndicator == null) break missingId;

            id = R.id.imageView;
            AppCompatImageView image = ViewBindings.findChildViewById(rootView, R.id.imageView);
            if (image == null) break missingId;

            id = R.id.login_drawer_desc;
            CustomTextView loginDrawerDesc = ViewBindings.findChildViewById(rootView, R.id.login_drawer_desc);
            if (loginDrawerDesc == null) break missingId;

            id = R.id.non_login_layout;
            LinearLayout nonLoginLayout = ViewBindings.findChildViewById(rootView, R.id.non_login_layout);
            if (nonLoginLayout == null) break missingId;

            // signup_btn and signupp_btn are distinct ids that differ by one letter. They bind to
            // signupBtn and signUpPromoButton respectively and must not be swapped.
            id = R.id.signup_btn;
            CustomTextView signupBtn = ViewBindings.findChildViewById(rootView, R.id.signup_btn);
            if (signupBtn == null) break missingId;

            id = R.id.signupp_btn;
            CustomTextView signUpPromoButton = ViewBindings.findChildViewById(rootView, R.id.signupp_btn);
            if (signUpPromoButton == null) break missingId;

            // Built only after all six lookups succeed. The root cast here throws
            // ClassCastException if the drawer root is not a ConstraintLayout.
            return new NonLoginDrawerBinding(
                    (ConstraintLayout) rootView,
                    dotsIndicator,
                    image,
                    loginDrawerDesc,
                    nonLoginLayout,
                    signupBtn,
                    signUpPromoButton
            );
        }

        // Reports the resource name of the first missing view, for example the name for
        // R.id.non_login_layout if that layout is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

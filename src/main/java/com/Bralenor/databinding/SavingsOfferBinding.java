/*
 * Binds views that have already been inflated, since only bind is offered: an offer icon, two
 * Lottie animations, a separator and two texts under a ConstraintLayout root. Each required ID is
 * checked in order, and the first one missing is reported by name in a NullPointerException. The
 * root is kept both as rootView for getRoot and as the public container field.
 */
package com.Bralenor.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.airbnb.lottie.LottieAnimationView;
import com.bralenor.srilanka.R;

public final class SavingsOfferBinding implements ViewBinding {
    public final LottieAnimationView bottomStripIcon;
    /**
     * The same ConstraintLayout as rootView.
     */
    public final ConstraintLayout container;
    public final AppCompatImageView offerIcon;
    private final ConstraintLayout rootView;
    public final LottieAnimationView savingAnimation;
    public final View separator;
    public final CustomTextView woohooText;
    public final AppCompatTextView youSavedText;

    /**
     * Positional order is root, icon, strip animation, container, saving animation, separator,
     * woohoo text, then saved text; the two Lottie views share a type, so swapping them would
     * still compile.
     */
    private SavingsOfferBinding(ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, LottieAnimationView lottieAnimationView, ConstraintLayout constraintLayout2, LottieAnimationView lottieAnimationView2, View view, CustomTextView customTextView, AppCompatTextView appCompatTextView) {
        this.rootView = constraintLayout;
        this.offerIcon = appCompatImageView;
        this.bottomStripIcon = lottieAnimationView;
        this.container = constraintLayout2;
        this.savingAnimation = lottieAnimationView2;
        this.separator = view;
        this.woohooText = customTextView;
        this.youSavedText = appCompatTextView;
    }

    public static SavingsOfferBinding bind(View view) {
        // i is set to each ID before it is looked up, so the throw at the end names the first
        // missing child, for example view_separator when only that view is absent.
        int i = R.id.ivOffer;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ivOffer);
        if (appCompatImageView != null) {
            i = R.id.lottie_bottom_strip_icon;
            LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.lottie_bottom_strip_icon);
            if (lottieAnimationView != null) {
                // The cast sits between the lookups, so a root of another type fails with
                // ClassCastException once the first two children are found, before the remaining
                // four are checked.
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                i = R.id.savingLottieAnimation;
                LottieAnimationView lottieAnimationView2 = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.savingLottieAnimation);
                if (lottieAnimationView2 != null) {
                    i = R.id.view_separator;
                    // Accepted as a plain View, so the separator can be any view type.
                    View separatorView = ViewBindings.findChildViewById(view, R.id.view_separator);
                    if (separatorView != null) {
                        i = R.id.woohoo;
                        CustomTextView customTextView = (CustomTextView) ViewBindings.findChildViewById(view, R.id.woohoo);
                        if (customTextView != null) {
                            i = R.id.you_saved;
                            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.you_saved);
                            if (appCompatTextView != null) {
                                // constraintLayout is passed twice, once as the root and once as
                                // container.
                                return new SavingsOfferBinding(constraintLayout, appCompatImageView, lottieAnimationView, constraintLayout, lottieAnimationView2, separatorView, customTextView, appCompatTextView);
                            }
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

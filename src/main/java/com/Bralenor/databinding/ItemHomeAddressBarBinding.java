/*
 * Binds the item_home_address_bar layout to typed fields: the reward animation and text, the
 * address card, the marker, address-type, theme and profile icons, and the pizza count. inflate
 * creates the tree and passes its root to bind. bind requires thirteen children to exist and
 * throws, naming the first one missing. After those succeed, three more fields come from
 * findViewById calls with no null check. Of these, two re-fetch ids already required above, so the
 * same views are reachable under two names. The root itself is exposed twice, through getRoot and
 * rootLayout.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.airbnb.lottie.LottieAnimationView;
import com.bralenor.srilanka.R;

public final class ItemHomeAddressBarBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final LottieAnimationView cheesyRewardLottie;
    public final TextView cheesyRewardText;
    /**
     * The same object as rootView, because bind passes the cast root for both constructor
     * arguments.
     */
    public final ConstraintLayout rootLayout;
    /**
     * Filled from the required cl_internal lookup. clInternal is fetched from the same id again.
     */
    public final ConstraintLayout internalLayout;
    /**
     * Filled from cv_address_bar.
     */
    public final ConstraintLayout addressCardLayout;
    /**
     * Filled from frame_pizza_icon, the only FrameLayout lookup in bind.
     */
    public final FrameLayout rewardLayout;
    public final ImageView markerHolderIcon;
    public final AppCompatImageView addressTypeIcon;
    public final AppCompatImageView appThemeIcon;
    public final ImageView profileIcon;
    public final CustomTextView pizzaCount;
    /**
     * Filled from relative_reward, the RelativeLayout lookup, not from frame_pizza_icon.
     */
    public final RelativeLayout pizzaIconFrame;
    public final CustomTextView addressText;
    public final CustomTextView addressTypeText;

    /**
     * Filled from address_bar_layout by an unchecked findViewById. It is null when the inflated
     * tree has no view with that id, and bind does not fail in that case.
     */
    public final View addressBarLayout;

    /**
     * Re-fetches cl_internal, the id that also fills internalLayout, but typed only as View.
     */
    public final View clInternal;

    /**
     * Re-fetches ivAppTheme, the id that also fills appThemeIcon.
     */
    public final AppCompatImageView ivAppTheme;

    /**
     * Arguments are positional and must match bind's call exactly. Several neighbours share a
     * type, such as three ConstraintLayouts and three CustomTextViews, so a swap still compiles
     * but wires the wrong view into a field.
     */
    private ItemHomeAddressBarBinding(ConstraintLayout rootView, LottieAnimationView cheesyRewardLottie, TextView cheesyRewardText, ConstraintLayout rootLayout, ConstraintLayout internalLayout, ConstraintLayout addressCardLayout, FrameLayout rewardLayout, ImageView markerHolderIcon, AppCompatImageView addressTypeIcon, AppCompatImageView appThemeIcon, ImageView profileIcon, CustomTextView pizzaCount, RelativeLayout pizzaIconFrame, CustomTextView addressText, CustomTextView addressTypeText,
      View addressBarLayout,
      View clInternal,
      AppCompatImageView ivAppTheme) {
        this.rootView = rootView;
        this.cheesyRewardLottie = cheesyRewardLottie;
        this.cheesyRewardText = cheesyRewardText;
        this.rootLayout = rootLayout;
        this.internalLayout = internalLayout;
        this.addressCardLayout = addressCardLayout;
        this.rewardLayout = rewardLayout;
        this.markerHolderIcon = markerHolderIcon;
        this.addressTypeIcon = addressTypeIcon;
        this.appThemeIcon = appThemeIcon;
        this.profileIcon = profileIcon;
        this.pizzaCount = pizzaCount;
        this.pizzaIconFrame = pizzaIconFrame;
        this.addressText = addressText;
        this.addressTypeText = addressTypeText;
        this.addressBarLayout = addressBarLayout;
        this.clInternal = clInternal;
        this.ivAppTheme = ivAppTheme;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemHomeAddressBarBinding bind(View rootView) {
        // id is reassigned before every lookup, so when a lookup returns null it still holds the
        // failing id for the exception at the end.
        int id = R.id.cheesyReward_lottie;
        LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
        if (lottieAnimationView != null) {
            id = R.id.cheesyrewardtext_tv;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView != null) {
                // The cast sits between lookups. A root that is not a ConstraintLayout throws
                // ClassCastException here, after the two reward lookups succeed and before the
                // rest run.
                ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                id = R.id.cl_internal;
                // Note the order: the root was cast before this lookup, so a later failure here
                // still reports a missing id rather than a cast error.
                ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                if (constraintLayout2 != null) {
                    id = R.id.cv_address_bar;
                    ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                    if (constraintLayout3 != null) {
                        id = R.id.frame_pizza_icon;
                        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                        if (frameLayout != null) {
                            id = R.id.icMarkerHolder;
                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (imageView != null) {
                                id = R.id.ivAddressType;
                                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                if (appCompatImageView != null) {
                                    id = R.id.ivAppTheme;
                                    AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (appCompatImageView2 != null) {
                                        id = R.id.ivProfile;
                                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                        if (imageView2 != null) {
                                            id = R.id.pizza_count;
                                            CustomTextView customTextView = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
                                            if (customTextView != null) {
                                                id = R.id.relative_reward;
                                                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                if (relativeLayout != null) {
                                                    id = R.id.tvAddress;
                                                    CustomTextView customTextView2 = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (customTextView2 != null) {
                                                        id = R.id.tvAddressType;
                                                        CustomTextView customTextView3 = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (customTextView3 != null) {
                                                            // These three use the root's own findViewById with
                                                            // no null check. Unlike the chain above, they never
                                                            // trigger the missing-view exception and may leave a
                                                            // field null.
                                                            View addressBarLayout = rootView.findViewById(R.id.address_bar_layout);

                                                            View clInternal = rootView.findViewById(R.id.cl_internal);

                                                            AppCompatImageView ivAppTheme = rootView.findViewById(R.id.ivAppTheme);

                                                            // constraintLayout is passed twice, once as the root
                                                            // and once as rootLayout. The three trailing
                                                            // arguments are the unchecked lookups just above.
                                                            return new ItemHomeAddressBarBinding(constraintLayout, lottieAnimationView, textView, constraintLayout, constraintLayout2, constraintLayout3, frameLayout, imageView, appCompatImageView, appCompatImageView2, imageView2, customTextView, relativeLayout, customTextView2, customTextView3, addressBarLayout, clInternal, ivAppTheme);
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
        // Only the first absent id is named, since the nesting skips every lookup after it.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ItemHomeAddressBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with false lets parent provide layout parameters while attaching stays manual.
        // With attachToParent true, a null parent throws at addView.
        View inflate = inflater.inflate(R.layout.item_home_address_bar, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        // Binding after the optional addView means the returned root is already attached when
        // attachToParent is true.
        return bind(inflate);
    }
}

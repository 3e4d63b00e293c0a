/*
 * Binds the RelativeLayout root of welcome_cheese_reward_ui to Lottie animations and text views.
 * bind requires three children found with ViewBindings.findChildViewById and throws naming the
 * first one missing. Three more are fetched with view.findViewById without any check and stored
 * exactly as found. inflate builds the tree, optionally adds it to a parent and calls bind.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.airbnb.lottie.LottieAnimationView;
import com.bralenor.srilanka.R;
import android.widget.TextView;

public final class WelcomeCheeseRewardBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final LottieAnimationView lottieTickAnimation;
    public final CustomTextView tvFreePizzaAreWaiting;
    public final CustomTextView tvSubText;

    @NonNull
    public final TextView freePizzaWaitingText;

    @NonNull
    public final TextView subText;

    @NonNull
    public final LottieAnimationView tickAnimation;

    private WelcomeCheeseRewardBinding(
            RelativeLayout rootView,
            LottieAnimationView lottieTickAnimation,
            CustomTextView tvFreePizzaAreWaiting,
            CustomTextView tvSubText
    ,
      @NonNull TextView freePizzaWaitingText,
      @NonNull TextView subText,
      @NonNull LottieAnimationView tickAnimation) {
        this.rootView = rootView;
        this.lottieTickAnimation = lottieTickAnimation;
        this.tvFreePizzaAreWaiting = tvFreePizzaAreWaiting;
        this.tvSubText = tvSubText;
        this.freePizzaWaitingText = freePizzaWaitingText;
        this.subText = subText;
        this.tickAnimation = tickAnimation;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WelcomeCheeseRewardBinding bind(@NonNull View view) {
        // Holds the id of the current required lookup so the throw below can name it. The later
        // unchecked lookups never change it.
        int id;
        id = R.id.lottie_tick_animation;
        LottieAnimationView lottieTickAnimation = ViewBindings.findChildViewById(view, id);
        if (lottieTickAnimation != null) {
            id = R.id.tv_free_pizza_are_waiting;
            CustomTextView tvFreePizzaAreWaiting = ViewBindings.findChildViewById(view, id);
            if (tvFreePizzaAreWaiting != null) {
                id = R.id.tv_sub_text;
                CustomTextView tvSubText = ViewBindings.findChildViewById(view, id);
                if (tvSubText != null) {
                    // These three use view.findViewById, which also matches the root itself and
                    // returns null when no view has the id. Each result is passed on without a
                    // check, so bind still returns an instance when they are absent.
                    TextView freePizzaWaitingText = view.findViewById(R.id.free_pizza_waiting_text);

                    TextView subText = view.findViewById(R.id.sub_text);

                    LottieAnimationView tickAnimation = view.findViewById(R.id.tick_animation);

                    // The root is cast to RelativeLayout only here, after the three required
                    // lookups pass.
                    return new WelcomeCheeseRewardBinding(
                            (RelativeLayout) view,
                            lottieTickAnimation,
                            tvFreePizzaAreWaiting,
                            tvSubText
                    , freePizzaWaitingText, subText, tickAnimation);
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id))
        );
    }

    @NonNull
    public static WelcomeCheeseRewardBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so no parent LayoutParams are applied and addView is
        // never reached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WelcomeCheeseRewardBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Detached inflation returns the layout root. The optional addView below needs a non-null
        // parent when attachToParent is true.
        View view = inflater.inflate(R.layout.welcome_cheese_reward_ui, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}

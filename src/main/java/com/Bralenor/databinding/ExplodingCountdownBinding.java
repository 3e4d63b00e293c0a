/*
 * Wraps an already inflated countdown layout whose root is a LinearLayout. It holds typed
 * references to the day, hour, minute and second views, two Lottie animation views and a bottom
 * text line. The static bind method is the only way to build an instance: it looks up each
 * required child by id in a fixed order, stops at the first one that is absent, and throws with
 * that id's resource name; otherwise it hands all views to the private constructor. The class
 * offers bind but no inflate, so the caller inflates the layout itself and passes in its root. The
 * public fields and getRoot are final and do not change after construction.
 */
package com.Bralenor.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bralenor.srilanka.R;

public final class ExplodingCountdownBinding implements ViewBinding {
    /**
     * The bound layout's root, the same view passed to bind, reachable from outside only through
     * getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout clCountdown;

    @NonNull
    public final LottieAnimationView hourGlassLottie;

    @NonNull
    public final TextView tvDayLabel;

    @NonNull
    public final TextView tvDayTime;

    @NonNull
    public final TextView tvExplodingBottomText;

    @NonNull
    public final TextView tvExplodingDayColon;

    /**
     * Despite the tv prefix this holds the LinearLayout found under R.id.tv_exploding_day_time;
     * the hour, minute and second counterparts declared below are LinearLayouts as well.
     */
    @NonNull
    public final LinearLayout tvExplodingDayTime;

    @NonNull
    public final TextView tvExplodingHourColon;

    @NonNull
    public final LinearLayout tvExplodingHourTime;

    @NonNull
    public final TextView tvExplodingMinuteColon;

    @NonNull
    public final LinearLayout tvExplodingMinuteTime;

    @NonNull
    public final LinearLayout tvExplodingSecondTime;

    @NonNull
    public final TextView tvHourLabel;

    @NonNull
    public final TextView tvHourTime;

    @NonNull
    public final TextView tvMinuteLabel;

    @NonNull
    public final TextView tvMinuteTime;

    @NonNull
    public final TextView tvSecondLabel;

    @NonNull
    public final TextView tvSecondTime;

    /**
     * Filled by a plain view.findViewById in bind with no null check, so bind still succeeds when
     * the layout lacks R.id.animation_view and this field is then null; guard it before use.
     */
    @NonNull
    public final LottieAnimationView animationView;

    /**
     * Only bind calls this, with every required view already checked for null. Arguments are
     * positional and twelve of them share the TextView type, so a reordered call in bind would
     * still compile but store the wrong view in a field. The first LinearLayout is the root, and
     * linearLayout2 to linearLayout5 are the day, hour, minute and second containers in that
     * order.
     */
    private ExplodingCountdownBinding(@NonNull LinearLayout linearLayout, @NonNull ConstraintLayout constraintLayout,
                                      @NonNull LottieAnimationView lottieAnimationView, @NonNull TextView textView,
                                      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4,
                                      @NonNull LinearLayout linearLayout2, @NonNull TextView textView5,
                                      @NonNull LinearLayout linearLayout3, @NonNull TextView textView6,
                                      @NonNull LinearLayout linearLayout4, @NonNull LinearLayout linearLayout5,
                                      @NonNull TextView textView7, @NonNull TextView textView8, @NonNull TextView textView9,
                                      @NonNull TextView textView10, @NonNull TextView textView11, @NonNull TextView textView12,
      @NonNull LottieAnimationView animationView) {
        this.rootView = linearLayout;
        this.clCountdown = constraintLayout;
        this.hourGlassLottie = lottieAnimationView;
        this.tvDayLabel = textView;
        this.tvDayTime = textView2;
        this.tvExplodingBottomText = textView3;
        this.tvExplodingDayColon = textView4;
        this.tvExplodingDayTime = linearLayout2;
        this.tvExplodingHourColon = textView5;
        this.tvExplodingHourTime = linearLayout3;
        this.tvExplodingMinuteColon = textView6;
        this.tvExplodingMinuteTime = linearLayout4;
        this.tvExplodingSecondTime = linearLayout5;
        this.tvHourLabel = textView7;
        this.tvHourTime = textView8;
        this.tvMinuteLabel = textView9;
        this.tvMinuteTime = textView10;
        this.tvSecondLabel = textView11;
        this.tvSecondTime = textView12;
        this.animationView = animationView;
    }

    /**
     * Returns the root given to bind, typed as LinearLayout because bind cast it so; every call
     * returns the same instance.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Each required child is looked up with ViewBindings.findChildViewById, which searches below
     * the given view, and each success nests one level deeper; only if all of them succeed does
     * control reach the return. A cast fails with ClassCastException if the layout puts a
     * different view type under one of these ids.
     */
    @NonNull
    public static ExplodingCountdownBinding bind(@NonNull View view) {
        // i always holds the id of the lookup in progress, so when a lookup returns null and
        // control falls out of the nest, the final throw names exactly that view. Example: if
        // cl_countdown and hour_glass_lottie are found but tvDayLabel is not, i is R.id.tvDayLabel
        // when the exception is built.
        int i = R.id.cl_countdown;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_countdown);
        if (constraintLayout != null) {
            i = R.id.hour_glass_lottie;
            LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.hour_glass_lottie);
            if (lottieAnimationView != null) {
                i = R.id.tvDayLabel;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tvDayLabel);
                if (textView != null) {
                    i = R.id.tvDayTime;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tvDayTime);
                    if (textView2 != null) {
                        i = R.id.tv_exploding_bottom_text;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_exploding_bottom_text);
                        if (textView3 != null) {
                            i = R.id.tv_exploding_day_colon;
                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_exploding_day_colon);
                            if (textView4 != null) {
                                i = R.id.tv_exploding_day_time;
                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.tv_exploding_day_time);
                                if (linearLayout != null) {
                                    i = R.id.tv_exploding_hour_colon;
                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_exploding_hour_colon);
                                    if (textView5 != null) {
                                        i = R.id.tv_exploding_hour_time;
                                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.tv_exploding_hour_time);
                                        if (linearLayout2 != null) {
                                            i = R.id.tv_exploding_minute_colon;
                                            TextView textView6 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_exploding_minute_colon);
                                            if (textView6 != null) {
                                                i = R.id.tv_exploding_minute_time;
                                                LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.tv_exploding_minute_time);
                                                if (linearLayout3 != null) {
                                                    i = R.id.tv_exploding_second_time;
                                                    LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.tv_exploding_second_time);
                                                    if (linearLayout4 != null) {
                                                        i = R.id.tvHourLabel;
                                                        TextView textView7 = (TextView) ViewBindings.findChildViewById(view, R.id.tvHourLabel);
                                                        if (textView7 != null) {
                                                            i = R.id.tvHourTime;
                                                            TextView textView8 = (TextView) ViewBindings.findChildViewById(view, R.id.tvHourTime);
                                                            if (textView8 != null) {
                                                                i = R.id.tvMinuteLabel;
                                                                TextView textView9 = (TextView) ViewBindings.findChildViewById(view, R.id.tvMinuteLabel);
                                                                if (textView9 != null) {
                                                                    i = R.id.tvMinuteTime;
                                                                    TextView textView10 = (TextView) ViewBindings.findChildViewById(view, R.id.tvMinuteTime);
                                                                    if (textView10 != null) {
                                                                        i = R.id.tvSecondLabel;
                                                                        TextView textView11 = (TextView) ViewBindings.findChildViewById(view, R.id.tvSecondLabel);
                                                                        if (textView11 != null) {
                                                                            i = R.id.tvSecondTime;
                                                                            TextView textView12 = (TextView) ViewBindings.findChildViewById(view, R.id.tvSecondTime);
                                                                            if (textView12 != null) {
                                                                                // This is the one lookup that is neither
                                                                                // null-checked nor recorded in i. view.findViewById
                                                                                // also matches the root itself, and a null result
                                                                                // goes straight to the constructor.
                                                                                LottieAnimationView animationView = view.findViewById(R.id.animation_view);

                                                                                // The root is cast to LinearLayout only here, after
                                                                                // all required lookups pass, so a wrong root type
                                                                                // surfaces as ClassCastException rather than as the
                                                                                // missing-view exception.
                                                                                return new ExplodingCountdownBinding((LinearLayout) view, constraintLayout, lottieAnimationView, textView, textView2, textView3, textView4, linearLayout, textView5, linearLayout2, textView6, linearLayout3, linearLayout4, textView7, textView8, textView9, textView10, textView11, textView12, animationView);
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
        // Reached only when some required lookup returned null; getResourceName turns the id into
        // its full package:id/entry name for the message. Throwing instead of returning null means
        // callers never receive a partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

}

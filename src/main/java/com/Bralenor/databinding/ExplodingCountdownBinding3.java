/*
 * Binds an already inflated countdown view tree. bind looks up two nested ConstraintLayouts, one
 * image and ten text views by ID, and keeps them in final fields alongside the root. No inflate
 * method is declared, so callers must inflate the layout themselves and pass its root to bind. The
 * text fields cover days, hours, minutes and seconds along with colon separator texts. This class
 * only holds the views and sets none of their text.
 */
package com.Bralenor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;

public final class ExplodingCountdownBinding3 implements ViewBinding {
    private final ConstraintLayout root;

    /**
     * Nested container looked up under cl_countdown; it is the first ID checked, so a root without
     * the expected children fails with a message naming it.
     */
    public final ConstraintLayout countdownLayout;

    public final ConstraintLayout dayCountLayout;

    /**
     * Looked up by the ID tv_exploding_bottom_text and cast to ImageView, so the view with that ID
     * must be an ImageView or a subclass, otherwise bind throws ClassCastException.
     */
    public final ImageView explodingBottomIcon;

    public final TextView dayColonText;

    public final TextView dayCountText;

    public final TextView dayTimeText;

    public final TextView daysText;

    public final TextView hourColonText;

    public final TextView hourTimeText;

    public final TextView minuteColonText;

    public final TextView minuteTimeText;

    public final TextView secColonText;

    public final TextView secondTimeText;

    /**
     * Private constructor that takes the root first, then the two layouts, the image, and the ten
     * TextViews in the order bind passes them; if the parameter order changes, the call in bind
     * must change to match.
     */
    private ExplodingCountdownBinding3(ConstraintLayout constraintLayout,
            ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3,
            ImageView imageView, TextView textView, TextView textView2, TextView textView3, TextView textView4,
            TextView textView5, TextView textView6, TextView textView7, TextView textView8,
            TextView textView9, TextView textView10) {
        this.root = constraintLayout;
        this.countdownLayout = constraintLayout2;
        this.dayCountLayout = constraintLayout3;
        this.explodingBottomIcon = imageView;
        this.dayColonText = textView;
        this.dayCountText = textView2;
        this.dayTimeText = textView3;
        this.daysText = textView4;
        this.hourColonText = textView5;
        this.hourTimeText = textView6;
        this.minuteColonText = textView7;
        this.minuteTimeText = textView8;
        this.secColonText = textView9;
        this.secondTimeText = textView10;
    }

    /**
     * Returns the same ConstraintLayout that was handed to bind.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Runs thirteen lookups, each nested inside the previous null check, and records each ID in
     * viewId before trying it. The first null ends the chain and leaves viewId on that ID. For
     * instance, if tv_exploding_hour_time is missing, the eight lookups before it succeed and the
     * exception names tv_exploding_hour_time. findChildViewById returns null when view is not a
     * ViewGroup, so passing a leaf view fails on the first ID, cl_countdown.
     */
    public static ExplodingCountdownBinding3 bind(View view) {
        int viewId = R.id.cl_countdown;
        ConstraintLayout countdownLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_countdown);
        if (countdownLayout != null) {
            viewId = R.id.cl_day_count;
            ConstraintLayout dayCountLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_day_count);
            if (dayCountLayout != null) {
                viewId = R.id.tv_exploding_bottom_text;
                ImageView explodingBottomIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.tv_exploding_bottom_text);
                if (explodingBottomIcon != null) {
                    viewId = R.id.tv_exploding_day_colon;
                    TextView dayColonText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_exploding_day_colon);
                    if (dayColonText != null) {
                        viewId = R.id.tv_exploding_day_count;
                        TextView dayCountText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_exploding_day_count);
                        if (dayCountText != null) {
                            viewId = R.id.tv_exploding_day_time;
                            TextView dayTimeText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_exploding_day_time);
                            if (dayTimeText != null) {
                                viewId = R.id.tv_exploding_days_text;
                                TextView daysText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_exploding_days_text);
                                if (daysText != null) {
                                    viewId = R.id.tv_exploding_hour_colon;
                                    TextView hourColonText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_exploding_hour_colon);
                                    if (hourColonText != null) {
                                        viewId = R.id.tv_exploding_hour_time;
                                        TextView hourTimeText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_exploding_hour_time);
                                        if (hourTimeText != null) {
                                            viewId = R.id.tv_exploding_minute_colon;
                                            TextView minuteColonText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_exploding_minute_colon);
                                            if (minuteColonText != null) {
                                                viewId = R.id.tv_exploding_minute_time;
                                                TextView minuteTimeText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_exploding_minute_time);
                                                if (minuteTimeText != null) {
                                                    viewId = R.id.tv_exploding_sec_text;
                                                    TextView secColonText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_exploding_sec_text);
                                                    if (secColonText != null) {
                                                        viewId = R.id.tv_exploding_second_time;
                                                        TextView secondTimeText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_exploding_second_time);
                                                        if (secondTimeText != null) {
                                                            // All thirteen children were found; the root is cast
                                                            // to ConstraintLayout here, which throws
                                                            // ClassCastException for a root of any other type.
                                                            return new ExplodingCountdownBinding3((ConstraintLayout) view,
                                                                    countdownLayout, dayCountLayout, explodingBottomIcon, dayColonText,
                                                                    dayCountText, dayTimeText, daysText, hourColonText, hourTimeText, minuteColonText,
                                                                    minuteTimeText, secColonText, secondTimeText);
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
        // Reached whenever any lookup returned null; viewId names that lookup, and getResourceName
        // turns it into the resource's full name for the message.
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

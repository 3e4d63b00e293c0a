/*
 * Holds the seventeen child views of an order-status item layout next to its ConstraintLayout
 * root, among them three Lottie animations, a ShimmerProgressBar and several text and image views.
 * The static bind method is the only way to build an instance: it resolves each child by ID below
 * the root in a fixed order, and it either returns a binding with every field non-null or throws.
 * There is no inflate method, so the caller inflates the layout itself and passes the root to
 * bind.
 */
package com.Bralenor.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.nextGenPostOrderTracking.util.ShimmerProgressBar;
import com.airbnb.lottie.LottieAnimationView;
import com.bralenor.srilanka.R;

public final class OrderStatusItemBinding2 implements ViewBinding {
    /**
     * The view that was passed to bind, not a looked-up child; getRoot returns it.
     */
    private final ConstraintLayout rootView;
    public final LottieAnimationView boltAnim;
    /**
     * bind finds this view by searching below the root, so it is a separate child and never the
     * root object itself.
     */
    public final ConstraintLayout clParent;
    public final LottieAnimationView confettiGuaranteeFulfilled;
    public final TextView eta;
    public final AppCompatImageView ivExpand;
    public final AppCompatImageView ivStatus;
    /**
     * bind casts the view found under ll_time_status to ConstraintLayout, so a different view
     * class under that ID throws ClassCastException rather than the missing-view exception.
     */
    public final ConstraintLayout llTimeStatus;
    public final LinearLayout llTimeStatusParent;
    public final LinearLayout llTitle;
    public final LottieAnimationView lottieGuaranteeFulfilled;
    public final ShimmerProgressBar progressBar;
    /**
     * Declared as a plain View, so bind uses no cast for it and accepts any view class under the
     * separator ID.
     */
    public final View separator;
    public final TextView subTitle2;
    public final TextView subtitle;
    public final TextView timeStatus;
    public final TextView timeStatusReached;
    public final TextView title;

    /**
     * Arguments arrive by position from bind in the same order as its lookups. Reordering one side
     * without the other would put views into the wrong fields wherever the types match, as with
     * the five trailing TextViews.
     */
    private OrderStatusItemBinding2(
        ConstraintLayout constraintLayout,
        LottieAnimationView lottieAnimationView,
        ConstraintLayout constraintLayout2,
        LottieAnimationView lottieAnimationView2,
        TextView textView,
        AppCompatImageView appCompatImageView,
        AppCompatImageView appCompatImageView2,
        ConstraintLayout constraintLayout3,
        LinearLayout linearLayout,
        LinearLayout linearLayout2,
        LottieAnimationView lottieAnimationView3,
        ShimmerProgressBar shimmerProgressBar,
        View view,
        TextView textView2,
        TextView textView3,
        TextView textView4,
        TextView textView5,
        TextView textView6) {
        this.rootView = constraintLayout;
        this.boltAnim = lottieAnimationView;
        this.clParent = constraintLayout2;
        this.confettiGuaranteeFulfilled = lottieAnimationView2;
        this.eta = textView;
        this.ivExpand = appCompatImageView;
        this.ivStatus = appCompatImageView2;
        this.llTimeStatus = constraintLayout3;
        this.llTimeStatusParent = linearLayout;
        this.llTitle = linearLayout2;
        this.lottieGuaranteeFulfilled = lottieAnimationView3;
        this.progressBar = shimmerProgressBar;
        this.separator = view;
        this.subTitle2 = textView2;
        this.subtitle = textView3;
        this.timeStatus = textView4;
        this.timeStatusReached = textView5;
        this.title = textView6;
    }

    /**
     * Each lookup runs only after every earlier one has succeeded, and id is overwritten before
     * each, so on failure it names the first missing view. For example, if bolt_anim through
     * iv_status are found but ll_time_status is absent, the throw at the end reports
     * ll_time_status and the remaining ten lookups never run.
     */
    public static OrderStatusItemBinding2 bind(View view) {
        int id = R.id.bolt_anim;
        // findChildViewById searches only below view and finds nothing when view is not a
        // ViewGroup, so a root of that kind is reported here as a missing bolt_anim.
        LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
        if (lottieAnimationView != null) {
            id = R.id.cl_parent;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (constraintLayout != null) {
                id = R.id.confetti_guarantee_fulfilled;
                LottieAnimationView lottieAnimationView2 = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
                if (lottieAnimationView2 != null) {
                    id = R.id.eta;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView != null) {
                        id = R.id.iv_expand;
                        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                        if (appCompatImageView != null) {
                            id = R.id.iv_status;
                            AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                            if (appCompatImageView2 != null) {
                                id = R.id.ll_time_status;
                                ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                if (constraintLayout2 != null) {
                                    id = R.id.ll_time_status_parent;
                                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                    if (linearLayout != null) {
                                        id = R.id.ll_title;
                                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                        if (linearLayout2 != null) {
                                            id = R.id.lottie_guarantee_fulfilled;
                                            LottieAnimationView lottieAnimationView3 = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
                                            if (lottieAnimationView3 != null) {
                                                id = com.facebook.R.id.progress_bar;
                                                ShimmerProgressBar shimmerProgressBar = (ShimmerProgressBar) ViewBindings.findChildViewById(view, id);
                                                if (shimmerProgressBar != null) {
                                                    id = R.id.separator;
                                                    View view2 = ViewBindings.findChildViewById(view, id);
                                                    if (view2 != null) {
                                                        id = R.id.sub_title_2;
                                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                                        if (textView2 != null) {
                                                            id = R.id.subtitle;
                                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                                            if (textView3 != null) {
                                                                id = R.id.time_status;
                                                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                if (textView4 != null) {
                                                                    id = R.id.time_status_reached;
                                                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                    if (textView5 != null) {
                                                                        id = com.facebook.R.id.title;
                                                                        TextView textView6 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                        if (textView6 != null) {
                                                                            // The root is cast to ConstraintLayout only here,
                                                                            // after all lookups, so a root of another type fails
                                                                            // with ClassCastException once every child has been
                                                                            // found.
                                                                            return new OrderStatusItemBinding2((ConstraintLayout) view, lottieAnimationView, constraintLayout, lottieAnimationView2, textView, appCompatImageView, appCompatImageView2, constraintLayout2, linearLayout, linearLayout2, lottieAnimationView3, shimmerProgressBar, view2, textView2, textView3, textView4, textView5, textView6);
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
        // getResourceName turns the numeric ID into its package:type/entry form for the message;
        // it throws Resources.NotFoundException instead if the ID is not a known resource.
        throw new NullPointerException(
            "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Returns rootView, the exact object given to bind; no child lookup is involved.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}

/*
 * Binds the offer milestone layout, which holds four offer slots, each made of a ConstraintLayout,
 * a title, a subtitle and an applied-coupon image, plus three div images and an inner container.
 * bind walks twenty required child lookups in a fixed order, each nested inside the success of the
 * one before. Only when all of them are found does it build the binding around the root cast to
 * ConstraintLayout. The first lookup that returns null stops the walk and raises a
 * NullPointerException naming that view's resource ID, and getRoot hands back the root that bind
 * was given.
 */
package com.Bralenor.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;

public final class OfferMilestoneBinding implements ViewBinding {
    /**
     * Root view passed to bind; it is kept private and exposed only through getRoot.
     */
    private final ConstraintLayout rootView;
    /**
     * A view found by ID inside the root, not the root itself.
     */
    public final ConstraintLayout clContainerMilestone;
    /**
     * The numbered fields from here on are independent views that the binding does not group, so
     * code handling slot n must pick offer n, title n, subtitle n and ivCouponApplied n itself.
     */
    public final AppCompatImageView div1;
    public final AppCompatImageView div2;
    public final AppCompatImageView div3;
    public final AppCompatImageView ivCouponApplied1;
    public final AppCompatImageView ivCouponApplied2;
    public final AppCompatImageView ivCouponApplied3;
    public final AppCompatImageView ivCouponApplied4;
    public final ConstraintLayout offer1;
    public final ConstraintLayout offer2;
    public final ConstraintLayout offer3;
    public final ConstraintLayout offer4;
    public final TextView subtitle1;
    public final TextView subtitle2;
    public final TextView subtitle3;
    public final TextView subtitle4;
    public final TextView title1;
    public final TextView title2;
    public final TextView title3;
    public final TextView title4;

    /**
     * Twenty-one parameters of only four types are stored in declaration order, and bind passes
     * them by position, so reordering either list, for example swapping title1 and subtitle1,
     * still compiles but binds the wrong views.
     */
    private OfferMilestoneBinding(ConstraintLayout rootView, ConstraintLayout clContainerMilestone, AppCompatImageView div1, AppCompatImageView div2, AppCompatImageView div3, AppCompatImageView ivCouponApplied1, AppCompatImageView ivCouponApplied2, AppCompatImageView ivCouponApplied3, AppCompatImageView ivCouponApplied4, ConstraintLayout offer1, ConstraintLayout offer2, ConstraintLayout offer3, ConstraintLayout offer4, TextView subtitle1, TextView subtitle2, TextView subtitle3, TextView subtitle4, TextView title1, TextView title2, TextView title3, TextView title4) {
        this.rootView = rootView;
        this.clContainerMilestone = clContainerMilestone;
        this.div1 = div1;
        this.div2 = div2;
        this.div3 = div3;
        this.ivCouponApplied1 = ivCouponApplied1;
        this.ivCouponApplied2 = ivCouponApplied2;
        this.ivCouponApplied3 = ivCouponApplied3;
        this.ivCouponApplied4 = ivCouponApplied4;
        this.offer1 = offer1;
        this.offer2 = offer2;
        this.offer3 = offer3;
        this.offer4 = offer4;
        this.subtitle1 = subtitle1;
        this.subtitle2 = subtitle2;
        this.subtitle3 = subtitle3;
        this.subtitle4 = subtitle4;
        this.title1 = title1;
        this.title2 = title2;
        this.title3 = title3;
        this.title4 = title4;
    }

    /**
     * Each lookup runs only if every earlier one succeeded, so a layout missing several IDs
     * reports just the first of them in this order.
     */
    public static OfferMilestoneBinding bind(View view) {
        // i is updated before every lookup to the ID being searched, and that is the value the
        // final exception reports.
        int i = R.id.cl_container_milestone;
        // The cast throws ClassCastException if the view with this ID is not a ConstraintLayout,
        // and that happens before the null check is reached.
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_container_milestone);
        if (constraintLayout != null) {
            // The three div lookups come next; they are cast to AppCompatImageView, so a view of
            // another class under these IDs fails the cast.
            i = R.id.div_1;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.div_1);
            if (appCompatImageView != null) {
                i = R.id.div_2;
                AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.div_2);
                if (appCompatImageView2 != null) {
                    i = R.id.div_3;
                    AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.div_3);
                    if (appCompatImageView3 != null) {
                        // For example, if iv_coupon_applied_3 is absent, i equals
                        // R.id.iv_coupon_applied_3 at the throw, and the offers, subtitles and
                        // titles are never searched.
                        i = R.id.iv_coupon_applied_1;
                        AppCompatImageView appCompatImageView4 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_coupon_applied_1);
                        if (appCompatImageView4 != null) {
                            i = R.id.iv_coupon_applied_2;
                            AppCompatImageView appCompatImageView5 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_coupon_applied_2);
                            if (appCompatImageView5 != null) {
                                i = R.id.iv_coupon_applied_3;
                                AppCompatImageView appCompatImageView6 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_coupon_applied_3);
                                if (appCompatImageView6 != null) {
                                    i = R.id.iv_coupon_applied_4;
                                    AppCompatImageView appCompatImageView7 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_coupon_applied_4);
                                    if (appCompatImageView7 != null) {
                                        // The offer containers use IDs without underscores, unlike
                                        // the div and coupon IDs above, while all the field names
                                        // drop the underscores.
                                        i = R.id.offer1;
                                        ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.offer1);
                                        if (constraintLayout2 != null) {
                                            i = R.id.offer2;
                                            ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.offer2);
                                            if (constraintLayout3 != null) {
                                                i = R.id.offer3;
                                                ConstraintLayout constraintLayout4 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.offer3);
                                                if (constraintLayout4 != null) {
                                                    i = R.id.offer4;
                                                    ConstraintLayout constraintLayout5 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.offer4);
                                                    if (constraintLayout5 != null) {
                                                        // Subtitles are looked up before titles, so with
                                                        // both subtitle2 and title1 missing, the error names
                                                        // subtitle2.
                                                        i = R.id.subtitle1;
                                                        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.subtitle1);
                                                        if (textView != null) {
                                                            i = R.id.subtitle2;
                                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.subtitle2);
                                                            if (textView2 != null) {
                                                                i = R.id.subtitle3;
                                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.subtitle3);
                                                                if (textView3 != null) {
                                                                    i = R.id.subtitle4;
                                                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.subtitle4);
                                                                    if (textView4 != null) {
                                                                        // Titles are the last four lookups, and the
                                                                        // innermost branch is reached only when all twenty
                                                                        // views exist.
                                                                        i = R.id.title1;
                                                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.title1);
                                                                        if (textView5 != null) {
                                                                            i = R.id.title2;
                                                                            TextView textView6 = (TextView) ViewBindings.findChildViewById(view, R.id.title2);
                                                                            if (textView6 != null) {
                                                                                i = R.id.title3;
                                                                                TextView textView7 = (TextView) ViewBindings.findChildViewById(view, R.id.title3);
                                                                                if (textView7 != null) {
                                                                                    i = R.id.title4;
                                                                                    TextView textView8 = (TextView) ViewBindings.findChildViewById(view, R.id.title4);
                                                                                    if (textView8 != null) {
                                                                                        // The root itself is cast only here, after every
                                                                                        // child is found, and the argument order matches the
                                                                                        // constructor's parameter list.
                                                                                        return new OfferMilestoneBinding((ConstraintLayout) view, constraintLayout, appCompatImageView, appCompatImageView2, appCompatImageView3, appCompatImageView4, appCompatImageView5, appCompatImageView6, appCompatImageView7, constraintLayout2, constraintLayout3, constraintLayout4, constraintLayout5, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8);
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
            }
        }
        // This line is reached from any failed check. getResourceName turns the stored ID into its
        // package:type/name form, so a missing title4 prints that full resource name after the
        // fixed prefix.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the same view that bind received, not a new one.
        return this.rootView;
    }
}

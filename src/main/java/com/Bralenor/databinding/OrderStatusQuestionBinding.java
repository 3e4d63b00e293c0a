/*
 * Gives typed access to the views of an order-status question layout: yes and no buttons, a Lottie
 * animation inside its own container, a help icon, a delivery widget container and a confirmation
 * text. inflate builds the layout under an optional parent and hands the root to bind. bind
 * resolves eight children by id, one after another, and throws on the first one that is missing.
 * The root view is exposed twice, once through getRoot and again as the rootLayout field.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.airbnb.lottie.LottieAnimationView;
import com.bralenor.srilanka.R;
import com.google.android.material.button.MaterialButton;

public final class OrderStatusQuestionBinding implements ViewBinding {
    public final MaterialButton btnNo;
    public final MaterialButton btnYes;
    public final ConstraintLayout clLottie;
    public final ConstraintLayout deliveryWidgetContainer;
    public final AppCompatImageView ivHelp;
    public final LinearLayout llButtons;
    public final LottieAnimationView lottieAnimation;
    /**
     * Holds the same object as rootView, because bind passes the root view for both. Nothing is
     * looked up for it.
     */
    public final ConstraintLayout rootLayout;
    private final ConstraintLayout rootView;
    public final CustomTextView tvOrderIsConfirmed;

    /**
     * Arguments arrive in bind's lookup order, with the root given first and again near the end as
     * rootLayout.
     */
    private OrderStatusQuestionBinding(ConstraintLayout constraintLayout, MaterialButton materialButton, MaterialButton materialButton2, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, AppCompatImageView appCompatImageView, LinearLayout linearLayout, LottieAnimationView lottieAnimationView, ConstraintLayout constraintLayout4, CustomTextView customTextView) {
        this.rootView = constraintLayout;
        this.btnNo = materialButton;
        this.btnYes = materialButton2;
        this.clLottie = constraintLayout2;
        this.deliveryWidgetContainer = constraintLayout3;
        this.ivHelp = appCompatImageView;
        this.llButtons = linearLayout;
        this.lottieAnimation = lottieAnimationView;
        this.rootLayout = constraintLayout4;
        this.tvOrderIsConfirmed = customTextView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * This is the only inflate overload here, so a caller without a parent must pass null with z
     * false. Passing z true with a null viewGroup fails at addView.
     */
    public static OrderStatusQuestionBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.next_gen_order_status_question_layout, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static OrderStatusQuestionBinding bind(View view) {
        String str = "Missing required view with ID: ";
        // Each step stores its id in i before the lookup, so the throw at the end names the id
        // that failed. Because of the nesting, later ids are never looked up once one is missing.
        int i = R.id.btn_no;
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, i);
        if (materialButton != null) {
            i = R.id.btn_yes;
            MaterialButton materialButton2 = (MaterialButton) ViewBindings.findChildViewById(view, i);
            if (materialButton2 != null) {
                i = R.id.cl_lottie;
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                if (constraintLayout != null) {
                    i = R.id.delivery_widget_container;
                    ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                    if (constraintLayout2 != null) {
                        i = R.id.iv_help;
                        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                        if (appCompatImageView != null) {
                            i = R.id.ll_buttons;
                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                            if (linearLayout != null) {
                                i = R.id.lottieanimation;
                                LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, i);
                                if (lottieAnimationView != null) {
                                    // The root needs no lookup, because the inflated view itself
                                    // becomes rootLayout. A root that is not a ConstraintLayout
                                    // throws ClassCastException here, before tv_order_is_confirmed
                                    // is sought.
                                    ConstraintLayout constraintLayout3 = (ConstraintLayout) view;
                                    i = R.id.tv_order_is_confirmed;
                                    CustomTextView customTextView = (CustomTextView) ViewBindings.findChildViewById(view, i);
                                    if (customTextView != null) {
                                        // The root is passed twice: once as the root and once as
                                        // rootLayout. It is cast each time, but both casts yield
                                        // the same object.
                                        OrderStatusQuestionBinding orderStatusQuestionBinding = new OrderStatusQuestionBinding((ConstraintLayout) view, materialButton, materialButton2, constraintLayout, constraintLayout2, appCompatImageView, linearLayout, lottieAnimationView, constraintLayout3, customTextView);
                                        return orderStatusQuestionBinding;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: both buttons and cl_lottie are found, but delivery_widget_container is absent.
        // Then i is R.id.delivery_widget_container, and the message names it, while iv_help and
        // the later ids were never searched.
        throw new NullPointerException(str.concat(view.getResources().getResourceName(i)));
    }
}

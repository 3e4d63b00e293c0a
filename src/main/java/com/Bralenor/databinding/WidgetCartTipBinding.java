/*
 * Resolves the views of a cart tip widget layout, rooted at a ConstraintLayout, into typed public
 * fields. inflate builds the layout and delegates to bind. bind looks up each required ID in a
 * fixed order, wraps the four amount-option includes in TipEditOptionsBinding and the section
 * include in SectionTitleBinding, and passes all results to the private constructor. The first ID
 * with no matching view ends the lookups and is reported by name in a NullPointerException.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.airbnb.lottie.LottieAnimationView;
import com.bralenor.srilanka.R;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Instances come only from bind or inflate, and all fields are final and set once in the
 * constructor.
 */
public final class WidgetCartTipBinding implements ViewBinding {
    /**
     * Root of the inflated widget, obtained by casting the view passed to bind.
     */
    private final ConstraintLayout rootView;
    /**
     * The four amount options are separate includes, each wrapped in its own TipEditOptionsBinding,
     * so their inner views are reached through these fields.
     */
    public final TipEditOptionsBinding amountOption1;
    public final TipEditOptionsBinding amountOption2;
    public final TipEditOptionsBinding amountOption3;
    public final TipEditOptionsBinding amountOption4;
    public final ConstraintLayout clTip;
    public final ConstraintLayout clTipText;
    public final View dottedViewSeparator;
    /**
     * Nested binding for the section title include, bound only after the include itself was found.
     */
    public final SectionTitleBinding itemSection;
    public final AppCompatImageView ivTipCheckbox;
    public final LottieAnimationView laTipHeart;
    /**
     * bind only locates this list, and no adapter or layout manager is set here.
     */
    public final RecyclerView rvTipAmount;
    /**
     * This container and each of the seven tipsShimmer views below must exist in the layout, or
     * bind throws.
     */
    public final ShimmerFrameLayout tipShimmerLayout;
    public final View tipsShimmerCard1;
    public final View tipsShimmerCard2;
    public final View tipsShimmerCard3;
    public final View tipsShimmerCard4;
    public final View tipsShimmerCircle;
    public final View tipsShimmerRect1;
    public final View tipsShimmerRect2;
    public final CustomTextView tvAutoTipText;
    public final CustomTextView tvRemoveTip;
    public final CustomTextView tvTipError;
    public final CustomTextView tvTipSubtitle;
    public final CustomTextView tvTipTitle;
    public final View viewDottedUnderline;

    /**
     * Parameter order must match the argument order in bind. Many neighbours share the View or
     * CustomTextView type, so a swap would compile and silently bind the wrong view.
     */
    private WidgetCartTipBinding(
            ConstraintLayout rootView,
            TipEditOptionsBinding amountOption1,
            TipEditOptionsBinding amountOption2,
            TipEditOptionsBinding amountOption3,
            TipEditOptionsBinding amountOption4,
            ConstraintLayout clTip,
            ConstraintLayout clTipText,
            View dottedViewSeparator,
            SectionTitleBinding itemSection,
            AppCompatImageView ivTipCheckbox,
            LottieAnimationView laTipHeart,
            RecyclerView rvTipAmount,
            ShimmerFrameLayout tipShimmerLayout,
            View tipsShimmerCard1,
            View tipsShimmerCard2,
            View tipsShimmerCard3,
            View tipsShimmerCard4,
            View tipsShimmerCircle,
            View tipsShimmerRect1,
            View tipsShimmerRect2,
            CustomTextView tvAutoTipText,
            CustomTextView tvRemoveTip,
            CustomTextView tvTipError,
            CustomTextView tvTipSubtitle,
            CustomTextView tvTipTitle,
            View viewDottedUnderline) {
        this.rootView = rootView;
        this.amountOption1 = amountOption1;
        this.amountOption2 = amountOption2;
        this.amountOption3 = amountOption3;
        this.amountOption4 = amountOption4;
        this.clTip = clTip;
        this.clTipText = clTipText;
        this.dottedViewSeparator = dottedViewSeparator;
        this.itemSection = itemSection;
        this.ivTipCheckbox = ivTipCheckbox;
        this.laTipHeart = laTipHeart;
        this.rvTipAmount = rvTipAmount;
        this.tipShimmerLayout = tipShimmerLayout;
        this.tipsShimmerCard1 = tipsShimmerCard1;
        this.tipsShimmerCard2 = tipsShimmerCard2;
        this.tipsShimmerCard3 = tipsShimmerCard3;
        this.tipsShimmerCard4 = tipsShimmerCard4;
        this.tipsShimmerCircle = tipsShimmerCircle;
        this.tipsShimmerRect1 = tipsShimmerRect1;
        this.tipsShimmerRect2 = tipsShimmerRect2;
        this.tvAutoTipText = tvAutoTipText;
        this.tvRemoveTip = tvRemoveTip;
        this.tvTipError = tvTipError;
        this.tvTipSubtitle = tvTipSubtitle;
        this.tvTipTitle = tvTipTitle;
        this.viewDottedUnderline = viewDottedUnderline;
    }

    /**
     * Expects the root of an already inflated widget_cart_tip layout. The cast to ConstraintLayout
     * at the end throws ClassCastException for any other root type, but only after every child
     * lookup has succeeded.
     */
    public static WidgetCartTipBinding bind(View rootView) {
        // Tracks the ID being looked up so the failure path can name it.
        int id;
        // Any missing child view breaks out and is reported below
        missingId: {
            // Each include is found as a plain View first, so a missing include is reported under
            // its own ID before TipEditOptionsBinding.bind looks at its children.
            id = R.id.amount_option1;
            // findChildViewById searches beneath rootView only, so an ID carried by the root
            // itself is not matched.
            View singleAmountOption1 = ViewBindings.findChildViewById(rootView, id);
            if (singleAmountOption1 == null) {
                break missingId;
            }
            TipEditOptionsBinding amountOption1 = TipEditOptionsBinding.bind(singleAmountOption1);

            id = R.id.amount_option2;
            View singleAmountOption2 = ViewBindings.findChildViewById(rootView, id);
            if (singleAmountOption2 == null) {
                break missingId;
            }
            TipEditOptionsBinding amountOption2 = TipEditOptionsBinding.bind(singleAmountOption2);

            id = R.id.amount_option3;
            View singleAmountOption3 = ViewBindings.findChildViewById(rootView, id);
            if (singleAmountOption3 == null) {
                break missingId;
            }
            TipEditOptionsBinding amountOption3 = TipEditOptionsBinding.bind(singleAmountOption3);

            id = R.id.amount_option4;
            View singleAmountOption4 = ViewBindings.findChildViewById(rootView, id);
            if (singleAmountOption4 == null) {
                break missingId;
            }
            TipEditOptionsBinding amountOption4 = TipEditOptionsBinding.bind(singleAmountOption4);

            id = R.id.cl_tip;
            ConstraintLayout clTip = ViewBindings.findChildViewById(rootView, id);
            if (clTip == null) {
                break missingId;
            }

            id = R.id.cl_tip_text;
            ConstraintLayout clTipText = ViewBindings.findChildViewById(rootView, id);
            if (clTipText == null) {
                break missingId;
            }

            id = R.id.dotted_view_separtor;
            View dottedViewSeparator = ViewBindings.findChildViewById(rootView, id);
            if (dottedViewSeparator == null) {
                break missingId;
            }

            id = R.id.item_section;
            View singleItemSection = ViewBindings.findChildViewById(rootView, id);
            if (singleItemSection == null) {
                break missingId;
            }
            // Follows the same pattern as the amount options: the include is checked first, then
            // SectionTitleBinding.bind resolves its children.
            SectionTitleBinding itemSection = SectionTitleBinding.bind(singleItemSection);

            id = R.id.iv_tip_checkbox;
            AppCompatImageView ivTipCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (ivTipCheckbox == null) {
                break missingId;
            }

            id = R.id.la_tip_heart;
            LottieAnimationView laTipHeart = ViewBindings.findChildViewById(rootView, id);
            if (laTipHeart == null) {
                break missingId;
            }

            id = R.id.rv_tip_amount;
            RecyclerView rvTipAmount = ViewBindings.findChildViewById(rootView, id);
            if (rvTipAmount == null) {
                break missingId;
            }

            id = R.id.tip_shimmer_layout;
            ShimmerFrameLayout tipShimmerLayout = ViewBindings.findChildViewById(rootView, id);
            if (tipShimmerLayout == null) {
                break missingId;
            }

            id = R.id.tips_shimmer_card1;
            View tipsShimmerCard1 = ViewBindings.findChildViewById(rootView, id);
            if (tipsShimmerCard1 == null) {
                break missingId;
            }

            id = R.id.tips_shimmer_card2;
            View tipsShimmerCard2 = ViewBindings.findChildViewById(rootView, id);
            if (tipsShimmerCard2 == null) {
                break missingId;
            }

            id = R.id.tips_shimmer_card3;
            View tipsShimmerCard3 = ViewBindings.findChildViewById(rootView, id);
            if (tipsShimmerCard3 == null) {
                break missingId;
            }

            id = R.id.tips_shimmer_card4;
            View tipsShimmerCard4 = ViewBindings.findChildViewById(rootView, id);
            if (tipsShimmerCard4 == null) {
                break missingId;
            }

            id = R.id.tips_shimmer_cicle;
            View tipsShimmerCircle = ViewBindings.findChildViewById(rootView, id);
            if (tipsShimmerCircle == null) {
                break missingId;
            }

            id = R.id.tips_shimmer_rect1;
            View tipsShimmerRect1 = ViewBindings.findChildViewById(rootView, id);
            if (tipsShimmerRect1 == null) {
                break missingId;
            }

            id = R.id.tips_shimmer_rect2;
            View tipsShimmerRect2 = ViewBindings.findChildViewById(rootView, id);
            if (tipsShimmerRect2 == null) {
                break missingId;
            }

            id = R.id.tv_auto_tip_text;
            CustomTextView tvAutoTipText = ViewBindings.findChildViewById(rootView, id);
            if (tvAutoTipText == null) {
                break missingId;
            }

            id = R.id.tv_remove_tip;
            CustomTextView tvRemoveTip = ViewBindings.findChildViewById(rootView, id);
            if (tvRemoveTip == null) {
                break missingId;
            }

            id = R.id.tv_tip_error;
            CustomTextView tvTipError = ViewBindings.findChildViewById(rootView, id);
            if (tvTipError == null) {
                break missingId;
            }

            id = R.id.tv_tip_subtitle;
            CustomTextView tvTipSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTipSubtitle == null) {
                break missingId;
            }

            id = R.id.tv_tip_title;
            CustomTextView tvTipTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTipTitle == null) {
                break missingId;
            }

            id = R.id.view_dotted_underline;
            View viewDottedUnderline = ViewBindings.findChildViewById(rootView, id);
            if (viewDottedUnderline == null) {
                break missingId;
            }

            // The root cast happens here, after all lookups, and the argument order mirrors the
            // constructor.
            return new WidgetCartTipBinding((ConstraintLayout) rootView, amountOption1, amountOption2,
                    amountOption3, amountOption4, clTip, clTipText, dottedViewSeparator, itemSection, ivTipCheckbox,
                    laTipHeart, rvTipAmount, tipShimmerLayout, tipsShimmerCard1, tipsShimmerCard2,
                    tipsShimmerCard3, tipsShimmerCard4, tipsShimmerCircle, tipsShimmerRect1, tipsShimmerRect2,
                    tvAutoTipText, tvRemoveTip, tvTipError, tvTipSubtitle, tvTipTitle, viewDottedUnderline);
        }
        // id still holds the failing ID. For example, if only tv_remove_tip is missing, every
        // lookup before it succeeds and the message names tv_remove_tip.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * parent may be null only when attachToParent is false, because attaching calls
     * parent.addView.
     */
    public static WidgetCartTipBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater returns the layout's own root, which
        // bind needs. A non-null parent still supplies layout params for that root.
        View root = inflater.inflate(R.layout.widget_cart_tip, parent, false);
        if (attachToParent) {
            // Attached by hand after inflation, so the root is added as the parent's last child.
            parent.addView(root);
        }
        // bind throws NullPointerException if the layout lacks a required view. When
        // attachToParent is true, the view has already been added to parent by then.
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout root that was cast in bind.
        return rootView;
    }
}

/*
 * Inflates and binds a bottom sheet layout whose root is a ConstraintLayout, exposing seventeen
 * child views plus the root as public final fields. The one-argument inflate delegates to the
 * three-argument form with no parent. That form inflates the layout and hands the new root to
 * bind, and bind can also be called on a tree inflated elsewhere. bind resolves the children in a
 * fixed order and throws on the first id it cannot find, so a returned binding has every field
 * set. The binding holds view references only and keeps no other state.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class BottomSheetCancelOrderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomTextView cancelApiMessageText;

    @NonNull
    public final CustomTextView cancelBtn;

    /**
     * Holds the same object as rootView. It is taken from the root by a cast, not by an id lookup.
     */
    @NonNull
    public final ConstraintLayout bottomSheetLayout;

    @NonNull
    public final LinearLayout cancelOrderCtaHolder;

    @NonNull
    public final RelativeLayout cancelPolicyExpandBtn;

    @NonNull
    public final ImageView cancellationPolicyImageBtn;

    @NonNull
    public final CustomTextView cancellationPolicyLabel;

    @NonNull
    public final LinearLayout ctaHolder;

    @NonNull
    public final CustomTextView dailogCancellationMessage;

    @NonNull
    public final CustomTextView dialogCancellationCounterTxt;

    @NonNull
    public final CustomTextView dontCancelBtn;

    /**
     * Typed as ContentLoadingProgressBar, while policyProgressBar below is bound as a
     * LinearLayout.
     */
    @NonNull
    public final ContentLoadingProgressBar loader;

    @NonNull
    public final CustomTextView okayGotItBtn;

    @NonNull
    public final LinearLayout policyContent;

    /**
     * Bound as a LinearLayout, so only container methods apply to it through this field, whatever
     * its name suggests.
     */
    @NonNull
    public final LinearLayout policyProgressBar;

    @NonNull
    public final CustomTextView policyTermsTxt;

    @NonNull
    public final LinearLayout timerLayout;

    @NonNull
    public final LinearLayout topHeadingHolder;

    /**
     * Private, so instances come only from bind, which passes every argument only after its lookup
     * succeeded.
     */
    private BottomSheetCancelOrderBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull CustomTextView cancelApiMessageText,
                                          @NonNull CustomTextView cancelBtn,
                                          @NonNull ConstraintLayout bottomSheetLayout,
                                          @NonNull LinearLayout cancelOrderCtaHolder,
                                          @NonNull RelativeLayout cancelPolicyExpandBtn,
                                          @NonNull ImageView cancellationPolicyImageBtn,
                                          @NonNull CustomTextView cancellationPolicyLabel,
                                          @NonNull LinearLayout ctaHolder,
                                          @NonNull CustomTextView dailogCancellationMessage,
                                          @NonNull CustomTextView dialogCancellationCounterTxt,
                                          @NonNull CustomTextView dontCancelBtn,
                                          @NonNull ContentLoadingProgressBar loader,
                                          @NonNull CustomTextView okayGotItBtn,
                                          @NonNull LinearLayout policyContent,
                                          @NonNull LinearLayout policyProgressBar,
                                          @NonNull CustomTextView policyTermsTxt,
                                          @NonNull LinearLayout timerLayout,
                                          @NonNull LinearLayout topHeadingHolder) {
        this.rootView = rootView;
        this.cancelApiMessageText = cancelApiMessageText;
        this.cancelBtn = cancelBtn;
        this.bottomSheetLayout = bottomSheetLayout;
        this.cancelOrderCtaHolder = cancelOrderCtaHolder;
        this.cancelPolicyExpandBtn = cancelPolicyExpandBtn;
        this.cancellationPolicyImageBtn = cancellationPolicyImageBtn;
        this.cancellationPolicyLabel = cancellationPolicyLabel;
        this.ctaHolder = ctaHolder;
        this.dailogCancellationMessage = dailogCancellationMessage;
        this.dialogCancellationCounterTxt = dialogCancellationCounterTxt;
        this.dontCancelBtn = dontCancelBtn;
        this.loader = loader;
        this.okayGotItBtn = okayGotItBtn;
        this.policyContent = policyContent;
        this.policyProgressBar = policyProgressBar;
        this.policyTermsTxt = policyTermsTxt;
        this.timerLayout = timerLayout;
        this.topHeadingHolder = topHeadingHolder;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent the inflater has no container to build layout params from, so the root's
     * layout_ attributes in the XML are not applied. The returned root is also attached nowhere;
     * the caller must add it.
     */
    @NonNull
    public static BottomSheetCancelOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetCancelOrderBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, even when attaching, because inflate would otherwise
        // return the parent instead of the layout root, and bind needs the layout's own root.
        // Passing the parent still lets the inflater build layout params for the root from its XML
        // attributes.
        View root = inflater.inflate(R.layout.bottom_sheet_cancel_order, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly. The root is attached before bind runs, so a missing child throws after the
        // view is already in the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetCancelOrderBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Lookups run in this order. When several ids are absent, the error names the
            // earliest; for example, cancelApiMessageText is reported before cancelBtn.
            id = R.id.cancelApiMessageText;
            CustomTextView cancelApiMessageText = ViewBindings.findChildViewById(rootView, id);
            if (cancelApiMessageText == null) {
                break missingId;
            }

            id = R.id.cancelBtn;
            CustomTextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (cancelBtn == null) {
                break missingId;
            }

            // The root cast sits between lookups. A root of the wrong type throws
            // ClassCastException here, but only after the first two children were found; if either
            // was missing, the missing-view error wins.
            ConstraintLayout bottomSheetLayout = (ConstraintLayout) rootView;

            // The id uses the capitalised spelling cancelOrderCTAHolder, unlike the field; search
            // the layout by this id.
            id = R.id.cancelOrderCTAHolder;
            LinearLayout cancelOrderCtaHolder = ViewBindings.findChildViewById(rootView, id);
            if (cancelOrderCtaHolder == null) {
                break missingId;
            }

            id = R.id.cancelPolicyExpandBtn;
            RelativeLayout cancelPolicyExpandBtn = ViewBindings.findChildViewById(rootView, id);
            if (cancelPolicyExpandBtn == null) {
                break missingId;
            }

            id = R.id.cancellationPolicyImageBtn;
            ImageView cancellationPolicyImageBtn = ViewBindings.findChildViewById(rootView, id);
            if (cancellationPolicyImageBtn == null) {
                break missingId;
            }

            id = R.id.cancellationPolicyLabel;
            CustomTextView cancellationPolicyLabel = ViewBindings.findChildViewById(rootView, id);
            if (cancellationPolicyLabel == null) {
                break missingId;
            }

            id = R.id.ctaHolder;
            LinearLayout ctaHolder = ViewBindings.findChildViewById(rootView, id);
            if (ctaHolder == null) {
                break missingId;
            }

            id = R.id.dailogCancellationMessage;
            CustomTextView dailogCancellationMessage = ViewBindings.findChildViewById(rootView, id);
            if (dailogCancellationMessage == null) {
                break missingId;
            }

            id = R.id.dialogCancellationCounterTxt;
            CustomTextView dialogCancellationCounterTxt = ViewBindings.findChildViewById(rootView, id);
            if (dialogCancellationCounterTxt == null) {
                break missingId;
            }

            id = R.id.dontCancelBtn;
            CustomTextView dontCancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (dontCancelBtn == null) {
                break missingId;
            }

            // Assigned to ContentLoadingProgressBar unchecked. A view of another class under this
            // id surfaces as ClassCastException, not as the missing-view message.
            id = R.id.loader;
            ContentLoadingProgressBar loader = ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }

            id = R.id.okayGotItBtn;
            CustomTextView okayGotItBtn = ViewBindings.findChildViewById(rootView, id);
            if (okayGotItBtn == null) {
                break missingId;
            }

            id = R.id.policyContent;
            LinearLayout policyContent = ViewBindings.findChildViewById(rootView, id);
            if (policyContent == null) {
                break missingId;
            }

            id = R.id.policyProgressBar;
            LinearLayout policyProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (policyProgressBar == null) {
                break missingId;
            }

            id = R.id.policyTermsTxt;
            CustomTextView policyTermsTxt = ViewBindings.findChildViewById(rootView, id);
            if (policyTermsTxt == null) {
                break missingId;
            }

            id = R.id.timerLayout;
            LinearLayout timerLayout = ViewBindings.findChildViewById(rootView, id);
            if (timerLayout == null) {
                break missingId;
            }

            id = R.id.topHeadingHolder;
            LinearLayout topHeadingHolder = ViewBindings.findChildViewById(rootView, id);
            if (topHeadingHolder == null) {
                break missingId;
            }

            // The root goes in twice, once cast for getRoot and once as bottomSheetLayout; both
            // arguments are the same object.
            return new BottomSheetCancelOrderBinding((ConstraintLayout) rootView, cancelApiMessageText, cancelBtn,
                    bottomSheetLayout, cancelOrderCtaHolder, cancelPolicyExpandBtn, cancellationPolicyImageBtn,
                    cancellationPolicyLabel, ctaHolder, dailogCancellationMessage, dialogCancellationCounterTxt,
                    dontCancelBtn, loader, okayGotItBtn, policyContent, policyProgressBar, policyTermsTxt,
                    timerLayout, topHeadingHolder);
        }
        // Reached only through a break. id holds the lookup that failed, so, for example, a layout
        // lacking only topHeadingHolder produces a message naming that id after sixteen successful
        // lookups.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

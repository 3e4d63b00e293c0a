/*
 * Binds a bottom sheet layout with a ConstraintLayout root to its title, toolbar containers, close
 * icon, a RecyclerView and a toolbar line view. inflate creates the sheet detached, adds it to a
 * parent if asked, and delegates to bind. bind resolves each required child in order and either
 * constructs the binding or throws, naming the first missing id.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class NextGenCartIrctcTncBottomsheetBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Refers to the root itself: bind passes the cast root both for rootView and for this field.
     */
    @NonNull
    public final ConstraintLayout bottomSheet;

    @NonNull
    public final CustomTextView bottomSheetTitle;

    @NonNull
    public final ConstraintLayout clToolbar;

    @NonNull
    public final ConstraintLayout irctcBottomSheetToolbar;

    @NonNull
    public final AppCompatImageView ivToolbarClose;

    @NonNull
    public final RecyclerView rvIrctcTnc;

    /**
     * Kept as a plain View, since bind only checks that some view exists under R.id.vl_toolbar.
     */
    @NonNull
    public final View vlToolbar;

    /**
     * Arguments arrive in a different order from the field declarations: the title comes before
     * the root's second copy, which fills bottomSheet, so any call must match this parameter list
     * exactly.
     */
    private NextGenCartIrctcTncBottomsheetBinding(@NonNull ConstraintLayout constraintLayout,
                                                  @NonNull CustomTextView customTextView, @NonNull ConstraintLayout constraintLayout2,
                                                  @NonNull ConstraintLayout constraintLayout3, @NonNull ConstraintLayout constraintLayout4,
                                                  @NonNull AppCompatImageView appCompatImageView, @NonNull RecyclerView recyclerView,
                                                  @NonNull View view) {
        this.rootView = constraintLayout;
        this.bottomSheetTitle = customTextView;
        this.bottomSheet = constraintLayout2;
        this.clToolbar = constraintLayout3;
        this.irctcBottomSheetToolbar = constraintLayout4;
        this.ivToolbarClose = appCompatImageView;
        this.rvIrctcTnc = recyclerView;
        this.vlToolbar = view;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static NextGenCartIrctcTncBottomsheetBinding bind(@NonNull View view) {
        int i = R.id.bottom_sheet_title;
        CustomTextView customTextView = (CustomTextView) ViewBindings.findChildViewById(view, R.id.bottom_sheet_title);
        if (customTextView != null) {
            // Cast after the title lookup succeeds; a root that is not a ConstraintLayout throws
            // ClassCastException here, before the toolbar lookups.
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            i = R.id.cl_toolbar;
            ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_toolbar);
            if (constraintLayout2 != null) {
                i = R.id.irctc_bottom_sheet_toolbar;
                ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.irctc_bottom_sheet_toolbar);
                if (constraintLayout3 != null) {
                    i = R.id.iv_toolbar_close;
                    AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_toolbar_close);
                    if (appCompatImageView != null) {
                        i = R.id.rv_irctc_tnc;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_irctc_tnc);
                        if (recyclerView != null) {
                            i = R.id.vl_toolbar;
                            View toolbarLine = ViewBindings.findChildViewById(view, R.id.vl_toolbar);
                            if (toolbarLine != null) {
                                return new NextGenCartIrctcTncBottomsheetBinding(constraintLayout, customTextView, constraintLayout, constraintLayout2, constraintLayout3, appCompatImageView, recyclerView, toolbarLine);
                            }
                        }
                    }
                }
            }
        }
        // Example: with the title, both toolbar layouts and the close icon present but
        // rv_irctc_tnc absent, i is R.id.rv_irctc_tnc and the message reports that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static NextGenCartIrctcTncBottomsheetBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                                @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated without attaching, so the sheet root itself is returned; it is added to
        // viewGroup only when attachToParent is true, and that case needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.next_gen_cart_irctc_tnc_bottomsheet,
                viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

}

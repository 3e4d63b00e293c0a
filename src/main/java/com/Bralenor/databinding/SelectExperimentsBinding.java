/*
 * Binds select_experiments_layout to typed fields for its reset, skip and submit controls, the
 * list and their containers. Only the three-argument inflate exists, so callers always name a
 * parent and whether to attach. inflate delegates to bind, which checks each required child in
 * order and throws a NullPointerException naming the first missing one.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;

public final class SelectExperimentsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button buttonReset;

    /**
     * Typed as TextView, not Button, so only TextView members are available on it without a cast.
     */
    @NonNull
    public final TextView buttonSkip;

    @NonNull
    public final Button buttonSubmit;

    @NonNull
    public final ConstraintLayout clSelectExpr;

    @NonNull
    public final CardView cvBottomSubmit;

    @NonNull
    public final RecyclerView rvSelectExpr;

    @NonNull
    public final ConstraintLayout toolbar;

    private SelectExperimentsBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Button buttonReset,
            @NonNull TextView buttonSkip,
            @NonNull Button buttonSubmit,
            @NonNull ConstraintLayout clSelectExpr,
            @NonNull CardView cvBottomSubmit,
            @NonNull RecyclerView rvSelectExpr,
            @NonNull ConstraintLayout toolbar
    ) {
        this.rootView = rootView;
        this.buttonReset = buttonReset;
        this.buttonSkip = buttonSkip;
        this.buttonSubmit = buttonSubmit;
        this.clSelectExpr = clSelectExpr;
        this.cvBottomSubmit = cvBottomSubmit;
        this.rvSelectExpr = rvSelectExpr;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelectExperimentsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing false makes inflate return the layout root itself, while parent still supplies
        // its layout params. Attaching is done by hand below.
        View root = inflater.inflate(R.layout.select_experiments_layout, parent, false);
        // attachToParent true requires a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelectExperimentsBinding bind(@NonNull View rootView) {
        @IdRes int id;
        // The first failed lookup breaks out of this block, leaving its ID in id. For example, if
        // rv_select_expr is absent, the five lookups before it pass and the message names
        // R.id.rv_select_expr.
        missingId: {
            id = R.id.button_Reset;
            Button buttonReset = (Button) ViewBindings.findChildViewById(rootView, id);
            if (buttonReset == null) {
                break missingId;
            }
            id = R.id.button_skip;
            TextView buttonSkip = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (buttonSkip == null) {
                break missingId;
            }
            id = R.id.button_Submit;
            Button buttonSubmit = (Button) ViewBindings.findChildViewById(rootView, id);
            if (buttonSubmit == null) {
                break missingId;
            }
            id = R.id.cl_select_expr;
            ConstraintLayout clSelectExpr = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clSelectExpr == null) {
                break missingId;
            }
            id = R.id.cv_bottom_submit;
            CardView cvBottomSubmit = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cvBottomSubmit == null) {
                break missingId;
            }
            id = R.id.rv_select_expr;
            RecyclerView rvSelectExpr = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvSelectExpr == null) {
                break missingId;
            }
            // toolbar is a child found by ID like the others. The root is never looked up and is
            // taken as given from the argument.
            id = R.id.toolbar;
            ConstraintLayout toolbar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The root is cast to ConstraintLayout only here, after all seven lookups have passed.
            return new SelectExperimentsBinding((ConstraintLayout) rootView, buttonReset, buttonSkip,
                    buttonSubmit, clSelectExpr, cvBottomSubmit, rvSelectExpr, toolbar);
        }
        // Reached only through a break. It converts the numeric ID left in id into its resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

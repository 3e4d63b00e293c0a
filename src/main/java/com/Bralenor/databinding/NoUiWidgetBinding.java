/*
 * Wraps a layout with no child views to look up. inflate builds it, and bind only checks that the
 * root is non-null and casts it to ConstraintLayout, which getRoot then returns.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bralenor.srilanka.R;

public final class NoUiWidgetBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private NoUiWidgetBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NoUiWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // Attaching is done by hand after inflating, so parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.widget_no_ui, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NoUiWidgetBinding bind(@NonNull View rootView) {
        // With no children, the root is the only thing that can be missing, so this explicit check
        // replaces per-child lookups; a non-null root of another type fails the cast with
        // ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new NoUiWidgetBinding((ConstraintLayout) rootView);
    }
}

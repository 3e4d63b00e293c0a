/*
 * Wraps the widget_empty_view layout, which exposes no child views, so the binding holds only its
 * ConstraintLayout root. inflate builds the layout, optionally adds it to parent, and then calls
 * bind to wrap the root.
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

public final class WidgetEmptyViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private WidgetEmptyViewBinding(
            @NonNull ConstraintLayout rootView
    ) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetEmptyViewBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.widget_empty_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetEmptyViewBinding bind(@NonNull View rootView) {
        // With no child lookups, this check is the only place a null root is caught. It throws a
        // NullPointerException carrying the parameter name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a ConstraintLayout fails here with ClassCastException.
        return new WidgetEmptyViewBinding((ConstraintLayout) rootView);
    }
}

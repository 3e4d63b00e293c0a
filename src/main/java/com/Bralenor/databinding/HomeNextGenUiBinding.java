/*
 * Gives typed access to the home_next_gen_ui layout, whose root is a ConstraintLayout holding one
 * FragmentContainerView. Either inflate overload creates the layout and passes it to bind, which
 * finds the container and builds the binding, so an instance only exists once both views have been
 * found.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;

public final class HomeNextGenUiBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final FragmentContainerView fragmentContainerView;

    private HomeNextGenUiBinding(ConstraintLayout rootView, FragmentContainerView fragmentContainerView) {
        this.rootView = rootView;
        this.fragmentContainerView = fragmentContainerView;
    }

    /**
     * view must be the layout's ConstraintLayout root, or the cast in the return throws
     * ClassCastException; if the container is absent, a NullPointerException names its resource
     * instead.
     */
    public static HomeNextGenUiBinding bind(View view) {
        int id = R.id.fragmentContainerView;
        FragmentContainerView fragmentContainerView = (FragmentContainerView) ViewBindings.findChildViewById(view, id);
        if (fragmentContainerView != null) {
            return new HomeNextGenUiBinding((ConstraintLayout) view, fragmentContainerView);
        }

        throw new NullPointerException(
            "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static HomeNextGenUiBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static HomeNextGenUiBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attachToParent false still lets viewGroup supply layout params; addView
        // below does the attaching, so viewGroup must be non-null when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.home_next_gen_ui, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}

/*
 * Binds the views of a remove-number fragment layout: a top view, a content area, a title and
 * subtitle, and a button container with remove and don't-remove controls. bind finds six children
 * by id and reuses the root itself as the content container, and inflate produces that root first.
 * Because of that reuse, getRoot and contentContainer return the same object.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomButton;
import com.bralenor.srilanka.R;

public final class NextGenRemoveNumberFragmentBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ConstraintLayout buttonContainer;
    public final ConstraintLayout topView;
    /**
     * Typed as TextView, unlike removeNumberButton, so only TextView methods are available on it.
     */
    public final TextView dontRemoveNumberButton;
    /**
     * The same instance as rootView; bind assigns it from the root and does not look it up by id.
     */
    public final ConstraintLayout contentContainer;
    public final CustomButton removeNumberButton;
    public final TextView subtitle;
    public final TextView title;

    private NextGenRemoveNumberFragmentBinding(
            ConstraintLayout rootView,
            ConstraintLayout buttonContainer,
            ConstraintLayout topView,
            TextView dontRemoveNumberButton,
            ConstraintLayout contentContainer,
            CustomButton removeNumberButton,
            TextView subtitle,
            TextView title
    ) {
        this.rootView = rootView;
        this.buttonContainer = buttonContainer;
        this.topView = topView;
        this.dontRemoveNumberButton = dontRemoveNumberButton;
        this.contentContainer = contentContainer;
        this.removeNumberButton = removeNumberButton;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static NextGenRemoveNumberFragmentBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.next_gen_remove_number_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NextGenRemoveNumberFragmentBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.cl_container_button;
            ConstraintLayout buttonContainer = ViewBindings.findChildViewById(rootView, R.id.cl_container_button);
            if (buttonContainer == null) break missingId;

            id = R.id.cl_top_view;
            ConstraintLayout topView = ViewBindings.findChildViewById(rootView, R.id.cl_top_view);
            if (topView == null) break missingId;

            id = R.id.dont_remove_number_button;
            TextView dontRemoveNumberButton = ViewBindings.findChildViewById(rootView, R.id.dont_remove_number_button);
            if (dontRemoveNumberButton == null) break missingId;

            // The cast does not set id. If the root is not a ConstraintLayout, it throws
            // ClassCastException rather than the missing-view exception, and the later lookups
            // never run.
            ConstraintLayout contentContainer = (ConstraintLayout) rootView;

            id = R.id.remove_number_button;
            CustomButton removeNumberButton = ViewBindings.findChildViewById(rootView, R.id.remove_number_button);
            if (removeNumberButton == null) break missingId;

            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, R.id.subtitle);
            if (subtitle == null) break missingId;

            // Uses com.facebook.R.id.title, and the id recorded for the error message comes from
            // the same constant.
            id = com.facebook.R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, com.facebook.R.id.title);
            if (title == null) break missingId;

            // contentContainer is passed twice, once as rootView and once as contentContainer, so
            // both fields share one object.
            return new NextGenRemoveNumberFragmentBinding(
                    contentContainer,
                    buttonContainer,
                    topView,
                    dontRemoveNumberButton,
                    contentContainer,
                    removeNumberButton,
                    subtitle,
                    title
            );
        }

        // Names the first missing view in lookup order, for example the name for R.id.subtitle if
        // it and the title are both absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

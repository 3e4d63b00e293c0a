/*
 * Binds a layout whose root is a ConstraintLayout, with one required child, the
 * LinearProgressIndicator under R.id.ngcProgressBar, and exposes the root both through getRoot and
 * as rootContainer.
 */
package com.Bralenor.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class NgcProgressBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final LinearProgressIndicator progressBar;

    /**
     * The same object as rootView, taken by casting the root.
     */
    public final ConstraintLayout rootContainer;

    private NgcProgressBinding(ConstraintLayout rootView, LinearProgressIndicator progressBar,
            ConstraintLayout rootContainer) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.rootContainer = rootContainer;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With only one lookup there is no labelled block; a missing progress bar throws at once, with
     * its resource name in the message.
     */
    public static NgcProgressBinding bind(View rootView) {
        String missingId;
        int id;

        id = R.id.ngcProgressBar;
        LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // A root of another type throws ClassCastException here, only after the progress bar was
        // found.
        ConstraintLayout rootContainer = (ConstraintLayout) rootView;

        return new NgcProgressBinding((ConstraintLayout) rootView, progressBar, rootContainer);
    }
}

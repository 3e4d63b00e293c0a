/*
 * Gives typed access to the full-screen progress dialog. inflate builds the tree and passes it to
 * bind. bind finds the single ProgressBar child and exposes the root both through getRoot and as
 * container.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;

public final class FullScreenProgressBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This is the same object as rootView; bind sets it by casting the root.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ProgressBar progress;

    private FullScreenProgressBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout container, @NonNull ProgressBar progress) {
        this.rootView = rootView;
        this.container = container;
        this.progress = progress;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FullScreenProgressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params without attaching. A true attachToParent needs a
        // non-null parent because addView is called on it.
        View root = inflater.inflate(R.layout.dialog_full_screen_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FullScreenProgressBinding bind(@NonNull View rootView) {
        // Looks up each required child in order; the first one missing aborts with its id.
        int id;
        missingId: {
            // This is the only lookup that can fail, so a thrown error here always names progress.
            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            // The root is cast rather than looked up because findChildViewById never returns the
            // root itself. A root that is not a ConstraintLayout throws ClassCastException here.
            ConstraintLayout container = (ConstraintLayout) rootView;

            return new FullScreenProgressBinding((ConstraintLayout) rootView, container, progress);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

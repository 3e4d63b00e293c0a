/*
 * Binds a progress overlay: a FrameLayout root, a required progress LinearLayout, and an optional
 * scrollbar view looked up without a check. Only bind is provided, for views inflated elsewhere.
 */
package com.Bralenor.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;

public final class ProgressBarBinding implements ViewBinding {
    public final LinearLayout llProgressBar;
    private final FrameLayout root;
    /**
     * Same object as root; bind passes the cast root for both.
     */
    public final FrameLayout rootFrame;

    public final View flScrollbar;

    private ProgressBarBinding(FrameLayout frameLayout, FrameLayout frameLayout2, LinearLayout linearLayout,
      View flScrollbar) {
        this.root = frameLayout;
        this.rootFrame = frameLayout2;
        this.llProgressBar = linearLayout;
        this.flScrollbar = flScrollbar;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.root;
    }

    public static ProgressBarBinding bind(View view) {
        FrameLayout frameLayout = (FrameLayout) view;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_progress_bar);
        if (linearLayout != null) {
            // findViewById can also match the root, and its result may be null, so flScrollbar is
            // optional.
            View flScrollbar = view.findViewById(R.id.fl_scrollbar);

            return new ProgressBarBinding(frameLayout, frameLayout, linearLayout, flScrollbar);
        }
        // With a single required child, the id is named directly rather than tracked in a
        // variable.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.ll_progress_bar)));
    }
}

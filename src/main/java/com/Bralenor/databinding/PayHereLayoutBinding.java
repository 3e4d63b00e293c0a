/*
 * Wraps the payhere layout, whose only bound child is an included progress view exposed as a
 * nested ConstraintRootBinding. The one-argument inflate delegates with no parent and no
 * attaching. The three-argument form inflates detached and optionally adds the root to parent, and
 * both forms end in bind.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;

public final class PayHereLayoutBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintRootBinding progressLayout;
    private final ConstraintLayout rootView;

    private PayHereLayoutBinding(ConstraintLayout rootView, ConstraintRootBinding progressLayout) {
        this.rootView = rootView;
        this.progressLayout = progressLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static PayHereLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PayHereLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.payhere_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PayHereLayoutBinding bind(View rootView) {
        // Only one view is required, so the id is used directly in the error path instead of being
        // tracked in a variable.
        View ngpProgressLayout = ViewBindings.findChildViewById(rootView, R.id.ngp_progress_layout);
        if (ngpProgressLayout != null) {
            // The found view is handed to ConstraintRootBinding.bind, so the progress layout's own
            // children are reached through that nested binding.
            ConstraintRootBinding progressLayout = ConstraintRootBinding.bind(ngpProgressLayout);
            return new PayHereLayoutBinding((ConstraintLayout) rootView, progressLayout);
        }
        String missingId = rootView.getResources().getResourceName(R.id.ngp_progress_layout);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Wraps a layout whose ConstraintLayout root holds a single FragmentContainerView, so an activity
 * can inflate it and reach the container directly. Both inflate overloads end in bind, which
 * refuses to build the binding when the container is absent.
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

public final class OnePaymentActivityBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final FragmentContainerView fragmentContainerView;

    private OnePaymentActivityBinding(ConstraintLayout constraintLayout, FragmentContainerView fragmentContainerView2) {
        this.rootView = constraintLayout;
        this.fragmentContainerView = fragmentContainerView2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static OnePaymentActivityBinding inflate(LayoutInflater layoutInflater) {
        // With a null parent and no attaching, the inflated root gets no layout parameters from a
        // parent. That suits a caller that hands the root to an activity itself.
        return inflate(layoutInflater, null, false);
    }

    public static OnePaymentActivityBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The parent, when present, is still passed so the root's layout attributes become
        // LayoutParams. Attaching is done by hand below. When z is true, viewGroup must be
        // non-null, or addView is called on null.
        View inflate = layoutInflater.inflate(R.layout.nexgen_one_payment_activity, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static OnePaymentActivityBinding bind(View view) {
        FragmentContainerView fragmentContainerView2 = (FragmentContainerView) ViewBindings.findChildViewById(view, R.id.fragmentContainerView);
        if (fragmentContainerView2 != null) {
            return new OnePaymentActivityBinding((ConstraintLayout) view, fragmentContainerView2);
        }
        // Only one child is checked, so this message always names fragmentContainerView. A root
        // that is not a ConstraintLayout fails earlier, at the cast, with ClassCastException.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.fragmentContainerView)));
    }
}

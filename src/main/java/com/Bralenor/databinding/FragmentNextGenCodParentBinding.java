/*
 * Binds a layout whose root is a ConstraintLayout holding a FragmentContainerView. Both inflate
 * overloads end in bind, which finds the container by id or throws a NullPointerException naming
 * it, so a returned binding always holds a non-null container.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;

public final class FragmentNextGenCodParentBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The view that hosts child fragments; adding or replacing fragments in it goes through a
     * FragmentManager, and this binding only holds the reference.
     */
    @NonNull
    public final FragmentContainerView fragmentContainerView;

    private FragmentNextGenCodParentBinding(@NonNull ConstraintLayout rootView,
            @NonNull FragmentContainerView fragmentContainerView) {
        this.rootView = rootView;
        this.fragmentContainerView = fragmentContainerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNextGenCodParentBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent and no attach. With a null parent the inflater has nothing to
        // build layout params from, so the root's layout_ attributes from XML go unused until it
        // is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNextGenCodParentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_next_gen_cod_parent, parent, false);
        // When attachToParent is true parent must not be null, because addView is then called on
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNextGenCodParentBinding bind(@NonNull View rootView) {
        // id holds the view being looked up so a missing one can be named in the exception.
        int id;
        missingId: {
            id = R.id.fragmentContainerView;
            FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainerView == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root; any other root type throws
            // ClassCastException even though the container was found.
            return new FragmentNextGenCodParentBinding((ConstraintLayout) rootView, fragmentContainerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

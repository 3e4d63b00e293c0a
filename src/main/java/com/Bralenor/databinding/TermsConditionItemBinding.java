/*
 * Inflates and binds a list item whose root is a LinearLayout holding one TextView. inflate
 * creates the tree from the terms_condition_item_ui layout and passes the root to bind. bind
 * returns a binding or throws a NullPointerException naming the missing id.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;

public final class TermsConditionItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Read from the id faq_heading, the only child this binding resolves.
     */
    @NonNull
    public final TextView faqHeading;

    private TermsConditionItemBinding(@NonNull LinearLayout rootView, @NonNull TextView faqHeading) {
        this.rootView = rootView;
        this.faqHeading = faqHeading;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TermsConditionItemBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout name terms_condition_item_ui does not match the class name; search resources
        // by this name.
        View root = inflater.inflate(R.layout.terms_condition_item_ui, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TermsConditionItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.faq_heading;
            TextView faqHeading = ViewBindings.findChildViewById(rootView, id);
            if (faqHeading == null) {
                break missingId;
            }

            // The LinearLayout cast happens only after faq_heading is found; another root type
            // throws ClassCastException.
            return new TermsConditionItemBinding((LinearLayout) rootView, faqHeading);
        }
        // The only id that can be reported here is faq_heading.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

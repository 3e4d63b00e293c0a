/*
 * Binds an error message block made of a triangle icon, a title and a subtitle, plus an optional
 * error container view. bind casts the root first, then requires the icon, subtitle and title in
 * that order. It fills the optional container without checking it. inflate only creates the view
 * and passes it on.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class ErrorMessageContainerBinding implements ViewBinding {
    public final ImageView icTriangleMessage;
    private final ConstraintLayout root;
    /**
     * Refers to the same ConstraintLayout as root, since bind passes that view for both.
     */
    public final ConstraintLayout rootAlias;
    public final CustomTextView subTitle;
    public final CustomTextView title;

    /**
     * May be null when the layout has no error_container view, because bind looks it up without
     * requiring it.
     */
    public final View errorContainer;

    private ErrorMessageContainerBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ImageView imageView, CustomTextView customTextView, CustomTextView customTextView2,
      View errorContainer) {
        this.root = constraintLayout;
        this.rootAlias = constraintLayout2;
        this.icTriangleMessage = imageView;
        this.subTitle = customTextView;
        this.title = customTextView2;
        this.errorContainer = errorContainer;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static ErrorMessageContainerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.error_message_container_layout, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ErrorMessageContainerBinding bind(View view) {
        // The cast comes before any lookup, so a root of another type fails with
        // ClassCastException rather than a missing-view message.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        int i = R.id.ic_triangle_message;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.ic_triangle_message);
        if (imageView != null) {
            i = R.id.sub_title;
            CustomTextView customTextView = (CustomTextView) ViewBindings.findChildViewById(view, R.id.sub_title);
            if (customTextView != null) {
                // The title id is taken from the com.facebook R class, so this lookup succeeds
                // only if the layout's title view carries that id.
                i = com.facebook.R.id.title;
                CustomTextView customTextView2 = (CustomTextView) ViewBindings.findChildViewById(view, com.facebook.R.id.title);
                if (customTextView2 != null) {
                    View errorContainer = view.findViewById(R.id.error_container);

                    return new ErrorMessageContainerBinding(constraintLayout, constraintLayout, imageView, customTextView, customTextView2, errorContainer);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}

/*
 * Wraps a tag widget, a ConstraintLayout root holding an image and a title, as typed fields.
 * inflate creates it from its layout and passes the root to bind. bind finds the image, takes the
 * container from the root itself, then finds the title. It returns the binding, or throws naming
 * the first id that was absent.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;

public final class TagWidgetBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final AppCompatImageView icImage;

    /**
     * The same object as rootView; it is exposed as a public field while rootView is reached
     * through getRoot.
     */
    public final ConstraintLayout container;

    public final AppCompatTextView title;

    private TagWidgetBinding(
            ConstraintLayout rootView,
            AppCompatImageView icImage,
            ConstraintLayout container,
            AppCompatTextView title) {
        this.rootView = rootView;
        this.icImage = icImage;
        this.container = container;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static TagWidgetBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching makes the inflater return the widget's own root. The manual
        // addView that follows runs only when asked and needs a non-null parent.
        View root = inflater.inflate(R.layout.nxg_module_tag_widget, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TagWidgetBinding bind(View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId:
        {
            id = R.id.ic_image;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            // Taken from the root by a cast, because findChildViewById does not match the root's
            // own id. A non-ConstraintLayout root throws ClassCastException here, but only after
            // ic_image was found.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.tv_title;
            AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new TagWidgetBinding((ConstraintLayout) rootView, icon, container, title);
        }
        // If ic_image is present but tv_title is not, id holds R.id.tv_title at the break, and the
        // message ends with that entry's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

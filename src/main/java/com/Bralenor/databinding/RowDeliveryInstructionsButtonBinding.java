/*
 * Binds the row_delivery_instructions_button layout: a ConstraintLayout root holding an image and
 * a text view. inflate builds the tree using the app's R and passes it to bind. bind resolves
 * R.id.image and R.id.text through the imported R, which is com.facebook.R, then wraps the two
 * views with the root. Each missing view throws a NullPointerException at its own check, with no
 * labelled block.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.R;

public final class RowDeliveryInstructionsButtonBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final AppCompatImageView image;
    public final TextView text;

    private RowDeliveryInstructionsButtonBinding(ConstraintLayout root,
                                                 AppCompatImageView image,
                                                 TextView text) {
        this.root = root;
        this.image = image;
        this.text = text;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static RowDeliveryInstructionsButtonBinding inflate(LayoutInflater inflater,
                                                               ViewGroup parent,
                                                               boolean attachToParent) {
        // The layout is referenced through the fully qualified app R, because the bare R in this
        // file is the imported com.facebook.R.
        View rootView = inflater.inflate(com.bralenor.srilanka.R.layout.row_delivery_instructions_button, parent, false);
        // Inflation never attaches, so parent only lends LayoutParams; attachment is explicit.
        // Passing true with a null parent throws at addView.
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static RowDeliveryInstructionsButtonBinding bind(View rootView) {
        // --- ids (xml: image, text) ---
        AppCompatImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
        // Each failure throws in place. getResourceName resolves the id using the root's
        // resources, so if the id is unknown there, building the message throws
        // Resources.NotFoundException instead.
        if (image == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(R.id.image));
        }

        // This view is checked only after image was found, so when both are missing, only the
        // image id is reported.
        TextView text = ViewBindings.findChildViewById(rootView, R.id.text);
        if (text == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(R.id.text));
        }

        // This return is reached only when both views were found. The cast requires the inflated
        // root to be a ConstraintLayout.
        return new RowDeliveryInstructionsButtonBinding(
                (ConstraintLayout) rootView,
                image,
                text
        );
    }
}

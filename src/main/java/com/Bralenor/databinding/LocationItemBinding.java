/*
 * Holds typed references to the views of a layout whose root is a ConstraintLayout. Instances come
 * only from bind, since this class has no inflate method. bind finds five children by id, exposes
 * the root both through getRoot and as rootContainer, and throws a NullPointerException naming the
 * first missing id.
 */
package com.Bralenor.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class LocationItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView icRedMarker;

    /**
     * The same object as rootView; it is taken by casting the root, not found by id.
     */
    public final ConstraintLayout rootContainer;

    public final CustomTextView locationSubTitle;

    public final CustomTextView locationTitle;

    public final CustomTextView tvDescription;

    public final CustomTextView tvLocationText;

    private LocationItemBinding(ConstraintLayout rootView, ImageView icRedMarker,
            ConstraintLayout rootContainer, CustomTextView locationSubTitle,
            CustomTextView locationTitle, CustomTextView tvDescription,
            CustomTextView tvLocationText) {
        this.rootView = rootView;
        this.icRedMarker = icRedMarker;
        this.rootContainer = rootContainer;
        this.locationSubTitle = locationSubTitle;
        this.locationTitle = locationTitle;
        this.tvDescription = tvDescription;
        this.tvLocationText = tvLocationText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up ic_red_marker, then location_sub_title, location_title, tv_description and
     * tv_location_text, breaking to the throw at the first one absent. For example, a layout
     * without tv_description produces a message naming R.id.tv_description.
     */
    public static LocationItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.ic_red_marker;
            ImageView icRedMarker = ViewBindings.findChildViewById(rootView, id);
            if (icRedMarker == null) {
                break missingId;
            }

            // The cast comes after the first lookup but before the rest, so a root of another type
            // throws ClassCastException before the remaining ids are checked.
            ConstraintLayout rootContainer = (ConstraintLayout) rootView;

            id = R.id.location_sub_title;
            CustomTextView locationSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (locationSubTitle == null) {
                break missingId;
            }

            id = R.id.location_title;
            CustomTextView locationTitle = ViewBindings.findChildViewById(rootView, id);
            if (locationTitle == null) {
                break missingId;
            }

            id = R.id.tv_description;
            CustomTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tv_location_text;
            CustomTextView tvLocationText = ViewBindings.findChildViewById(rootView, id);
            if (tvLocationText == null) {
                break missingId;
            }

            // rootView and rootContainer are passed as the same object, so the two references can
            // never differ.
            return new LocationItemBinding((ConstraintLayout) rootView, icRedMarker, rootContainer,
                    locationSubTitle, locationTitle, tvDescription, tvLocationText);
        }
        // getResourceName turns the failed id into its readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Holds typed references to the views of one autosuggest row. inflate turns the item_autosuggest
 * layout into a view tree and hands it to bind. bind looks up seven child views by id and passes
 * them, with the root cast to RelativeLayout, to the private constructor. Whether a caller
 * inflates a fresh row or binds an existing one, the fields are set once and never change, and
 * getRoot returns the same RelativeLayout that was bound.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AutosuggestItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CustomTextView fullText;

    @NonNull
    public final LinearLayout iconGroup;

    @NonNull
    public final ImageView locationIcon;

    @NonNull
    public final LinearLayout rightLayout;

    @NonNull
    public final View seprator;

    @NonNull
    public final CustomTextView suggestionText;

    @NonNull
    public final CustomTextView tvDistanceValue;

    /**
     * Private, so every instance comes from bind, which has already checked each argument for
     * null.
     */
    private AutosuggestItemBinding(@NonNull RelativeLayout rootView,
            @NonNull CustomTextView fullText, @NonNull LinearLayout iconGroup,
            @NonNull ImageView locationIcon, @NonNull LinearLayout rightLayout,
            @NonNull View seprator, @NonNull CustomTextView suggestionText,
            @NonNull CustomTextView tvDistanceValue) {
        this.rootView = rootView;
        this.fullText = fullText;
        this.iconGroup = iconGroup;
        this.locationIcon = locationIcon;
        this.rightLayout = rightLayout;
        this.seprator = seprator;
        this.suggestionText = suggestionText;
        this.tvDistanceValue = tvDistanceValue;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AutosuggestItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build layout params for the row, but attaching
        // is always left to the next step. If attachToParent is true, parent must be non-null or
        // addView throws.
        View root = inflater.inflate(R.layout.item_autosuggest, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AutosuggestItemBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first, so a missing view can be named in the exception.
        int id;
        // The labeled block lets any failed lookup jump straight to the error path. For example,
        // if full_text is found but icon_group is not, id equals the icon_group value when the
        // break runs, the message names icon_group, and the remaining five lookups never run.
        missingId: {
            id = R.id.full_text;
            CustomTextView fullText = ViewBindings.findChildViewById(rootView, id);
            if (fullText == null) {
                break missingId;
            }

            // This id is read from com.facebook.R rather than the app's R class, so the layout's
            // icon group must carry that same resource value.
            id = com.facebook.R.id.icon_group;
            LinearLayout iconGroup = ViewBindings.findChildViewById(rootView, id);
            if (iconGroup == null) {
                break missingId;
            }

            id = R.id.location_icon;
            ImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
            if (locationIcon == null) {
                break missingId;
            }

            id = R.id.right_layout;
            LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
            if (rightLayout == null) {
                break missingId;
            }

            id = R.id.seprator;
            View seprator = ViewBindings.findChildViewById(rootView, id);
            if (seprator == null) {
                break missingId;
            }

            id = R.id.suggestion_text;
            CustomTextView suggestionText = ViewBindings.findChildViewById(rootView, id);
            if (suggestionText == null) {
                break missingId;
            }

            id = R.id.tv_distance_value;
            CustomTextView tvDistanceValue = ViewBindings.findChildViewById(rootView, id);
            if (tvDistanceValue == null) {
                break missingId;
            }

            // The cast requires the top view of item_autosuggest to be a RelativeLayout; any other
            // root type throws ClassCastException here.
            return new AutosuggestItemBinding((RelativeLayout) rootView, fullText, iconGroup,
                    locationIcon, rightLayout, seprator, suggestionText, tvDistanceValue);
        }
        // Reached only through a break; getResourceName turns the numeric id into its
        // package:type/entry string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

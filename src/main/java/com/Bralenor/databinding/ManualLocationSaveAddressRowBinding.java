/*
 * Inflates and binds an address row whose root is a RelativeLayout, exposing eleven child views as
 * public final fields. Ids come from two R classes: the import at the top and the fully qualified
 * com.bralenor.srilanka.R. Because of this, pairs of similarly named fields, such as distanceValue
 * and tvDistanceValue, are read from different R classes. inflate takes the layout from the
 * qualified R and passes the root to bind. bind runs eleven lookups in order and throws on the
 * first one that fails.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.facebook.R;

public final class ManualLocationSaveAddressRowBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout iconGroup;

    @NonNull
    public final ImageView locationIcon;

    @NonNull
    public final LinearLayout rightLayout;

    /**
     * Read from com.bralenor.srilanka.R.id.seprator, while the seprator field below is read from
     * the imported R.
     */
    @NonNull
    public final View separator;

    @NonNull
    public final CustomTextView address;

    @NonNull
    public final TextView distanceValue;

    @NonNull
    public final CustomTextView name;

    @NonNull
    public final CustomTextView tag;

    @NonNull
    public final TextView tvDistanceValue;

    /**
     * Typed as plain View, unlike name, which is a CustomTextView; text methods need a cast
     * through this field.
     */
    @NonNull
    public final View tvName;

    /**
     * Read from the imported R's seprator id, not the qualified one used for separator.
     */
    @NonNull
    public final View seprator;

    private ManualLocationSaveAddressRowBinding(@NonNull RelativeLayout rootView,
                                                @NonNull LinearLayout iconGroup,
                                                @NonNull ImageView locationIcon,
                                                @NonNull LinearLayout rightLayout,
                                                @NonNull View separator, @NonNull CustomTextView address,
                                                @NonNull TextView distanceValue, @NonNull CustomTextView name,
                                                @NonNull CustomTextView tag,
      @NonNull TextView tvDistanceValue,
      @NonNull View tvName,
      @NonNull View seprator) {
        this.rootView = rootView;
        this.iconGroup = iconGroup;
        this.locationIcon = locationIcon;
        this.rightLayout = rightLayout;
        this.separator = separator;
        this.address = address;
        this.distanceValue = distanceValue;
        this.name = name;
        this.tag = tag;
        this.tvDistanceValue = tvDistanceValue;
        this.tvName = tvName;
        this.seprator = seprator;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ManualLocationSaveAddressRowBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is referenced through the fully qualified R because the bare R in this file
        // refers to the imported class.
        View root = inflater.inflate(com.bralenor.srilanka.R.layout.manual_location_save_address_row, parent, false);
        // parent must be non-null when attachToParent is true; the root is added before bind, so a
        // bind failure leaves it attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ManualLocationSaveAddressRowBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // This id is read from the imported R. Every other id here is qualified with
            // com.bralenor.srilanka.R.
            id = R.id.icon_group;
            LinearLayout iconGroup = ViewBindings.findChildViewById(rootView, id);
            if (iconGroup == null) {
                break missingId;
            }

            // The id is spelled iv_locaation_icon while the field is locationIcon; search the
            // layout by the id as written.
            id = com.bralenor.srilanka.R.id.iv_locaation_icon;
            ImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
            if (locationIcon == null) {
                break missingId;
            }

            id = com.bralenor.srilanka.R.id.right_layout;
            LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
            if (rightLayout == null) {
                break missingId;
            }

            id = com.bralenor.srilanka.R.id.seprator;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            id = com.bralenor.srilanka.R.id.tv_address;
            CustomTextView address = ViewBindings.findChildViewById(rootView, id);
            if (address == null) {
                break missingId;
            }

            id = com.bralenor.srilanka.R.id.tv_distance_value;
            TextView distanceValue = ViewBindings.findChildViewById(rootView, id);
            if (distanceValue == null) {
                break missingId;
            }

            id = com.bralenor.srilanka.R.id.tv_name;
            CustomTextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = com.bralenor.srilanka.R.id.tv_tag;
            CustomTextView tag = ViewBindings.findChildViewById(rootView, id);
            if (tag == null) {
                break missingId;
            }

            // Read from the imported R, while distanceValue above used the qualified R for an id
            // of the same name. The two lookups go through different R classes.
            id = R.id.tv_distance_value;
            TextView tvDistanceValue = ViewBindings.findChildViewById(rootView, id);
            if (tvDistanceValue == null) {
              break missingId;
            }

            // Same pattern as tvDistanceValue: tv_name from the imported R, and the result is
            // typed as View.
            id = R.id.tv_name;
            View tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
              break missingId;
            }

            // The last lookup. If it fails, every other view was found and the message names this
            // id.
            id = R.id.seprator;
            View seprator = ViewBindings.findChildViewById(rootView, id);
            if (seprator == null) {
              break missingId;
            }

            // The root is cast to RelativeLayout only here, after all eleven lookups succeeded;
            // another root type throws ClassCastException.
            return new ManualLocationSaveAddressRowBinding((RelativeLayout) rootView, iconGroup,
                    locationIcon, rightLayout, separator, address, distanceValue, name, tag, tvDistanceValue, tvName, seprator);
        }
        // getResourceName resolves whichever id failed, whichever of the two R classes it came
        // from.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

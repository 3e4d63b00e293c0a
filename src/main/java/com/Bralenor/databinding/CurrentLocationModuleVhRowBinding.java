/*
 * Gives typed access to a current-location row: a container, a GPS icon, a current-location text
 * button and a product count strip wrapped in a nested ProductCountBlurBinding. inflate creates
 * the row under a parent and hands it to bind. bind finds each required child in turn and throws
 * an exception naming the first one that is absent. There is no parentless inflate overload here.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class CurrentLocationModuleVhRowBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final LinearLayout container;
    public final CustomTextView currentLocationButton;
    public final ImageView gpsIcon;
    /**
     * A nested binding built from the strip's view, so the strip's contents are reached through
     * this field rather than directly.
     */
    public final ProductCountBlurBinding productCountStrip;

    private CurrentLocationModuleVhRowBinding(
            FrameLayout rootView,
            LinearLayout container,
            CustomTextView currentLocationButton,
            ImageView gpsIcon,
            ProductCountBlurBinding productCountStrip
    ) {
        this.rootView = rootView;
        this.container = container;
        this.currentLocationButton = currentLocationButton;
        this.gpsIcon = gpsIcon;
        this.productCountStrip = productCountStrip;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static CurrentLocationModuleVhRowBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent only supplies layout parameters here, and attaching happens below. If
        // attachToParent is true and parent is null, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.current_location_module_vh_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CurrentLocationModuleVhRowBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
            if (container == null) break missingId;

            id = R.id.current_location_btn;
            CustomTextView currentLocationButton = ViewBindings.findChildViewById(rootView, R.id.current_location_btn);
            if (currentLocationButton == null) break missingId;

            id = R.id.gps_icon;
            ImageView gpsIcon = ViewBindings.findChildViewById(rootView, R.id.gps_icon);
            if (gpsIcon == null) break missingId;

            id = R.id.product_count_strip;
            // Found as a plain View, because its typed wrapper comes from
            // ProductCountBlurBinding.bind in the next step.
            View productCountStripView = ViewBindings.findChildViewById(rootView, R.id.product_count_strip);
            if (productCountStripView == null) break missingId;

            // Runs only after the null check, so the nested bind always receives a found view. Any
            // exception from it propagates from here rather than through the missing-id path
            // below.
            ProductCountBlurBinding productCountStrip = ProductCountBlurBinding.bind(productCountStripView);

            return new CurrentLocationModuleVhRowBinding(
                    (FrameLayout) rootView,
                    container,
                    currentLocationButton,
                    gpsIcon,
                    productCountStrip
            );
        }

        // id still holds the lookup that failed, for example R.id.gps_icon when the icon is
        // absent, and its resource name goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Gives the pickup location map screen typed access to its buttons, text views, store list and
 * layout sections. inflate builds activity_pickup_location_map and passes the root to bind. bind
 * finds each required child by ID in a fixed order and passes them all to the private constructor;
 * a missing child ends bind with a NullPointerException naming that ID. The root is cast to
 * LinearLayout, so the layout's top-level element must be one.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Every field is final and is set once by the private constructor, which only bind calls. All
 * child fields are therefore non-null for any instance that exists.
 */
public final class PickupLocationMapBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CustomTextView btnChange;

    @NonNull
    public final CardView cvChangeLocation;

    @NonNull
    public final FloatingActionButton fabCurrentLocation;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final LinearLayout noResultLayout;

    @NonNull
    public final LinearLayout pickUpListLayout;

    @NonNull
    public final LinearLayout pickUpStoreLayout;

    @NonNull
    public final RecyclerView rvPickupStore;

    @NonNull
    public final CustomTextView tvLocationText;

    @NonNull
    public final CustomTextView tvNoData;

    @NonNull
    public final CustomTextView tvTitle;

    @NonNull
    public final CustomTextView tvViewList;

    @NonNull
    public final CustomTextView tvViewMoreRestaurant;

    @NonNull
    public final CustomTextView tvYourLocationText;

    private PickupLocationMapBinding(
            @NonNull LinearLayout rootView,
            @NonNull CustomTextView btnChange,
            @NonNull CardView cvChangeLocation,
            @NonNull FloatingActionButton fabCurrentLocation,
            @NonNull ImageView ivBack,
            @NonNull LinearLayout noResultLayout,
            @NonNull LinearLayout pickUpListLayout,
            @NonNull LinearLayout pickUpStoreLayout,
            @NonNull RecyclerView rvPickupStore,
            @NonNull CustomTextView tvLocationText,
            @NonNull CustomTextView tvNoData,
            @NonNull CustomTextView tvTitle,
            @NonNull CustomTextView tvViewList,
            @NonNull CustomTextView tvViewMoreRestaurant,
            @NonNull CustomTextView tvYourLocationText
    ) {
        this.rootView = rootView;
        this.btnChange = btnChange;
        this.cvChangeLocation = cvChangeLocation;
        this.fabCurrentLocation = fabCurrentLocation;
        this.ivBack = ivBack;
        this.noResultLayout = noResultLayout;
        this.pickUpListLayout = pickUpListLayout;
        this.pickUpStoreLayout = pickUpStoreLayout;
        this.rvPickupStore = rvPickupStore;
        this.tvLocationText = tvLocationText;
        this.tvNoData = tvNoData;
        this.tvTitle = tvTitle;
        this.tvViewList = tvViewList;
        this.tvViewMoreRestaurant = tvViewMoreRestaurant;
        this.tvYourLocationText = tvYourLocationText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent. The root is not attached and gets no layout params from a parent.
     */
    @NonNull
    public static PickupLocationMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PickupLocationMapBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing false makes inflate return the layout root rather than the parent. The parent is
        // still passed so that the root's layout params come from it, and attaching is done by
        // hand below.
        View root = inflater.inflate(R.layout.activity_pickup_location_map, parent, false);
        // attachToParent true needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the attach. A missing child therefore throws with the root already added
        // to parent.
        return bind(root);
    }

    @NonNull
    public static PickupLocationMapBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress. After a break it still names the view that was
        // not found.
        @IdRes int id;
        // The first failed lookup breaks out of this block, skipping the rest. For example, if
        // fab_current_location is absent, btn_change and cv_change_location are found, and id is
        // left at R.id.fab_current_location, so the message names that resource.
        missingId: {
            id = R.id.btn_change;
            // findChildViewById searches the descendants of rootView, not rootView itself. The
            // cast fails with ClassCastException if the view found has another type.
            CustomTextView btnChange = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (btnChange == null) {
                break missingId;
            }
            id = R.id.cv_change_location;
            CardView cvChangeLocation = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cvChangeLocation == null) {
                break missingId;
            }
            id = R.id.fab_current_location;
            FloatingActionButton fabCurrentLocation = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
            if (fabCurrentLocation == null) {
                break missingId;
            }
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.no_result_layout;
            LinearLayout noResultLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (noResultLayout == null) {
                break missingId;
            }
            id = R.id.pick_up_list_layout;
            LinearLayout pickUpListLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (pickUpListLayout == null) {
                break missingId;
            }
            id = R.id.pick_up_store_layout;
            LinearLayout pickUpStoreLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (pickUpStoreLayout == null) {
                break missingId;
            }
            id = R.id.rv_pickup_store;
            RecyclerView rvPickupStore = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvPickupStore == null) {
                break missingId;
            }
            id = R.id.tv_location_text;
            CustomTextView tvLocationText = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLocationText == null) {
                break missingId;
            }
            id = R.id.tv_no_data;
            CustomTextView tvNoData = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNoData == null) {
                break missingId;
            }
            id = R.id.tv_title;
            CustomTextView tvTitle = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.tv_view_list;
            CustomTextView tvViewList = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvViewList == null) {
                break missingId;
            }
            id = R.id.tv_view_more_restaurant;
            CustomTextView tvViewMoreRestaurant = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvViewMoreRestaurant == null) {
                break missingId;
            }
            id = R.id.tv_your_location_text;
            CustomTextView tvYourLocationText = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvYourLocationText == null) {
                break missingId;
            }
            // The root is cast to LinearLayout only here, after all fourteen child lookups have
            // passed. A root of another type is therefore reported only once every child has been
            // found.
            return new PickupLocationMapBinding((LinearLayout) rootView, btnChange, cvChangeLocation,
                    fabCurrentLocation, ivBack, noResultLayout, pickUpListLayout, pickUpStoreLayout,
                    rvPickupStore, tvLocationText, tvNoData, tvTitle, tvViewList, tvViewMoreRestaurant,
                    tvYourLocationText);
        }
        // Reached only through a break. getResourceName turns the numeric ID left in id into its
        // full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

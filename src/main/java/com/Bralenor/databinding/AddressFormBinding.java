/*
 * Connects the views of the delivery-address form layout to typed fields so callers can reach them
 * without their own id lookups. inflate builds the view tree detached, adds it to the parent only
 * when asked, and then hands the root to bind. bind checks the required child ids in a fixed
 * order. It throws naming the first one that is absent, and otherwise passes every view found to
 * the private constructor. Two fields hold nested LocationItemBinding objects for the included
 * location row.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.CustomTextInputEditText;
import com.Bralenor.customviews.languagecustom.CustomButton;
import com.Bralenor.customviews.languagecustom.CustomToolBar;
import com.bralenor.srilanka.R;
import com.google.android.material.textfield.TextInputLayout;

public final class AddressFormBinding implements androidx.viewbinding.ViewBinding {
    /**
     * container is the root LinearLayout itself: bind passes the same cast root as both rootView
     * and container, so this field and getRoot() return one object.
     */
    public final LinearLayout container;
    public final NestedScrollView addressScroll;
    public final CustomTextInputEditText etFloorNo;
    public final CustomTextInputEditText etHouseAndFlatNumber;
    public final CustomTextInputEditText etNearbyLandmark;
    public final CustomTextInputEditText etTowerBuildingBlock;
    public final ConstraintLayout fieldsContainer;
    public final TextInputLayout inputFloorNo;
    public final TextInputLayout inputHouseAndFlatNumber;
    public final TextInputLayout inputNearbyLandmark;
    public final TextInputLayout inputTowerBuildingBlock;
    /**
     * Both layoutYourLocation and locationLayout are built by LocationItemBinding.bind from the
     * view with id layout_your_location, so they are separate binding objects over one subtree.
     */
    public final LocationItemBinding layoutYourLocation;
    public final LinearLayout llAddAddress;
    public final CustomButton saveAddressButton;
    public final View shadowBottom;
    private final LinearLayout rootView;
    public final CustomToolBar toolbar;
    public final View viewShadowTop;

    public final LocationItemBinding locationLayout;

    /**
     * Parameter order differs from field order, and bind passes container twice, first as rootView
     * and later as container. Many parameters share a type, so a swapped argument in bind would
     * still compile and put views in the wrong fields; keep bind's single call in step with this
     * list.
     */
    private AddressFormBinding(LinearLayout rootView, NestedScrollView addressScroll, CustomTextInputEditText etFloorNo, CustomTextInputEditText etHouseAndFlatNumber, CustomTextInputEditText etNearbyLandmark, CustomTextInputEditText etTowerBuildingBlock, ConstraintLayout fieldsContainer, TextInputLayout inputFloorNo, TextInputLayout inputHouseAndFlatNumber, TextInputLayout inputNearbyLandmark, TextInputLayout inputTowerBuildingBlock, LocationItemBinding layoutYourLocation, LinearLayout llAddAddress, LinearLayout container, View shadowBottom, CustomToolBar toolbar, CustomButton saveAddressButton, View viewShadowTop,
      LocationItemBinding locationLayout) {
        this.rootView = rootView;
        this.addressScroll = addressScroll;
        this.etFloorNo = etFloorNo;
        this.etHouseAndFlatNumber = etHouseAndFlatNumber;
        this.etNearbyLandmark = etNearbyLandmark;
        this.etTowerBuildingBlock = etTowerBuildingBlock;
        this.fieldsContainer = fieldsContainer;
        this.inputFloorNo = inputFloorNo;
        this.inputHouseAndFlatNumber = inputHouseAndFlatNumber;
        this.inputNearbyLandmark = inputNearbyLandmark;
        this.inputTowerBuildingBlock = inputTowerBuildingBlock;
        this.layoutYourLocation = layoutYourLocation;
        this.llAddAddress = llAddAddress;
        this.container = container;
        this.shadowBottom = shadowBottom;
        this.toolbar = toolbar;
        this.saveAddressButton = saveAddressButton;
        this.viewShadowTop = viewShadowTop;
        this.locationLayout = locationLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * The layout is always inflated with attachToParent false, so parent only supplies layout
     * params; addView then attaches it when requested. parent must be non-null when attachToParent
     * is true because addView is called on it.
     */
    public static AddressFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.nex_gen_modify_delivery_address_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // If bind throws, a root added just above stays in parent, since attaching happens before
        // the required views are checked.
        return bind(root);
    }

    /**
     * Each lookup first stores its id in i, so when a view is null, control falls out of the
     * nested ifs to the throw with i naming that view. For example, if et_nearby_landmark is
     * absent, the three earlier checks have passed and i was just set to R.id.et_nearby_landmark,
     * so the message names it. Only the first absent view is reported.
     */
    public static AddressFormBinding bind(View rootView) {
        int i = R.id.address_scroll;
        NestedScrollView addressScroll = (NestedScrollView) ViewBindings.findChildViewById(rootView, R.id.address_scroll);
        if (addressScroll != null) {
            i = R.id.et_floor_no;
            CustomTextInputEditText etFloorNo = (CustomTextInputEditText) ViewBindings.findChildViewById(rootView, R.id.et_floor_no);
            if (etFloorNo != null) {
                i = R.id.et_house_and_flat_number;
                CustomTextInputEditText etHouseAndFlatNumber = (CustomTextInputEditText) ViewBindings.findChildViewById(rootView, R.id.et_house_and_flat_number);
                if (etHouseAndFlatNumber != null) {
                    i = R.id.et_nearby_landmark;
                    CustomTextInputEditText etNearbyLandmark = (CustomTextInputEditText) ViewBindings.findChildViewById(rootView, R.id.et_nearby_landmark);
                    if (etNearbyLandmark != null) {
                        i = R.id.et_tower_building_block;
                        CustomTextInputEditText etTowerBuildingBlock = (CustomTextInputEditText) ViewBindings.findChildViewById(rootView, R.id.et_tower_building_block);
                        if (etTowerBuildingBlock != null) {
                            i = R.id.fields_container;
                            ConstraintLayout fieldsContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.fields_container);
                            if (fieldsContainer != null) {
                                i = R.id.input_floor_no;
                                TextInputLayout inputFloorNo = (TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.input_floor_no);
                                if (inputFloorNo != null) {
                                    i = R.id.input_house_and_flat_number;
                                    TextInputLayout inputHouseAndFlatNumber = (TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.input_house_and_flat_number);
                                    if (inputHouseAndFlatNumber != null) {
                                        i = R.id.input_nearby_landmark;
                                        TextInputLayout inputNearbyLandmark = (TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.input_nearby_landmark);
                                        if (inputNearbyLandmark != null) {
                                            i = R.id.input_tower_building_block;
                                            TextInputLayout inputTowerBuildingBlock = (TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.input_tower_building_block);
                                            if (inputTowerBuildingBlock != null) {
                                                i = R.id.layout_your_location;
                                                // The included location row is fetched as a plain
                                                // View and wrapped by LocationItemBinding.bind
                                                // before the next lookup.
                                                View layoutYourLocation = ViewBindings.findChildViewById(rootView, R.id.layout_your_location);
                                                if (layoutYourLocation != null) {
                                                    LocationItemBinding layoutYourLocationBinding = LocationItemBinding.bind(layoutYourLocation);
                                                    i = R.id.ll_add_address;
                                                    LinearLayout llAddAddress = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_add_address);
                                                    if (llAddAddress != null) {
                                                        // The root of the layout must be a LinearLayout; any
                                                        // other root type fails here with ClassCastException
                                                        // rather than the missing-view error. No id is
                                                        // stored in i because the root is not looked up.
                                                        LinearLayout container = (LinearLayout) rootView;
                                                        i = R.id.shadow_bottom;
                                                        View shadowBottom = ViewBindings.findChildViewById(rootView, R.id.shadow_bottom);
                                                        if (shadowBottom != null) {
                                                            i = R.id.toolbar;
                                                            CustomToolBar toolbar = (CustomToolBar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
                                                            if (toolbar != null) {
                                                                i = R.id.tv_save_address_btn;
                                                                CustomButton saveAddressButton = (CustomButton) ViewBindings.findChildViewById(rootView, R.id.tv_save_address_btn);
                                                                if (saveAddressButton != null) {
                                                                    i = R.id.view_shadow_top;
                                                                    View viewShadowTop = ViewBindings.findChildViewById(rootView, R.id.view_shadow_top);
                                                                    if (viewShadowTop != null) {
                                                                        // This is reached only after the
                                                                        // layout_your_location lookup above returned a view,
                                                                        // so the same id is expected to resolve again.
                                                                        // Unlike the other lookups, it uses
                                                                        // rootView.findViewById.
                                                                        LocationItemBinding binding_locationLayout = LocationItemBinding.bind(rootView.findViewById(R.id.layout_your_location));

                                                                        // Arguments follow the constructor's parameter
                                                                        // order: llAddAddress comes before container, and
                                                                        // toolbar before saveAddressButton.
                                                                        return new AddressFormBinding(container, addressScroll, etFloorNo, etHouseAndFlatNumber, etNearbyLandmark, etTowerBuildingBlock, fieldsContainer, inputFloorNo, inputHouseAndFlatNumber, inputNearbyLandmark, inputTowerBuildingBlock, layoutYourLocationBinding, llAddAddress, container, shadowBottom, toolbar, saveAddressButton, viewShadowTop, binding_locationLayout);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Resources.getResourceName turns the id kept in i into its package:type/entry name, which
        // is appended to the fixed message.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

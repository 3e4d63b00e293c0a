/*
 * Binds a delivery bottom sheet whose root is a NestedScrollView and exposes 25 of its views as
 * public final fields. inflate creates the sheet from its layout and passes the root to bind. bind
 * checks 24 child ids one after another and takes the scroll view from the root itself by a cast
 * rather than a lookup. The first lookup that returns null ends the sequence with a
 * NullPointerException naming that id. Because the constructor is private and bind reaches it only
 * after every check passes, each field of a returned binding is non-null.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomButton;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class DeliveryGuaranteeBottomsheetBinding implements ViewBinding {
    /**
     * Holds the same object as scrollView; both come from the one root view passed to bind.
     */
    private final NestedScrollView rootView;

    public final CustomTextView bottomSheetTitle;

    public final ConstraintLayout deliveryBenefitsDetails;

    public final ConstraintLayout orderDetails;

    /**
     * Set by casting the root in bind rather than by an id lookup, because findChildViewById never
     * matches the root itself.
     */
    public final NestedScrollView scrollView;

    public final ConstraintLayout toolbar;

    public final CustomButton doneButton;

    public final AppCompatImageView cookingLine;

    public final AppCompatImageView deliveryBoy;

    public final AppCompatImageView deliveryLine;

    public final AppCompatImageView homeIcon;

    public final AppCompatImageView locationIcon;

    public final AppCompatImageView toolbarClose;

    public final CustomTextView benefitsDelivery;

    public final AppCompatTextView benefitsDeliveryDescription;

    public final CustomTextView cookingTime;

    public final CustomTextView deliveryTime;

    public final CustomTextView orderAccepted;

    public final CustomTextView orderDelivered;

    public final CustomTextView timeOfCooking;

    public final CustomTextView timeOfCookingMin;

    public final CustomTextView timeOfDelivery;

    public final CustomTextView timeOfDeliveryMin;

    /**
     * The last three fields are typed as plain View, so bind only checks that a view exists under
     * each id; its class is never checked.
     */
    public final View buttonView;

    public final View orderDeliveredView;

    public final View toolbarView;

    /**
     * Parameter order matches the field order. Many parameters share the CustomTextView or
     * AppCompatImageView type, so two swapped arguments would still compile while binding the
     * wrong views.
     */
    private DeliveryGuaranteeBottomsheetBinding(
            NestedScrollView rootView,
            CustomTextView bottomSheetTitle,
            ConstraintLayout deliveryBenefitsDetails,
            ConstraintLayout orderDetails,
            NestedScrollView scrollView,
            ConstraintLayout toolbar,
            CustomButton doneButton,
            AppCompatImageView cookingLine,
            AppCompatImageView deliveryBoy,
            AppCompatImageView deliveryLine,
            AppCompatImageView homeIcon,
            AppCompatImageView locationIcon,
            AppCompatImageView toolbarClose,
            CustomTextView benefitsDelivery,
            AppCompatTextView benefitsDeliveryDescription,
            CustomTextView cookingTime,
            CustomTextView deliveryTime,
            CustomTextView orderAccepted,
            CustomTextView orderDelivered,
            CustomTextView timeOfCooking,
            CustomTextView timeOfCookingMin,
            CustomTextView timeOfDelivery,
            CustomTextView timeOfDeliveryMin,
            View buttonView,
            View orderDeliveredView,
            View toolbarView) {
        this.rootView = rootView;
        this.bottomSheetTitle = bottomSheetTitle;
        this.deliveryBenefitsDetails = deliveryBenefitsDetails;
        this.orderDetails = orderDetails;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.doneButton = doneButton;
        this.cookingLine = cookingLine;
        this.deliveryBoy = deliveryBoy;
        this.deliveryLine = deliveryLine;
        this.homeIcon = homeIcon;
        this.locationIcon = locationIcon;
        this.toolbarClose = toolbarClose;
        this.benefitsDelivery = benefitsDelivery;
        this.benefitsDeliveryDescription = benefitsDeliveryDescription;
        this.cookingTime = cookingTime;
        this.deliveryTime = deliveryTime;
        this.orderAccepted = orderAccepted;
        this.orderDelivered = orderDelivered;
        this.timeOfCooking = timeOfCooking;
        this.timeOfCookingMin = timeOfCookingMin;
        this.timeOfDelivery = timeOfDelivery;
        this.timeOfDeliveryMin = timeOfDeliveryMin;
        this.buttonView = buttonView;
        this.orderDeliveredView = orderDeliveredView;
        this.toolbarView = toolbarView;
    }

    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    public static DeliveryGuaranteeBottomsheetBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the inflater returns the sheet's own root. When
        // attachToParent is true, the addView call that follows needs a non-null parent.
        View root = inflater.inflate(R.layout.next_gen_cart_delivery_guarantee_bottomsheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Order matters only for reporting. If two ids are absent, the exception names whichever is
     * checked first in this sequence.
     */
    public static DeliveryGuaranteeBottomsheetBinding bind(View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId:
        {
            id = R.id.bottom_sheet_title;
            CustomTextView bottomSheetTitle = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheetTitle == null) {
                break missingId;
            }

            id = R.id.cl_delivery_benefits_details;
            ConstraintLayout deliveryBenefitsDetails = ViewBindings.findChildViewById(rootView, id);
            if (deliveryBenefitsDetails == null) {
                break missingId;
            }

            id = R.id.cl_order_details;
            ConstraintLayout orderDetails = ViewBindings.findChildViewById(rootView, id);
            if (orderDetails == null) {
                break missingId;
            }

            // The cast runs after the first three lookups have succeeded. A root that is not a
            // NestedScrollView throws ClassCastException here instead of the missing-view
            // exception.
            NestedScrollView scrollView = (NestedScrollView) rootView;

            id = R.id.cl_toolbar;
            ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.done_btn;
            CustomButton doneButton = ViewBindings.findChildViewById(rootView, id);
            if (doneButton == null) {
                break missingId;
            }

            id = R.id.iv_cooking_line;
            AppCompatImageView cookingLine = ViewBindings.findChildViewById(rootView, id);
            if (cookingLine == null) {
                break missingId;
            }

            id = R.id.iv_delivery_boy;
            AppCompatImageView deliveryBoy = ViewBindings.findChildViewById(rootView, id);
            if (deliveryBoy == null) {
                break missingId;
            }

            id = R.id.iv_delivery_line;
            AppCompatImageView deliveryLine = ViewBindings.findChildViewById(rootView, id);
            if (deliveryLine == null) {
                break missingId;
            }

            id = R.id.iv_home_icon;
            AppCompatImageView homeIcon = ViewBindings.findChildViewById(rootView, id);
            if (homeIcon == null) {
                break missingId;
            }

            id = R.id.iv_location_icon;
            AppCompatImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
            if (locationIcon == null) {
                break missingId;
            }

            id = R.id.iv_toolbar_close;
            AppCompatImageView toolbarClose = ViewBindings.findChildViewById(rootView, id);
            if (toolbarClose == null) {
                break missingId;
            }

            id = R.id.tv_benefits_delivery;
            CustomTextView benefitsDelivery = ViewBindings.findChildViewById(rootView, id);
            if (benefitsDelivery == null) {
                break missingId;
            }

            id = R.id.tv_benefits_delivery_description;
            // Typed as AppCompatTextView while its neighbours are CustomTextView. The view under
            // this id must therefore be an AppCompatTextView or a subclass, or the assignment
            // throws ClassCastException.
            AppCompatTextView benefitsDeliveryDescription = ViewBindings.findChildViewById(rootView, id);
            if (benefitsDeliveryDescription == null) {
                break missingId;
            }

            id = R.id.tv_cooking_time;
            CustomTextView cookingTime = ViewBindings.findChildViewById(rootView, id);
            if (cookingTime == null) {
                break missingId;
            }

            id = R.id.tv_delivery_time;
            CustomTextView deliveryTime = ViewBindings.findChildViewById(rootView, id);
            if (deliveryTime == null) {
                break missingId;
            }

            id = R.id.tv_order_accepted;
            CustomTextView orderAccepted = ViewBindings.findChildViewById(rootView, id);
            if (orderAccepted == null) {
                break missingId;
            }

            id = R.id.tv_order_delivered;
            CustomTextView orderDelivered = ViewBindings.findChildViewById(rootView, id);
            if (orderDelivered == null) {
                break missingId;
            }

            id = R.id.tv_time_of_cooking;
            CustomTextView timeOfCooking = ViewBindings.findChildViewById(rootView, id);
            if (timeOfCooking == null) {
                break missingId;
            }

            id = R.id.tv_time_of_cooking_min;
            CustomTextView timeOfCookingMin = ViewBindings.findChildViewById(rootView, id);
            if (timeOfCookingMin == null) {
                break missingId;
            }

            id = R.id.tv_time_of_delivery;
            CustomTextView timeOfDelivery = ViewBindings.findChildViewById(rootView, id);
            if (timeOfDelivery == null) {
                break missingId;
            }

            id = R.id.tv_time_of_delivery_min;
            CustomTextView timeOfDeliveryMin = ViewBindings.findChildViewById(rootView, id);
            if (timeOfDeliveryMin == null) {
                break missingId;
            }

            // From here on, the lookups are typed as View, so any view class under these ids
            // passes; only absence stops the sequence.
            id = R.id.vl_button;
            View buttonView = ViewBindings.findChildViewById(rootView, id);
            if (buttonView == null) {
                break missingId;
            }

            id = R.id.vl_order_delivered;
            View orderDeliveredView = ViewBindings.findChildViewById(rootView, id);
            if (orderDeliveredView == null) {
                break missingId;
            }

            id = R.id.vl_toolbar;
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }

            // Arguments must stay in constructor parameter order. The root is cast again here, so
            // this cast and the scrollView cast yield the same object.
            return new DeliveryGuaranteeBottomsheetBinding((NestedScrollView) rootView, bottomSheetTitle,
                    deliveryBenefitsDetails, orderDetails, scrollView, toolbar, doneButton, cookingLine, deliveryBoy,
                    deliveryLine, homeIcon, locationIcon, toolbarClose, benefitsDelivery, benefitsDeliveryDescription,
                    cookingTime, deliveryTime, orderAccepted, orderDelivered, timeOfCooking, timeOfCookingMin,
                    timeOfDelivery, timeOfDeliveryMin, buttonView, orderDeliveredView, toolbarView);
        }
        // For example, if every view but vl_toolbar exists, id is still R.id.vl_toolbar at the
        // break. The message then ends with the resource name whose entry is vl_toolbar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

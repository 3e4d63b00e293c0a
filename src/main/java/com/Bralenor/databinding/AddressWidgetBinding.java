/*
 * Gives typed, final references to the child views of the next_gen_cart_address_widget layout, so
 * callers can reach each one without their own lookups. inflate turns the layout resource into a
 * view tree, optionally adds it to a parent, and hands the root to bind. bind resolves every
 * required ID under that root, wraps the included message layout in a MessageBackgroundBinding,
 * and passes the results to the private constructor. Because bind is the only route to the
 * constructor, a binding either has every reference filled or is never created. getRoot returns
 * the top ConstraintLayout the lookups started from.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Every public field is final and assigned once in the constructor, so a binding stays tied to the
 * one view tree passed to bind; inflating the layout again needs a new binding.
 */
public final class AddressWidgetBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, as the ViewBinding interface requires; it is the
     * same object bind received, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clAddressDetails;

    @NonNull
    public final ConstraintLayout clAddressSectionBelowETA;

    @NonNull
    public final ConstraintLayout clAddressWidget;

    /**
     * A ConstraintLayout Group has no children of its own; it applies its visibility to the views
     * it references, so toggling it shows or hides several sibling views together. The other Group
     * fields below work the same way even where their names match the ConstraintLayout containers.
     */
    @NonNull
    public final Group clContainerAddNewAddress;

    @NonNull
    public final Group clContainerDeliveryGuaranteeKnowMore;

    @NonNull
    public final Group clContainerOrderForSomeoneElse;

    @NonNull
    public final Group clContainerPickup;

    @NonNull
    public final ConstraintLayout clDeliveryIn;

    @NonNull
    public final ConstraintLayout clDeliveryTypeAndAddressText;

    @NonNull
    public final ConstraintLayout clKnowMore;

    @NonNull
    public final MaterialCardView cvAddressWidget;

    @NonNull
    public final ConstraintLayout cvAddressWidgetSubView;

    @NonNull
    public final ConstraintLayout cvIrctcTopWidget;

    /**
     * Typed as plain View, so bind accepts any view class under emptyView and only View methods
     * are available here without a cast.
     */
    @NonNull
    public final View emptyView;

    @NonNull
    public final Group groupContainerAddOrSelectAddress;

    @NonNull
    public final ConstraintLayout irctcReadMoreChevron;

    @NonNull
    public final ImageView ivArrowDown;

    @NonNull
    public final AppCompatImageView ivDeliveryInDetails;

    @NonNull
    public final AppCompatImageView ivLightningBolt;

    @NonNull
    public final AppCompatImageView ivPickUp;

    @NonNull
    public final AppCompatImageView ivPickupEditArrow;

    @NonNull
    public final AppCompatImageView ivSelectAddressViewMore;

    @NonNull
    public final ImageView ivTrainDeliveryIllustration;

    /**
     * Unlike the other fields this holds a nested binding, not a view; the included layout's own
     * views are reached through its fields, and the raw included root is not stored here.
     */
    @NonNull
    public final MessageBackgroundBinding sgMessageLayout;

    @NonNull
    public final View midSeparator;

    @NonNull
    public final CustomTextView tvAddNewAddress;

    @NonNull
    public final CustomTextView tvAddOrSelectAddress;

    @NonNull
    public final TextView tvAddressDetailsSubtitle;

    @NonNull
    public final TextView tvCartAddress;

    @NonNull
    public final CustomTextView tvDeliveryIn;

    @NonNull
    public final CustomTextView tvDeliveryKnowMore;

    @NonNull
    public final TextView tvDeliveryNotificationText;

    @NonNull
    public final CustomTextView tvDeliveryTime;

    @NonNull
    public final AppCompatTextView tvDeliveryTitle1;

    @NonNull
    public final TextView tvIrctcDeliveryDate;

    /**
     * Typed as ConstraintLayout rather than a text view, so no text methods are available on it
     * directly; what it shows comes from views inside it.
     */
    @NonNull
    public final ConstraintLayout tvIrctcDescriptionView;

    @NonNull
    public final CustomTextView tvOrderFor;

    @NonNull
    public final CustomTextView tvOrderForSomeoneElseDescription;

    @NonNull
    public final CustomTextView tvOrderForSomeoneElseDetails;

    @NonNull
    public final CustomTextView tvOrderForSomeoneElseName;

    @NonNull
    public final CustomTextView tvParkNear;

    @NonNull
    public final CustomTextView tvPickupDescription;

    @NonNull
    public final CustomTextView tvPickupEdit;

    @NonNull
    public final CustomTextView tvPickupTitle;

    @NonNull
    public final TextView tvReadMore;

    @NonNull
    public final TextView tvTrainBoggySeatNo;

    @NonNull
    public final View viewLine;

    @NonNull
    public final View vlAddOrSelectAddress;

    @NonNull
    public final View vlAddress;

    @NonNull
    public final View vlKnowMore;

    /**
     * Typed as plain View, so bind does not check its class and callers must cast before using
     * anything beyond View methods.
     */
    @NonNull
    public final View tvLocation;

    /**
     * Private so instances come only from bind, after each reference has been found non-null; each
     * argument maps onto the field of the same name, and rootView is stored for getRoot.
     */
    private AddressWidgetBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clAddressDetails,
            @NonNull ConstraintLayout clAddressSectionBelowETA, @NonNull ConstraintLayout clAddressWidget,
            @NonNull Group clContainerAddNewAddress, @NonNull Group clContainerDeliveryGuaranteeKnowMore,
            @NonNull Group clContainerOrderForSomeoneElse, @NonNull Group clContainerPickup,
            @NonNull ConstraintLayout clDeliveryIn, @NonNull ConstraintLayout clDeliveryTypeAndAddressText,
            @NonNull ConstraintLayout clKnowMore, @NonNull MaterialCardView cvAddressWidget,
            @NonNull ConstraintLayout cvAddressWidgetSubView, @NonNull ConstraintLayout cvIrctcTopWidget,
            @NonNull View emptyView, @NonNull Group groupContainerAddOrSelectAddress,
            @NonNull ConstraintLayout irctcReadMoreChevron, @NonNull ImageView ivArrowDown,
            @NonNull AppCompatImageView ivDeliveryInDetails, @NonNull AppCompatImageView ivLightningBolt,
            @NonNull AppCompatImageView ivPickUp, @NonNull AppCompatImageView ivPickupEditArrow,
            @NonNull AppCompatImageView ivSelectAddressViewMore, @NonNull ImageView ivTrainDeliveryIllustration,
            @NonNull MessageBackgroundBinding sgMessageLayout, @NonNull View midSeparator,
            @NonNull CustomTextView tvAddNewAddress, @NonNull CustomTextView tvAddOrSelectAddress,
            @NonNull TextView tvAddressDetailsSubtitle, @NonNull TextView tvCartAddress,
            @NonNull CustomTextView tvDeliveryIn, @NonNull CustomTextView tvDeliveryKnowMore,
            @NonNull TextView tvDeliveryNotificationText, @NonNull CustomTextView tvDeliveryTime,
            @NonNull AppCompatTextView tvDeliveryTitle1, @NonNull TextView tvIrctcDeliveryDate,
            @NonNull ConstraintLayout tvIrctcDescriptionView, @NonNull CustomTextView tvOrderFor,
            @NonNull CustomTextView tvOrderForSomeoneElseDescription,
            @NonNull CustomTextView tvOrderForSomeoneElseDetails, @NonNull CustomTextView tvOrderForSomeoneElseName,
            @NonNull CustomTextView tvParkNear, @NonNull CustomTextView tvPickupDescription,
            @NonNull CustomTextView tvPickupEdit, @NonNull CustomTextView tvPickupTitle,
            @NonNull TextView tvReadMore, @NonNull TextView tvTrainBoggySeatNo, @NonNull View viewLine,
            @NonNull View vlAddOrSelectAddress, @NonNull View vlAddress, @NonNull View vlKnowMore,
      @NonNull View tvLocation) {
        this.rootView = rootView;
        this.clAddressDetails = clAddressDetails;
        this.clAddressSectionBelowETA = clAddressSectionBelowETA;
        this.clAddressWidget = clAddressWidget;
        this.clContainerAddNewAddress = clContainerAddNewAddress;
        this.clContainerDeliveryGuaranteeKnowMore = clContainerDeliveryGuaranteeKnowMore;
        this.clContainerOrderForSomeoneElse = clContainerOrderForSomeoneElse;
        this.clContainerPickup = clContainerPickup;
        this.clDeliveryIn = clDeliveryIn;
        this.clDeliveryTypeAndAddressText = clDeliveryTypeAndAddressText;
        this.clKnowMore = clKnowMore;
        this.cvAddressWidget = cvAddressWidget;
        this.cvAddressWidgetSubView = cvAddressWidgetSubView;
        this.cvIrctcTopWidget = cvIrctcTopWidget;
        this.emptyView = emptyView;
        this.groupContainerAddOrSelectAddress = groupContainerAddOrSelectAddress;
        this.irctcReadMoreChevron = irctcReadMoreChevron;
        this.ivArrowDown = ivArrowDown;
        this.ivDeliveryInDetails = ivDeliveryInDetails;
        this.ivLightningBolt = ivLightningBolt;
        this.ivPickUp = ivPickUp;
        this.ivPickupEditArrow = ivPickupEditArrow;
        this.ivSelectAddressViewMore = ivSelectAddressViewMore;
        this.ivTrainDeliveryIllustration = ivTrainDeliveryIllustration;
        this.sgMessageLayout = sgMessageLayout;
        this.midSeparator = midSeparator;
        this.tvAddNewAddress = tvAddNewAddress;
        this.tvAddOrSelectAddress = tvAddOrSelectAddress;
        this.tvAddressDetailsSubtitle = tvAddressDetailsSubtitle;
        this.tvCartAddress = tvCartAddress;
        this.tvDeliveryIn = tvDeliveryIn;
        this.tvDeliveryKnowMore = tvDeliveryKnowMore;
        this.tvDeliveryNotificationText = tvDeliveryNotificationText;
        this.tvDeliveryTime = tvDeliveryTime;
        this.tvDeliveryTitle1 = tvDeliveryTitle1;
        this.tvIrctcDeliveryDate = tvIrctcDeliveryDate;
        this.tvIrctcDescriptionView = tvIrctcDescriptionView;
        this.tvOrderFor = tvOrderFor;
        this.tvOrderForSomeoneElseDescription = tvOrderForSomeoneElseDescription;
        this.tvOrderForSomeoneElseDetails = tvOrderForSomeoneElseDetails;
        this.tvOrderForSomeoneElseName = tvOrderForSomeoneElseName;
        this.tvParkNear = tvParkNear;
        this.tvPickupDescription = tvPickupDescription;
        this.tvPickupEdit = tvPickupEdit;
        this.tvPickupTitle = tvPickupTitle;
        this.tvReadMore = tvReadMore;
        this.tvTrainBoggySeatNo = tvTrainBoggySeatNo;
        this.viewLine = viewLine;
        this.vlAddOrSelectAddress = vlAddOrSelectAddress;
        this.vlAddress = vlAddress;
        this.vlKnowMore = vlKnowMore;
        this.tvLocation = tvLocation;
    }

    /**
     * Returns the same ConstraintLayout that bind cast and stored; when inflate was called with
     * attachToParent false, this is the view the caller still has to place in a hierarchy.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates next_gen_cart_address_widget and returns its binding. When attachToParent is true,
     * parent must be non-null, because the root is then added to it with addView.
     */
    @NonNull
    public static AddressWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets LayoutInflater build layout params for the
        // root from parent while leaving it detached; with a null parent the root's layout_
        // attributes are not turned into layout params.
        View root = inflater.inflate(R.layout.next_gen_cart_address_widget, parent, false);
        if (attachToParent) {
            // addView appends the root as the parent's last child, keeping the layout params made
            // during inflation.
            parent.addView(root);
        }
        // bind runs on the inflated root whether or not it was attached, so a missing ID throws
        // here after the root may already sit inside parent.
        return bind(root);
    }

    /**
     * Builds a binding over a view tree that already exists, so it needs no inflater or parent; it
     * only reads from rootView and never changes it.
     */
    @NonNull
    public static AddressWidgetBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first one missing is reported by its resource name.
        int id;
        // The labelled block turns each failed lookup into a jump past the return to the throw
        // below. id is assigned just before each search, so at the break it names the lookup that
        // failed: if clAddressDetails and clAddressSectionBelowETA are found but cl_address_widget
        // is not, id equals R.id.cl_address_widget when the block is left.
        missingId: {
            id = R.id.clAddressDetails;
            // findChildViewById is generic, so the declared local type is an unchecked cast; if
            // the layout puts a different view class under this ID, a ClassCastException is thrown
            // on this line instead of the missing-view error.
            ConstraintLayout clAddressDetails = ViewBindings.findChildViewById(rootView, id);
            if (clAddressDetails == null) {
                break missingId;
            }

            id = R.id.clAddressSectionBelowETA;
            ConstraintLayout clAddressSectionBelowETA = ViewBindings.findChildViewById(rootView, id);
            if (clAddressSectionBelowETA == null) {
                break missingId;
            }

            // From here on several R.id constants use a different form from their field names; the
            // constant must match the android:id in the layout, while the field name can change
            // without touching the layout.
            id = R.id.cl_address_widget;
            ConstraintLayout clAddressWidget = ViewBindings.findChildViewById(rootView, id);
            if (clAddressWidget == null) {
                break missingId;
            }

            id = R.id.cl_container_add_new_address;
            // A Group is a helper with its own ID in the tree, so it is found by the same lookup
            // as ordinary views.
            Group clContainerAddNewAddress = ViewBindings.findChildViewById(rootView, id);
            if (clContainerAddNewAddress == null) {
                break missingId;
            }

            id = R.id.cl_container_delivery_guarantee_know_more;
            Group clContainerDeliveryGuaranteeKnowMore = ViewBindings.findChildViewById(rootView, id);
            if (clContainerDeliveryGuaranteeKnowMore == null) {
                break missingId;
            }

            id = R.id.cl_container_order_for_someone_else;
            Group clContainerOrderForSomeoneElse = ViewBindings.findChildViewById(rootView, id);
            if (clContainerOrderForSomeoneElse == null) {
                break missingId;
            }

            id = R.id.cl_container_pickup;
            Group clContainerPickup = ViewBindings.findChildViewById(rootView, id);
            if (clContainerPickup == null) {
                break missingId;
            }

            id = R.id.cl_delivery_in;
            ConstraintLayout clDeliveryIn = ViewBindings.findChildViewById(rootView, id);
            if (clDeliveryIn == null) {
                break missingId;
            }

            id = R.id.cl_delivery_type_and_address_text;
            ConstraintLayout clDeliveryTypeAndAddressText = ViewBindings.findChildViewById(rootView, id);
            if (clDeliveryTypeAndAddressText == null) {
                break missingId;
            }

            id = R.id.clKnowMore;
            ConstraintLayout clKnowMore = ViewBindings.findChildViewById(rootView, id);
            if (clKnowMore == null) {
                break missingId;
            }

            id = R.id.cv_address_widget;
            MaterialCardView cvAddressWidget = ViewBindings.findChildViewById(rootView, id);
            if (cvAddressWidget == null) {
                break missingId;
            }

            id = R.id.cv_address_widget_sub_view;
            ConstraintLayout cvAddressWidgetSubView = ViewBindings.findChildViewById(rootView, id);
            if (cvAddressWidgetSubView == null) {
                break missingId;
            }

            id = R.id.cv_irctc_top_widget;
            ConstraintLayout cvIrctcTopWidget = ViewBindings.findChildViewById(rootView, id);
            if (cvIrctcTopWidget == null) {
                break missingId;
            }

            id = R.id.emptyView;
            View emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.groupContainerAddOrSelectAddress;
            Group groupContainerAddOrSelectAddress = ViewBindings.findChildViewById(rootView, id);
            if (groupContainerAddOrSelectAddress == null) {
                break missingId;
            }

            id = R.id.irctc_read_more_chevron;
            ConstraintLayout irctcReadMoreChevron = ViewBindings.findChildViewById(rootView, id);
            if (irctcReadMoreChevron == null) {
                break missingId;
            }

            id = R.id.iv_arrow_down;
            ImageView ivArrowDown = ViewBindings.findChildViewById(rootView, id);
            if (ivArrowDown == null) {
                break missingId;
            }

            id = R.id.iv_delivery_in_details;
            AppCompatImageView ivDeliveryInDetails = ViewBindings.findChildViewById(rootView, id);
            if (ivDeliveryInDetails == null) {
                break missingId;
            }

            id = R.id.iv_lightning_bolt;
            AppCompatImageView ivLightningBolt = ViewBindings.findChildViewById(rootView, id);
            if (ivLightningBolt == null) {
                break missingId;
            }

            id = R.id.iv_pick_up;
            AppCompatImageView ivPickUp = ViewBindings.findChildViewById(rootView, id);
            if (ivPickUp == null) {
                break missingId;
            }

            id = R.id.iv_pickup_edit_arrow;
            AppCompatImageView ivPickupEditArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivPickupEditArrow == null) {
                break missingId;
            }

            id = R.id.iv_select_address_view_more;
            AppCompatImageView ivSelectAddressViewMore = ViewBindings.findChildViewById(rootView, id);
            if (ivSelectAddressViewMore == null) {
                break missingId;
            }

            id = R.id.iv_train_delivery_illustration;
            ImageView ivTrainDeliveryIllustration = ViewBindings.findChildViewById(rootView, id);
            if (ivTrainDeliveryIllustration == null) {
                break missingId;
            }

            // The include is found by its own ID, layout_sg_message, which differs from the field
            // name sgMessageLayout; only the included root is checked on this line.
            id = R.id.layout_sg_message;
            View layoutSgMessage = ViewBindings.findChildViewById(rootView, id);
            if (layoutSgMessage == null) {
                break missingId;
            }
            // The nested bind runs only once the include itself is found. Any exception it throws
            // leaves this method directly, skipping the missing-ID message below, and the lookups
            // after this point are then never reached.
            MessageBackgroundBinding sgMessageLayout = MessageBackgroundBinding.bind(layoutSgMessage);

            id = R.id.mid_separator;
            View midSeparator = ViewBindings.findChildViewById(rootView, id);
            if (midSeparator == null) {
                break missingId;
            }

            id = R.id.tv_add_new_address;
            CustomTextView tvAddNewAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvAddNewAddress == null) {
                break missingId;
            }

            id = R.id.tvAddOrSelectAddress;
            CustomTextView tvAddOrSelectAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvAddOrSelectAddress == null) {
                break missingId;
            }

            id = R.id.tv_address_details_subtitle;
            TextView tvAddressDetailsSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAddressDetailsSubtitle == null) {
                break missingId;
            }

            id = R.id.tv_cart_address;
            TextView tvCartAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvCartAddress == null) {
                break missingId;
            }

            id = R.id.tv_delivery_in;
            CustomTextView tvDeliveryIn = ViewBindings.findChildViewById(rootView, id);
            if (tvDeliveryIn == null) {
                break missingId;
            }

            id = R.id.tv_delivery_know_more;
            CustomTextView tvDeliveryKnowMore = ViewBindings.findChildViewById(rootView, id);
            if (tvDeliveryKnowMore == null) {
                break missingId;
            }

            id = R.id.tv_delivery_notification_text;
            TextView tvDeliveryNotificationText = ViewBindings.findChildViewById(rootView, id);
            if (tvDeliveryNotificationText == null) {
                break missingId;
            }

            id = R.id.tv_delivery_time;
            CustomTextView tvDeliveryTime = ViewBindings.findChildViewById(rootView, id);
            if (tvDeliveryTime == null) {
                break missingId;
            }

            id = R.id.tv_delivery_title_1;
            AppCompatTextView tvDeliveryTitle1 = ViewBindings.findChildViewById(rootView, id);
            if (tvDeliveryTitle1 == null) {
                break missingId;
            }

            id = R.id.tv_irctc_delivery_date;
            TextView tvIrctcDeliveryDate = ViewBindings.findChildViewById(rootView, id);
            if (tvIrctcDeliveryDate == null) {
                break missingId;
            }

            id = R.id.tv_irctc_description_view;
            ConstraintLayout tvIrctcDescriptionView = ViewBindings.findChildViewById(rootView, id);
            if (tvIrctcDescriptionView == null) {
                break missingId;
            }

            id = R.id.tv_order_for;
            CustomTextView tvOrderFor = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderFor == null) {
                break missingId;
            }

            id = R.id.tv_order_for_someone_else_description;
            CustomTextView tvOrderForSomeoneElseDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderForSomeoneElseDescription == null) {
                break missingId;
            }

            id = R.id.tv_order_for_someone_else_details;
            CustomTextView tvOrderForSomeoneElseDetails = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderForSomeoneElseDetails == null) {
                break missingId;
            }

            id = R.id.tv_order_for_someone_else_name;
            CustomTextView tvOrderForSomeoneElseName = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderForSomeoneElseName == null) {
                break missingId;
            }

            id = R.id.tv_park_near;
            CustomTextView tvParkNear = ViewBindings.findChildViewById(rootView, id);
            if (tvParkNear == null) {
                break missingId;
            }

            id = R.id.tv_pickup_description;
            CustomTextView tvPickupDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvPickupDescription == null) {
                break missingId;
            }

            id = R.id.tv_pickup_edit;
            CustomTextView tvPickupEdit = ViewBindings.findChildViewById(rootView, id);
            if (tvPickupEdit == null) {
                break missingId;
            }

            id = R.id.tv_pickup_title;
            CustomTextView tvPickupTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPickupTitle == null) {
                break missingId;
            }

            id = R.id.tv_read_more;
            TextView tvReadMore = ViewBindings.findChildViewById(rootView, id);
            if (tvReadMore == null) {
                break missingId;
            }

            id = R.id.tv_train_boggy_seat_no;
            TextView tvTrainBoggySeatNo = ViewBindings.findChildViewById(rootView, id);
            if (tvTrainBoggySeatNo == null) {
                break missingId;
            }

            id = R.id.view_line;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            // The R constant here is vlAddOrSelectAddres, which must match the layout's ID
            // exactly; the field it fills is named vlAddOrSelectAddress.
            id = R.id.vlAddOrSelectAddres;
            View vlAddOrSelectAddress = ViewBindings.findChildViewById(rootView, id);
            if (vlAddOrSelectAddress == null) {
                break missingId;
            }

            id = R.id.vl_address;
            View vlAddress = ViewBindings.findChildViewById(rootView, id);
            if (vlAddress == null) {
                break missingId;
            }

            id = R.id.vl_know_more;
            View vlKnowMore = ViewBindings.findChildViewById(rootView, id);
            if (vlKnowMore == null) {
                break missingId;
            }

            id = R.id.tv_location;
            // Last lookup; because tvLocation is typed as View, any view class under tv_location
            // passes without a cast failure.
            View tvLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvLocation == null) {
              break missingId;
            }

            // Reached only when every lookup above returned non-null. None of the lookups checks
            // rootView's own class, so a root that is not a ConstraintLayout fails here with
            // ClassCastException even though every child was found.
            return new AddressWidgetBinding((ConstraintLayout) rootView, clAddressDetails, clAddressSectionBelowETA,
                    clAddressWidget, clContainerAddNewAddress, clContainerDeliveryGuaranteeKnowMore,
                    clContainerOrderForSomeoneElse, clContainerPickup, clDeliveryIn, clDeliveryTypeAndAddressText,
                    clKnowMore, cvAddressWidget, cvAddressWidgetSubView, cvIrctcTopWidget, emptyView,
                    groupContainerAddOrSelectAddress, irctcReadMoreChevron, ivArrowDown, ivDeliveryInDetails,
                    ivLightningBolt, ivPickUp, ivPickupEditArrow, ivSelectAddressViewMore, ivTrainDeliveryIllustration,
                    sgMessageLayout, midSeparator, tvAddNewAddress, tvAddOrSelectAddress, tvAddressDetailsSubtitle,
                    tvCartAddress, tvDeliveryIn, tvDeliveryKnowMore, tvDeliveryNotificationText, tvDeliveryTime,
                    tvDeliveryTitle1, tvIrctcDeliveryDate, tvIrctcDescriptionView, tvOrderFor,
                    tvOrderForSomeoneElseDescription, tvOrderForSomeoneElseDetails, tvOrderForSomeoneElseName,
                    tvParkNear, tvPickupDescription, tvPickupEdit, tvPickupTitle, tvReadMore, tvTrainBoggySeatNo,
                    viewLine, vlAddOrSelectAddress, vlAddress, vlKnowMore, tvLocation);
        }
        // Reached only through a break. getResourceName returns the qualified form
        // package:type/entry, so a missing tv_cart_address shows up ending in id/tv_cart_address;
        // an ID with no resource name makes this call throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers see a NullPointerException both for a layout lacking a required view and for a
        // failed include lookup; the message text, not the type, tells which ID was missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

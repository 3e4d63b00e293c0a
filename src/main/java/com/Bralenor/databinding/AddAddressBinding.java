/*
 * Resolves the child views of an add-address screen layout into typed public fields, so callers
 * can reach them without doing their own lookups. The layout's root must be a LinearLayout. The
 * static bind method looks up each required ID in a fixed order and hands two included sub-layouts
 * to DistanceLocationBinding and LocationHeaderBinding. It then passes every result to the private
 * constructor, and the first ID with no matching view stops the sequence and is reported by name
 * in a NullPointerException. Several fields are aliases that the constructor fills from the same
 * argument, so two names can point at one view object.
 */
package com.Bralenor.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.AddressTagLayout;
import com.Bralenor.customviews.CustomTextInputEditText;
import com.Bralenor.customviews.languagecustom.CustomButton;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;
import com.google.android.material.textfield.TextInputLayout;
import android.widget.TextView;

/**
 * Instances come only from bind, because the constructor is private, and every field is final and
 * set once.
 */
public final class AddAddressBinding implements ViewBinding {
    /**
     * The inflated root returned by getRoot. bind obtains it by casting the view it is given, so
     * it is the same object as containerLayout.
     */
    private final LinearLayout rootView;

    public final NestedScrollView addressScroll;
    public final AddressTagLayout addressTagLayout;

    /**
     * Alias of addressTagLayout. The constructor assigns the same argument to both fields, so
     * anything done through either name acts on one view.
     */
    public final AddressTagLayout addressTagView;
    public final CustomTextInputEditText etBuilding;
    public final CustomTextInputEditText etContact;
    public final CustomTextInputEditText etLandmark;
    public final CustomTextInputEditText etLocation;
    public final CustomTextInputEditText etName;
    public final CustomTextInputEditText etRecipientName;
    public final CustomTextInputEditText etRecipientNumber;
    public final ConstraintLayout fieldsContainer;
    public final TextInputLayout inputLayoutBuilding;
    public final TextInputLayout inputLayoutContact;
    public final TextInputLayout inputLayoutLandmark;
    public final TextInputLayout inputLayoutLocation;
    public final TextInputLayout inputLayoutName;
    public final TextInputLayout inputLayoutRecipientName;
    public final TextInputLayout inputLayoutRecipientNumber;
    /**
     * Nested binding for the included distance-location layout. Its children are bound only after
     * the include itself was found by ID.
     */
    public final DistanceLocationBinding layoutYourLocation;

    /**
     * Alias of layoutYourLocation, taken from the same constructor argument rather than from a
     * separate lookup.
     */
    public final DistanceLocationBinding layoutLocation;
    public final LinearLayout llAddAddress;
    /**
     * Same object as the root view. bind casts rootView instead of looking it up, because
     * findChildViewById searches only beneath the root.
     */
    public final LinearLayout containerLayout;
    public final CustomButton loginButton;
    public final LinearLayout loginLayout;
    public final CustomTextView orderForSomeoneElseText;
    public final ToggleButton orderSomeoneElseToggle;

    /**
     * Alias of orderSomeoneElseToggle, so both names refer to the one toggle found under
     * order_someone_else_toggle.
     */
    public final ToggleButton cbOrderingForOthers;
    public final LinearLayout recipientInfoLayout;
    public final View spaceForScrolling;
    public final LinearLayout tagLayout;
    public final CustomButton saveAddressButton;

    /**
     * Alias of saveAddressButton, the tv_save_address_btn view. It is distinct from
     * saveAddressBtn, which is looked up under save_address_btn.
     */
    public final CustomButton tvSaveAddressBtn;
    public final View viewShadowTop;

    /**
     * Looked up under ll_main_layout as a plain View, so only View methods are available without a
     * cast.
     */
    public final View llMainLayout;

    /**
     * Resolved from the same login_btn ID as loginButton, so it is the same view exposed through
     * the plain View type.
     */
    public final View loginBtn;

    /**
     * Resolved from the recipient_info_ll ID already used for recipientInfoLayout, giving the same
     * view typed as View.
     */
    public final View recipientInfoLl;

    public final TextView saveAddressBtn;

    /**
     * Nested binding for the included location header, created by LocationHeaderBinding.bind once
     * the include has been found.
     */
    public final LocationHeaderBinding locationHeader;

    public final LinearLayout llOrderingForOther;

    /**
     * Takes one argument per looked-up view, and the alias fields have no parameters of their own.
     * Adding a view means adding a parameter here and an argument in the matching position in
     * bind.
     */
    private AddAddressBinding(
            LinearLayout rootView,
            NestedScrollView addressScroll,
            AddressTagLayout addressTagLayout,
            CustomTextInputEditText etBuilding,
            CustomTextInputEditText etContact,
            CustomTextInputEditText etLandmark,
            CustomTextInputEditText etLocation,
            CustomTextInputEditText etName,
            CustomTextInputEditText etRecipientName,
            CustomTextInputEditText etRecipientNumber,
            ConstraintLayout fieldsContainer,
            TextInputLayout inputLayoutBuilding,
            TextInputLayout inputLayoutContact,
            TextInputLayout inputLayoutLandmark,
            TextInputLayout inputLayoutLocation,
            TextInputLayout inputLayoutName,
            TextInputLayout inputLayoutRecipientName,
            TextInputLayout inputLayoutRecipientNumber,
            DistanceLocationBinding layoutYourLocation,
            LinearLayout llAddAddress,
            LinearLayout containerLayout,
            CustomButton loginButton,
            LinearLayout loginLayout,
            CustomTextView orderForSomeoneElseText,
            ToggleButton orderSomeoneElseToggle,
            LinearLayout recipientInfoLayout,
            View spaceForScrolling,
            LinearLayout tagLayout,
            CustomButton saveAddressButton,
            View viewShadowTop,
      View llMainLayout,
      View loginBtn,
      View recipientInfoLl,
      TextView saveAddressBtn,
      LocationHeaderBinding locationHeader,
      LinearLayout llOrderingForOther) {
        this.rootView = rootView;
        this.addressScroll = addressScroll;
        this.addressTagLayout = addressTagLayout;
        this.addressTagView = addressTagLayout;
        this.etBuilding = etBuilding;
        this.etContact = etContact;
        this.etLandmark = etLandmark;
        this.etLocation = etLocation;
        this.etName = etName;
        this.etRecipientName = etRecipientName;
        this.etRecipientNumber = etRecipientNumber;
        this.fieldsContainer = fieldsContainer;
        this.inputLayoutBuilding = inputLayoutBuilding;
        this.inputLayoutContact = inputLayoutContact;
        this.inputLayoutLandmark = inputLayoutLandmark;
        this.inputLayoutLocation = inputLayoutLocation;
        this.inputLayoutName = inputLayoutName;
        this.inputLayoutRecipientName = inputLayoutRecipientName;
        this.inputLayoutRecipientNumber = inputLayoutRecipientNumber;
        this.layoutYourLocation = layoutYourLocation;
        this.layoutLocation = layoutYourLocation;
        this.llAddAddress = llAddAddress;
        this.containerLayout = containerLayout;
        this.loginButton = loginButton;
        this.loginLayout = loginLayout;
        this.orderForSomeoneElseText = orderForSomeoneElseText;
        this.orderSomeoneElseToggle = orderSomeoneElseToggle;
        this.cbOrderingForOthers = orderSomeoneElseToggle;
        this.recipientInfoLayout = recipientInfoLayout;
        this.spaceForScrolling = spaceForScrolling;
        this.tagLayout = tagLayout;
        this.saveAddressButton = saveAddressButton;
        this.tvSaveAddressBtn = saveAddressButton;
        this.viewShadowTop = viewShadowTop;
        this.llMainLayout = llMainLayout;
        this.loginBtn = loginBtn;
        this.recipientInfoLl = recipientInfoLl;
        this.saveAddressBtn = saveAddressBtn;
        this.locationHeader = locationHeader;
        this.llOrderingForOther = llOrderingForOther;
    }

    /**
     * Expects the already inflated root of the layout and returns either a fully populated binding
     * or an exception, never a partial binding.
     */
    public static AddAddressBinding bind(View rootView) {
        // Holds the ID currently being looked up, so after a break it still names the view that
        // was not found.
        int id;
        // Any missing child view breaks out and is reported below
        missingId: {
            id = R.id.address_scroll;
            // findChildViewById searches beneath rootView, so an ID carried by the root itself is
            // never matched here.
            NestedScrollView addressScroll = ViewBindings.findChildViewById(rootView, id);
            if (addressScroll == null) {
                break missingId;
            }

            id = R.id.address_tag_layout;
            AddressTagLayout addressTagLayout = ViewBindings.findChildViewById(rootView, id);
            if (addressTagLayout == null) {
                break missingId;
            }

            id = R.id.et_building;
            CustomTextInputEditText etBuilding = ViewBindings.findChildViewById(rootView, id);
            if (etBuilding == null) {
                break missingId;
            }

            id = R.id.et_contact;
            CustomTextInputEditText etContact = ViewBindings.findChildViewById(rootView, id);
            if (etContact == null) {
                break missingId;
            }

            id = R.id.et_landmark;
            CustomTextInputEditText etLandmark = ViewBindings.findChildViewById(rootView, id);
            if (etLandmark == null) {
                break missingId;
            }

            id = R.id.et_location;
            CustomTextInputEditText etLocation = ViewBindings.findChildViewById(rootView, id);
            if (etLocation == null) {
                break missingId;
            }

            id = R.id.et_name;
            CustomTextInputEditText etName = ViewBindings.findChildViewById(rootView, id);
            if (etName == null) {
                break missingId;
            }

            id = R.id.et_recipient_name;
            CustomTextInputEditText etRecipientName = ViewBindings.findChildViewById(rootView, id);
            if (etRecipientName == null) {
                break missingId;
            }

            id = R.id.et_recipient_number;
            CustomTextInputEditText etRecipientNumber = ViewBindings.findChildViewById(rootView, id);
            if (etRecipientNumber == null) {
                break missingId;
            }

            id = R.id.fields_container;
            ConstraintLayout fieldsContainer = ViewBindings.findChildViewById(rootView, id);
            if (fieldsContainer == null) {
                break missingId;
            }

            id = R.id.input_layout_building;
            TextInputLayout inputLayoutBuilding = ViewBindings.findChildViewById(rootView, id);
            if (inputLayoutBuilding == null) {
                break missingId;
            }

            id = R.id.input_layout_contact;
            TextInputLayout inputLayoutContact = ViewBindings.findChildViewById(rootView, id);
            if (inputLayoutContact == null) {
                break missingId;
            }

            id = R.id.input_layout_landmark;
            TextInputLayout inputLayoutLandmark = ViewBindings.findChildViewById(rootView, id);
            if (inputLayoutLandmark == null) {
                break missingId;
            }

            id = R.id.input_layout_location;
            TextInputLayout inputLayoutLocation = ViewBindings.findChildViewById(rootView, id);
            if (inputLayoutLocation == null) {
                break missingId;
            }

            id = R.id.input_layout_name;
            TextInputLayout inputLayoutName = ViewBindings.findChildViewById(rootView, id);
            if (inputLayoutName == null) {
                break missingId;
            }

            id = R.id.input_layout_recipient_name;
            TextInputLayout inputLayoutRecipientName = ViewBindings.findChildViewById(rootView, id);
            if (inputLayoutRecipientName == null) {
                break missingId;
            }

            id = R.id.input_layout_recipient_number;
            TextInputLayout inputLayoutRecipientNumber = ViewBindings.findChildViewById(rootView, id);
            if (inputLayoutRecipientNumber == null) {
                break missingId;
            }

            // The include is located as a plain View first, so a missing include is reported under
            // its own ID. Only then are its children bound by DistanceLocationBinding.bind.
            id = R.id.layout_your_location;
            View singleLayoutYourLocation = ViewBindings.findChildViewById(rootView, id);
            if (singleLayoutYourLocation == null) {
                break missingId;
            }
            DistanceLocationBinding layoutYourLocation = DistanceLocationBinding.bind(singleLayoutYourLocation);

            id = R.id.ll_add_address;
            LinearLayout llAddAddress = ViewBindings.findChildViewById(rootView, id);
            if (llAddAddress == null) {
                break missingId;
            }

            // The root needs no lookup or null check, but the cast throws ClassCastException if
            // the root is not a LinearLayout. By this point every earlier lookup has already
            // succeeded.
            LinearLayout containerLayout = (LinearLayout) rootView;

            id = R.id.login_btn;
            CustomButton loginButton = ViewBindings.findChildViewById(rootView, id);
            if (loginButton == null) {
                break missingId;
            }

            id = R.id.login_layout;
            LinearLayout loginLayout = ViewBindings.findChildViewById(rootView, id);
            if (loginLayout == null) {
                break missingId;
            }

            id = R.id.order_for_someone_else_text;
            CustomTextView orderForSomeoneElseText = ViewBindings.findChildViewById(rootView, id);
            if (orderForSomeoneElseText == null) {
                break missingId;
            }

            id = R.id.order_someone_else_toggle;
            ToggleButton orderSomeoneElseToggle = ViewBindings.findChildViewById(rootView, id);
            if (orderSomeoneElseToggle == null) {
                break missingId;
            }

            id = R.id.recipient_info_ll;
            LinearLayout recipientInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (recipientInfoLayout == null) {
                break missingId;
            }

            id = R.id.space_for_scrolling;
            View spaceForScrolling = ViewBindings.findChildViewById(rootView, id);
            if (spaceForScrolling == null) {
                break missingId;
            }

            id = R.id.tag_ll;
            LinearLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
            if (tagLayout == null) {
                break missingId;
            }

            id = R.id.tv_save_address_btn;
            CustomButton saveAddressButton = ViewBindings.findChildViewById(rootView, id);
            if (saveAddressButton == null) {
                break missingId;
            }

            id = R.id.view_shadow_top;
            View viewShadowTop = ViewBindings.findChildViewById(rootView, id);
            if (viewShadowTop == null) {
                break missingId;
            }

            id = R.id.ll_main_layout;
            View llMainLayout = ViewBindings.findChildViewById(rootView, id);
            if (llMainLayout == null) {
              break missingId;
            }

            // Second lookup of login_btn. It resolves to the view already found for loginButton
            // above.
            id = R.id.login_btn;
            View loginBtn = ViewBindings.findChildViewById(rootView, id);
            if (loginBtn == null) {
              break missingId;
            }

            // Second lookup of recipient_info_ll, which resolves to the view already held in
            // recipientInfoLayout.
            id = R.id.recipient_info_ll;
            View recipientInfoLl = ViewBindings.findChildViewById(rootView, id);
            if (recipientInfoLl == null) {
              break missingId;
            }

            // This ID differs from tv_save_address_btn, so the layout must contain both views or
            // bind throws.
            id = R.id.save_address_btn;
            TextView saveAddressBtn = ViewBindings.findChildViewById(rootView, id);
            if (saveAddressBtn == null) {
              break missingId;
            }

            id = R.id.location_header;
            View locationHeader = ViewBindings.findChildViewById(rootView, id);
            if (locationHeader == null) {
              break missingId;
            }
            // The header's children are bound only after the include itself passed the null check
            // above.
            LocationHeaderBinding binding_locationHeader = LocationHeaderBinding.bind(locationHeader);

            id = R.id.ll_ordering_for_other;
            LinearLayout llOrderingForOther = ViewBindings.findChildViewById(rootView, id);
            if (llOrderingForOther == null) {
              break missingId;
            }

            // containerLayout is passed twice, once as the root and once as the container field.
            // The argument order must match the constructor exactly, because many neighbours share
            // a type and a swap would still compile.
            return new AddAddressBinding(
                    containerLayout, addressScroll, addressTagLayout,
                    etBuilding, etContact, etLandmark, etLocation, etName, etRecipientName,
                    etRecipientNumber, fieldsContainer, inputLayoutBuilding, inputLayoutContact,
                    inputLayoutLandmark, inputLayoutLocation, inputLayoutName, inputLayoutRecipientName,
                    inputLayoutRecipientNumber, layoutYourLocation, llAddAddress, containerLayout,
                    loginButton, loginLayout, orderForSomeoneElseText, orderSomeoneElseToggle,
                    recipientInfoLayout, spaceForScrolling, tagLayout, saveAddressButton, viewShadowTop, llMainLayout, loginBtn, recipientInfoLl, saveAddressBtn, binding_locationHeader, llOrderingForOther);
        }
        // Reached only through a break, when id holds the first ID in lookup order that had no
        // view. For example, if et_contact is absent but every earlier view exists, the message
        // names et_contact.
        String resourceName = rootView.getResources().getResourceName(id);
        // The resource name is included in the message so the caller can see which view the layout
        // lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public LinearLayout getRoot() {
        // Returns the root LinearLayout, the same instance as containerLayout.
        return rootView;
    }
}

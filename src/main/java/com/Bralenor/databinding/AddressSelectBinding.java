/*
 * Holds typed references to the views of an address-selection layout whose root is a
 * ConstraintLayout, so callers reach each child through a field instead of repeated lookups. The
 * static bind method takes a root that is already inflated and searches it for each required child
 * id in a fixed order. Only when every lookup succeeds does it call the private constructor, which
 * just stores the references. The first id not found ends the search and is reported by resource
 * name in a NullPointerException. No inflate method exists here, so the caller must inflate the
 * layout before calling bind.
 */
package com.Bralenor.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomButton;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class AddressSelectBinding implements ViewBinding {

    /**
     * Private and reachable only through getRoot; rootLayout below refers to the same object.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomButton addNewAddressBtn;

    @NonNull
    public final AppCompatImageView ivNewLocationIcon;

    @NonNull
    public final ConstraintLayout llAddSelectAddress;

    @NonNull
    public final LinearLayout llBtnSavedAdd;

    /**
     * Not a child lookup: bind fills it by casting the root itself, so it is the same instance
     * getRoot returns.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final CustomButton selectAddressBtn;

    @NonNull
    public final TextView tvNewAddressDescription;

    @NonNull
    public final CustomTextView tvNewAddressTitle;

    @NonNull
    public final View viewSeparatorBtn;

    /**
     * Only assigns; every null check happens in bind, and the constructor is private so that bind
     * is the only way to build an instance.
     */
    private AddressSelectBinding(@NonNull ConstraintLayout rootView,
            @NonNull CustomButton addNewAddressBtn, @NonNull AppCompatImageView ivNewLocationIcon,
            @NonNull ConstraintLayout llAddSelectAddress, @NonNull LinearLayout llBtnSavedAdd,
            @NonNull ConstraintLayout rootLayout, @NonNull CustomButton selectAddressBtn,
            @NonNull TextView tvNewAddressDescription, @NonNull CustomTextView tvNewAddressTitle,
            @NonNull View viewSeparatorBtn) {
        this.rootView = rootView;
        this.addNewAddressBtn = addNewAddressBtn;
        this.ivNewLocationIcon = ivNewLocationIcon;
        this.llAddSelectAddress = llAddSelectAddress;
        this.llBtnSavedAdd = llBtnSavedAdd;
        this.rootLayout = rootLayout;
        this.selectAddressBtn = selectAddressBtn;
        this.tvNewAddressDescription = tvNewAddressDescription;
        this.tvNewAddressTitle = tvNewAddressTitle;
        this.viewSeparatorBtn = viewSeparatorBtn;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Each step stores the id in id before searching descendants of rootView, so after a miss id
     * still names the view that was absent. The root must be a ConstraintLayout or the cast throws
     * ClassCastException.
     */
    @NonNull
    public static AddressSelectBinding bind(@NonNull View rootView) {
        int id;
        // A break to this label skips the return and lands on the error code after the block; the
        // block is left only by that break or by the return.
        missingId:
        {
            id = R.id.add_new_address_btn;
            CustomButton addNewAddressBtn = ViewBindings.findChildViewById(rootView, id);
            if (addNewAddressBtn == null) {
                break missingId;
            }

            id = R.id.iv_new_location_icon;
            AppCompatImageView ivNewLocationIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivNewLocationIcon == null) {
                break missingId;
            }

            id = R.id.ll_add_select_address;
            ConstraintLayout llAddSelectAddress = ViewBindings.findChildViewById(rootView, id);
            if (llAddSelectAddress == null) {
                break missingId;
            }

            id = R.id.ll_btn_saved_add;
            LinearLayout llBtnSavedAdd = ViewBindings.findChildViewById(rootView, id);
            if (llBtnSavedAdd == null) {
                break missingId;
            }

            // Happens between lookups, so a root of another type fails here with
            // ClassCastException before the last four ids are checked.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.select_address_btn;
            CustomButton selectAddressBtn = ViewBindings.findChildViewById(rootView, id);
            if (selectAddressBtn == null) {
                break missingId;
            }

            id = R.id.tv_new_address_description;
            TextView tvNewAddressDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvNewAddressDescription == null) {
                break missingId;
            }

            id = R.id.tv_new_address_title;
            CustomTextView tvNewAddressTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvNewAddressTitle == null) {
                break missingId;
            }

            id = R.id.view_separator_btn;
            View viewSeparatorBtn = ViewBindings.findChildViewById(rootView, id);
            if (viewSeparatorBtn == null) {
                break missingId;
            }

            // Reached only when all eight lookups returned non-null views.
            return new AddressSelectBinding((ConstraintLayout) rootView, addNewAddressBtn,
                    ivNewLocationIcon, llAddSelectAddress, llBtnSavedAdd, rootLayout,
                    selectAddressBtn, tvNewAddressDescription, tvNewAddressTitle, viewSeparatorBtn);
        }
        // getResourceName turns the int id into its full resource name; if select_address_btn is
        // absent, id still holds R.id.select_address_btn and the message names that entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

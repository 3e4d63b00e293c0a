/*
 * Wraps an already inflated view tree whose root is a ConstraintLayout and exposes three
 * CustomButton children as public final fields. The static bind method is the only way to get an
 * instance. It looks up each button by id in a fixed order and builds the binding only when all
 * three are found. Otherwise it throws, naming the first id that was absent. Callers inflate the
 * layout themselves and pass its root in.
 */
package com.Bralenor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomButton;
import com.bralenor.srilanka.R;

public final class AddressButtonsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomButton addAddressBtn;

    @NonNull
    public final CustomButton selectOrAddAddressBtn;

    @NonNull
    public final CustomButton setLocationAddAddressBtn;

    private AddressButtonsBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull CustomButton addAddressBtn,
                                  @NonNull CustomButton selectOrAddAddressBtn,
                                  @NonNull CustomButton setLocationAddAddressBtn) {
        this.rootView = rootView;
        this.addAddressBtn = addAddressBtn;
        this.selectOrAddAddressBtn = selectOrAddAddressBtn;
        this.setLocationAddAddressBtn = setLocationAddAddressBtn;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddressButtonsBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block gives every failed lookup one exit. Each break skips the return, and
        // id still holds the id just tried, so the error below names the first absent view.
        missingId:
        {
            id = R.id.add_address_btn;
            // The generic lookup is assigned to CustomButton unchecked. A view of another class
            // under this id fails with ClassCastException, not with the missing-view message.
            CustomButton addAddressBtn = ViewBindings.findChildViewById(rootView, id);
            if (addAddressBtn == null) {
                break missingId;
            }

            id = R.id.selectOrAddAddressBtn;
            CustomButton selectOrAddAddressBtn = ViewBindings.findChildViewById(rootView, id);
            if (selectOrAddAddressBtn == null) {
                break missingId;
            }

            id = R.id.set_location_add_address_btn;
            CustomButton setLocationAddAddressBtn = ViewBindings.findChildViewById(rootView, id);
            if (setLocationAddAddressBtn == null) {
                break missingId;
            }

            // The root cast assumes a ConstraintLayout root; any other type throws
            // ClassCastException here, after all three lookups succeeded.
            return new AddressButtonsBinding((ConstraintLayout) rootView, addAddressBtn, selectOrAddAddressBtn,
                    setLocationAddAddressBtn);
        }
        // getResourceName turns the numeric id into its full resource name. For example, a missing
        // first button gives a message ending in id/add_address_btn.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

package com.Bralenor.activity.fragment.address;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

class NoAddressBottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {

    final NoAddressBottomSheetFragment fragment;

    NoAddressBottomSheetCallback(NoAddressBottomSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        // Collapsing the sheet is tracked as a dismissal not made by the user; hiding is tracked
        // by the dialog's cancel, and other states and sliding are ignored.
        switch (newState) {
            case BottomSheetBehavior.STATE_HIDDEN:
                break;
            case BottomSheetBehavior.STATE_COLLAPSED:
                fragment.trackDismiss(false);
                break;
        }
    }

    @Override
    public void onSlide(View view, float slideOffset) {

    }
}

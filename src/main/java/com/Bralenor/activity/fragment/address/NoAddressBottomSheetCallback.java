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
        // Hiding or collapsing the sheet is tracked as a dismissal not made by the user; other
        // states and sliding are ignored.
        switch (newState) {
            case BottomSheetBehavior.STATE_HIDDEN:
            case BottomSheetBehavior.STATE_COLLAPSED:
                fragment.trackDismiss(false);
                break;
        }
    }

    @Override
    public void onSlide(View view, float slideOffset) {

    }
}

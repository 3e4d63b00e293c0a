/*
 * Dismisses the language sheet once its bottom sheet settles hidden or collapsed, records the
 * dismissal as not a back press, and hides the keyboard from the fragment's view. Slide offsets
 * are ignored.
 */
package com.Bralenor.activity.fragment.language;

import android.view.View;

import com.Bralenor.utils.Util;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

class BottomSheetStateListener extends BottomSheetBehavior.BottomSheetCallback {
    final ChooseLanguageBottomSheetFragment fragment;

    @Override // com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
    public void onSlide(View view, float f) {
    }

    BottomSheetStateListener(ChooseLanguageBottomSheetFragment chooseLanguageBottomSheetFragment) {
        this.fragment = chooseLanguageBottomSheetFragment;
    }

    @Override // com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
    public void onStateChanged(View view, int i) {
        // Library state constants: 5 is hidden and 4 is collapsed; the expanded and dragging
        // states do nothing.
        if (i == 5 || i == 4) {
            this.fragment.dismissWithTracking(false);
            Util.hideKeyboardFromView(this.fragment.activity, this.fragment.getView());
        }
    }
}

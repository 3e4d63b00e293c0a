/*
 * AppCompatSpinner that tracks whether its dropdown is open: performClick sets the flag and
 * regaining window focus clears it, so callers can poll isSpinnerOpened.
 */
package com.Bralenor.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

public class JflSpinner extends AppCompatSpinner {

    private boolean spinnerOpened = false;
    private boolean errorEnabled = false;

    public JflSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isSpinnerOpened() {
        return spinnerOpened;
    }

    public void clearSpinnerOpened() {
        spinnerOpened = false;

    }

    @Override
    public void onWindowFocusChanged(boolean hasBeenOpened) {
        super.onWindowFocusChanged(hasBeenOpened);
        // Window focus comes back once the opened dropdown is closed
        if (isSpinnerOpened() && hasBeenOpened) {
            clearSpinnerOpened();

        }
    }

    public interface SpinnerEventsListener {
    }

    public void setSpinnerEventsListener(SpinnerEventsListener listener) {
    }

    @Override
    public boolean performClick() {
        // Set before the framework opens the dropdown, so the flag is true while the popup holds
        // window focus.
        spinnerOpened = true;
        return super.performClick();
    }
    public void setErrorEnable(boolean errorEnable) {
        errorEnabled = errorEnable;
    }

}

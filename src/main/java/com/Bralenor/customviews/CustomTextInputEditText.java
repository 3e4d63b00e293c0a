/*
 * TextInputEditText carrying a boolean eventTriggered flag that starts false and changes only
 * through setEventTriggered; the view never sets it on its own.
 */
package com.Bralenor.customviews;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

public class CustomTextInputEditText extends TextInputEditText {

    public boolean isEventTriggered() {
        return eventTriggered;
    }

    public void setEventTriggered(boolean eventTriggered) {
        this.eventTriggered = eventTriggered;
    }

    private boolean eventTriggered = false;

    /**
     * The only constructor, the one layout inflation calls.
     */
    public CustomTextInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

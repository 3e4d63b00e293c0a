/*
 * Clickable span that paints its text in a fixed link color and underlines it only when built with
 * true; clicks do nothing.
 */
package com.Bralenor.utils;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class UnderlineLinkSpan extends ClickableSpan {

    private boolean isUnderlined;

    public UnderlineLinkSpan(boolean isUnderlined) {
        this.isUnderlined = isUnderlined;
    }

    /**
     * Runs whenever the text is drawn and sets both color and underline, replacing the default
     * link style.
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(isUnderlined);
        ds.setColor(Color.parseColor("#1b76d3"));
    }

    @Override
    public void onClick(View widget) {
        // no click action
    }
}

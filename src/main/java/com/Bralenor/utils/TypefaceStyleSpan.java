/*
 * A text span that switches a run of text to a given Typeface for both measuring and drawing, and
 * fakes any bold or italic the previous typeface had that the new one lacks.
 */
package com.Bralenor.utils;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class TypefaceStyleSpan extends TypefaceSpan {
    private final Typeface typeface;
    public TypefaceStyleSpan(String family, Typeface typeface) {
        super(family);
        this.typeface = typeface;
    }

    private static void applyTypeface(Paint paint, Typeface newTypeface) {
        Typeface old = paint.getTypeface();
        // Style bits of the old typeface that are missing from the new one are synthesized. Old
        // BOLD_ITALIC (3) onto a NORMAL typeface gives fake 3, so fake bold and a -0.25 skew are
        // applied, while a new typeface that already has the style gives 0. A null old typeface
        // counts as normal.
        int oldStyle = old == null ? 0 : old.getStyle();
        int fake = oldStyle & ~ newTypeface.getStyle();
        if (fake != 0) {
            if ((fake & Typeface.BOLD) != 0) {
                paint.setFakeBoldText(true);
            }
            if ((fake & Typeface.ITALIC) != 0) {
                paint.setTextSkewX(-0.25f);
            }
        }
        paint.setTypeface(newTypeface);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        applyTypeface(ds, typeface);
    }

    /**
     * Measuring applies the same changes as drawing, so measured widths match the drawn text.
     */
    @Override
    public void updateMeasureState(TextPaint paint) {
        applyTypeface(paint, typeface);
    }
}

/*
 * Produces, through one shared AvatarHelper instance, a Drawable that paints a filled circle in a
 * given colour with text centred on it in white. Each createIcon call returns a new Drawable with
 * its own two Paints. Drawing happens whenever the drawable is drawn, so its size follows the
 * bounds set on it at that time.
 */
package com.Bralenor.utils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * Builds the drawer's avatar: a filled circle in the given colour with the given text (the first
 * letter of the user's name) centred on it in white.
 */
public class AvatarHelper {

    private static final AvatarHelper INSTANCE = new AvatarHelper();

    public static AvatarHelper getInstance() {
        return INSTANCE;
    }

    public Drawable createIcon(final String text, final int color) {
        return new Drawable() {
            private final Paint circle = new Paint(Paint.ANTI_ALIAS_FLAG);
            private final Paint letter = new Paint(Paint.ANTI_ALIAS_FLAG);

            @Override
            public void draw(Canvas canvas) {
                // Half the shorter side: a 100x60 bound gives a radius of 30, so the circle fits
                // inside. The text size is also set to 30px.
                float radius = Math.min(getBounds().width(), getBounds().height()) / 2f;
                circle.setColor(color);
                canvas.drawCircle(getBounds().exactCenterX(), getBounds().exactCenterY(), radius, circle);
                letter.setColor(Color.WHITE);
                letter.setTextAlign(Paint.Align.CENTER);
                letter.setTextSize(radius);
                // The ascent is negative and the descent positive, so subtracting half their sum
                // puts the glyphs' middle at the centre. For example, an ascent of -28 and a
                // descent of 7 give y = cy + 10.5.
                float y = getBounds().exactCenterY() - (letter.descent() + letter.ascent()) / 2f;
                canvas.drawText(text == null ? "" : text, getBounds().exactCenterX(), y, letter);
            }

            @Override
            public void setAlpha(int alpha) {
                circle.setAlpha(alpha);
                letter.setAlpha(alpha);
            }

            @Override
            public void setColorFilter(ColorFilter colorFilter) {
                // Only the circle takes the filter; the letter keeps its white paint.
                circle.setColorFilter(colorFilter);
            }

            @Override
            public int getOpacity() {
                // Translucent because the corners outside the circle are left unpainted.
                return PixelFormat.TRANSLUCENT;
            }
        };
    }
}

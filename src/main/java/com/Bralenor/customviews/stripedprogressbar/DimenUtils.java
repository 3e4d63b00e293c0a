package com.Bralenor.customviews.stripedprogressbar;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

/**
 * Size helpers for custom drawing.
 */
public final class DimenUtils {

    private DimenUtils() {
    }

    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** Where the view sits on the screen, in pixels. */
    public static Rect getBoundsOnScreen(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }
}

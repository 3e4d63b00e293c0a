/*
 * Wraps View.setTranslationY in a static helper that shifts where a view is drawn without changing
 * its layout.
 */
package com.Bralenor.utils.observablescrollview;

import android.view.View;

/**
 * View helpers for parallax scrolling.
 */
public final class ScrollViewUtil {

    private ScrollViewUtil() {
    }

    public static void setTranslationY(View view, float translationY) {
        view.setTranslationY(translationY);
    }
}

package com.Bralenor.utils.observablescrollview;

/**
 * Colour helper for views that fade in as content scrolls.
 */
public final class ScrollColorUtil {

    private ScrollColorUtil() {
    }

    /**
     * baseColor's RGB with an alpha of alpha (0..1, clamped), e.g. 0.5 on 0xFF0B6BB5 gives
     * 0x7F0B6BB5.
     */
    public static int getColorWithAlpha(float alpha, int baseColor) {
        int a = (int) (Math.max(0f, Math.min(1f, alpha)) * 255);
        return (a << 24) | (baseColor & 0x00FFFFFF);
    }
}

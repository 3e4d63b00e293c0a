/*
 * onDraw adds a single layer over whatever the view has already drawn: a white at about 78%
 * opacity spread across the entire canvas, through which the content behind shows dimly.
 */
package com.Bralenor.customviews.blurview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/**
 * Frosted backdrop behind floating bars: drawn as a translucent white layer over what lies
 * beneath it.
 */
public class RealtimeBlurView extends View {

    /**
     * Alpha 200 of 255, so roughly a fifth of what lies beneath shows through.
     */
    private static final int OVERLAY_COLOR = Color.argb(200, 255, 255, 255);

    public RealtimeBlurView(Context context) {
        super(context);
    }

    public RealtimeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RealtimeBlurView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Fills the whole clip, over the background that View drew before onDraw.
        canvas.drawColor(OVERLAY_COLOR);
    }
}

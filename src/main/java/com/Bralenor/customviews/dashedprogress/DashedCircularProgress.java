/*
 * Draws one light gray dashed circle centered in the view and sized from its shorter side. init
 * fixes the stroke once in density-scaled units, and onDraw only works out the radius. The view
 * keeps no state besides the paint.
 */
package com.Bralenor.customviews.dashedprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A dashed ring, as drawn around the order progress on the tracking screen.
 */
public class DashedCircularProgress extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DashedCircularProgress(Context context) {
        super(context);
        init();
    }

    public DashedCircularProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DashedCircularProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // density turns dp into pixels: at density 3 the stroke is 6 px, and each dash and each
        // gap is 12 px.
        float density = getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * density);
        paint.setColor(Color.LTGRAY);
        // The intervals are dash length then gap length; phase 0 starts the path on a dash.
        paint.setPathEffect(new DashPathEffect(new float[]{4 * density, 4 * density}, 0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centered on the path, so an inset of a full stroke width leaves half a
        // stroke of room. Example: a 100 × 80 view at density 2 has a stroke of 4, a radius of 40
        // − 4 = 36, and an outer edge at 38.
        float inset = paint.getStrokeWidth();
        float radius = Math.min(getWidth(), getHeight()) / 2f - inset;
        // A view whose shorter side is at most twice the stroke draws nothing rather than a circle
        // with a negative radius.
        if (radius > 0) {
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
        }
    }
}

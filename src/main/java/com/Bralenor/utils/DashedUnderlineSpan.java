/*
 * Replaces a span of text with a version drawn in its own paint, using the given color and size
 * and a font loaded from assets, followed by a dashed line below it. getSize measures with that
 * same paint, so the layout reserves the width that draw fills. The stroke width, dash length and
 * underline offset come from dimension resources.
 */
package com.Bralenor.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.text.style.ReplacementSpan;

import com.Bralenor.MyApplication;
import com.bralenor.srilanka.R;

public class DashedUnderlineSpan extends ReplacementSpan {
    private final Paint labelPaint;
    private final int textColor;
    private final String text;
    private final Paint underlinePaint;
    private float textWidth;
    private int textWidthInt;
    private float offsetY;

    public DashedUnderlineSpan(int color, String text, Context context, float fontSize) {
        textColor = color;
        this.text = text;
        labelPaint = new Paint();
        underlinePaint = new Paint();
        float strokeWidth = context.getResources().getDimension(R.dimen.stroke_width);
        float dashPathEffect = context.getResources().getDimension(R.dimen.dash_path_effect);
        offsetY = context.getResources().getDimension(R.dimen.offset_y);
        labelPaint.setColor(color);
        labelPaint.setTextSize(fontSize);
        Typeface myTypeface = Typeface.createFromAsset(MyApplication.getInstance().getApplicationContext().getAssets(),
                MyApplication.getInstance().getApplicationContext().getString(R.string.font_roboto_medium));
        labelPaint.setTypeface(myTypeface);
        underlinePaint.setColor(color);
        underlinePaint.setStyle(Paint.Style.STROKE);
        // Dashes and gaps have equal length, and phase 0 starts the line with a dash.
        DashPathEffect dashPath = new DashPathEffect(new float[]{dashPathEffect, dashPathEffect}, 0);
        underlinePaint.setPathEffect(dashPath);
        underlinePaint.setStrokeWidth(strokeWidth);
        // The underline length is measured from the constructor's text rather than the range later
        // passed to draw, so it matches the drawn text only when the span covers that same string.
        textWidth = labelPaint.measureText(text);
        textWidthInt = (int) labelPaint.measureText(text, 0, text.length());
    }

    @Override
    public void draw(Canvas canvas, CharSequence charSequence, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // The layout's paint is ignored: text is drawn on baseline y with labelPaint, and the dash
        // runs offsetY below that baseline.
        canvas.drawText(charSequence, start, end, x, y, labelPaint);
        Path path = new Path();
        path.moveTo(x, y + offsetY);
        path.lineTo(x + textWidth, y + offsetY);
        canvas.drawPath(path, underlinePaint);
    }

    @Override
    public int getSize(Paint paint, CharSequence charSequence, int start, int end, Paint.FontMetricsInt fontMetrics) {
        // Copying labelPaint's metrics lets the line grow to fit this span's font size. The width
        // is rounded up so a partial last pixel is not cut off.
        if (fontMetrics != null) {
            labelPaint.getFontMetricsInt(fontMetrics);
        }
        return (int) Math.ceil(labelPaint.measureText(charSequence, start, end));
    }

}

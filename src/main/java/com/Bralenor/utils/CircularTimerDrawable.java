/*
 * Draws a 60-tick circular countdown dial into an ImageView and mirrors the remaining count into a
 * TextView. setMode picks the active tick range, the label rotation and the view's own rotation.
 * updateProgress stores the elapsed count, rewrites the text and asks for a redraw, and draw then
 * paints each tick by whether it lies in the active range and whether progress has reached it.
 * Nothing is drawn until setMode has been called with 20, 30 or 45, because mode starts at -1, and
 * attachToImageView must run once for the view to show this drawable.
 */
package com.Bralenor.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

public class CircularTimerDrawable extends Drawable {

    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint idleTickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint doneTickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint highlightLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF pathBounds = new RectF();
    /**
     * Elapsed count on the dial's tick scale, compared with each tick index in draw; in mode 20 it
     * already includes the offset of 10 added by updateProgress.
     */
    private int progress = 0;
    /**
     * Inclusive range of tick indices drawn with the progress or done paints; every tick outside
     * it gets the idle paint.
     */
    private int startTick = 0;
    private int endTick = 45;
    /**
     * Degrees the label circle is turned before text is placed on it, so each label sits at its
     * tick's angle plus this amount.
     */
    private int rotation = 0;
    /**
     * -1 means no mode has been chosen, and draw paints nothing in that state.
     */
    private int mode = -1;
    private Context context;
    private ImageView imageView;
    private TextView countdownText;
    /**
     * Rebuilt for every tick inside draw and only kept in fields between calls.
     */
    private Path tickPath;
    private Path circlePath;
    private Matrix rotationMatrix;

    /**
     * Only the paints are set up here; the dial stays blank until setMode picks a range. All tick
     * paints share stroke width 5, and both label paints center their text on its spot along the
     * path.
     */
    public CircularTimerDrawable(Context context, ImageView imageView, TextView countdownText) {
        this.context = context;
        this.imageView = imageView;
        this.countdownText = countdownText;
        progressPaint.setColor(Color.parseColor("#4688dc"));
        progressPaint.setStrokeWidth(5);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setAntiAlias(true);
        doneTickPaint.setColor(Color.parseColor("#65ab0b"));
        doneTickPaint.setStrokeWidth(5);
        doneTickPaint.setStyle(Paint.Style.STROKE);
        doneTickPaint.setAntiAlias(true);
        idleTickPaint.setColor(Color.parseColor("#f2f2f2"));
        idleTickPaint.setStrokeWidth(5);
        idleTickPaint.setStyle(Paint.Style.STROKE);
        labelPaint.setColor(Color.parseColor("#363636"));
        labelPaint.setTextSize(17);
        labelPaint.setAntiAlias(true);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setFakeBoldText(true);
        highlightLabelPaint.setColor(Color.parseColor("#FFFFFF"));
        highlightLabelPaint.setTextSize(17);
        highlightLabelPaint.setAntiAlias(true);
        highlightLabelPaint.setTextAlign(Paint.Align.CENTER);
        highlightLabelPaint.setFakeBoldText(true);
    }

    /**
     * Builds a closed rectangle path with optional rounded corners. It starts on the right edge
     * and runs up, left, down, right and back up. radiusX is the horizontal corner radius and radiusY the
     * vertical one.
     */
    public static Path createTickPath(
            float startX,
            float startY,
            float endX,
            float endY,
            float horizontalRadius,
            float verticalRadius,
            boolean isTopRight,
            boolean isTopLeft,
            boolean isBottomLeft,
            boolean isBottomRight) {
        Path path = new Path();

        float radiusX = horizontalRadius < 0 ? 0 : horizontalRadius;
        float radiusY = verticalRadius < 0 ? 0 : verticalRadius;

        float width = endX - startX;
        float height = endY - startY;

        // Radii are clamped to half the side so the straight segments never go negative. A long
        // tick is 5 wide and 55 tall with radius 5, so radiusX = 2.5, widthMinusCorners = 0 and
        // heightMinusCorners = 45.
        radiusX = (radiusX > width / 2) ? width / 2 : radiusX;
        radiusY = (radiusY > height / 2) ? height / 2 : radiusY;

        float widthMinusCorners = (width - (2 * radiusX));
        float heightMinusCorners = (height - (2 * radiusY));

        // The start sits radiusY below the top, so the final upward run of heightMinusCorners ends
        // exactly here and close() adds no extra edge.
        path.moveTo(endX, startY + radiusY);
        // Each corner is either a quadratic curve whose control point is the box's outer corner or
        // two straight moves tracing a sharp corner; both end at the same point, so the flags
        // never shift the rest of the path.
        if (isTopLeft) {
            path.rQuadTo(0, -radiusY, -radiusX, -radiusY);
        } else {
            path.rLineTo(0, -radiusY);
            path.rLineTo(-radiusX, 0);
        }
        path.rLineTo(-widthMinusCorners, 0);
        if (isTopRight) {
            path.rQuadTo(-radiusX, 0, -radiusX, radiusY);
        } else {
            path.rLineTo(-radiusX, 0);
            path.rLineTo(0, radiusY);
        }
        path.rLineTo(0, heightMinusCorners);

        if (isBottomRight) {
            path.rQuadTo(0, radiusY, radiusX, radiusY);
        } else {
            path.rLineTo(0, radiusY);
            path.rLineTo(radiusX, 0);
        }

        path.rLineTo(widthMinusCorners, 0);
        if (isBottomLeft) {
            path.rQuadTo(radiusX, 0, radiusX, -radiusY);
        } else {
            path.rLineTo(radiusX, 0);
            path.rLineTo(0, -radiusY);
        }

        path.rLineTo(0, -heightMinusCorners);

        path.close();

        return path;
    }

    /**
     * setWillNotDraw(false) lets the view run its draw pass, and invalidate() requests the first
     * frame once this is its drawable.
     */
    public void attachToImageView() {
        imageView.setWillNotDraw(false);
        imageView.setImageDrawable(this);
        imageView.invalidate();
    }

    /**
     * Any other value leaves every field unchanged. For example, mode 20 uses ticks 10..30 and
     * turns the view by -60 degrees, which is the 10 skipped ticks at 6 degrees each.
     */
    public void setMode(int mode) {
        if (mode == 30) {
            this.mode = 30;
            startTick = 0;
            endTick = 30;
            rotation = 90;
            imageView.setRotation(-90);
        } else if (mode == 20) {
            this.mode = 20;
            startTick = 10;
            endTick = 30;
            rotation = 90;
            imageView.setRotation(-60);
        } else if (mode == 45) {
            this.mode = 45;
            startTick = 0;
            endTick = 45;
            rotation = -360;
            imageView.setRotation(-45);
        }
    }

    /**
     * The text shows endTick minus progress and is written only while that is zero or more, so
     * progress past the end keeps the last number on screen but still redraws the ticks. Mode 20
     * shifts the input by 10 so it counts from startTick: an input of 5 becomes progress 15, and
     * the text shows 15. With no mode set, only the redraw happens.
     */
    public void updateProgress(int currentProgress) {
        if (mode == 45) {
            progress = currentProgress;
            if (45 - progress >= 0) {
                countdownText.setText("" + (45 - progress));
            }
        } else if (mode == 20) {
            currentProgress = currentProgress + 10;
            progress = currentProgress;
            if (30 - progress >= 0) {
                countdownText.setText("" + (30 - progress));
            }
        } else if (mode == 30) {
            progress = currentProgress;
            if (30 - progress >= 0) {
                countdownText.setText("" + (30 - progress));
            }
        }

        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        // All sizes come from the bounds height, used as canvas y values without adding
        // bounds.top. Long ticks run from height-70 to height-15, short ones from height-55 to
        // height-25, and labels sit on a circle whose diameter is that height.
        Rect bounds = getBounds();
        final int height = bounds.height() - 70;
        final int heightActual = bounds.height() - 15;
        final int radius = bounds.height();
        final float cX = bounds.exactCenterX();
        final float cY = bounds.exactCenterY();

        if (mode != -1) {

            // Each tick is turned by -6 degrees per index around the center, so indices advance
            // counterclockwise. The save/restore pair keeps each rotation from adding to the next
            // one.
            for (int i = 0; i < 60; i++) {
                // every fifth tick is a long tick with a label
                if (i % 5 == 0) {
                    canvas.save();
                    canvas.rotate(-(i * 6), cX, cY);
                    // Inside the active range a tick keeps the progress paint until progress
                    // reaches its index, then switches to the done paint; with progress 12, ticks
                    // startTick..12 are done and 13..endTick are pending.
                    if (i >= startTick && i <= endTick) {
                        tickPath = createTickPath(cX - 2.5f, height, cX + 2.5f, heightActual, 5, 5, true, true, true, true);
                        canvas.drawPath(tickPath, progress < i ? progressPaint : doneTickPaint);
                    } else {
                        tickPath = createTickPath(cX - 2.5f, height, cX + 2.5f, heightActual, 5, 5, true, true, true, true);
                        canvas.drawPath(tickPath, idleTickPaint);
                    }

                    // A fresh circle is built for each label and turned by the mode's rotation.
                    // Text is laid from the start of that path, which the canvas rotation then
                    // carries to the tick's angle.
                    circlePath = new Path();
                    circlePath.addCircle(cX, cY, radius / 2, Path.Direction.CW);
                    circlePath.computeBounds(pathBounds, true);
                    rotationMatrix = new Matrix();
                    rotationMatrix.setRotate(rotation, cX, cY);
                    circlePath.transform(rotationMatrix);

                    // Labels count down from 60: index i shows 60-i, or 0 when i is 0, so i=15
                    // reads 45. Values within the mode's length use labelPaint and the rest use
                    // highlightLabelPaint, so in mode 45, i=5 and i=10 (55 and 50) get the
                    // highlight paint.
                    if (mode == 45) {
                        if (i < startTick && i > endTick) {
                            canvas.drawTextOnPath("" + (i == 0 ? "0" : (Math.abs(i - 60))), circlePath, 0, 0, highlightLabelPaint);
                        } else {
                            if (i == 0) {
                                canvas.drawTextOnPath("0", circlePath, 0, 0, labelPaint);
                            } else if (Math.abs(i - 60) <= 45) {
                                canvas.drawTextOnPath("" + (i == 0 ? "0" : (Math.abs(i - 60))), circlePath, 0, 0, labelPaint);
                            } else {
                                canvas.drawTextOnPath("" + (i == 0 ? "0" : (Math.abs(i - 60))), circlePath, 0, 0, highlightLabelPaint);
                            }
                        }
                    } else if (mode == 20) {
                        if (i < startTick && i > endTick) {
                            canvas.drawTextOnPath("" + (i == 0 ? "0" : (Math.abs(i - 60))), circlePath, 0, 0, highlightLabelPaint);
                        } else {
                            if (i == 0) {
                                canvas.drawTextOnPath("0", circlePath, 0, 0, labelPaint);
                            } else if (Math.abs(i - 60) <= 20) {
                                canvas.drawTextOnPath("" + (i == 0 ? "0" : (Math.abs(i - 60))), circlePath, 0, 0, labelPaint);
                            } else {
                                canvas.drawTextOnPath("" + (i == 0 ? "0" : (Math.abs(i - 60))), circlePath, 0, 0, highlightLabelPaint);
                            }
                        }
                    } else {
                        // Mode 30 tests the index instead: i strictly between startTick and
                        // endTick (5..25) gets highlightLabelPaint, while 0 and 30..55 get
                        // labelPaint.
                        if (i > startTick && i < endTick) {
                            canvas.drawTextOnPath("" + (i == 0 ? "0" : (Math.abs(i - 60))), circlePath, 0, 0, highlightLabelPaint);
                        } else {
                            canvas.drawTextOnPath("" + (i == 0 ? "0" : (Math.abs(i - 60))), circlePath, 0, 0, labelPaint);
                        }
                    }

                    canvas.restore();
                } else {
                    // Short ticks are 0.4 wide, so the radius of 5 is clamped to 0.2 across but
                    // stays 5 along the 30-long tick.
                    canvas.save();
                    canvas.rotate(-(i * 6), cX, cY);
                    if (i >= startTick && i <= endTick) {
                        tickPath = createTickPath(cX - 0.2f, height + 15, cX + 0.2f, height + 45, 5, 5, true, true, true, true);
                        canvas.drawPath(tickPath, progress < i ? progressPaint : doneTickPaint);
                    } else {
                        tickPath = createTickPath(cX - 0.2f, height + 15, cX + 0.2f, height + 45, 5, 5, true, true, true, true);
                        canvas.drawPath(tickPath, idleTickPaint);
                    }

                    canvas.restore();
                }
            }
        }
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        progressPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        progressPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }
}

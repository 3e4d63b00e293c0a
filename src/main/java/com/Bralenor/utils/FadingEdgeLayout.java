/*
 * Fades the edges of this FrameLayout's children by drawing them into an offscreen layer and then
 * masking the chosen edges with gradient rectangles painted in DST_IN mode, which scales the
 * children's alpha by the gradient's alpha. Attributes, or the two public setters, decide which of
 * top, bottom, left and right fade and over how many pixels. Size, padding, edge and length
 * changes only set per-edge bits in dirtyFlags. dispatchDraw later rebuilds the shader and
 * rectangle of each marked edge before drawing, so the geometry follows the size and padding
 * current at draw time.
 */
package com.Bralenor.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

import com.bralenor.srilanka.R;

public class FadingEdgeLayout extends FrameLayout {
    /**
     * Gradient stops. 0 is fully transparent and black is fully opaque, and under DST_IN only
     * alpha matters: child pixels under the transparent end vanish and those under the opaque end
     * are kept.
     */
    private static final int[] transparentToOpaqueColors = {0, Color.BLACK};
    private static final int[] opaqueToTransparentColors = {Color.BLACK, 0};

    /**
     * Which edges fade. They are set from the bit flags 0x01 top, 0x02 bottom, 0x04 left and 0x08
     * right, the same bits dirtyFlags uses.
     */
    private boolean fadeLeft;
    private boolean fadeTop;
    private boolean fadeRight;
    private boolean fadeBottom;
    /**
     * Fade lengths in pixels. Each is clamped to the padded content size when its shader is built,
     * and a length of 0 or less draws no mask for that edge.
     */
    private int rightLength;
    private int leftLength;
    private int topLength;
    private int bottomLength;

    /**
     * One paint and rectangle per edge. They are rebuilt in place by the update methods rather
     * than reallocated on each draw.
     */
    private Paint topPaint;
    private Paint bottomPaint;
    private Paint leftPaint;
    private Paint rightPaint;
    private Rect topRect;
    private Rect leftRect;
    private Rect bottomRect;
    private Rect rightRect;
    /**
     * Per-edge bits, laid out like the edge bits, marking the shaders and rectangles to rebuild on
     * the next dispatchDraw. A bit is cleared only when that rebuild runs.
     */
    private int dirtyFlags;

    public FadingEdgeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs, 0);
    }

    private void readAttributes(AttributeSet attrs, int defStyleAttr) {
        // 80dp converted to pixels for the current density, for example 160px at density 2.0. It
        // is used for any length attribute left unset.
        int defaultFadeLength = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                80,
                getResources().getDisplayMetrics()
        );

        if (attrs != null) {

            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.FadingEdgeLayout, defStyleAttr, 0);

            // Index 0 is read as a bitmask of edges. For example, 5 (0x01 | 0x04) fades the top
            // and left only.
            int edges = a.getInt(0, 0);
            fadeTop = (edges & 0x01) == 0x01;
            fadeBottom = (edges & 0x02) == 0x02;
            fadeLeft = (edges & 0x04) == 0x04;
            fadeRight = (edges & 0x08) == 0x08;
            topLength = a.getDimensionPixelSize(4, defaultFadeLength);
            bottomLength = a.getDimensionPixelSize(1, defaultFadeLength);
            leftLength = a.getDimensionPixelSize(2, defaultFadeLength);
            rightLength = a.getDimensionPixelSize(3, defaultFadeLength);

            // Only enabled edges with a positive length are marked, since the others are not
            // drawn.
            if (fadeTop && topLength > 0)
                dirtyFlags |= 0x01;

            if (fadeLeft && leftLength > 0)
                dirtyFlags |= 0x04;

            if (fadeBottom && bottomLength > 0)
                dirtyFlags |= 0x02;

            if (fadeRight && rightLength > 0)
                dirtyFlags |= 0x08;

            a.recycle();
        } else {
            // Without attributes, all four lengths take the default but no edge is enabled, so
            // nothing fades until setFadingEdges turns edges on.
            topLength = bottomLength = leftLength = rightLength = defaultFadeLength;
        }

        // DST_IN keeps the children already drawn and multiplies their alpha by the source alpha,
        // so each paint acts as a mask. One mode instance is shared by all four paints.
        PorterDuffXfermode xfermodeDstIn = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        topPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        topPaint.setXfermode(xfermodeDstIn);
        bottomPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bottomPaint.setXfermode(xfermodeDstIn);
        leftPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        leftPaint.setXfermode(xfermodeDstIn);
        rightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rightPaint.setXfermode(xfermodeDstIn);
        topRect = new Rect();
        leftRect = new Rect();
        bottomRect = new Rect();
        rightRect = new Rect();
    }


    /**
     * Builds the bottom mask: a band at most bottomLength tall that ends at the bottom padding and
     * fades from opaque to transparent going down. Here fromY and toY hold the left and right x
     * bounds, and fromX and toX the top and bottom y bounds. Example: height 500, top and bottom
     * padding 10 and length 160 give available 480 and a band from y 330 to 490.
     */
    private void updateBottomShader() {
        int availableHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        int requiredHeight = Math.min(bottomLength, availableHeight);
        int fromY = getPaddingLeft();
        int fromX = getPaddingTop() + availableHeight - requiredHeight;
        int toY = getWidth() - getPaddingRight();
        int toX = fromX + requiredHeight;
        bottomRect.set(fromY, fromX, toY, toX);
        LinearGradient shader = new LinearGradient(fromY, fromX, fromY, toX, opaqueToTransparentColors, null, Shader.TileMode.CLAMP);
        bottomPaint.setShader(shader);
    }

    /**
     * Builds the left mask: a band at most leftLength wide starting at the left padding, running
     * from transparent to opaque rightward so the outer edge is hidden. It spans the padded
     * height, and a length wider than the content is clamped to the content width.
     */
    private void updateLeftShader() {
        int availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int requiredWidth = Math.min(leftLength, availableWidth);
        int fromY = getPaddingLeft();
        int fromX = getPaddingTop();
        int toY = fromY + requiredWidth;
        int toX = getHeight() - getPaddingBottom();
        leftRect.set(fromY, fromX, toY, toX);
        LinearGradient shader = new LinearGradient(fromY, fromX, toY, fromX, transparentToOpaqueColors, null, Shader.TileMode.CLAMP);
        leftPaint.setShader(shader);
    }

    /**
     * Mirrors the left mask. The band ends at the right padding and starts requiredWidth before
     * it, running opaque to transparent so the outermost column is hidden. Example: width 400, no
     * padding and length 160 give a band from x 240 to 400.
     */
    private void updateRightShader() {
        int availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int requiredWidth = Math.min(rightLength, availableWidth);
        int fromY = getPaddingLeft() + availableWidth - requiredWidth;
        int fromX = getPaddingTop();
        int toY = fromY + requiredWidth;
        int toX = getHeight() - getPaddingBottom();
        rightRect.set(fromY, fromX, toY, toX);
        LinearGradient shader = new LinearGradient(fromY, fromX, toY, fromX, opaqueToTransparentColors, null, Shader.TileMode.CLAMP);
        rightPaint.setShader(shader);
    }

    /**
     * Builds the top mask: a band from the top padding down by min(topLength, padded height),
     * transparent at the top and opaque at its lower end, across the padded width.
     */
    private void updateTopShader() {
        int availableHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        int requiredHeight = Math.min(topLength, availableHeight);
        int fromY = getPaddingLeft();
        int fromX = getPaddingTop();
        int toY = getWidth() - getPaddingRight();
        int toX = fromX + requiredHeight;
        topRect.set(fromY, fromX, toY, toX);
        LinearGradient shader = new LinearGradient(fromY, fromX, fromY, toX, transparentToOpaqueColors, null, Shader.TileMode.CLAMP);
        topPaint.setShader(shader);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        final int width = getWidth();
        final int height = getHeight();
        final boolean fadingEdge = fadeTop || fadeBottom || fadeLeft || fadeRight;

        // There is nothing to mask when the view is gone, has no size or has no enabled edge.
        // Dirty bits stay set, so the shaders are built once a size exists.
        if (getVisibility() == GONE || width == 0 || height == 0 || !fadingEdge) {
            super.dispatchDraw(canvas);
            return;
        }

        // Only edges marked dirty are rebuilt, and each bit is cleared first. The shaders depend
        // on getWidth and getHeight, so they are built here after layout and before the masks are
        // drawn.
        if ((dirtyFlags & 0x01) == 0x01) {
            dirtyFlags = dirtyFlags & ~0x01;
            updateTopShader();
        }

        if ((dirtyFlags & 0x04) == 0x04) {
            dirtyFlags = dirtyFlags & ~0x04;
            updateLeftShader();
        }

        if ((dirtyFlags & 0x02) == 0x02) {
            dirtyFlags = dirtyFlags & ~0x02;
            updateBottomShader();
        }

        if ((dirtyFlags & 0x08) == 0x08) {
            dirtyFlags = dirtyFlags & ~0x08;
            updateRightShader();
        }


        // Draw the children into an offscreen layer, then mask the enabled edges with the gradients
        int count = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        // Children are drawn into the layer first so the DST_IN masks below have pixels to fade.
        // restoreToCount then composites the masked layer onto the real canvas.
        super.dispatchDraw(canvas);
        // Uses the same enabled-and-positive test as readAttributes, so an edge with a zero length
        // stays unmasked even if its rectangle was built.
        if (fadeTop && topLength > 0) canvas.drawRect(topRect, topPaint);
        if (fadeBottom && bottomLength > 0) canvas.drawRect(bottomRect, bottomPaint);
        if (fadeLeft && leftLength > 0) canvas.drawRect(leftRect, leftPaint);
        if (fadeRight && rightLength > 0) canvas.drawRect(rightRect, rightPaint);
        canvas.restoreToCount(count);
    }

    /**
     * Argument order is top, left, bottom, right, unlike setPadding. Only edges that change are
     * marked dirty, but the invalidate test looks at all bits, so it also repaints when bits are
     * still pending from an earlier resize or padding change.
     */
    public void setFadingEdges(boolean top, boolean left, boolean bottom, boolean right) {
        if (fadeTop != top) {
            fadeTop = top;
            dirtyFlags |= 0x01;
        }

        if (fadeLeft != left) {
            fadeLeft = left;
            dirtyFlags |= 0x04;
        }

        if (fadeBottom != bottom) {
            fadeBottom = bottom;
            dirtyFlags |= 0x02;
        }

        if (fadeRight != right) {
            fadeRight = right;
            dirtyFlags |= 0x08;
        }

        if (dirtyFlags != 0) invalidate();
    }

    /**
     * Sets fade lengths in pixels, in the same order as setFadingEdges. An unchanged length keeps
     * its shader, and a new length takes effect on the next draw.
     */
    public void setFadingEdgeLengths(int top, int left, int bottom, int right) {
        if (topLength != top) {
            topLength = top;
            dirtyFlags |= 0x01;
        }

        if (leftLength != left) {
            leftLength = left;
            dirtyFlags |= 0x04;
        }

        if (bottomLength != bottom) {
            bottomLength = bottom;
            dirtyFlags |= 0x02;
        }

        if (rightLength != right) {
            rightLength = right;
            dirtyFlags |= 0x08;
        }

        if (dirtyFlags != 0) invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // A width change marks the left and right edges, and a height change marks the top and
        // bottom ones. On first layout both old sizes are 0, so every edge with a non-zero new
        // size is marked.
        if (w != oldw) dirtyFlags |= 0x04 | 0x08;
        if (h != oldh) dirtyFlags |= 0x01 | 0x02;
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // The current padding is compared before super applies the new values, so only edges whose
        // inset moved are marked.
        if (getPaddingLeft() != left) dirtyFlags |= 0x04;
        if (getPaddingTop() != top) dirtyFlags |= 0x01;
        if (getPaddingRight() != right) dirtyFlags |= 0x08;
        if (getPaddingBottom() != bottom) dirtyFlags |= 0x02;

        super.setPadding(left, top, right, bottom);
    }
}

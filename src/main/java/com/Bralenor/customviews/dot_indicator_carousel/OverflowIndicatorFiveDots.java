/*
 * The dot count comes from setDotCount, or, if that was never called, from the attached adapter's
 * item count, which is re-read on attach and on every scroll. The selection comes from
 * setSelectedIndex and its aliases, or from the first fully visible item. onMeasure sizes the view
 * for the shown dots only. onDraw picks a window of dots around the selection and shrinks the edge
 * dots that hide more pages.
 */
package com.Bralenor.customviews.dot_indicator_carousel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Dots for a horizontal carousel. At most [visible dot count] dots are drawn; with more pages the
 * window of dots slides so the selected one stays in view. Attached to a RecyclerView, the dots
 * follow the item count and the item scrolled to.
 */
public class OverflowIndicatorFiveDots extends View {

    /**
     * The most dots drawn at once; setVisibleDotCount changes it but never below 1.
     */
    private static final int DEFAULT_VISIBLE_DOTS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Total number of pages; it may be larger than visibleDotCount.
     */
    private int dotCount;
    private int visibleDotCount = DEFAULT_VISIBLE_DOTS;
    private int selectedIndex;
    private int indicatorColor = Color.LTGRAY;
    private int selectedIndicatorColor = Color.DKGRAY;
    private RecyclerView recyclerView;
    /**
     * Once true, the adapter's item count is ignored; nothing in this class sets it back to false.
     */
    private boolean dotCountFixed;

    public OverflowIndicatorFiveDots(Context context) {
        super(context);
    }

    public OverflowIndicatorFiveDots(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OverflowIndicatorFiveDots(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setVisibleDotCount(int count) {
        // At least 1, although onDraw draws nothing when fewer than two dots would show.
        visibleDotCount = Math.max(1, count);
        invalidate();
    }

    /** A fixed number of dots; without it the dots follow the attached list's item count. */
    public void setDotCount(int count) {
        // Negative counts become 0. requestLayout is needed because onMeasure's width depends on
        // the count.
        dotCount = Math.max(0, count);
        dotCountFixed = true;
        requestLayout();
        invalidate();
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
        invalidate();
    }

    public void setSelectedIndicatorColor(int color) {
        selectedIndicatorColor = color;
        invalidate();
    }

    public void setSelectedIndex(int index) {
        // Negative positions are ignored, and that includes RecyclerView.NO_POSITION (−1) from the
        // layout manager.
        if (index < 0) {
            return;
        }
        // Clamped to the last dot once the count is known. Example: with 4 dots, index 9 becomes
        // 3. While the count is 0 the index is kept as given.
        selectedIndex = dotCount > 0 ? Math.min(index, dotCount - 1) : index;
        invalidate();
    }

    public void onPageSelected(int position) {
        setSelectedIndex(position);
    }

    public void selectPosition(int position) {
        setSelectedIndex(position);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /** Follows the list: one dot per item, the selected dot the item scrolled to. */
    public void attachToRecyclerView(@NonNull RecyclerView list) {
        recyclerView = list;
        // Reads the count at once, so the dots are right before the first scroll.
        updateDotCountFromAdapter();
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // The count is re-read on every scroll event, since the adapter may have changed
                // size since the last one.
                updateDotCountFromAdapter();
                RecyclerView.LayoutManager manager = rv.getLayoutManager();
                if (manager instanceof LinearLayoutManager) {
                    LinearLayoutManager linear = (LinearLayoutManager) manager;
                    // On a paging carousel, this is the item fully on screen. When none fits
                    // fully, for example an item wider than the list, the partly visible one is
                    // used.
                    int position = linear.findFirstCompletelyVisibleItemPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        position = linear.findFirstVisibleItemPosition();
                    }
                    setSelectedIndex(position);
                }
            }
        });
    }

    private void updateDotCountFromAdapter() {
        if (!dotCountFixed && recyclerView != null && recyclerView.getAdapter() != null) {
            int count = recyclerView.getAdapter().getItemCount();
            // Only a real change triggers requestLayout and invalidate, so ordinary scroll events
            // don't re-layout each frame.
            if (count != dotCount) {
                dotCount = count;
                requestLayout();
                invalidate();
            }
        }
    }

    private float dotDiameter() {
        // 6 dp; at density 2 each dot is 12 px wide.
        return 6 * getResources().getDisplayMetrics().density;
    }

    private float dotGap() {
        // Same 6 dp as the diameter, so at density 2 one step from dot center to dot center is 24
        // px.
        return 6 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: 8 pages, 5 visible, density 2 gives 5 × 12 + 4 × 12 = 108 px wide plus padding,
        // and 12 px high plus padding.
        int shown = Math.min(dotCount, visibleDotCount);
        int width = (int) Math.ceil(shown * dotDiameter() + Math.max(0, shown - 1) * dotGap())
                + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(dotDiameter()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int shown = Math.min(dotCount, visibleDotCount);
        // With one dot or none there is no position to show, so nothing is drawn.
        if (shown <= 1) {
            return;
        }
        // The window of shown dots keeps the selected dot inside it.
        int first = Math.max(0, Math.min(selectedIndex - shown / 2, dotCount - shown));
        // Example of the window: with 10 dots, 5 shown and selection 7, 7 − 2 = 5 is capped at 10
        // − 5 = 5, so dots 5 to 9 show. Selection 1 gives −1, raised to 0.
        float radius = dotDiameter() / 2;
        float step = dotDiameter() + dotGap();
        float total = shown * dotDiameter() + (shown - 1) * dotGap();
        // Centers the row horizontally; startX is the center of the first dot.
        float startX = (getWidth() - total) / 2 + radius;
        float cy = getHeight() / 2f;
        for (int i = 0; i < shown; i++) {
            int index = first + i;
            // Dots at the edge of a window that hides more pages are drawn smaller.
            boolean edge = (i == 0 && first > 0) || (i == shown - 1 && first + shown < dotCount);
            paint.setColor(index == selectedIndex ? selectedIndicatorColor : indicatorColor);
            // Edge dots use 60% of the radius, so a 6 dp dot shrinks to 3.6 dp across.
            canvas.drawCircle(startX + i * step, cy, edge ? radius * 0.6f : radius, paint);
        }
    }
}

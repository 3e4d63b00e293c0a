/*
 * Draws animated flakes over its area using up to three bitmaps. The constructor reads counts,
 * sizes, speeds and flags from XML attributes, and setBitmaps or onSizeChanged builds the flake
 * list from them through createFlakes. Each onDraw draws the flakes still falling and calls
 * updateFlakes, which posts their update plus postInvalidateOnAnimation, so drawing repeats frame
 * after frame. When none is falling, the view hides itself. Hiding resets every flake, and
 * setTimer can mark all flakes inactive after a delay.
 */
package com.Bralenor.utils.SnowflakeAnimationUtil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.Bralenor.utils.DominosLog;

import java.util.ArrayList;

import com.bralenor.srilanka.R;

public class SnowflakeView extends View {
    /**
     * Replaced, never edited in place, by setBitmaps and onSizeChanged. While it has no falling
     * flakes, onDraw hides the view.
     */
    public ArrayList<Snowflake> snowflakes = new ArrayList<>();
    public Bitmap primaryBitmap;
    public Bitmap secondaryBitmap;
    public Bitmap tertiaryBitmap;
    public int flakeCount;
    public int fallSpeed;
    public int flakeDistance;
    public int drift;
    public int minFlakeWidth;
    public int maxFlakeWidth;
    public int minSpeed;
    public int maxSpeed;
    /**
     * Fallbacks used when the XML leaves an attribute out. The two widths are in dp and go through
     * dpToPx, and the rest are used as given.
     */
    public int defaultFlakeCount = 200;
    public int defaultFallSpeed = 150;
    public int defaultFlakeDistance = 250;
    public int defaultDrift = 10;
    public int defaultMinWidth = 2;
    public int defaultMaxWidth = 8;
    public int defaultMinSpeed = 2;
    public int defaultMaxSpeed = 8;
    public boolean rotateEnabled;
    public boolean fadeEnabled;
    public boolean defaultRotateEnabled = false;
    public boolean defaultFadeEnabled = false;
    /**
     * Created on each attach and quit on detach.
     */
    public SnowflakeComputeThread snowflakeThread;

    public SnowflakeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        DominosLog.log("Alex", "Inside attr");
        // Attributes are read by index into R.styleable.SnowflakeView, so each index must match the
        // declared attribute order.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SnowflakeView);
        try {
            flakeCount = a.getInt(12, defaultFlakeCount);

            // A drawable that is not a BitmapDrawable fails this cast, and the finally block still
            // recycles the array.
            if (a.getDrawable(3) != null) {
                primaryBitmap = ((BitmapDrawable) a.getDrawable(3)).getBitmap();
            }
            if (a.getDrawable(4) != null) {
                secondaryBitmap = ((BitmapDrawable) a.getDrawable(4)).getBitmap();
            }
            if (a.getDrawable(5) != null) {
                tertiaryBitmap = ((BitmapDrawable) a.getDrawable(5)).getBitmap();
            }

            fallSpeed = a.getInt(1, defaultFallSpeed);
            flakeDistance = a.getInt(0, defaultFlakeDistance);
            drift = a.getInt(2, defaultDrift);

            // getDimensionPixelSize already returns pixels, so the default is converted with
            // dpToPx to match. At density 2.0 the 2 dp default becomes 4 px.
            minFlakeWidth = a.getDimensionPixelSize(7, dpToPx(defaultMinWidth));
            maxFlakeWidth = a.getDimensionPixelSize(6, dpToPx(defaultMaxWidth));

            minSpeed = a.getInt(9, defaultMinSpeed);
            maxSpeed = a.getInt(8, defaultMaxSpeed);

            rotateEnabled = a.getBoolean(11, defaultRotateEnabled);
            fadeEnabled = a.getBoolean(10, defaultFadeEnabled);
        } finally {
            // A TypedArray must be recycled after use, even when a read throws.
            a.recycle();
        }


    }

    /**
     * Copies the flakes whose isFalling is true into a new list, so callers can iterate it even if
     * snowflakes is replaced meanwhile.
     */
    private ArrayList<Snowflake> getFallingSnowFlakes() {
        ArrayList<Snowflake> fallingSnowFlakes = new ArrayList<>();
        for (Snowflake snowflake : snowflakes) {
            if (snowflake.isFalling()) {
                fallingSnowFlakes.add(snowflake);
            }

        }
        return fallingSnowFlakes;
    }

    /**
     * Returns an empty list when no bitmap is set. Otherwise every flake is built from the same
     * Params object, which carries the current view size and attribute values. Before layout,
     * getWidth and getHeight are 0; onSizeChanged rebuilds the list with the real size.
     */
    public final ArrayList<Snowflake> createFlakes() {

        if (primaryBitmap == null && secondaryBitmap == null && tertiaryBitmap == null) {
            return new ArrayList<>();
        }

        Params params = new Params();
        params.width = getWidth();
        params.height = getHeight();
        params.primaryBitmap = primaryBitmap;
        params.secondaryBitmap = secondaryBitmap;
        params.tertiaryBitmap = tertiaryBitmap;
        params.fallSpeed = fallSpeed;
        params.flakeDistance = flakeDistance;
        params.drift = drift;
        params.minFlakeWidth = minFlakeWidth;
        params.maxFlakeWidth = maxFlakeWidth;
        params.minSpeed = minSpeed;
        params.maxSpeed = maxSpeed;
        params.rotateEnabled = rotateEnabled;
        params.fadeEnabled = fadeEnabled;

        ArrayList<Snowflake> flakes = new ArrayList<>();

        // Counts from 1 to flakeCount inclusive, giving exactly flakeCount flakes; zero or a
        // negative count gives none.
        for (int i = 1; i <= flakeCount; i++) {
            flakes.add(new Snowflake(params));
        }
        return flakes;
    }

    /**
     * Fills empty slots from the given bitmaps: (null, B, null) sets all three fields to B. With
     * all three null, no field changes and the old bitmaps are kept.
     */
    public void setBitmaps(Bitmap primary, Bitmap secondary, Bitmap tertiary) {

        if (primary != null) {
            primaryBitmap = primary;
        } else if (primary == null && secondary != null) {
            primaryBitmap = secondary;
        } else if (primary == null && secondary == null && tertiary != null) {
            primaryBitmap = tertiary;
        }
        if (secondary != null) {
            secondaryBitmap = secondary;
        } else if (primary != null && secondary == null) {
            secondaryBitmap = primary;
        } else if (primary == null && secondary == null && tertiary != null) {
            secondaryBitmap = tertiary;
        }
        if (tertiary != null) {
            tertiaryBitmap = tertiary;
        } else if (primary != null && tertiary == null) {
            tertiaryBitmap = tertiary;
        } else if (primary == null && secondary != null && tertiary == null) {
            tertiaryBitmap = secondary;
        }


        // Flakes are rebuilt from the current bitmaps and then reset.
        if (snowflakes != null && snowflakes.size() > 0) {
            snowflakes = createFlakes();
            for (Snowflake snowflake : snowflakes) {
                snowflake.reset(0.0);
            }
        } else {
            snowflakes = createFlakes();
            for (Snowflake snowflake : snowflakes) {
                DominosLog.log("flakes", "abc");
                snowflake.reset(0.0);
            }
        }
        // Makes the view visible again after onDraw hid it, and invalidate schedules the onDraw
        // that restarts the frame loop.
        setVisibility(View.VISIBLE);
        invalidate();
    }

    /**
     * Only clears active on each flake; the list and the view's visibility are left as they are.
     */
    public void resetFlakes() {
        for (Snowflake flake : snowflakes) {
            flake.active = false;
        }
    }

    /**
     * The falling list is captured at call time. Inside the runnable, flake.update runs on the
     * main looper, and postInvalidateOnAnimation asks for the next frame, whose onDraw calls this
     * method again.
     */
    public final void updateFlakes() {
        final ArrayList<Snowflake> falling = getFallingSnowFlakes();
        DominosLog.log("Robin", "Inside update : " + falling.size());
        if (!falling.isEmpty()) {
            snowflakeThread.handler.post(new Runnable() {
                @Override
                public void run() {
                    for (Snowflake flake : falling) {
                        flake.update();
                    }
                    postInvalidateOnAnimation();
                }
            });
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach starts a fresh thread, because onDetachedFromWindow quits the previous one.
        snowflakeThread = new SnowflakeComputeThread("SnowflakesComputations");
    }

    @Override
    public void onDetachedFromWindow() {
        snowflakeThread.quit();
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Layout editor previews draw nothing and never start the update loop.
        if (isInEditMode()) {
            return;
        }
        final ArrayList<Snowflake> falling = getFallingSnowFlakes();

        if (!falling.isEmpty()) {
            for (Snowflake flake : falling) {
                flake.draw(canvas);
            }
            updateFlakes();
        } else {
            // With no falling flakes the loop stops, since no update is posted. Going GONE
            // triggers onVisibilityChanged, which resets the flakes.
            setVisibility(View.GONE);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Rebuilds with the new width and height. Unlike setBitmaps, the new flakes are not reset.
        snowflakes = createFlakes();
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Reacts only to this view itself going GONE, not to a parent's change, and makes the same
        // reset(0.0) call that setBitmaps makes.
        if (changedView == this && visibility == GONE) {
            for (Snowflake snowflake : snowflakes) {
                snowflake.reset(0.0);
            }
        }
    }

    public void setTimer(long interval) {
        // The 500 ms ticks do nothing, so only onFinish matters. The timer is not stored, and each
        // call starts another independent timer.
        CountDownTimer mCountDownTimer = new CountDownTimer(interval, 500) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                resetFlakes();
            }
        };
        mCountDownTimer.start();
    }

    public final int dpToPx(int dp) {
        // Truncates toward zero: at density 2.75, 8 dp gives 22 px and 2 dp gives 5 px.
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    public class SnowflakeComputeThread extends HandlerThread {
        // The handler is bound to the main looper, not to this thread.
        public Handler handler = new Handler(Looper.getMainLooper());

        /**
         * start() runs in the constructor, so the thread is live as soon as it is created.
         */
        public SnowflakeComputeThread(String name) {
            super(name);
            start();
        }
    }
}

/*
 * Run after the second bitmap is stored; it passes the activity's first and second animation
 * bitmaps, with null as the third argument, to the target's snowflake view.
 */
package com.Bralenor.activity.home;

public class SnowflakeStartRunnable implements Runnable {
    public final SnowflakeDrawableTarget target;

    public SnowflakeStartRunnable(SnowflakeDrawableTarget target) {
        this.target = target;
    }

    @Override
    public void run() {
        target.snowflakeView.setBitmaps(HomeActivity.getFirstAnimBitmap(target.homeActivity), HomeActivity.getSecondAnimBitmap(target.homeActivity), null);
    }
}

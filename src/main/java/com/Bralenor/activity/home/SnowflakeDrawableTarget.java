/*
 * Receives a drawable loaded by Glide, converts it to a bitmap through HomeActivity and stores it
 * as the activity's second animation bitmap. It then posts a SnowflakeStartRunnable through the
 * activity's handler, which passes the bitmaps to the snowflake view.
 */
package com.Bralenor.activity.home;

import android.graphics.drawable.Drawable;

import com.Bralenor.utils.SnowflakeAnimationUtil.SnowflakeView;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class SnowflakeDrawableTarget extends SimpleTarget<Drawable> {
    public final HomeActivity homeActivity;
    public final SnowflakeView snowflakeView;

    public SnowflakeDrawableTarget(HomeActivity homeActivity, SnowflakeView snowflakeView) {
        this.homeActivity = homeActivity;
        this.snowflakeView = snowflakeView;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        // The bitmap is stored before the runnable is posted, so the runnable, which reads it back
        // from the activity, receives the newly loaded one.
        HomeActivity.setSecondAnimBitmap(homeActivity, HomeActivity.convertDrawable(homeActivity, resource));
        HomeActivity.postOnHandler(homeActivity, new SnowflakeStartRunnable(this));
    }
}

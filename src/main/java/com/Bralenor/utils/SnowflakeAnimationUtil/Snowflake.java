package com.Bralenor.utils.SnowflakeAnimationUtil;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.util.ArrayList;

/**
 * One falling flake of SnowflakeView. reset() puts it above the top edge with a random bitmap,
 * width, speed and column; update() moves it one frame down (fallSpeed is a percentage of its own
 * speed) with a sideways drift, turning and fading it when those are enabled. An active flake that
 * leaves the bottom starts again from the top; an inactive one stops falling there.
 */
public class Snowflake {
    public final Params params;
    public final Randomizer randomizer = new Randomizer();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Matrix matrix = new Matrix();
    public boolean active = true;
    public Bitmap bitmap;
    public int size;
    public double speed;
    public double driftSpeed;
    public double positionX;
    public double positionY;
    public float rotation;
    public int alpha = 255;
    public boolean falling;

    public Snowflake(Params params) {
        this.params = params;
    }

    private int randomBetween(int min, int max) {
        return max > min ? min + randomizer.random.nextInt(max - min + 1) : min;
    }

    public void reset(double positionY) {
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        if (params.primaryBitmap != null) bitmaps.add(params.primaryBitmap);
        if (params.secondaryBitmap != null) bitmaps.add(params.secondaryBitmap);
        if (params.tertiaryBitmap != null) bitmaps.add(params.tertiaryBitmap);
        bitmap = bitmaps.isEmpty() ? null : bitmaps.get(randomizer.random.nextInt(bitmaps.size()));
        size = randomBetween(params.minFlakeWidth, params.maxFlakeWidth);
        speed = randomBetween(params.minSpeed, params.maxSpeed) * params.fallSpeed / 100.0;
        driftSpeed = (randomizer.random.nextDouble() * 2 - 1) * params.drift / 10.0;
        positionX = params.width > 0 ? randomizer.random.nextInt(params.width) : 0;
        this.positionY = positionY - size - randomBetween(0, Math.max(0, params.flakeDistance));
        rotation = params.rotateEnabled ? randomizer.random.nextInt(360) : 0;
        alpha = 255;
        falling = bitmap != null;
    }

    public boolean isFalling() {
        return falling;
    }

    public void update() {
        positionY += speed;
        positionX += driftSpeed;
        if (params.rotateEnabled) {
            rotation = (rotation + (float) speed) % 360;
        }
        if (params.fadeEnabled && params.height > 0) {
            alpha = (int) Math.max(0, Math.min(255, 255 * (1 - Math.max(0, positionY) / params.height)));
        }
        if (positionY > params.height || positionX < -size || positionX > params.width + size) {
            if (active) {
                reset(0.0);
            } else {
                falling = false;
            }
        }
    }

    public void draw(Canvas canvas) {
        if (bitmap == null || size <= 0) {
            return;
        }
        float scale = (float) size / bitmap.getWidth();
        matrix.reset();
        matrix.postScale(scale, scale);
        matrix.postRotate(rotation, size / 2f, size / 2f);
        matrix.postTranslate((float) positionX, (float) positionY);
        paint.setAlpha(alpha);
        canvas.drawBitmap(bitmap, matrix, paint);
    }
}

package com.Bralenor.utils.SnowflakeAnimationUtil;

import android.graphics.Bitmap;

/**
 * The settings SnowflakeView hands each Snowflake: the view's size in px, the flake bitmaps and the
 * attribute values (speeds, drift, widths in px, rotation and fade switches).
 */
public class Params {
    public int width;
    public int height;
    public Bitmap primaryBitmap;
    public Bitmap secondaryBitmap;
    public Bitmap tertiaryBitmap;
    public int fallSpeed;
    public int flakeDistance;
    public int drift;
    public int minFlakeWidth;
    public int maxFlakeWidth;
    public int minSpeed;
    public int maxSpeed;
    public boolean rotateEnabled;
    public boolean fadeEnabled;
}

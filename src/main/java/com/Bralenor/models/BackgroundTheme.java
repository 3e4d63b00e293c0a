/*
 * Background theme made of an image URL and an optional Anim; either may be null.
 */
package com.Bralenor.models;

public class BackgroundTheme {
    public String bgImageUrl;
    public Anim anim;
}

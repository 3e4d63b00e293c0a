/*
 * Serializable banner: an image URL, left and right images, and text.
 */
package com.Bralenor.models.payment;

import java.io.Serializable;

public class Banner implements Serializable {
    public String imageUrl;
    public String rightImage;
    public String leftImage;
    public String text;
}

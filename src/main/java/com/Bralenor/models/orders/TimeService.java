/*
 * Time-service guarantee details: text, type, a boxed Float amount that may be null, and an image
 * url.
 */
package com.Bralenor.models.orders;

import java.io.Serializable;

public class TimeService implements Serializable {
    public String text;
    public String type;
    public Float amount;
    public String imageUrl;
}

/*
 * Holds start and end color strings for a gradient.
 */
package com.Bralenor.models.cart;

import java.io.Serializable;

public class TipGradiant implements Serializable {
    public String endColor;
    public String startColor;
}

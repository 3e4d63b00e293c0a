/*
 * Serializable styling values: colour strings, item count and aspect ratio as doubles, and a
 * margin map from name to double.
 */
package com.Bralenor.models;

import java.io.Serializable;
import java.util.HashMap;

public class Appearance implements Serializable {
    public String headerColor;
    public double itemsInScreen;
    public String bgColor;
    public String txtColor;
    public String listColor;
    public double aspectRatio;
    public HashMap<String, Double> margin;
}

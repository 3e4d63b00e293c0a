/*
 * Animation description: a type name, a duration and an ordered list of image strings.
 */
package com.Bralenor.models;

import java.util.ArrayList;

public class Anim {
    public String animType;
    public long animDuration;
    public ArrayList<String> animImages;
}

/*
 * One feedback type with its display text and the attributes it asks for.
 */
package com.Bralenor.models.feedback;

import java.io.Serializable;
import java.util.ArrayList;

public class Feedback implements Serializable {
    public int feedbackType;
    public String displayText;
    public ArrayList<Attribute> attributes;
}

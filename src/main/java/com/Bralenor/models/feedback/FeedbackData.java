/*
 * Holds a display type and the list of Feedback entries for one response.
 */
package com.Bralenor.models.feedback;

import java.io.Serializable;
import java.util.ArrayList;

public class FeedbackData implements Serializable {

    public String displayType;
    public ArrayList<Feedback> feedback;
}

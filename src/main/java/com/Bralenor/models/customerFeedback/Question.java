/*
 * One question: label, type, nextQId, short code and its list of Choices.
 */
package com.Bralenor.models.customerFeedback;

import java.util.List;

public class Question {
    public String label;
    public String type;
    public String nextQId;
    public List<Choices> choices;
    public String questionShortCode;
}

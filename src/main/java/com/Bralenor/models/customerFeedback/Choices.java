/*
 * Holds a choice's label and its nextQId string, both public fields.
 */
package com.Bralenor.models.customerFeedback;

public class Choices {
    public String label;
    public String nextQId;
}

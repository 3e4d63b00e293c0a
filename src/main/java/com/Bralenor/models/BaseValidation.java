/*
 * Pairs a ValidationError type with an integer message ID.
 */
package com.Bralenor.models;

public class BaseValidation {
    public ValidationError validationErrorType;
    public int validationErrorMessageId;
}

/*
 * Response carrying a feedback identifier and its type string.
 */
package com.Bralenor.models;

public class BaseFeedbackModel extends BaseResponseModel {
    public String feedbackId;
    public String type;
}

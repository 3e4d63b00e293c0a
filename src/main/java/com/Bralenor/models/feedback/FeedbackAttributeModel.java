/*
 * Response wrapping FeedbackData, which carries a display type and the feedback entries.
 */
package com.Bralenor.models.feedback;

import com.Bralenor.models.BaseResponseModel;

import java.io.Serializable;

public class FeedbackAttributeModel extends BaseResponseModel implements Serializable {
    public FeedbackData data;

}

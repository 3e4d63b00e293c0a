/*
 * Carries a map of Question objects keyed by string, plus startsQId and feedbackMessage.
 */
package com.Bralenor.models.customerFeedback;

import com.Bralenor.models.BaseResponseModel;

import java.util.HashMap;

public class CustomerFeedbackResponse extends BaseResponseModel {

    public String startsQId;
    public HashMap<String, Question> questions;
    public String feedbackMessage;
}

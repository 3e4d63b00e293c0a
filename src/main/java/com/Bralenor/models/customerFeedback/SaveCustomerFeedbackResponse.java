/*
 * Adds no fields, so it exposes only what BaseResponseModel declares.
 */
package com.Bralenor.models.customerFeedback;

import com.Bralenor.models.BaseResponseModel;

public class SaveCustomerFeedbackResponse extends BaseResponseModel {

}

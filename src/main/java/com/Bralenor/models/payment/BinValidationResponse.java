/*
 * A response that adds one binStatus string to the base response fields.
 */
package com.Bralenor.models.payment;

import com.Bralenor.models.BaseResponseModel;

public class BinValidationResponse extends BaseResponseModel {

    public String binStatus;

}

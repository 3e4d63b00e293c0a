/*
 * A response pairing MerchantDetails with a checksum string; Paytm.checkSum holds one.
 */
package com.Bralenor.models.payment;

import com.Bralenor.models.BaseResponseModel;

import java.io.Serializable;

public class CheckSumModel extends BaseResponseModel implements Serializable {
    public MerchantDetails merchantDetails;
    public String checkSum;
}

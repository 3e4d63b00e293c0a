/*
 * A response with state, amount, ssoId, currencyCode and walletGrade, all strings.
 */
package com.Bralenor.models.payment;

import com.Bralenor.models.BaseResponseModel;

import java.io.Serializable;

public class PaytmResponseModel extends BaseResponseModel implements Serializable {
    public String state;
    public String amount;
    public String ssoId;
    public String currencyCode;
    public String walletGrade;
}

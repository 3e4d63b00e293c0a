/*
 * The upper-case field names are used exactly as JSON keys: STATUS, RESPCODE, RESPMSG and TXNID.
 */
package com.Bralenor.models.payment;

import com.Bralenor.models.BaseResponseModel;

public class PaytmUPIStatusResponse extends BaseResponseModel {

    public String STATUS;
    public String RESPCODE;
    public String RESPMSG;
    public String TXNID;

}

/*
 * A response with an access token, its scope, the resource owner ID and an expiresBy string.
 */
package com.Bralenor.models.payment;

import com.Bralenor.models.BaseResponseModel;

import java.io.Serializable;

public class PaytmVerifyResponse extends BaseResponseModel implements Serializable {
    public String expiresBy;
    public String resourceOwnerId;
    public String scope;
    public String accessToken;

}

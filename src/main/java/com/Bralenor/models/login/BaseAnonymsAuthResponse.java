/*
 * Response for an anonymous session: credentials plus the cart and user ids bound to it.
 */
package com.Bralenor.models.login;

import com.Bralenor.models.BaseResponseModel;

public class BaseAnonymsAuthResponse extends BaseResponseModel {
    public Credentials credentials;
    public String cartId;
    public String userId;
}

/*
 * Session credential set: access key id, secret key, session token, expiration kept as a string,
 * and id, access and refresh tokens.
 */
package com.Bralenor.models.login;

import com.Bralenor.models.BaseResponseModel;

public class Credentials extends BaseResponseModel {

    public String accessKeyId;
    public String secretKey;
    public String sessionToken;
    public String expiration;
    public String idToken;
    public String accessToken;
    public String refreshToken;


}

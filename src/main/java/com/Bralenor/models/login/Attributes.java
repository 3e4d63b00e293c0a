/*
 * User attributes returned after login: identity, contact and name fields, several tokens, and
 * cart and user ids. All are strings except isVip. phoneNumberVerified and cognitoLoggedin are
 * strings rather than booleans, so they hold whatever text the JSON sends.
 */
package com.Bralenor.models.login;

import com.Bralenor.models.BaseResponseModel;

public class Attributes extends BaseResponseModel {

    public String sub;
    public String email;
    public boolean isVip;
    public String frequency;
    public String cartId;
    public String userId;
    public String idToken;
    public String accessToken;
    public String refreshToken;
    public String firstName;
    public String lastName;
    public String phoneNumberVerified;
    public String cognitoLoggedin;
    public String mobile;
}

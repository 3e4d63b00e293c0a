/*
 * Login result holding credentials, user attributes, an error message and a cognito id.
 */
package com.Bralenor.models.login;

import com.Bralenor.models.BaseResponseModel;

public class BaseLoginResponse extends BaseResponseModel {

    public Credentials credentials;
    public Attributes attributes;
    public String errorMessage;
    public String cognitoId;
}

/*
 * Extends BaseResponseModel with a payload string, an action string and a verified flag.
 */
package com.Bralenor.react;

import com.Bralenor.models.BaseResponseModel;

public class AmazonPayPayloadResponse extends BaseResponseModel {
    public String amazonPayload;
    public String action;
    public boolean verified;
}

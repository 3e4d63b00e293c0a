package com.Bralenor.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * This is the shared base for responses. It is Serializable, so every field type here must be too.
 */
public class BaseResponseModel implements Serializable {

    public String status;
    public String message;
    public String displayMsg;
    public ErrorResponseModel errorResponseModel;
    /**
     * Set on the answer a screen gets when its request failed (message and header to show);
     * null on a successful answer. Never read from JSON (transient), so subclasses may keep their
     * own "error" field.
     */
    public transient ErrorResponseModel error;
    public ArrayList<ErrorMessage> errors;
    public String header;
    public ArrayList<String> tnc;
    /**
     * Both ints are 0 when unset.
     */
    public int timer;
    public NexGenPaymentBaseResponse messageDetails;
    public NexGenPaymentBaseResponse paymentResponse;
    /**
     * Both ints are 0 when unset.
     */
    public int responseStatusCode;
    public HashMap<String, String> analyticsResponse;
    public HashMap<String, VariationModel> featureFlagToVariationMap;
}

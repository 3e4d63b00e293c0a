package com.Bralenor.models;

import java.io.Serializable;

/**
 * Every field is a string and stays null when not set.
 */
public class NexGenPaymentBaseResponse implements Serializable {

    public String code;
    public String message;
    public String fieldMessage;
    public String messageHeader;
    public String field;
    public String genericMessage;
    public String locale;

}

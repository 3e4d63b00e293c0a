/*
 * Holds two strings, maxErrorMsg and minErrorMsg, which pair with TipAmountOption's bounds.
 */
package com.Bralenor.models.cart;

import java.io.Serializable;

public class TipErrorMessage implements Serializable {
    public String maxErrorMsg;
    public String minErrorMsg;
}

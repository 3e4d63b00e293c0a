/*
 * Implements Serializable, so it can travel as a Serializable extra in an Intent or Bundle; every
 * field is an unparsed String.
 */
package com.Bralenor.react;

import java.io.Serializable;

public class GetChargeResponse implements Serializable {
    public String customInformation;
    public String orderTotalAmount;
    public String status;
    public String amazonOrderId;
    public String sellerOrderId;
    public String description;
    public String transactionDate;
    public String reasonCode;
    public String orderTotalCurrencyCode;
    public String signature;
    public String token;
}

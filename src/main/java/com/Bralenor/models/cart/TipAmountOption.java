/*
 * Serializable tip settings: a list of amount options, error messages, and minimum and maximum tip
 * amounts as longs, all reached through plain getters and setters. The setters do no checking, so
 * nothing keeps the minimum below the maximum. Both bounds are 0 until they are set.
 */
package com.Bralenor.models.cart;

import java.io.Serializable;
import java.util.List;

public class TipAmountOption implements Serializable {
    private List<TipAmountOptions> amountOptions;
    private TipErrorMessage errorMsg;
    /**
     * These bounds are longs, while each TipAmountOptions amount is a String, so comparing the two
     * needs a parse.
     */
    private long maxTipAmount;
    private long minTipAmount;

    public List<TipAmountOptions> getAmountOptions() {
        return amountOptions;
    }

    public TipErrorMessage getErrorMsg() {
        return errorMsg;
    }

    public long getMaxTipAmount() {
        return maxTipAmount;
    }

    public long getMinTipAmount() {
        return minTipAmount;
    }

    public void setAmountOptions(List<TipAmountOptions> amountOptions) {
        this.amountOptions = amountOptions;
    }

    public void setErrorMsg(TipErrorMessage errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setMaxTipAmount(long maxTipAmount) {
        this.maxTipAmount = maxTipAmount;
    }

    public void setMinTipAmount(long minTipAmount) {
        this.minTipAmount = minTipAmount;
    }
}

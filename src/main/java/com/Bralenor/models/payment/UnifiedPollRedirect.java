/*
 * Pairs an order transaction ID with the Action used for polling.
 */
package com.Bralenor.models.payment;

public class UnifiedPollRedirect {

    /**
     * The no-arg form leaves both fields null.
     */
    public UnifiedPollRedirect(){

    }

    public UnifiedPollRedirect(String transactionId, UnifiedInitiateModel.Action action){
        this.orderTransactionId = transactionId;
        this.poll = action;
    }

    public String orderTransactionId;
    public UnifiedInitiateModel.Action poll;
}

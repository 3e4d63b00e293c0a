/*
 * Serializable holder for a payment response, made only of public fields on top of
 * BaseResponseModel. AdditionalDetails is a non-static inner class, so each instance is tied to an
 * enclosing UnifiedWebResponse, and nextActions reuses the type nested in UnifiedInitiateModel.
 */
package com.Bralenor.models.payment;

import com.Bralenor.models.BaseResponseModel;
import com.Bralenor.models.ErrorMessage;

import java.io.Serializable;

public class UnifiedWebResponse extends BaseResponseModel implements Serializable {
    public String channel ;

    public String id ;

    public ErrorMessage error ;


    public AdditionalDetails additionalDetails ;

    public String currentState ;

    public String eventStatus ;

    /**
     * This is a primitive long, so it reads 0 when unset instead of null.
     */
    public long transactionTimestamp  ;

    public UnifiedInitiateModel.NextActions nextActions ;

    public String transactionType ;

    public String merchantOrderId ;


    public double txnAmount  ;

    public String transactionStatus  ;

    public String workflowStatus  ;

    public String orderTransactionId  ;

    public String workflowContextId ;


    public class AdditionalDetails implements Serializable{
        public String paymentNetwork ;

    }



}

/*
 * A payment-step response that carries fields for several gateways at once. Which fields are set
 * depends on the gateway reported in paymentGateway or gateway. Gateway data sits in paytm, in
 * payuPayload (PaymentParams from the com.payu.india library), in params for the amazon fields, in
 * upiIntentPayload and in unifiedPaymentResponse. The HashMap fields hold string key/value
 * payloads.
 */
package com.Bralenor.models.payment;

import com.Bralenor.models.BaseResponseModel;
import com.Bralenor.models.cart.ServerCartItem;
import com.payu.india.Model.PaymentParams;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class PaymentWebResponse extends BaseResponseModel implements Serializable {

    public String orderTransactionId;
    public String paymentId;
    public float voucherBalance;
    public String transactionAmount;
    public String paytmBalance;
    public String mid;
    public HashMap<String,String> paytmWalletPayload;
    public String merchantUniqueRef;
    public String channelId;
    public String industryTypeId;
    public String addBalance;
    public String paymentGateway;
    public Paytm paytm;
    public String checkSum;
    public String callBackUrl;
    public String gateway;
    public String requestType;
    public String orderId;
    public String ssoToken;
    /**
     * mercUniqRef and merchantUniqueRef bind from separate keys, and the UPI body's
     * extendInfo.mercUnqRef is a third.
     */
    public String mercUniqRef;
    public String tenderAmount;
    public ServerCartItem cartResponse;
    public RemovePromoPayload removePromoPayload;
    public String paymentUrl;
    public String paymentCompletionUrl;
    public String paymentTranxId;
    public String url;
    public HashMap<String, String> paytmPayload;
    public boolean verified;
    public String razorpayPaymentId;
    /**
     * Holds the unified flow's state and nextActions; UnifiedPollRedirect reuses its Action type.
     */
    public UnifiedInitiateModel unifiedPaymentResponse;
    public String custId;
    public ArrayList<Next> next;
    public Redirect redirect;
    public PaymentParams payuPayload;

    public String initiateHtml;
    public AmazonParams params;
    public String action;

    public String amazonPayload;
    public String payuPaymentId;

    public String processTransactionURL;

    public String website;
    public boolean productionEnv;
    public PaytmUpiPayload upiIntentPayload;

    public HashMap<String,String> request;

    /**
     * Redirect and Next are non-static inner classes, so Java-serializing one also writes its
     * enclosing PaymentWebResponse.
     */
    public class Redirect implements Serializable{
        public String url;
    }


    public class Next implements Serializable{
        public String url;
        public String action;
    }

    public class AmazonParams implements Serializable{

        public String sellerOrderId;
        public boolean isSandbox;
        public String orderTotalAmount;
        public String orderTotalCurrencyCode;

        public String transactionTimeout ;
        public String customInformation;
        
    }

    /**
     * head carries txnToken, requestTimestamp, channelId and version; body carries requestType,
     * mid, orderId, paymentMode and flow.
     */
    public class PaytmUpiPayload implements Serializable{

        public Head head;
        public Body body;

        public class Head implements Serializable{
            public String txnToken;
            public long requestTimestamp;
            public String channelId;
            public String version;
        }

        public class Body implements Serializable{
            public String requestType;
            public String mid;
            public String orderId;
            public String paymentMode;
            /**
             * The JSON key is extendInfo, the field name, not the type name ExtendedInfo.
             */
            public ExtendedInfo extendInfo;
            public String paymentFlow;


            public class ExtendedInfo implements Serializable{
                public String mercUnqRef;
            }
        }
    }

    public class RemovePromoPayload implements Serializable{
        public String errorMsg;
        public String header;
        public String promoCode;
        public String netPrice;
        public String tenderAmount;
        /**
         * Each AmountBreakUp row is a label/value pair of strings, and asDiscount marks discount
         * rows.
         */
        public ArrayList<AmountBreakUp> amtBreakUp;

        public class AmountBreakUp implements Serializable {
            public String label;
            public String value;
            public boolean asDiscount;
        }
    }

}

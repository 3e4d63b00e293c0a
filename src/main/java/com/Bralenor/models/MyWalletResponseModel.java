/*
 * Carries the wallet reply as public fields: a list of transaction records, a balance object, a
 * flag and a whole-number refund field. Anything the parser does not fill stays at Java's default
 * of null, false or 0.
 */
package com.Bralenor.models;

import java.util.ArrayList;

public class MyWalletResponseModel extends BaseResponseModel {
    public ArrayList<Transactions> transactions;
    public WalletBalance balance;
    public boolean hasnext;
    /**
     * This int is separate from WalletBalance.refundMoney, which is a String.
     */
    public int refundMoney;

    /**
     * Non-static inner class, so an instance needs an enclosing MyWalletResponseModel; amounts and
     * dates stay unparsed strings.
     */
    public class Transactions {
        public String label;
        public String currencyType;
        public String currencyCode;
        public String type;
        public boolean expired;
        public String transactionId;
        public String issueRef;
        public String amount;
        public String dominosOrderId;
        public String transactionDate;
        public String transactionDateDisplay;
        public String validTo;
        public String orderTime;
        public String message;

    }

    public class WalletBalance {
        public String promoMoney;
        public String refundMoney;
        public String total;
    }
}

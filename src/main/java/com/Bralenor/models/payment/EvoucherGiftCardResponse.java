/*
 * A response carrying e-voucher or gift card records in data, plus a float voucherBalance and a
 * resetPin flag.
 */
package com.Bralenor.models.payment;

import com.Bralenor.models.BaseResponseModel;

import java.io.Serializable;
import java.util.ArrayList;

public class EvoucherGiftCardResponse extends BaseResponseModel implements Serializable {

    public ArrayList<Data> data;
    public float voucherBalance;

    public boolean resetPin;



    public class Data implements Serializable {
        public String msg;
        public String msg_code;
        public String CardType;
        public String CardCurrencySymbol;
        public String EnableInMarketPlace;
        public String EmployeeId;
        public String AcquirerId;
        public String TerminalId;
        public String CardProgramGroupType;
        public String CardHolderName;
        public String Amount;
        public String PreviousBalance;
        public String ReloadableAmount;
        public String TransactionId;
        public String MerchantSupportResale;
        public String TransactionTypeID;
        public String IssuerName;
        public String CardStatus;
        public String CardStatusId;
        public String Expiry;
        public String ApprovalCode;
        public String CardCreationType;
        public String ResponseMessage;
        public String ResponseCode;
        public String card_type;

    }
}

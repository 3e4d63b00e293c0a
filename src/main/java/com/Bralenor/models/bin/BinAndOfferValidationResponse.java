/*
 * A response pairing card BIN details, such as the issuing bank, channel and payment id, with a
 * flag saying whether the BIN passed offer validation.
 */
package com.Bralenor.models.bin;

import com.Bralenor.models.BaseResponseModel;

public class BinAndOfferValidationResponse extends BaseResponseModel {
    public BinDetailsModel binResponse;
    public BinOfferValidationModel binValidationResponse;



    /**
     * This is a non-static inner class, so creating one needs an enclosing
     * BinAndOfferValidationResponse instance. Both nested models also extend BaseResponseModel.
     */
    public class BinDetailsModel extends BaseResponseModel {
        public String bin;
        public String channelCode;
        public String channelName;
        public String issuingBank;
        public String issuingBankCode;
        public String paymentId;
    }
     public class BinOfferValidationModel extends BaseResponseModel {
        public boolean binValidated;
    }

}

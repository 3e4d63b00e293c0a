/*
 * Saved payment instrument: channel name and code, icon, issuing bank, a focus flag and nested
 * card details.
 */
package com.Bralenor.models;

import java.io.Serializable;

public class SavedCard implements Serializable {
    public String cvv;
    public String channelName;
    public String channelCode;
    public String iconUrl;
    public String issuingBank;
    public boolean isFocusable = false;
    public CardDetails cardDetails;

    /**
     * Inner non-static class, so every instance is tied to an enclosing SavedCard; it holds the
     * card id, type, first six and last four digits, expiry and status.
     */
    public class CardDetails implements Serializable {
        public String cardId;
        public String cardType;
        public String firstSixDigit;
        public String lastFourDigit;
        public String expiryDate;
        public String status;
        public String displayNetPrice;
    }
}

/*
 * One payment card with display data, promos and selection flags; Gson maps it and Java
 * serialization can store it.
 */
package com.Bralenor.models.payment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Cards implements Serializable {
    public String cardNumber;
    public String cardType;
    public String cardName;
    public String issuerDisplayName;
    /**
     * Gson writes this field as "tokenId" and reads either "tokenId" or "cardId" into it.
     */
    @SerializedName(alternate = "cardId", value = "tokenId")
    public String cardId;
    public String month;
    public String year;
    public String message;
    public ArrayList<Promo> promos;

    /**
     * Starts true. Gson uses the no-arg constructor, so the value survives when the JSON lacks the
     * key. A CVV is therefore required unless the server says otherwise.
     */
    public boolean isCvvRequired = true;
    public boolean isSaveCard;
    public boolean isRemovePromo;
    public String cvv;
    public boolean isShowLikeBanner;
    public String cardBalance;
    
    public String cardHolderName;
    public String cardScheme;

    public String binData;
    public String methodStatus;
    public boolean isSelected;

    /**
     * Null, not 0, means no length was supplied.
     */
    public Integer cvvLength = null;

    public boolean canDeleteCard=false;

    public Cards() {

    }

    /**
     * Sets only these four fields; the rest keep their defaults, so isCvvRequired is still true.
     */
    public Cards(String cardNumber, String cardType, String issuerDisplayName, String cardScheme) {
        this.cardNumber = cardNumber;
        this.cardType = cardType;
        this.issuerDisplayName = issuerDisplayName;
        this.cardScheme = cardScheme;
    }

    public class Links implements Serializable {
        public String href;
        public String action;
    }
    public class TNC implements Serializable {
        public String label;
        public ArrayList<PaymentOptions.Links> links;
    }
}

/*
 * A saved-cards response that nests the card list one level down, in unifiedCardsResponse.cards,
 * and reuses SavedCardBaseResponse.Banner.
 */
package com.Bralenor.models.payment;

import com.Bralenor.models.BaseResponseModel;

import java.io.Serializable;
import java.util.ArrayList;

public class UnifiedSavedCardsResponse extends BaseResponseModel implements Serializable {

    public String action;
    public SavedCardBaseResponse.Banner banner;
    public UnifiedCardsResponse unifiedCardsResponse;

    /**
     * A static nested class, so it needs no outer instance to build or serialize.
     */
    public static class UnifiedCardsResponse implements Serializable{
        public ArrayList<Cards> cards;
    }
}

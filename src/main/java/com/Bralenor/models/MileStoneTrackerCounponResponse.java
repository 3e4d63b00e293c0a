/*
 * Milestone coupon tracker response: one Data object with promo and coupon codes, texts, terms
 * links and a list of offer options.
 */
package com.Bralenor.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MileStoneTrackerCounponResponse extends BaseResponseModel {

    public  class Tnc
    {
        /**
         * The annotations pin JSON keys to the current field names, so renaming a field keeps its
         * key.
         */
        @SerializedName("links")
        public List<Link> links;
    }

    public class Data
    {
        @SerializedName("promoCode")
        public String promoCode;

        @SerializedName("description")
        public String description;

        @SerializedName("text")
        public String text;

        @SerializedName("personalized")
        public boolean personalized;

        @SerializedName("title")
        public String title;

        @SerializedName("tnc")
        public Tnc tnc;

        @SerializedName("offerOptions")
        public ArrayList<OfferOptionDetail> offerOptions;

        @SerializedName("couponCode")
        public String couponCode;

        /**
         * Unlike its neighbours it has no annotation, so renaming it changes the key it binds to.
         */
        public String node;

    }

    @SerializedName("data")
    public Data data;

    /**
     * Separate from OffersResponseData.OfferOptionDetail: the same fields without currentState,
     * and no ordering.
     */
    public static class OfferOptionDetail {
        public String description;

        public String displayLabel;

        public String key;

        public String label;

        public long endDate;
        public int ruleOrderNo;
        public String message;
        public long remainingDays;
    }


}

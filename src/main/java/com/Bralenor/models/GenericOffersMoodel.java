/*
 * Offers response with two groups. Applicable offers each carry terms links and a coupon detail.
 * Milestone offers each hold a list of milestone coupons built on the same CouponDetail shape.
 */
package com.Bralenor.models;

import java.io.Serializable;
import java.util.ArrayList;

public class GenericOffersMoodel extends BaseResponseModel implements Serializable {

    public Applicable applicable;
    public MilleStoneOffer milestoneOffers;


    /**
     * Lowercase static nested types link and tnc; tnc holds a label and a list of link entries.
     */
    public static class link implements Serializable {
        public String href;
        public String action;
    }


    public static class tnc implements Serializable {
        public String label;
        public ArrayList<link> links;
    }

    public static class CouponDetail implements Serializable {
        public String promoCode;
        public String promoTitle;
        public String templatePrefix;
        public int minCartValue;
        public int discountPercentage;
        public int discountAmount;
        public int maxCap;
        public String lastUpdatedTime;
    }

    public static class OfferDetail implements Serializable {
        public String promoCode;
        public String description;
        public String text;
        public boolean personalized;
        public String title;
        /**
         * The field shares its name with its type; Java reads the first tnc as the type.
         */
        public tnc tnc;
        public String couponCode;
        public CouponDetail couponDetail;
        public String displayPopUpHeader;
        public String displayMsgOnSelection;
    }

    public static class Applicable  implements Serializable {
        public String title;
        public String subTitle;
        public ArrayList<OfferDetail>  data;
    }



    /**
     * Also reused by OffersResponseData through milestonesCouponDTOList.
     */
    public static class MileStoneCouponDetail implements Serializable {
        public String title;
        public String description;
        public CouponDetail baseCouponDTO;
        public String basePromoCode;
        /**
         * Boxed Long, so a missing expiry stays null; unboxing it without a check would throw.
         */
        public Long milestoneExpiry;
        public boolean redeemed;
    }


    public static class MileStoneOfferDetail implements Serializable {
        public String promoCode;
        public String description;
        public String text;
        public String title;
        public String couponCode;
        public boolean personalized;
        public ArrayList<MileStoneCouponDetail> milestonesCouponDTOList;
        public String displayPopUpHeader;
        public String displayMsgOnSelection;
    }

    /**
     * Container for milestone offers, parallel to Applicable but with MileStoneOfferDetail
     * entries.
     */
    public static class MilleStoneOffer  implements Serializable {
        public String title;
        public String subTitle;
        public ArrayList<MileStoneOfferDetail> data;
    }
}

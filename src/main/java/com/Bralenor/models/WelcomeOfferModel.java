/*
 * Welcome offer response. Its data holds display texts, promo and coupon codes, the coupon's
 * discount terms and a terms-and-conditions block with links.
 */
package com.Bralenor.models;

import java.util.ArrayList;

public class WelcomeOfferModel extends BaseResponseModel {
    public offerDetail data;

    /**
     * Lower-case inner class name used as it stands; personalized is a primitive boolean, so it is
     * false unless assigned.
     */
    public class offerDetail {
        public String text;
        public String description;
        public String promoCode;
        public String couponCode;
        public String displayMsgOnSelection;
        public String title;
        public CouponDetail couponDetail;
        public String displayPopUpHeader;
        public TncDetail tnc;
        public boolean personalized;
    }

    /**
     * Package-private, like Link, so code outside com.Bralenor.models cannot name this type even
     * though the tnc field is public.
     */
    class TncDetail {
        public String label;
        public ArrayList<Link> links;
    }

    /**
     * Discount terms as numbers (maxCap, discountAmount, minCartValue, discountPercentage), plus
     * promo code, texts, template prefix and last update time as strings.
     */
    public class CouponDetail {
        public float maxCap;
        public int discountAmount;
        public float minCartValue;
        public String promoCode;
        public String promoDescription;
        public int discountPercentage;
        public String promoTitle;
        public String lastUpdatedTime;
        public String templatePrefix;
    }

     /**
      * Package-private like TncDetail; it holds only an href.
      */
     class Link {
        public String href;
    }
}

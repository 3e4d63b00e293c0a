/*
 * One offer as shown in coupon and payment screens: texts, codes, coupon detail, payment options,
 * milestone coupons, an expiry timer and per-rule offer options. It also carries client-side flags
 * for selection, enablement, ordering and nudges.
 */
package com.Bralenor.models;

import com.Bralenor.models.payment.PaymentOptions;
import com.Bralenor.nexgencoupons.data.models.ExpiryTimer;
import com.Bralenor.nexgencoupons.data.models.MessagesV2;
import com.Bralenor.nexgencoupons.presentation.util.NextGenOffersViewExtensions;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class OffersResponseData implements Serializable {
    public ArrayList<MessagesV2> messages;
    public String title;
    public String description;
    public String text;
    public String paymentId;
    public String paymentLabel;
    public WidgetModel tnc;
    public String subTitle;
    public String iconUrl;
    public String labelType;
    public String couponCode;
    public String paymentMode;
    public boolean personalized;
    public String displayPopUpHeader;
    public String displayMsgOnSelection;
    public String paymentIcon;
    public String errorMessage;
    public String promoCode;
    /**
     * Uses CouponDetailEntity, while milestone coupons use GenericOffersMoodel.CouponDetail with
     * the same fields.
     */
    public CouponDetailEntity couponDetail;
    public ArrayList<IconURL> iconURL;
    public String confettiMessage;
    public String confettiSubMessage;
    public String confettiTitle;
    public long serverSystemTimeDiff;
    public long timestamp;
    public String node;
    public String status;
    public ArrayList<OfferOptionDetail> offerOptions;
    public ArrayList<PaymentOptions> paymentOptions;
    /**
     * Reuses the milestone coupon type from GenericOffersMoodel.
     */
    public ArrayList<GenericOffersMoodel.MileStoneCouponDetail> milestonesCouponDTOList;
    public ExpiryTimer expiryTimer;
    public boolean isSelected = false;
    public boolean isEnabled = false;
    public String defaultSavingMessage;
    public String exactSavingMessage;
    public String defaultHtmlMessage;
    public String htmlSavingMessage;
    public String offerStripMessage;
    public WidgetModel cta;
    /**
     * Nudge texts start as empty strings; priority starts at 0 and the boolean flags start false.
     */
    public String nudgeMessage = "";
    public String nudgeMessageType;
    public String nudgeSubTitleMessage = "";
    public boolean visible;
    public boolean isMediumToRegularCoupon = false;
    public boolean isExclusiveCoupon;
    public boolean insertedAtStart = false;
    public int priority = 0;
    public String campaignId;
    public boolean isShowError;

    /**
     * IconURL and CouponDetailEntity are non-static inner classes tied to an enclosing instance.
     */
    public class IconURL implements Serializable {
        public String link;
        public String fileName;
    }

    /**
     * Each annotation repeats the field name, fixing the JSON key even if the field is renamed.
     */
    public class CouponDetailEntity implements Serializable {
        @SerializedName("promoCode")
        public String promoCode;
        @SerializedName("promoTitle")
        public String promoTitle;
        @SerializedName("templatePrefix")
        public String templatePrefix;
        @SerializedName("minCartValue")
        public int minCartValue;
        @SerializedName("discountPercentage")
        public int discountPercentage;
        @SerializedName("discountAmount")
        public int discountAmount;
        @SerializedName("maxCap")
        public int maxCap;
        @SerializedName("lastUpdatedTime")
        public String lastUpdatedTime;
    }

    public static class OfferOptionDetail implements Serializable, Comparable<OfferOptionDetail> {
        public String description;
        public String displayLabel;
        public String key;
        public String label;
        public long endDate;
        public int ruleOrderNo;
        public String message;
        public long remainingDays;
        /**
         * Holds an OfferState constant's name as a string, "FUTURE" by default, not the enum
         * itself.
         */
        public String currentState =  NextGenOffersViewExtensions.OfferState.FUTURE.name();

        /**
         * Example: ruleOrderNo 2 compared with 5 gives -3, so rule 2 sorts first; equal numbers
         * give 0.
         */
        @Override
        public int compareTo(OfferOptionDetail offerOptionDetail) {
            // ascending by ruleOrderNo
            return this.ruleOrderNo - offerOptionDetail.ruleOrderNo;
        }
    }

}

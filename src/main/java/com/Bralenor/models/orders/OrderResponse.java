/*
 * Order details as returned by the server. It holds pricing, delivery and store addresses, items,
 * tax, payment summary and responses, promo and loyalty data, a cancellation penalty, and flags
 * such as trackable, cancellable and advanceOrder. Loyalty data nests EarnableBurnableEntity,
 * which groups earnable, burnable, overall and toBeConsumed entries with their point counts. As in
 * MyOrderModel, a second constructor sets only isLoaderType and so builds a placeholder instance.
 */
package com.Bralenor.models.orders;

import com.Bralenor.models.UserDetail;
import com.Bralenor.models.cart.ServerCartItem;
import com.Bralenor.models.payment.PaymentOptions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OrderResponse implements Serializable {

    public boolean orderBulk;
    public float price, netPrice;
    /**
     * orderStatus is a boolean here, while orderState below holds text.
     */
    public boolean orderStatus;
    public String deliveryType,orderState;
    public UserDetail userDetail;
    public StoreAddress deliveryAddress;
    public String deliveryPhoneNumber;
    public StoreInfo storeInfo;
    /**
     * Two longs on one line; each stays zero when its key is missing.
     */
    public long orderTimeStamp, orderDeliveredTimestamp;
    public List<String> newCustomerOfferFailureReasons;
    public StoreAddress store;
    public boolean isFav;
    public boolean irctcOrder;
    public boolean trackable;
    public boolean dineInOrder;

    public PaymentSummary paymentSummary;

    public boolean hasSurpriseGift;


    public String id, orderId, channel;
    public float deliveryCharges;
    public ExplicitPromo explicitPromo;
    public EarnableBurnableEntity earnableBurnable;
    public String orderTrackingId;


    public float effectiveNetPrice;
    public float discount;
    public ArrayList<OrderItems> items;
    public Tax tax;
    public boolean cancellable;

    /**
     * Client-side flag with a false default, kept by Gson because the class has a no-argument
     * constructor.
     */
    public boolean isFeedbackSelected = false;
    public Map<String, PaymentResponse.PaymentType> paymentResponse;
    /**
     * Boxed Boolean starting false; an explicit null in the JSON replaces it with null.
     */
    public Boolean liveNotificationEnable = false;
    public CancelOrderPenalty cancelOrderPenalty;

    public boolean advanceOrder;
    public long advanceOrderDeliveryTime;
    public String customerReachTime;
    public String additonalUserIdentification;

    public boolean isFirstOrder;

    /**
     * False unless the JSON or the Boolean constructor sets it.
     */
    public boolean isLoaderType = false;

    public OrderResponse() {
    }

    /**
     * Unboxes isLoader, so a null argument throws NullPointerException.
     */
    public OrderResponse(Boolean isLoader) {
        this.isLoaderType = isLoader;
    }

    /**
     * Static nested class, so it can be created without an enclosing OrderResponse, unlike the
     * inner classes below.
     */
    public static class ExplicitPromo implements Serializable {
        public boolean mileStone;
        public float discount;

        public String title;
        public String confettiTitle;

        public String description;
        public String promoType;
        public String promoCode;
        public String basePromoCode;
        public String promoGroupid;

        public String confettiMessage;
        public ArrayList<PaymentOptions> paymentOptions;
        public String confettiSubMessage;
    }

    public class EarnableEntity implements Serializable {
        public int points;
        public int brandedPoints;
        public String amount;
        public String message;
    }

    /**
     * Also used for toBeConsumed, so that entry carries freeItems as well.
     */
    public class BurnableEntity implements Serializable {
        public int points;
        public int brandedPoints;
        public String amount;
        public int freeItems;
    }

    public class OverallEntity implements Serializable {
        public int points;
        public int brandedPoints;
        public String amount;
    }

    public class EarnableBurnableEntity implements Serializable {
        public String loyaltyProgramCode;
        public String amountToBurn;
        public String amountToLapse;
        public BurnableEntity burnable;
        public EarnableEntity earnable;
        public OverallEntity overall;
        public BurnableEntity toBeConsumed;
        /**
         * Four int totals declared on one line, next to the nested entries above.
         */
        public int earnablePoints, burnablePoints, updatedPointsBalance, overallPoints;
    }

    /**
     * Summary line items reuse ServerCartItem.CartCalculation; earned points are a double, and
     * their expiry is kept as a string.
     */
    public class PaymentSummary implements Serializable {
        public ArrayList<ServerCartItem.CartCalculation> paymentSummaryItem;
        public double loyaltyEarnedPoints;
        public String loyaltyEarnedPointsExpiry;
    }

    public class StoreInfo implements Serializable {
        public String source;
        public String reason;
    }

}

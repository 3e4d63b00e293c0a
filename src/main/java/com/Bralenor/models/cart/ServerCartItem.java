/*
 * Models the server's cart: pricing totals as strings, tip, tax, explicit promo, EDV messages,
 * wallet and loyalty points, saved cards, and a tree of bill calculation rows. Items arrive in
 * validItems and invalidItems. Each one is a Product that wraps a Products entry, size and crust
 * Items, topping lists and per-quantity promos. Loyalty data nests from Wallet to
 * EarnableBurnableEntity and then to the earnable, burnable and next-slab entities. Most nested
 * types are inner classes that need an enclosing ServerCartItem, while the loyalty entities are
 * static and stand alone.
 */
package com.Bralenor.models.cart;

import com.Bralenor.models.BaseResponseModel;
import com.Bralenor.models.ErrorMessage;
import com.Bralenor.models.orders.Tax;
import com.Bralenor.models.payment.Banner;
import com.Bralenor.models.payment.Cards;
import com.Bralenor.models.payment.PaymentOptions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ServerCartItem extends BaseResponseModel implements Serializable {
    /**
     * Amounts are strings, so any arithmetic on them needs parsing first, unlike the float
     * deliveryCharges.
     */
    public String price, netPrice, taxAmount, discount, itemId;
    public String displayPriceWithoutDiscount, displayNetPrice;
    public String orderDateTimeInSec;
    public String cartSavingText;
    public String userLoyaltyEnrollmentStatus;
    public Tip tip;
    public Promo explicitPromo;
    public Tax tax;
    public AmountInformationModel information;

    public edvCart edvCart;
    public ArrayList<Product> validItems, invalidItems;
    public Wallet wallet;
    public String strikePrice;
    /**
     * This is a boxed Long, so it is null when no cart id is set, and unboxing it then throws
     * NullPointerException.
     */
    public Long cartId;
    public ArrayList<Cards> binSavedCards;
/**
 * Top-level bill rows; any row may hold further rows in its childList.
 */
public ArrayList<CartCalculation> cartCalculations;
    public float deliveryCharges;
    /**
     * Coupons start enabled unless a value replaces this default.
     */
    public boolean cartCouponEnable = true;

    /**
     * Inner class: creating one needs an enclosing ServerCartItem, and serializing one also writes
     * that outer instance through its hidden reference.
     */
    public class AmountInformationModel implements Serializable{
       public String description;
       public String orderValueAmount;
    }

    /**
     * Static nested classes, so the loyalty entities can be built and serialized without a
     * ServerCartItem.
     */
    public static class NextEligibleSlabsEntity implements Serializable{
        public String max;
        public int min;
        public int points;
    }

    public static class EarnableEntity implements Serializable{
        public String amount;
        public int brandedPoints;
        public String cartDisplayMsg;
        public String message;
        public int points;
    }

    public static class BurnableEntity implements Serializable{
        public String amount;
        public int brandedPoints;
        public int freeItems;
        public int points;
    }

    public static class EarnableBurnableEntity implements Serializable{
        public String amountToBurn;
        public String amountToLapse;
        public BurnableEntity burnable;
        public int burnablePoints;
        public EarnableEntity earnable;
        public int earnablePoints;
        public String loyaltyProgramCode;
        public List<NextEligibleSlabsEntity> nextEligibleSlabs;
        public int overallPoints;
    }

    /**
     * Holds the balance, a banner, errors and the full earn and burn breakdown for loyalty points.
     */
    public class Wallet implements Serializable{
        public String totalBalance;
        public Banner banner;
        public int loyaltyErnablePoints;
        public ArrayList<ErrorMessage> errors;
        public EarnableBurnableEntity earnableBurnable;
    }

    public class edvCart implements Serializable {
        public String bottomCouponsEdvMsg;
        public String midEdvDiscountMsg;
        public String bottomCouponsNotApplicableMsg;
        public String topEdvDiscountMsg;
    }

    /**
     * Used both for the cart's explicitPromo and for each Product's promoPerQty list.
     */
    public class Promo implements Serializable {
        public String discount;
        public String basePromoCode;
        public String id;
        public String promoType;
        public String promoGroupid;
        public String promoCode;
        public String description;
        public String confettiTitle;
        public String confettiMessage;
        public String confettiSubMessage;
        public ArrayList<ErrorMessage> errors;
        public ArrayList<PaymentOptions> paymentOptions;
    }

    public class Product implements Serializable {
        /**
         * The quantity is a string, like the prices.
         */
        public String itemId, quantity, taxAmount;
        public String pricePerQty;
        public Products product;
        /**
         * Each of these holds one chosen option, and selectedSizeId and selectedCrustId keep their
         * ids separately.
         */
        public Items size, crust;
        public ArrayList<Items> remTopngs, defTopngs, addTopngs,repTopngs;
        public boolean customizable,isMultiple,flatMenuItem;
        public String selectedSizeId, selectedCrustId;
        public ArrayList<ErrorMessage> errors;
        public String totalDiscount,totalPriceBeforeDiscount,totalPriceAfterDiscount;
        public boolean groupable, qtyModifiable;
        /**
         * Holds Products of the same type, so groups can nest to any depth.
         */
        public ArrayList<Product>  groupableList;
        public int position;
        /**
         * Items start enabled.
         */
        public boolean enabled=true ;
        public String productType;
        public boolean showDescriptionView,showAddCustomizeView,showReplaceCustomizeView;
        public boolean isEDVOApplied;
        public boolean potpFreeItem;
        public boolean nonVeg;
        public ArrayList<Promo> promoPerQty;

        /**
         * Sets isMultiple to false, which matches the field's default value.
         */
        public  Product(){
            isMultiple=false;
        }
    }
    /**
     * Rows form a tree through childList, and hasChild and isExpanded describe that tree for
     * display.
     */
    public class CartCalculation implements Serializable{
        public String label;
        public String value;
        public String labelPayment;
        public boolean wallet;
        public boolean selected;
        public String strikeValue;
        public boolean optional;
        public String description;
        public String chargeTypeCode;
        public boolean discount;
        public boolean hasChild;
        public String key;
        public boolean isExpanded;
        public int section;

        public String prefix;
        public int quantity;

        public ArrayList<CartCalculation> childList;
    }
    /**
     * Product details such as name, price strings, food type, image URL, and the per-order limit
     * with its error message.
     */
    public class Products implements Serializable {
        public String id;
        public String description;
        public String name;
        public String foodType;
        public String price;
        public String sizeCode;
        public String limitPerOrder;
        public String limitExceedErrorMessage;
        public boolean baked;
        public String imageUrl;
        public String originalPrice;
        public String menuCode;
    }

    public class Items implements Serializable {
        public String id;
        public String description;
        public String name;
        public String foodType;
        public String price;
        public String customAttribField;

    }
}

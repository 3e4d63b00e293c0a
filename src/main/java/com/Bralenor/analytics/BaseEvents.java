/*
 * Gathers the values of one analytics event in a single mutable object that does no work beyond
 * storing each value and handing it back. A caller creates an instance with the implicit
 * no-argument constructor and chains public set...() calls. A subclass, or a class in this
 * package, writes a further group of fields through the protected update...() methods. Whatever
 * sends the event then reads the fields through get...() and is...(). Several method names differ
 * from the field they touch, and a few fields are reached through two setters or two getters, so
 * the field behind a method decides which value is shared.
 */
package com.Bralenor.analytics;

import com.Bralenor.models.cart.ServerCartItem;

import java.util.ArrayList;

/**
 * The values an analytics event carries. Each setter stores one value and returns this, so calls
 * chain; a subclass reads the values back through the getters when it builds and sends its event.
 * A value that a subclass sets through its own fluent setter is stored through update...().
 */
public class BaseEvents {
    /**
     * Every field starts as null, or as false for the two primitive boolean fields, because the
     * class declares no constructor and no field initialisers. A getter called before any write
     * returns that default. Most values are typed String even where the name suggests a number, a
     * price or a time, so callers format counts, amounts and durations into text themselves before
     * setting them.
     */
    private String actionType;
    private String actualDeliveryCharges;
    private String adBrand;
    private String adIndex;
    private String adMediaType;
    private String adName;
    private String adPosition;
    private String adapterPosition;
    private String addCounter;
    private String addItemCouponCount;
    private String addNonVegToppings;
    private String addToCart;
    private String addVegToppings;
    private String addedToppings;
    private String addedToppingsCount;
    private String additionalAmount;
    private String additionalMessage;
    private String addressAvailability;
    /**
     * One of the boxed Integer fields, unlike the String counts around it. It can be null, and
     * getAddressCount() hands that null back. Unboxing the result into an int without a null check
     * throws NullPointerException when no count was ever set.
     */
    private Integer addressCount;
    private String addressState;
    private String addressStatus;
    private String addressType;
    private String algoType;
    /**
     * The only Float field in the class. setAmount takes a boxed Float, so a primitive float
     * argument is autoboxed on the way in, and a null argument is stored as null.
     */
    private Float amount;
    private String amountNeededToActivateCoupon;
    private String amountNeededToActivateRewards;
    private String apiError;
    private String apiErrorDesc;
    private String apiException;
    private String apiHit;
    private Integer apiHitOccurred;
    private String apiLoadTime;
    private String apiName;
    private String apiResponseStoreId;
    private String apiRetryCount;
    private String apiStatus;
    private String applicableCouponCount;
    /**
     * Held as an Integer rather than as a Boolean or String flag. The class stores and returns the
     * number unchanged and imposes no range, so which values the caller uses for its states is up
     * to the caller.
     */
    private Integer automaticallyAdd;
    private String availableCrusts;
    private String backendEta;
    private String bankName;
    private String baseCouponCode;
    private String baseCouponInvalidError;
    private String baseCrust;
    private String basePizza;
    private String basePrice;
    private String bestCouponCount;
    private String beveragesQty;
    private String binOfferCoupons;
    private String bpgBannerAlias;
    private String bpgBannerImpression;
    private String bpgBannerVisible;
    private String bpgGroup;
    private String bpgMessage;
    private String bpoPreference;
    private String btnClickTime;
    private String bulkOrderCart;
    private String callFailureReason;
    private String callType;
    private String cancelOrFailReason;
    private String cardType;
    private String carryBagCharge;
    private String carryBagCheckedStatus;
    private String cartAdditionEventsItemName;
    /**
     * Holds the very list object passed to setCartCalculation, not a copy. Elements the caller
     * adds or removes after the call are therefore visible through getCartCalculation() when the
     * event is read. The element type is the CartCalculation type nested in ServerCartItem.
     */
    private ArrayList<ServerCartItem.CartCalculation> cartCalculation;
    private String cartDiscount;
    private String cartId;
    private String cartOfferApplyDeleteName;
    /**
     * Written by two methods, the public setTaxCart and the protected updateCartTax, and read by
     * getCartTax(). Whichever of the two runs last decides the value: setTaxCart(a) followed by
     * updateCartTax(b) leaves b, and the reverse order leaves a.
     */
    private String cartTax;
    private String cartValue;
    private String category;
    private String categoryCount;
    /**
     * categoryDelivery, categoryFood and categoryOrdering are three separate ArrayList<String>
     * fields, each with its own setter and getter. As with every list field here, the setter keeps
     * the caller's list object itself, and null is accepted and stored.
     */
    private ArrayList<String> categoryDelivery;
    private String categoryDetail;
    private ArrayList<String> categoryFood;
    private String categoryName;
    private ArrayList<String> categoryOrdering;
    private String categoryPosition;
    private String categoryPositionForCrossSell;
    private String categoryTip;
    private String categoryType;
    private String cd172;
    private String changeCrust;
    private String changeItems;
    /**
     * changeItemsCount is an Integer while its companion changeItems is a String. The two are
     * written by independent setters, so nothing keeps the count in step with the contents of
     * changeItems; a caller that changes one must set the other too.
     */
    private Integer changeItemsCount;
    private String changeSize;
    private String changeType;
    private String checkoutOption;
    private String checkoutStep;
    private ArrayList<String> cheeseAndSauceList;
    /**
     * Stored by setCheesyRewardsPizzaQuantity but read by getCheesyRewardsPizzaQty. The setter and
     * getter use different spellings, so a search for one name will not find the other, and a
     * rename must cover both.
     */
    private String cheesyRewardsPizzaQty;
    private String clickCta;
    private String codHandlingCharge;
    private String codHandlingChargeNudgeMessage;
    private String cohortId;
    private String cohortLoadTime;
    private String collectionCategory;
    private String collectionFilterEnable;
    private String collectionSetName;
    /**
     * Written only by setIsComboApplied and read only by getComboApplied, although the field name
     * itself has neither the "is" prefix nor the "Applied" suffix in that order.
     */
    private String comboApplied;
    /**
     * Written by setComboFinalItems and read by getComboFinal. No method name matches the field
     * exactly, so the setter, the getter and this field must be kept together when renaming.
     */
    private String comboFinal;
    private String comboItems;
    private String comboSavings;
    private String comboStatus;
    /**
     * Follows the same pattern as cheesyRewardsPizzaQty: setCombosQuantity writes it and
     * getCombosQty reads it.
     */
    private String combosQty;
    private String comment;
    private String conciliatoryFlag;
    private String convenienceFee;
    private String cookingTime;
    /**
     * Written by setCorePizzaQuantity and read by getCorePizzaQty; the setter spells out the word
     * the field abbreviates.
     */
    private String corePizzaQty;
    private String couponApplicableItems;
    private String couponApplicationStatus;
    private String couponCode;
    private String couponCodesList;
    private String couponDescription;
    private String couponDetail;
    private String couponExpiryTime;
    private String couponFailureMessage;
    private String couponFailureReason;
    private String couponInapplicableReason;
    private String couponInfoMessage;
    private String couponName;
    private String couponNameOfferLanding;
    private String couponNonApplicableItems;
    private String couponRank;
    private String couponSavings;
    private String couponSavingsMessage;
    private String couponSectionRank;
    private String couponState;
    private String couponStatus;
    private String couponTitle;
    private String couponType;
    /**
     * A boxed Integer, so it holds whole numbers only and may be null. A fractional coupon amount
     * cannot be stored here; the String fields such as couponSavings carry text instead.
     */
    private Integer couponValue;
    private String crossSell;
    private String crust;
    private String crustPosition;
    private String crustPrice;
    private String curbsideIndexTakeawayListScreen;
    private String curbsideIndicatorTakeawayScreen;
    private String curbsideParkingAddress;
    private String currentOrderQuantity;
    private String currentOrderValue;
    /**
     * Has no public setter: only the protected updateCurrentScreenName writes it. An instance
     * built purely through chained set...() calls therefore leaves it null. It is independent of
     * screenName and previousScreenName, each of which has its own writer.
     */
    private String currentScreenName;
    private String customisation;
    private String customiseScreenExpandCollapsePizzaName;
    private String customiseScreenItemPosition;
    /**
     * customisedCounter and customizedCounter are distinct fields with distinct setters and
     * getters. A value stored through one spelling is not seen through the other, so both callers
     * and readers must agree on the spelling.
     */
    private String customisedCounter;
    private String customisedItems;
    private String customizationType;
    private String customizedCounter;
    /**
     * Written by setIsCustomized and read by isCustomizedItem(). It is a different field from
     * isCustomised and isCustomizedCart, which have setters and getters of their own.
     */
    private String customizedItem;
    private String defaultCrust;
    private String defaultItem;
    private String defaultItems;
    private String defaultSize;
    private String defaultToppings;
    private String defaultToppingsCount;
    /**
     * Kept by reference like the other lists, next to a separate Integer count. Neither setter
     * derives one value from the other, so a caller that changes the list must also set
     * defaultToppingsListCount if the two are to agree.
     */
    private ArrayList<String> defaultToppingsList;
    private Integer defaultToppingsListCount;
    private String delayReason;
    private String delaySlightDelayStatus;
    private String delayStatus;
    private String delayTime;
    /**
     * deliveryCharge and deliveryCharges are two independent fields, each with a same-named setter
     * and getter. actualDeliveryCharges and finalDeliveryCharges are further separate fields, and
     * no method in the class relates or combines any of them.
     */
    private String deliveryCharge;
    private String deliveryCharges;
    private String deliveryDiscount;
    private String deliveryEta;
    private String deliveryFrom;
    private String deliveryGuarantee;
    private String deliverySavings;
    private String deliveryTime;
    /**
     * Written only by the protected updateDeliveryType and read by getDeliveryType(); chained
     * public setters cannot fill it.
     */
    private String deliveryType;
    private String dietPreferences;
    private String disableOfferConfig;
    private String disableOrderTypes;
    private String disableStoreIds;
    private String discount;
    private String discountAffinity;
    private String discountAmountCoupon;
    private String discountAmountWallet;
    private String discountPercentage;
    /**
     * Written by setIsDiscounted and read by isDiscountedItem(). It holds whatever String the
     * caller passes, not a boolean.
     */
    private String discountedItem;
    private String distance;
    private String earnablePoints;
    private String ecomCategory;
    /**
     * Written by setIsEdvApplied and read by getEdvApplied(); the setter carries an "is" prefix
     * that the getter lacks.
     */
    private String edvApplied;
    /**
     * The four plain mix fields edvBandMix, edvPrizeMix, edvProductMix and edvSizeMix have no
     * public setters and are written only by their update methods. Their ...CheckoutEvent
     * counterparts are written by public setters. Both groups have getters, so the two sets are
     * filled and read separately and never copied into each other.
     */
    private String edvBandMix;
    private String edvBandMixCheckoutEvent;
    /**
     * edvCustomizedPizzaIndex and edvPizzaIndex below are also update-only fields. They are
     * Strings, so any index is passed as text.
     */
    private String edvCustomizedPizzaIndex;
    private String edvPizzaIndex;
    private String edvPrizeMix;
    private String edvPrizeMixCheckoutEvent;
    private String edvProductMix;
    private String edvProductMixCheckoutEvent;
    /**
     * Written by setEdvItemsQuantity and read by getEdvQty(), following the same naming split as
     * the other ...Qty fields.
     */
    private String edvQty;
    private String edvSavings;
    private String edvSizeMix;
    private String edvSizeMixCheckoutEvent;
    private String eligiblePoints;
    private String endTime;
    private String enrollmentState;
    private String enrollmentStatus;
    /**
     * entryFrom has a public setter, while entrySource below is written only by the protected
     * updateEntrySource. They are two separate values, and neither falls back to the other when it
     * is null.
     */
    private String entryFrom;
    private String entrySource;
    private String errorMessage;
    /**
     * Written only by updateErrorReason, whereas errorMessage and errorType beside it have public
     * setters. A chain of public setters can therefore fill the message and type but leaves this
     * field null.
     */
    private String errorReason;
    private String errorType;
    private String etaConciliatoryMessage;
    private String etaDeliveryTime;
    private String eventAction;
    private String eventActionName;
    /**
     * Written only by updateEventCategory, while eventAction and eventLabel have public setters;
     * of these three, it is the one value a caller outside a subclass or this package cannot set.
     */
    private String eventCategory;
    private String eventLabel;
    private String eventLabelText;
    private String eventStatus;
    private String eventTimeStamp;
    private String eventType;
    private String excludedCategoryId;
    private String exclusiveCouponCode;
    private String exclusiveCouponCount;
    private String exploreMenuReq;
    private String exploreMenuReturn;
    private String failureReason;
    private String farAway;
    private String feedbackScreenOptions;
    private String feedbackTriggerScreen;
    private String fetchOfferApi;
    private String fetchOfferData;
    private String fetchOfferModule;
    private String filterStatus;
    private String finalCrust;
    private String finalDeliveryCharges;
    private String finalItem;
    private String finalPizza;
    /**
     * finalPrice is an Integer, so it holds whole numbers only, while price, itemPrice and
     * totalPrice are Strings. A caller with a fractional amount must round it before setFinalPrice
     * or pass it as text through one of the String fields.
     */
    private Integer finalPrice;
    private String finalSection;
    private String finalSize;
    private String finalToppings;
    private String fingerPrintId;
    private String fireAfterTime;
    /**
     * fixItems is a String and fixItemsCount an Integer, set by separate setters. As with
     * changeItems, the count is not derived from the text.
     */
    private String fixItems;
    private Integer fixItemsCount;
    private String flowType;
    private String footerDetails;
    private String footerImpression;
    /**
     * Written by setFreeCheesyRewardsPizzaItemName and read by getFreeCheesyRewardsItemName(); the
     * setter name contains a word that the field and getter omit.
     */
    private String freeCheesyRewardsItemName;
    /**
     * Shared by two setters, setFreeItem and setIsFreeItemForAddToCart, and two getters,
     * getFreeItem and isFreeItem. All four touch this one field, so the later write wins:
     * setFreeItem(x) followed by setIsFreeItemForAddToCart(y) makes both getters return y.
     */
    private String freeItem;
    private String freeItemCategory;
    /**
     * Written by setFreeItemsQuantity and read by getFreeItemsQty().
     */
    private String freeItemsQty;
    /**
     * Written by setFreeSurpriseGiftAvailable and read by getFreeSurpriseGift(). Despite the
     * setter name it is a String, so it stores whatever text is passed.
     */
    private String freeSurpriseGift;
    private String freeSurpriseGiftItemName;
    private String frequencyType;
    private String gpsEnabled;
    private String gpsLoadTime;
    private String gpsPopUpVisible;
    private String gridType;
    private String gstCharges;
    private String homeLoadDataBackupResponse;
    private String hourType;
    private String id;
    private String impressionMessage;
    private String indexOnPath;
    /**
     * A list kept by reference; later changes the caller makes to the same ArrayList show up
     * through getIngredientsList().
     */
    private ArrayList<String> ingredientsList;
    private Integer instanceCount;
    private String invalidCouponReason;
    private String invalidItemsInCart;
    private String invalidItemsName;
    private String invalidItemsQuantity;
    private String invalidReason;
    private String ipLoadTime;
    private String irctcDeliveryDate;
    private String irctcDeliveryStation;
    private String irctcDeliveryTime;
    /**
     * A boxed Boolean, so it has three states: null when never set, TRUE and FALSE. The getter
     * isAdvanceOrder() returns it boxed, and using the result directly as an if condition throws
     * NullPointerException while it is still null.
     */
    private Boolean isAdvanceOrder;
    /**
     * The is... fields typed String hold whatever text the caller passes rather than a true or
     * false value, and their is...() getters return that String. Testing such a result needs
     * equals() against the expected text, not a boolean check.
     */
    private String isCheesyRewardsPizzaCart;
    private String isComboCart;
    private String isCorePizzaCart;
    private String isCurbsideDisplayed;
    private String isCustomisable;
    private String isCustomised;
    private String isCustomizedCart;
    private String isDisabled;
    private String isDynamicComboCart;
    private String isDynamicCombos;
    private String isEdvCart;
    /**
     * Another three-state boxed Boolean: it reads back as null until setIsErrorFromServer is
     * called, so readers must check for null before unboxing.
     */
    private Boolean isErrorFromServer;
    private String isExtraCheese;
    private String isFlatPriceCart;
    private String isForceRedirect;
    private Boolean isIrctcOrder;
    private Boolean isOneClickOrder;
    /**
     * One of only two primitive boolean fields. It starts false rather than null, so a reader
     * cannot tell "set to false" from "never set". Its setter takes a primitive, so passing a null
     * Boolean fails with NullPointerException during unboxing at the call site.
     */
    private boolean isPersonalised;
    private boolean isPhysicalBack;
    private String isPizzaManiaCart;
    private Boolean isRecommended;
    private String isSidesCart;
    private String isVegCart;
    private String isVegItem;
    private String itemAvailable;
    /**
     * itemBasePrice and itemFinalPrice are Integers, while itemOriginalPrice and itemPrice are
     * Strings. The four are independent, and no method computes any of them from the others.
     */
    private Integer itemBasePrice;
    private String itemCategory;
    private String itemCount;
    private String itemCrust;
    private String itemDetails;
    private Integer itemFinalPrice;
    private String itemName;
    private String itemNameLabel;
    private String itemOriginalPrice;
    private String itemOutOfStockMenuId;
    private String itemPosition;
    private String itemPrice;
    private String itemSize;
    private String itemSku;
    private String itemSkuLabel;
    private String itemSubCategory;
    private String itemTag;
    private String itemToppings;
    private String itemUnavailable;
    private String itemUnavailableCount;
    /**
     * items is an Integer, itemCount a String and totalItemsCount another Integer; all three are
     * separate fields with their own setters, so they can disagree if callers set only some of
     * them.
     */
    private Integer items;
    private String itemsAdded;
    private String itemsCountInCategory;
    private String journeyCompleted;
    private String kmAway;
    private String label;
    private String landingSource;
    /**
     * Written only by updateLandingUtmSource, whereas landingSource has a public setter; the two
     * are stored and read separately.
     */
    private String landingUtmSource;
    /**
     * Written only by updateLanguageLeafPath but read through two getters, getLanguageLeafPath and
     * getLanguageTriggerPoint, which always return the same value.
     */
    private String languageLeafPath;
    /**
     * Written by setIsLastCartItem and read by getLastCartItem(); the field name drops the "is"
     * prefix of the setter.
     */
    private String lastCartItem;
    private String lastOrderQuantity;
    private String lastOrderValue;
    private String liveNotifEntrySource;
    private String loadTime;
    private String locationPermission;
    private String locationStatus;
    private String locationSubTitle;
    private String locationTitle;
    private String locationTooltipMessage;
    private String locationType;
    private String logInfo;
    private String loginMethod;
    private String loginStatus;
    private String lottieStatus;
    private String loyaltySavings;
    private String loyaltyState;
    private String mapScreenChangeCtaClick;
    private String mealCrust;
    private String mealDetail;
    /**
     * Meal amounts exist twice in different types: mealFinalAmount, mealOriginalAmount and
     * mealSavingsAmount are Integers, while mealFinalPrice, mealOriginalPrice and mealSavings are
     * Strings with their own setters. Nothing derives one from the other, so a caller that needs
     * both forms must set both.
     */
    private Integer mealFinalAmount;
    private String mealFinalPrice;
    private String mealItemPrice;
    private String mealItems;
    private String mealName;
    private Integer mealOriginalAmount;
    private String mealOriginalPrice;
    private String mealSavings;
    private Integer mealSavingsAmount;
    private String mealSavingsTag;
    private String mealServing;
    private String mealServingTag;
    private String mealSize;
    private String mealToppings;
    private Integer mealToppingsCount;
    private String menuCategories;
    private String menuCode;
    private String menuCount;
    private String menuList;
    private String menuLoad;
    private String menuLoadDataBackupResponse;
    private String menuProductPosition;
    private String menuType;
    private String milestoneStage;
    /**
     * A boxed Integer that reads back as null until setMostTipped is called.
     */
    private Integer mostTipped;
    private String newLocation;
    private String nghCouponCode;
    private String nghCustomisationCouponEligible;
    private String nghCustomisationCouponStatus;
    private String nghDeliveryTimeAB;
    private String nghEvent;
    private String nghEventAction;
    private String nghEventCategory;
    private String nghEventLabel;
    private String nghSectionName;
    private String nghSgStatus;
    private String noOfCategoriesAvailable;
    private String noOfCrustsAvailable;
    private String noOfItemsAvailable;
    /**
     * noOfStationsServiceable and noOfStationsShown are Integers written only by their update
     * methods, so both stay null for instances filled by public setters alone.
     */
    private Integer noOfStationsServiceable;
    private Integer noOfStationsShown;
    private String noOfferButCombo;
    private String nonApplicableCouponCount;
    /**
     * Written only by updateNotificationStatus; no public setter exists for it.
     */
    private String notificationStatus;
    private String offerDetails;
    private String offerOrderType;
    private String offerStage;
    private String offerStatus;
    private String offerType;
    private String offerValidTime;
    /**
     * Written by setIsOodaAtHomePreviously and read by getOodaAtHomePreviously(); it is separate
     * from oodaType.
     */
    private String oodaAtHomePreviously;
    private String oodaType;
    private String optionType;
    private String optionalCharges;
    private String orderForSomeoneElse;
    private String orderHistoryAdvanceOrder;
    /**
     * orderID and orderId are two separate fields differing only in the case of one letter, each
     * with its own setter and getter (setOrderID with getOrderID, setOrderId with getOrderId).
     * Setting one leaves the other null.
     */
    private String orderID;
    private String orderId;
    private String orderMode;
    private String orderReceivedFeedback;
    /**
     * orderStatus and orderType are written only by their protected update methods. userOrderType
     * and offerOrderType are separate fields with public setters and are not linked to orderType.
     */
    private String orderStatus;
    private String orderType;
    private Integer originalPrice;
    private String otherCouponCount;
    private String packagingCharges;
    private String payBalanceLabel;
    private String payBinOfferValue;
    private String payMessageLabel;
    private String payModuleName;
    private String payModulePosition;
    private String payOfferLabel;
    private String payOptionLabel;
    private String payOptionPosition;
    private String payRadioButton;
    private String paySectionLabel;
    private String paySectionName;
    private String paySectionPosition;
    private String paySocialLabel;
    private String paySuccessRateLabel;
    private String payViewAll;
    private String paymentCouponCount;
    private String paymentGateway;
    private String paymentId;
    private String paymentMethod;
    private String paymentMethodType;
    private String paymentModeName;
    private String paymentOptions;
    private String peopleEnrolled;
    /**
     * Written by setPizzaManiaQuantity and read by getPizzaManiaQty().
     */
    private String pizzaManiaQty;
    private String platformFees;
    private String points;
    private String popUpType;
    /**
     * Written by setIsPopular and read by isPopularItem(). It is unrelated to popularityType,
     * which has its own setter and getter.
     */
    private String popularItem;
    private String popularityType;
    private String position;
    /**
     * positionInSection and positionWithinSection are distinct fields written by
     * setPositionInSection and setPositionWithinSection respectively; a value set through one is
     * never returned by the other's getter.
     */
    private String positionInSection;
    private String positionWithInSection;
    private String positionWithinSection;
    private String preAppliedCouponCode;
    /**
     * Written by setPreExistingCartItems and read by getPreExistingItemsName(); the setter and
     * getter names share little, so both must be found when renaming.
     */
    private String preExistingItemsName;
    /**
     * Written by setPreExistingCartItemsSku and read by getPreExistingItemsSku().
     */
    private String preExistingItemsSku;
    private String preferredCrust;
    private String preferredNonVegToppings;
    private String preferredNonVegToppingsId;
    private String preferredSize;
    private String preferredToppings;
    private Integer preferredToppingsCount;
    /**
     * Typed String, unlike toppingsList and defaultToppingsList, which are ArrayLists. A caller
     * holding a list must join it into text before setPreferredToppingsList, and the count goes
     * separately into the Integer preferredToppingsCount.
     */
    private String preferredToppingsList;
    private String preferredVegToppings;
    private String preferredVegToppingsId;
    private String previousEventName;
    private String previousScreenName;
    private String previousSection;
    /**
     * A boxed Integer read back by getPreviousSetStore(); it is null until set.
     */
    private Integer previousSetStore;
    private String previousVersion;
    private String price;
    private String primaryCta;
    private String productName;
    private String productRating;
    private String productRatingType;
    private String productTag;
    private String productType;
    private String promoCodeMsg;
    private String purchaseEventLoyaltyPointsBurned;
    private String purchaseEventWalletUse;
    private String quantity;
    private String quantityAdded;
    private String rainFlag;
    private String rainStatus;
    private String rating;
    /**
     * An ArrayList<String>, whereas the similarly named productRatingType is a plain String. Both
     * have their own setters and are stored separately.
     */
    private ArrayList<String> ratingType;
    private String ratingUpdated;
    /**
     * A list kept by reference, exactly as passed to setReasons.
     */
    private ArrayList<String> reasons;
    private String redeemableFreePizza;
    private String redirectionLocation;
    private String refundAmount;
    private String remainingRewardPoints;
    /**
     * remainingTime is an Integer, while timeLimit, timeSpent and timeDifference are Strings; each
     * has its own setter.
     */
    private Integer remainingTime;
    private String removeFromCart;
    private String replaceItems;
    private String replaceToppings;
    private String restaurantCharges;
    private String resultCount;
    private String resultPosition;
    private String rewardsMessage;
    private String rewardsProgramme;
    private String ruleConfig;
    private String ruleExp;
    /**
     * Read through two getters, getSavedCardType and getSavedCardTxnCardType, which always return
     * this same field.
     */
    private String savedCardType;
    private String savedCardsCount;
    /**
     * saving, savings, savingsText and savingMessage are four separate String fields, each with
     * its own setter. The Integer savingPrice below is a fifth, independent value.
     */
    private String saving;
    private String savingMessage;
    /**
     * A boxed Integer; whole numbers only, and null until setSavingPrice is called.
     */
    private Integer savingPrice;
    private String savings;
    private String savingsText;
    private String screenLoadTime;
    /**
     * Written only by updateScreenName, while currentScreenName and previousScreenName have other
     * writers. None of the three falls back to another when null.
     */
    private String screenName;
    private String screenVariant;
    private String scrollEndPosition;
    private String scrollSection;
    private String scrollType;
    private String searchQuery;
    private String searchResult;
    private String searchSection;
    private String searchType;
    private String secondaryCta;
    private String sectionIndex;
    private String sectionName;
    private String sectionPosition;
    private String sectionPositionLabel;
    private String sectionTitle;
    private String sectionViewAll;
    private String selectionList;
    private String sellerType;
    private String serviceCartFromTemplateCache;
    private String serviceCartFromTemplateLocal;
    private String serviceGuaranteedMinutes;
    private String sgMessage;
    private String sgMet;
    private String sgRefundedAmount;
    private String sgStatus;
    private String sgTime;
    /**
     * Written by setSidesQuantity and read by getSidesQty().
     */
    private String sidesQty;
    private String size;
    private String source;
    private String sourceReason;
    private String splashError;
    private String splashErrorReason;
    private String splashToHomeTs;
    private String splashToMenuTs;
    private String splashType;
    private String splashUrl;
    private String startTime;
    private String stateActive;
    private String status;
    private String statusCode;
    /**
     * A boxed Integer returned unchanged by getStepLevel(); it is null until set.
     */
    private Integer stepLevel;
    /**
     * Written only by updateStoreId. apiResponseStoreId is a separate field with a public setter,
     * and the class never copies one into the other.
     */
    private String storeId;
    private String storeType;
    private String subCategory;
    private String subCategoryNew;
    private String subRating;
    private String subSection;
    private String subSectionName;
    private String subTotalAmount;
    private String subtotal;
    private String supportTicketNeeded;
    private String tagLine;
    private String tax;
    /**
     * taxAndCharges is written by setTaxAndCharges, while taxesAndCharges is written by
     * setTotalTaxesAndCharges. Their getters are getTaxAndCharges and getTaxesAndCharges, and the
     * two values are independent.
     */
    private String taxAndCharges;
    private String taxesAndCharges;
    private String thankyouScreenAppRating;
    private String timeDifference;
    private String timeLimit;
    private String timeLoaderStatus;
    private String timeSpent;
    /**
     * timer is an Integer and timerMessage a String; they are set separately.
     */
    private Integer timer;
    private String timerMessage;
    private String tipLaunched;
    private String tipLogic;
    private String tipValue;
    private String toPayAmount;
    private String topResult;
    private String toppings;
    private String toppingsCount;
    /**
     * An ArrayList kept by reference, while totalToppingsList is a separate String field. Setting
     * one does not fill the other.
     */
    private ArrayList<String> toppingsList;
    private String totalAddedToppingsCount;
    private String totalCartAmount;
    private String totalCartQuantity;
    private String totalCartSavings;
    private String totalCouponCount;
    private String totalDefaultToppingsCount;
    private String totalIndex;
    /**
     * A boxed Integer, separate from the String totalQuantity and totalCartQuantity fields.
     */
    private Integer totalItemsCount;
    private String totalPayable;
    private String totalPreferredToppingsCount;
    private String totalPrice;
    private String totalQuantity;
    private String totalToppingsCount;
    private String totalToppingsList;
    private String totalToppingsListCount;
    private String trackOrderStage;
    private String trueCallerAutoPopUp;
    private String trueCallerCtaImpression;
    private String trueCallerPopVisible;
    private String ucrFeedback;
    private String updateType;
    /**
     * A boxed Integer; whole numbers only, null until set.
     */
    private Integer upgradePrice;
    private String upsell;
    private String upsellStatus;
    private String url;
    /**
     * Written by setWalletAmount and read by getUsableWalletAmount(). walletBalance and
     * walletPoints are different fields.
     */
    private String usableWalletAmount;
    /**
     * userAction is written only by updateUserAction. userActionNew has its own public setter, and
     * usersAction is written by setUserActionType. The three are separate values.
     */
    private String userAction;
    private String userActionNew;
    private String userFrequency;
    private String userLocation;
    private String userOrderType;
    /**
     * Written only by updateUserType; a chain of public setters leaves it null.
     */
    private String userType;
    private String usersAction;
    private String validStatus;
    private String value;
    private String valueAdded;
    private String version;
    /**
     * A boxed Boolean written by setIsVip and read by isVip(). It is null until set, so readers
     * must check before unboxing.
     */
    private Boolean vip;
    private String vwoVariant;
    private String walletBalance;
    /**
     * Written only by updateWalletPoints, but read through two getters, getWalletPoints and
     * getWalletStatementScreenPoints.
     */
    private String walletPoints;
    private String walletStatus;
    private String xlabsDeviceId;


    /**
     * Every public setter follows this shape: assign the argument to one field, with no null
     * check, trimming or conversion, then return this. The return type is BaseEvents, so in a
     * chain on a subclass instance a subclass-only method can follow a base setter only after a
     * cast. Calling subclass methods first, or keeping a typed reference, avoids that. Calling the
     * same setter twice keeps only the second value.
     */
    public BaseEvents setActionType(String value) { this.actionType = value; return this; }
    public BaseEvents setActualDeliveryCharges(String value) { this.actualDeliveryCharges = value; return this; }
    public BaseEvents setAdBrand(String value) { this.adBrand = value; return this; }
    public BaseEvents setAdIndex(String value) { this.adIndex = value; return this; }
    public BaseEvents setAdMediaType(String value) { this.adMediaType = value; return this; }
    public BaseEvents setAdName(String value) { this.adName = value; return this; }
    public BaseEvents setAdPosition(String value) { this.adPosition = value; return this; }
    public BaseEvents setAdapterPosition(String value) { this.adapterPosition = value; return this; }
    public BaseEvents setAddCounter(String value) { this.addCounter = value; return this; }
    public BaseEvents setAddItemCouponCount(String value) { this.addItemCouponCount = value; return this; }
    public BaseEvents setAddNonVegToppings(String value) { this.addNonVegToppings = value; return this; }
    public BaseEvents setAddToCart(String value) { this.addToCart = value; return this; }
    public BaseEvents setAddVegToppings(String value) { this.addVegToppings = value; return this; }
    public BaseEvents setAddedToppings(String value) { this.addedToppings = value; return this; }
    public BaseEvents setAddedToppingsCount(String value) { this.addedToppingsCount = value; return this; }
    public BaseEvents setAdditionalAmount(String value) { this.additionalAmount = value; return this; }
    public BaseEvents setAdditionalMessage(String value) { this.additionalMessage = value; return this; }
    public BaseEvents setAddressAvailability(String value) { this.addressAvailability = value; return this; }
    /**
     * Takes a boxed Integer: a primitive int argument is autoboxed, and a null argument clears the
     * field back to null.
     */
    public BaseEvents setAddressCount(Integer value) { this.addressCount = value; return this; }
    public BaseEvents setAddressState(String value) { this.addressState = value; return this; }
    public BaseEvents setAddressStatus(String value) { this.addressStatus = value; return this; }
    public BaseEvents setAddressType(String value) { this.addressType = value; return this; }
    public BaseEvents setAlgoType(String value) { this.algoType = value; return this; }
    /**
     * A null argument is accepted and stored, so getAmount() returns null afterwards.
     */
    public BaseEvents setAmount(Float value) { this.amount = value; return this; }
    public BaseEvents setAmountNeededToActivateCoupon(String value) { this.amountNeededToActivateCoupon = value; return this; }
    public BaseEvents setAmountNeededToActivateRewards(String value) { this.amountNeededToActivateRewards = value; return this; }
    public BaseEvents setApiError(String value) { this.apiError = value; return this; }
    public BaseEvents setApiErrorDesc(String value) { this.apiErrorDesc = value; return this; }
    public BaseEvents setApiException(String value) { this.apiException = value; return this; }
    public BaseEvents setApiHit(String value) { this.apiHit = value; return this; }
    public BaseEvents setApiHitOccurred(Integer value) { this.apiHitOccurred = value; return this; }
    public BaseEvents setApiLoadTime(String value) { this.apiLoadTime = value; return this; }
    public BaseEvents setApiName(String value) { this.apiName = value; return this; }
    public BaseEvents setApiResponseStoreId(String value) { this.apiResponseStoreId = value; return this; }
    public BaseEvents setApiRetryCount(String value) { this.apiRetryCount = value; return this; }
    public BaseEvents setApiStatus(String value) { this.apiStatus = value; return this; }
    public BaseEvents setApplicableCouponCount(String value) { this.applicableCouponCount = value; return this; }
    /**
     * Stores the Integer unchanged; the class attaches no meaning to particular values.
     */
    public BaseEvents setAutomaticallyAdd(Integer value) { this.automaticallyAdd = value; return this; }
    public BaseEvents setAvailableCrusts(String value) { this.availableCrusts = value; return this; }
    public BaseEvents setBackendEta(String value) { this.backendEta = value; return this; }
    public BaseEvents setBankName(String value) { this.bankName = value; return this; }
    public BaseEvents setBaseCouponCode(String value) { this.baseCouponCode = value; return this; }
    public BaseEvents setBaseCouponInvalidError(String value) { this.baseCouponInvalidError = value; return this; }
    public BaseEvents setBaseCrust(String value) { this.baseCrust = value; return this; }
    public BaseEvents setBasePizza(String value) { this.basePizza = value; return this; }
    public BaseEvents setBasePrice(String value) { this.basePrice = value; return this; }
    public BaseEvents setBestCouponCount(String value) { this.bestCouponCount = value; return this; }
    public BaseEvents setBeveragesQty(String value) { this.beveragesQty = value; return this; }
    public BaseEvents setBinOfferCoupons(String value) { this.binOfferCoupons = value; return this; }
    public BaseEvents setBpgBannerAlias(String value) { this.bpgBannerAlias = value; return this; }
    public BaseEvents setBpgBannerImpression(String value) { this.bpgBannerImpression = value; return this; }
    public BaseEvents setBpgBannerVisible(String value) { this.bpgBannerVisible = value; return this; }
    public BaseEvents setBpgGroup(String value) { this.bpgGroup = value; return this; }
    public BaseEvents setBpgMessage(String value) { this.bpgMessage = value; return this; }
    public BaseEvents setBpoPreference(String value) { this.bpoPreference = value; return this; }
    public BaseEvents setBtnClickTime(String value) { this.btnClickTime = value; return this; }
    public BaseEvents setBulkOrderCart(String value) { this.bulkOrderCart = value; return this; }
    public BaseEvents setCallFailureReason(String value) { this.callFailureReason = value; return this; }
    public BaseEvents setCallType(String value) { this.callType = value; return this; }
    public BaseEvents setCancelOrFailReason(String value) { this.cancelOrFailReason = value; return this; }
    public BaseEvents setCardType(String value) { this.cardType = value; return this; }
    public BaseEvents setCarryBagCharge(String value) { this.carryBagCharge = value; return this; }
    public BaseEvents setCarryBagCheckedStatus(String value) { this.carryBagCheckedStatus = value; return this; }
    public BaseEvents setCartAdditionEventsItemName(String value) { this.cartAdditionEventsItemName = value; return this; }
    /**
     * Keeps the caller's list object rather than a copy. Modifying that list after this call, for
     * example clearing it, changes what getCartCalculation() later returns.
     */
    public BaseEvents setCartCalculation(ArrayList<ServerCartItem.CartCalculation> value) { this.cartCalculation = value; return this; }
    public BaseEvents setCartDiscount(String value) { this.cartDiscount = value; return this; }
    public BaseEvents setCartId(String value) { this.cartId = value; return this; }
    public BaseEvents setCartOfferApplyDeleteName(String value) { this.cartOfferApplyDeleteName = value; return this; }
    public BaseEvents setCartValue(String value) { this.cartValue = value; return this; }
    public BaseEvents setCategory(String value) { this.category = value; return this; }
    public BaseEvents setCategoryCount(String value) { this.categoryCount = value; return this; }
    /**
     * Stores the list reference as given; passing null sets the field back to null.
     */
    public BaseEvents setCategoryDelivery(ArrayList<String> value) { this.categoryDelivery = value; return this; }
    public BaseEvents setCategoryDetail(String value) { this.categoryDetail = value; return this; }
    public BaseEvents setCategoryFood(ArrayList<String> value) { this.categoryFood = value; return this; }
    public BaseEvents setCategoryName(String value) { this.categoryName = value; return this; }
    public BaseEvents setCategoryOrdering(ArrayList<String> value) { this.categoryOrdering = value; return this; }
    public BaseEvents setCategoryPosition(String value) { this.categoryPosition = value; return this; }
    public BaseEvents setCategoryPositionForCrossSell(String value) { this.categoryPositionForCrossSell = value; return this; }
    public BaseEvents setCategoryTip(String value) { this.categoryTip = value; return this; }
    public BaseEvents setCategoryType(String value) { this.categoryType = value; return this; }
    public BaseEvents setCd172(String value) { this.cd172 = value; return this; }
    public BaseEvents setChangeCrust(String value) { this.changeCrust = value; return this; }
    public BaseEvents setChangeItems(String value) { this.changeItems = value; return this; }
    /**
     * Stores the count without checking it against changeItems.
     */
    public BaseEvents setChangeItemsCount(Integer value) { this.changeItemsCount = value; return this; }
    public BaseEvents setChangeSize(String value) { this.changeSize = value; return this; }
    public BaseEvents setChangeType(String value) { this.changeType = value; return this; }
    public BaseEvents setCheckoutOption(String value) { this.checkoutOption = value; return this; }
    public BaseEvents setCheckoutStep(String value) { this.checkoutStep = value; return this; }
    public BaseEvents setCheeseAndSauceList(ArrayList<String> value) { this.cheeseAndSauceList = value; return this; }
    /**
     * Writes cheesyRewardsPizzaQty; the matching getter is getCheesyRewardsPizzaQty.
     */
    public BaseEvents setCheesyRewardsPizzaQuantity(String value) { this.cheesyRewardsPizzaQty = value; return this; }
    public BaseEvents setClickCta(String value) { this.clickCta = value; return this; }
    public BaseEvents setCodHandlingCharge(String value) { this.codHandlingCharge = value; return this; }
    public BaseEvents setCodHandlingChargeNudgeMessage(String value) { this.codHandlingChargeNudgeMessage = value; return this; }
    public BaseEvents setCohortId(String value) { this.cohortId = value; return this; }
    public BaseEvents setCohortLoadTime(String value) { this.cohortLoadTime = value; return this; }
    public BaseEvents setCollectionCategory(String value) { this.collectionCategory = value; return this; }
    public BaseEvents setCollectionFilterEnable(String value) { this.collectionFilterEnable = value; return this; }
    public BaseEvents setCollectionSetName(String value) { this.collectionSetName = value; return this; }
    /**
     * Writes comboFinal; the matching getter is getComboFinal.
     */
    public BaseEvents setComboFinalItems(String value) { this.comboFinal = value; return this; }
    public BaseEvents setComboItems(String value) { this.comboItems = value; return this; }
    public BaseEvents setComboSavings(String value) { this.comboSavings = value; return this; }
    public BaseEvents setComboStatus(String value) { this.comboStatus = value; return this; }
    /**
     * Writes combosQty, read by getCombosQty.
     */
    public BaseEvents setCombosQuantity(String value) { this.combosQty = value; return this; }
    public BaseEvents setComment(String value) { this.comment = value; return this; }
    public BaseEvents setConciliatoryFlag(String value) { this.conciliatoryFlag = value; return this; }
    public BaseEvents setConvenienceFee(String value) { this.convenienceFee = value; return this; }
    public BaseEvents setCookingTime(String value) { this.cookingTime = value; return this; }
    /**
     * Writes corePizzaQty, read by getCorePizzaQty.
     */
    public BaseEvents setCorePizzaQuantity(String value) { this.corePizzaQty = value; return this; }
    public BaseEvents setCouponApplicableItems(String value) { this.couponApplicableItems = value; return this; }
    public BaseEvents setCouponApplicationStatus(String value) { this.couponApplicationStatus = value; return this; }
    public BaseEvents setCouponCode(String value) { this.couponCode = value; return this; }
    public BaseEvents setCouponCodesList(String value) { this.couponCodesList = value; return this; }
    public BaseEvents setCouponDescription(String value) { this.couponDescription = value; return this; }
    public BaseEvents setCouponDetail(String value) { this.couponDetail = value; return this; }
    public BaseEvents setCouponExpiryTime(String value) { this.couponExpiryTime = value; return this; }
    public BaseEvents setCouponFailureMessage(String value) { this.couponFailureMessage = value; return this; }
    public BaseEvents setCouponFailureReason(String value) { this.couponFailureReason = value; return this; }
    public BaseEvents setCouponInapplicableReason(String value) { this.couponInapplicableReason = value; return this; }
    public BaseEvents setCouponInfoMessage(String value) { this.couponInfoMessage = value; return this; }
    public BaseEvents setCouponName(String value) { this.couponName = value; return this; }
    public BaseEvents setCouponNameOfferLanding(String value) { this.couponNameOfferLanding = value; return this; }
    public BaseEvents setCouponNonApplicableItems(String value) { this.couponNonApplicableItems = value; return this; }
    public BaseEvents setCouponRank(String value) { this.couponRank = value; return this; }
    public BaseEvents setCouponSavings(String value) { this.couponSavings = value; return this; }
    public BaseEvents setCouponSavingsMessage(String value) { this.couponSavingsMessage = value; return this; }
    public BaseEvents setCouponSectionRank(String value) { this.couponSectionRank = value; return this; }
    public BaseEvents setCouponState(String value) { this.couponState = value; return this; }
    public BaseEvents setCouponStatus(String value) { this.couponStatus = value; return this; }
    public BaseEvents setCouponTitle(String value) { this.couponTitle = value; return this; }
    public BaseEvents setCouponType(String value) { this.couponType = value; return this; }
    /**
     * Takes a boxed Integer, so a fractional coupon value cannot be passed here without rounding
     * first.
     */
    public BaseEvents setCouponValue(Integer value) { this.couponValue = value; return this; }
    public BaseEvents setCrossSell(String value) { this.crossSell = value; return this; }
    public BaseEvents setCrust(String value) { this.crust = value; return this; }
    public BaseEvents setCrustPosition(String value) { this.crustPosition = value; return this; }
    public BaseEvents setCrustPrice(String value) { this.crustPrice = value; return this; }
    public BaseEvents setCurbsideIndexTakeawayListScreen(String value) { this.curbsideIndexTakeawayListScreen = value; return this; }
    public BaseEvents setCurbsideIndicatorTakeawayScreen(String value) { this.curbsideIndicatorTakeawayScreen = value; return this; }
    public BaseEvents setCurbsideParkingAddress(String value) { this.curbsideParkingAddress = value; return this; }
    public BaseEvents setCurrentOrderQuantity(String value) { this.currentOrderQuantity = value; return this; }
    public BaseEvents setCurrentOrderValue(String value) { this.currentOrderValue = value; return this; }
    public BaseEvents setCustomisation(String value) { this.customisation = value; return this; }
    public BaseEvents setCustomiseScreenExpandCollapsePizzaName(String value) { this.customiseScreenExpandCollapsePizzaName = value; return this; }
    public BaseEvents setCustomiseScreenItemPosition(String value) { this.customiseScreenItemPosition = value; return this; }
    public BaseEvents setCustomisedCounter(String value) { this.customisedCounter = value; return this; }
    public BaseEvents setCustomisedItems(String value) { this.customisedItems = value; return this; }
    public BaseEvents setCustomizationType(String value) { this.customizationType = value; return this; }
    public BaseEvents setCustomizedCounter(String value) { this.customizedCounter = value; return this; }
    public BaseEvents setDefaultCrust(String value) { this.defaultCrust = value; return this; }
    public BaseEvents setDefaultItem(String value) { this.defaultItem = value; return this; }
    public BaseEvents setDefaultItems(String value) { this.defaultItems = value; return this; }
    public BaseEvents setDefaultSize(String value) { this.defaultSize = value; return this; }
    public BaseEvents setDefaultToppings(String value) { this.defaultToppings = value; return this; }
    public BaseEvents setDefaultToppingsCount(String value) { this.defaultToppingsCount = value; return this; }
    /**
     * Stores the list reference; the count in defaultToppingsListCount is not updated by this
     * call.
     */
    public BaseEvents setDefaultToppingsList(ArrayList<String> value) { this.defaultToppingsList = value; return this; }
    /**
     * Stores the count given, which need not equal the list size. For example, a list of three
     * toppings followed by setDefaultToppingsListCount(2) reads back as a three-element list and a
     * count of 2.
     */
    public BaseEvents setDefaultToppingsListCount(Integer value) { this.defaultToppingsListCount = value; return this; }
    public BaseEvents setDelayReason(String value) { this.delayReason = value; return this; }
    public BaseEvents setDelaySlightDelayStatus(String value) { this.delaySlightDelayStatus = value; return this; }
    public BaseEvents setDelayStatus(String value) { this.delayStatus = value; return this; }
    public BaseEvents setDelayTime(String value) { this.delayTime = value; return this; }
    public BaseEvents setDeliveryCharge(String value) { this.deliveryCharge = value; return this; }
    public BaseEvents setDeliveryCharges(String value) { this.deliveryCharges = value; return this; }
    public BaseEvents setDeliveryDiscount(String value) { this.deliveryDiscount = value; return this; }
    public BaseEvents setDeliveryEta(String value) { this.deliveryEta = value; return this; }
    public BaseEvents setDeliveryFrom(String value) { this.deliveryFrom = value; return this; }
    public BaseEvents setDeliveryGuarantee(String value) { this.deliveryGuarantee = value; return this; }
    public BaseEvents setDeliverySavings(String value) { this.deliverySavings = value; return this; }
    public BaseEvents setDeliveryTime(String value) { this.deliveryTime = value; return this; }
    public BaseEvents setDietPreferences(String value) { this.dietPreferences = value; return this; }
    public BaseEvents setDisableOfferConfig(String value) { this.disableOfferConfig = value; return this; }
    public BaseEvents setDisableOrderTypes(String value) { this.disableOrderTypes = value; return this; }
    public BaseEvents setDisableStoreIds(String value) { this.disableStoreIds = value; return this; }
    public BaseEvents setDiscount(String value) { this.discount = value; return this; }
    public BaseEvents setDiscountAffinity(String value) { this.discountAffinity = value; return this; }
    public BaseEvents setDiscountAmountCoupon(String value) { this.discountAmountCoupon = value; return this; }
    public BaseEvents setDiscountAmountWallet(String value) { this.discountAmountWallet = value; return this; }
    public BaseEvents setDiscountPercentage(String value) { this.discountPercentage = value; return this; }
    public BaseEvents setDistance(String value) { this.distance = value; return this; }
    public BaseEvents setEarnablePoints(String value) { this.earnablePoints = value; return this; }
    public BaseEvents setEcomCategory(String value) { this.ecomCategory = value; return this; }
    /**
     * Writes only the checkout-event variant; edvBandMix itself is set through updateEdvBandMix
     * and is untouched here.
     */
    public BaseEvents setEdvBandMixCheckoutEvent(String value) { this.edvBandMixCheckoutEvent = value; return this; }
    /**
     * Writes edvQty, read by getEdvQty.
     */
    public BaseEvents setEdvItemsQuantity(String value) { this.edvQty = value; return this; }
    public BaseEvents setEdvPrizeMixCheckoutEvent(String value) { this.edvPrizeMixCheckoutEvent = value; return this; }
    public BaseEvents setEdvProductMixCheckoutEvent(String value) { this.edvProductMixCheckoutEvent = value; return this; }
    public BaseEvents setEdvSavings(String value) { this.edvSavings = value; return this; }
    public BaseEvents setEdvSizeMixCheckoutEvent(String value) { this.edvSizeMixCheckoutEvent = value; return this; }
    public BaseEvents setEligiblePoints(String value) { this.eligiblePoints = value; return this; }
    public BaseEvents setEndTime(String value) { this.endTime = value; return this; }
    public BaseEvents setEnrollmentState(String value) { this.enrollmentState = value; return this; }
    public BaseEvents setEnrollmentStatus(String value) { this.enrollmentStatus = value; return this; }
    public BaseEvents setEntryFrom(String value) { this.entryFrom = value; return this; }
    public BaseEvents setErrorMessage(String value) { this.errorMessage = value; return this; }
    public BaseEvents setErrorType(String value) { this.errorType = value; return this; }
    public BaseEvents setEtaConciliatoryMessage(String value) { this.etaConciliatoryMessage = value; return this; }
    public BaseEvents setEtaDeliveryTime(String value) { this.etaDeliveryTime = value; return this; }
    public BaseEvents setEventAction(String value) { this.eventAction = value; return this; }
    public BaseEvents setEventActionName(String value) { this.eventActionName = value; return this; }
    public BaseEvents setEventLabel(String value) { this.eventLabel = value; return this; }
    public BaseEvents setEventLabelText(String value) { this.eventLabelText = value; return this; }
    public BaseEvents setEventStatus(String value) { this.eventStatus = value; return this; }
    public BaseEvents setEventTimeStamp(String value) { this.eventTimeStamp = value; return this; }
    public BaseEvents setEventType(String value) { this.eventType = value; return this; }
    public BaseEvents setExcludedCategoryId(String value) { this.excludedCategoryId = value; return this; }
    public BaseEvents setExclusiveCouponCode(String value) { this.exclusiveCouponCode = value; return this; }
    public BaseEvents setExclusiveCouponCount(String value) { this.exclusiveCouponCount = value; return this; }
    public BaseEvents setExploreMenuReq(String value) { this.exploreMenuReq = value; return this; }
    public BaseEvents setExploreMenuReturn(String value) { this.exploreMenuReturn = value; return this; }
    public BaseEvents setFailureReason(String value) { this.failureReason = value; return this; }
    public BaseEvents setFarAway(String value) { this.farAway = value; return this; }
    public BaseEvents setFeedbackScreenOptions(String value) { this.feedbackScreenOptions = value; return this; }
    public BaseEvents setFeedbackTriggerScreen(String value) { this.feedbackTriggerScreen = value; return this; }
    public BaseEvents setFetchOfferApi(String value) { this.fetchOfferApi = value; return this; }
    public BaseEvents setFetchOfferData(String value) { this.fetchOfferData = value; return this; }
    public BaseEvents setFetchOfferModule(String value) { this.fetchOfferModule = value; return this; }
    public BaseEvents setFilterStatus(String value) { this.filterStatus = value; return this; }
    public BaseEvents setFinalCrust(String value) { this.finalCrust = value; return this; }
    public BaseEvents setFinalDeliveryCharges(String value) { this.finalDeliveryCharges = value; return this; }
    public BaseEvents setFinalItem(String value) { this.finalItem = value; return this; }
    public BaseEvents setFinalPizza(String value) { this.finalPizza = value; return this; }
    /**
     * Takes a boxed Integer; fractional prices must be rounded by the caller.
     */
    public BaseEvents setFinalPrice(Integer value) { this.finalPrice = value; return this; }
    public BaseEvents setFinalSection(String value) { this.finalSection = value; return this; }
    public BaseEvents setFinalSize(String value) { this.finalSize = value; return this; }
    public BaseEvents setFinalToppings(String value) { this.finalToppings = value; return this; }
    public BaseEvents setFingerPrintId(String value) { this.fingerPrintId = value; return this; }
    public BaseEvents setFireAfterTime(String value) { this.fireAfterTime = value; return this; }
    public BaseEvents setFixItems(String value) { this.fixItems = value; return this; }
    public BaseEvents setFixItemsCount(Integer value) { this.fixItemsCount = value; return this; }
    public BaseEvents setFlowType(String value) { this.flowType = value; return this; }
    public BaseEvents setFooterDetails(String value) { this.footerDetails = value; return this; }
    public BaseEvents setFooterImpression(String value) { this.footerImpression = value; return this; }
    /**
     * Writes freeCheesyRewardsItemName, read by getFreeCheesyRewardsItemName.
     */
    public BaseEvents setFreeCheesyRewardsPizzaItemName(String value) { this.freeCheesyRewardsItemName = value; return this; }
    /**
     * Writes the same freeItem field as setIsFreeItemForAddToCart, so whichever of the two is
     * called later decides the stored value.
     */
    public BaseEvents setFreeItem(String value) { this.freeItem = value; return this; }
    public BaseEvents setFreeItemCategory(String value) { this.freeItemCategory = value; return this; }
    /**
     * Writes freeItemsQty, read by getFreeItemsQty.
     */
    public BaseEvents setFreeItemsQuantity(String value) { this.freeItemsQty = value; return this; }
    /**
     * Writes freeSurpriseGift as text, read by getFreeSurpriseGift.
     */
    public BaseEvents setFreeSurpriseGiftAvailable(String value) { this.freeSurpriseGift = value; return this; }
    public BaseEvents setFreeSurpriseGiftItemName(String value) { this.freeSurpriseGiftItemName = value; return this; }
    public BaseEvents setFrequencyType(String value) { this.frequencyType = value; return this; }
    public BaseEvents setGpsEnabled(String value) { this.gpsEnabled = value; return this; }
    public BaseEvents setGpsLoadTime(String value) { this.gpsLoadTime = value; return this; }
    public BaseEvents setGpsPopUpVisible(String value) { this.gpsPopUpVisible = value; return this; }
    public BaseEvents setGridType(String value) { this.gridType = value; return this; }
    public BaseEvents setGstCharges(String value) { this.gstCharges = value; return this; }
    public BaseEvents setHomeLoadDataBackupResponse(String value) { this.homeLoadDataBackupResponse = value; return this; }
    public BaseEvents setHourType(String value) { this.hourType = value; return this; }
    public BaseEvents setId(String value) { this.id = value; return this; }
    public BaseEvents setImpressionMessage(String value) { this.impressionMessage = value; return this; }
    public BaseEvents setIndexOnPath(String value) { this.indexOnPath = value; return this; }
    /**
     * Stores the list reference as given.
     */
    public BaseEvents setIngredientsList(ArrayList<String> value) { this.ingredientsList = value; return this; }
    public BaseEvents setInstanceCount(Integer value) { this.instanceCount = value; return this; }
    public BaseEvents setInvalidCouponReason(String value) { this.invalidCouponReason = value; return this; }
    public BaseEvents setInvalidItemsInCart(String value) { this.invalidItemsInCart = value; return this; }
    public BaseEvents setInvalidItemsName(String value) { this.invalidItemsName = value; return this; }
    public BaseEvents setInvalidItemsQuantity(String value) { this.invalidItemsQuantity = value; return this; }
    public BaseEvents setInvalidReason(String value) { this.invalidReason = value; return this; }
    public BaseEvents setIpLoadTime(String value) { this.ipLoadTime = value; return this; }
    public BaseEvents setIrctcDeliveryDate(String value) { this.irctcDeliveryDate = value; return this; }
    public BaseEvents setIrctcDeliveryStation(String value) { this.irctcDeliveryStation = value; return this; }
    public BaseEvents setIrctcDeliveryTime(String value) { this.irctcDeliveryTime = value; return this; }
    /**
     * Accepts null as well as TRUE and FALSE, which lets a caller reset the field to its unset
     * state.
     */
    public BaseEvents setIsAdvanceOrder(Boolean value) { this.isAdvanceOrder = value; return this; }
    public BaseEvents setIsCheesyRewardsPizzaCart(String value) { this.isCheesyRewardsPizzaCart = value; return this; }
    /**
     * Writes comboApplied, read by getComboApplied.
     */
    public BaseEvents setIsComboApplied(String value) { this.comboApplied = value; return this; }
    public BaseEvents setIsComboCart(String value) { this.isComboCart = value; return this; }
    public BaseEvents setIsCorePizzaCart(String value) { this.isCorePizzaCart = value; return this; }
    public BaseEvents setIsCurbsideDisplayed(String value) { this.isCurbsideDisplayed = value; return this; }
    public BaseEvents setIsCustomisable(String value) { this.isCustomisable = value; return this; }
    public BaseEvents setIsCustomised(String value) { this.isCustomised = value; return this; }
    /**
     * Writes customizedItem, read by isCustomizedItem; it does not touch isCustomised or
     * isCustomizedCart.
     */
    public BaseEvents setIsCustomized(String value) { this.customizedItem = value; return this; }
    public BaseEvents setIsCustomizedCart(String value) { this.isCustomizedCart = value; return this; }
    public BaseEvents setIsDisabled(String value) { this.isDisabled = value; return this; }
    /**
     * Writes discountedItem, read by isDiscountedItem.
     */
    public BaseEvents setIsDiscounted(String value) { this.discountedItem = value; return this; }
    public BaseEvents setIsDynamicComboCart(String value) { this.isDynamicComboCart = value; return this; }
    public BaseEvents setIsDynamicCombos(String value) { this.isDynamicCombos = value; return this; }
    /**
     * Writes edvApplied, read by getEdvApplied; isEdvCart is a separate field.
     */
    public BaseEvents setIsEdvApplied(String value) { this.edvApplied = value; return this; }
    public BaseEvents setIsEdvCart(String value) { this.isEdvCart = value; return this; }
    public BaseEvents setIsErrorFromServer(Boolean value) { this.isErrorFromServer = value; return this; }
    public BaseEvents setIsExtraCheese(String value) { this.isExtraCheese = value; return this; }
    public BaseEvents setIsFlatPriceCart(String value) { this.isFlatPriceCart = value; return this; }
    public BaseEvents setIsForceRedirect(String value) { this.isForceRedirect = value; return this; }
    /**
     * Overwrites freeItem, the same field setFreeItem writes; getFreeItem and isFreeItem both
     * return the result.
     */
    public BaseEvents setIsFreeItemForAddToCart(String value) { this.freeItem = value; return this; }
    public BaseEvents setIsIrctcOrder(Boolean value) { this.isIrctcOrder = value; return this; }
    /**
     * Writes lastCartItem, read by getLastCartItem.
     */
    public BaseEvents setIsLastCartItem(String value) { this.lastCartItem = value; return this; }
    public BaseEvents setIsOneClickOrder(Boolean value) { this.isOneClickOrder = value; return this; }
    /**
     * Writes oodaAtHomePreviously, read by getOodaAtHomePreviously.
     */
    public BaseEvents setIsOodaAtHomePreviously(String value) { this.oodaAtHomePreviously = value; return this; }
    /**
     * Takes a primitive boolean, so a boxed null cannot be stored; unboxing one at the call site
     * throws NullPointerException.
     */
    public BaseEvents setIsPersonalised(boolean value) { this.isPersonalised = value; return this; }
    /**
     * Also a primitive boolean setter: the field reads false until this is called with true.
     */
    public BaseEvents setIsPhysicalBack(boolean value) { this.isPhysicalBack = value; return this; }
    public BaseEvents setIsPizzaManiaCart(String value) { this.isPizzaManiaCart = value; return this; }
    /**
     * Writes popularItem, read by isPopularItem.
     */
    public BaseEvents setIsPopular(String value) { this.popularItem = value; return this; }
    public BaseEvents setIsRecommended(Boolean value) { this.isRecommended = value; return this; }
    public BaseEvents setIsSidesCart(String value) { this.isSidesCart = value; return this; }
    public BaseEvents setIsVegCart(String value) { this.isVegCart = value; return this; }
    public BaseEvents setIsVegItem(String value) { this.isVegItem = value; return this; }
    /**
     * Writes vip, read by isVip; a null argument returns the field to its unset state.
     */
    public BaseEvents setIsVip(Boolean value) { this.vip = value; return this; }
    public BaseEvents setItemAvailable(String value) { this.itemAvailable = value; return this; }
    public BaseEvents setItemBasePrice(Integer value) { this.itemBasePrice = value; return this; }
    public BaseEvents setItemCategory(String value) { this.itemCategory = value; return this; }
    public BaseEvents setItemCount(String value) { this.itemCount = value; return this; }
    public BaseEvents setItemCrust(String value) { this.itemCrust = value; return this; }
    public BaseEvents setItemDetails(String value) { this.itemDetails = value; return this; }
    public BaseEvents setItemFinalPrice(Integer value) { this.itemFinalPrice = value; return this; }
    public BaseEvents setItemName(String value) { this.itemName = value; return this; }
    public BaseEvents setItemNameLabel(String value) { this.itemNameLabel = value; return this; }
    public BaseEvents setItemOriginalPrice(String value) { this.itemOriginalPrice = value; return this; }
    public BaseEvents setItemOutOfStockMenuId(String value) { this.itemOutOfStockMenuId = value; return this; }
    public BaseEvents setItemPosition(String value) { this.itemPosition = value; return this; }
    public BaseEvents setItemPrice(String value) { this.itemPrice = value; return this; }
    public BaseEvents setItemSize(String value) { this.itemSize = value; return this; }
    public BaseEvents setItemSku(String value) { this.itemSku = value; return this; }
    public BaseEvents setItemSkuLabel(String value) { this.itemSkuLabel = value; return this; }
    public BaseEvents setItemSubCategory(String value) { this.itemSubCategory = value; return this; }
    public BaseEvents setItemTag(String value) { this.itemTag = value; return this; }
    public BaseEvents setItemToppings(String value) { this.itemToppings = value; return this; }
    public BaseEvents setItemUnavailable(String value) { this.itemUnavailable = value; return this; }
    public BaseEvents setItemUnavailableCount(String value) { this.itemUnavailableCount = value; return this; }
    /**
     * Stores a boxed Integer, separate from the String itemCount.
     */
    public BaseEvents setItems(Integer value) { this.items = value; return this; }
    public BaseEvents setItemsAdded(String value) { this.itemsAdded = value; return this; }
    public BaseEvents setItemsCountInCategory(String value) { this.itemsCountInCategory = value; return this; }
    public BaseEvents setJourneyCompleted(String value) { this.journeyCompleted = value; return this; }
    public BaseEvents setKmAway(String value) { this.kmAway = value; return this; }
    public BaseEvents setLabel(String value) { this.label = value; return this; }
    public BaseEvents setLandingSource(String value) { this.landingSource = value; return this; }
    public BaseEvents setLastOrderQuantity(String value) { this.lastOrderQuantity = value; return this; }
    public BaseEvents setLastOrderValue(String value) { this.lastOrderValue = value; return this; }
    public BaseEvents setLiveNotifEntrySource(String value) { this.liveNotifEntrySource = value; return this; }
    public BaseEvents setLoadTime(String value) { this.loadTime = value; return this; }
    public BaseEvents setLocationPermission(String value) { this.locationPermission = value; return this; }
    public BaseEvents setLocationStatus(String value) { this.locationStatus = value; return this; }
    public BaseEvents setLocationSubTitle(String value) { this.locationSubTitle = value; return this; }
    public BaseEvents setLocationTitle(String value) { this.locationTitle = value; return this; }
    public BaseEvents setLocationTooltipMessage(String value) { this.locationTooltipMessage = value; return this; }
    public BaseEvents setLocationType(String value) { this.locationType = value; return this; }
    public BaseEvents setLogInfo(String value) { this.logInfo = value; return this; }
    public BaseEvents setLoginMethod(String value) { this.loginMethod = value; return this; }
    public BaseEvents setLoginStatus(String value) { this.loginStatus = value; return this; }
    public BaseEvents setLottieStatus(String value) { this.lottieStatus = value; return this; }
    public BaseEvents setLoyaltySavings(String value) { this.loyaltySavings = value; return this; }
    public BaseEvents setLoyaltyState(String value) { this.loyaltyState = value; return this; }
    public BaseEvents setMapScreenChangeCtaClick(String value) { this.mapScreenChangeCtaClick = value; return this; }
    public BaseEvents setMealCrust(String value) { this.mealCrust = value; return this; }
    public BaseEvents setMealDetail(String value) { this.mealDetail = value; return this; }
    /**
     * Writes the Integer form only; mealFinalPrice keeps whatever String was set separately.
     */
    public BaseEvents setMealFinalAmount(Integer value) { this.mealFinalAmount = value; return this; }
    public BaseEvents setMealFinalPrice(String value) { this.mealFinalPrice = value; return this; }
    public BaseEvents setMealItemPrice(String value) { this.mealItemPrice = value; return this; }
    public BaseEvents setMealItems(String value) { this.mealItems = value; return this; }
    public BaseEvents setMealName(String value) { this.mealName = value; return this; }
    public BaseEvents setMealOriginalAmount(Integer value) { this.mealOriginalAmount = value; return this; }
    public BaseEvents setMealOriginalPrice(String value) { this.mealOriginalPrice = value; return this; }
    public BaseEvents setMealSavings(String value) { this.mealSavings = value; return this; }
    public BaseEvents setMealSavingsAmount(Integer value) { this.mealSavingsAmount = value; return this; }
    public BaseEvents setMealSavingsTag(String value) { this.mealSavingsTag = value; return this; }
    public BaseEvents setMealServing(String value) { this.mealServing = value; return this; }
    public BaseEvents setMealServingTag(String value) { this.mealServingTag = value; return this; }
    public BaseEvents setMealSize(String value) { this.mealSize = value; return this; }
    public BaseEvents setMealToppings(String value) { this.mealToppings = value; return this; }
    public BaseEvents setMealToppingsCount(Integer value) { this.mealToppingsCount = value; return this; }
    public BaseEvents setMenuCategories(String value) { this.menuCategories = value; return this; }
    public BaseEvents setMenuCode(String value) { this.menuCode = value; return this; }
    public BaseEvents setMenuCount(String value) { this.menuCount = value; return this; }
    public BaseEvents setMenuList(String value) { this.menuList = value; return this; }
    public BaseEvents setMenuLoad(String value) { this.menuLoad = value; return this; }
    public BaseEvents setMenuLoadDataBackupResponse(String value) { this.menuLoadDataBackupResponse = value; return this; }
    public BaseEvents setMenuProductPosition(String value) { this.menuProductPosition = value; return this; }
    public BaseEvents setMenuType(String value) { this.menuType = value; return this; }
    public BaseEvents setMilestoneStage(String value) { this.milestoneStage = value; return this; }
    public BaseEvents setMostTipped(Integer value) { this.mostTipped = value; return this; }
    public BaseEvents setNewLocation(String value) { this.newLocation = value; return this; }
    public BaseEvents setNghCouponCode(String value) { this.nghCouponCode = value; return this; }
    public BaseEvents setNghCustomisationCouponEligible(String value) { this.nghCustomisationCouponEligible = value; return this; }
    public BaseEvents setNghCustomisationCouponStatus(String value) { this.nghCustomisationCouponStatus = value; return this; }
    public BaseEvents setNghDeliveryTimeAB(String value) { this.nghDeliveryTimeAB = value; return this; }
    public BaseEvents setNghEvent(String value) { this.nghEvent = value; return this; }
    public BaseEvents setNghEventAction(String value) { this.nghEventAction = value; return this; }
    public BaseEvents setNghEventCategory(String value) { this.nghEventCategory = value; return this; }
    public BaseEvents setNghEventLabel(String value) { this.nghEventLabel = value; return this; }
    public BaseEvents setNghSectionName(String value) { this.nghSectionName = value; return this; }
    public BaseEvents setNghSgStatus(String value) { this.nghSgStatus = value; return this; }
    public BaseEvents setNoOfCategoriesAvailable(String value) { this.noOfCategoriesAvailable = value; return this; }
    public BaseEvents setNoOfCrustsAvailable(String value) { this.noOfCrustsAvailable = value; return this; }
    public BaseEvents setNoOfItemsAvailable(String value) { this.noOfItemsAvailable = value; return this; }
    public BaseEvents setNoOfferButCombo(String value) { this.noOfferButCombo = value; return this; }
    public BaseEvents setNonApplicableCouponCount(String value) { this.nonApplicableCouponCount = value; return this; }
    public BaseEvents setOfferDetails(String value) { this.offerDetails = value; return this; }
    public BaseEvents setOfferOrderType(String value) { this.offerOrderType = value; return this; }
    public BaseEvents setOfferStage(String value) { this.offerStage = value; return this; }
    public BaseEvents setOfferStatus(String value) { this.offerStatus = value; return this; }
    public BaseEvents setOfferType(String value) { this.offerType = value; return this; }
    public BaseEvents setOfferValidTime(String value) { this.offerValidTime = value; return this; }
    public BaseEvents setOodaType(String value) { this.oodaType = value; return this; }
    public BaseEvents setOptionType(String value) { this.optionType = value; return this; }
    public BaseEvents setOptionalCharges(String value) { this.optionalCharges = value; return this; }
    public BaseEvents setOrderForSomeoneElse(String value) { this.orderForSomeoneElse = value; return this; }
    public BaseEvents setOrderHistoryAdvanceOrder(String value) { this.orderHistoryAdvanceOrder = value; return this; }
    /**
     * Writes orderID; orderId, differing only in letter case, is not touched.
     */
    public BaseEvents setOrderID(String value) { this.orderID = value; return this; }
    /**
     * Writes orderId; orderID is not touched.
     */
    public BaseEvents setOrderId(String value) { this.orderId = value; return this; }
    public BaseEvents setOrderMode(String value) { this.orderMode = value; return this; }
    public BaseEvents setOrderReceivedFeedback(String value) { this.orderReceivedFeedback = value; return this; }
    public BaseEvents setOriginalPrice(Integer value) { this.originalPrice = value; return this; }
    public BaseEvents setOtherCouponCount(String value) { this.otherCouponCount = value; return this; }
    public BaseEvents setPackagingCharges(String value) { this.packagingCharges = value; return this; }
    public BaseEvents setPayBalanceLabel(String value) { this.payBalanceLabel = value; return this; }
    public BaseEvents setPayBinOfferValue(String value) { this.payBinOfferValue = value; return this; }
    public BaseEvents setPayMessageLabel(String value) { this.payMessageLabel = value; return this; }
    public BaseEvents setPayModuleName(String value) { this.payModuleName = value; return this; }
    public BaseEvents setPayModulePosition(String value) { this.payModulePosition = value; return this; }
    public BaseEvents setPayOfferLabel(String value) { this.payOfferLabel = value; return this; }
    public BaseEvents setPayOptionLabel(String value) { this.payOptionLabel = value; return this; }
    public BaseEvents setPayOptionPosition(String value) { this.payOptionPosition = value; return this; }
    public BaseEvents setPayRadioButton(String value) { this.payRadioButton = value; return this; }
    public BaseEvents setPaySectionLabel(String value) { this.paySectionLabel = value; return this; }
    public BaseEvents setPaySectionName(String value) { this.paySectionName = value; return this; }
    public BaseEvents setPaySectionPosition(String value) { this.paySectionPosition = value; return this; }
    public BaseEvents setPaySocialLabel(String value) { this.paySocialLabel = value; return this; }
    public BaseEvents setPaySuccessRateLabel(String value) { this.paySuccessRateLabel = value; return this; }
    public BaseEvents setPayViewAll(String value) { this.payViewAll = value; return this; }
    public BaseEvents setPaymentCouponCount(String value) { this.paymentCouponCount = value; return this; }
    public BaseEvents setPaymentGateway(String value) { this.paymentGateway = value; return this; }
    public BaseEvents setPaymentId(String value) { this.paymentId = value; return this; }
    public BaseEvents setPaymentMethod(String value) { this.paymentMethod = value; return this; }
    public BaseEvents setPaymentMethodType(String value) { this.paymentMethodType = value; return this; }
    public BaseEvents setPaymentModeName(String value) { this.paymentModeName = value; return this; }
    public BaseEvents setPaymentOptions(String value) { this.paymentOptions = value; return this; }
    public BaseEvents setPeopleEnrolled(String value) { this.peopleEnrolled = value; return this; }
    /**
     * Writes pizzaManiaQty, read by getPizzaManiaQty.
     */
    public BaseEvents setPizzaManiaQuantity(String value) { this.pizzaManiaQty = value; return this; }
    public BaseEvents setPlatformFees(String value) { this.platformFees = value; return this; }
    public BaseEvents setPoints(String value) { this.points = value; return this; }
    public BaseEvents setPopUpType(String value) { this.popUpType = value; return this; }
    public BaseEvents setPopularityType(String value) { this.popularityType = value; return this; }
    public BaseEvents setPosition(String value) { this.position = value; return this; }
    /**
     * Writes positionInSection only; positionWithinSection has its own setter just below.
     */
    public BaseEvents setPositionInSection(String value) { this.positionInSection = value; return this; }
    public BaseEvents setPositionWithinSection(String value) { this.positionWithinSection = value; return this; }
    public BaseEvents setPreAppliedCouponCode(String value) { this.preAppliedCouponCode = value; return this; }
    /**
     * Writes preExistingItemsName, read by getPreExistingItemsName.
     */
    public BaseEvents setPreExistingCartItems(String value) { this.preExistingItemsName = value; return this; }
    /**
     * Writes preExistingItemsSku, read by getPreExistingItemsSku.
     */
    public BaseEvents setPreExistingCartItemsSku(String value) { this.preExistingItemsSku = value; return this; }
    public BaseEvents setPreferredCrust(String value) { this.preferredCrust = value; return this; }
    public BaseEvents setPreferredNonVegToppings(String value) { this.preferredNonVegToppings = value; return this; }
    public BaseEvents setPreferredNonVegToppingsId(String value) { this.preferredNonVegToppingsId = value; return this; }
    public BaseEvents setPreferredSize(String value) { this.preferredSize = value; return this; }
    public BaseEvents setPreferredToppings(String value) { this.preferredToppings = value; return this; }
    /**
     * Stores the count independently of preferredToppingsList.
     */
    public BaseEvents setPreferredToppingsCount(Integer value) { this.preferredToppingsCount = value; return this; }
    /**
     * Takes the list as one String, unlike setToppingsList, which takes an ArrayList.
     */
    public BaseEvents setPreferredToppingsList(String value) { this.preferredToppingsList = value; return this; }
    public BaseEvents setPreferredVegToppings(String value) { this.preferredVegToppings = value; return this; }
    public BaseEvents setPreferredVegToppingsId(String value) { this.preferredVegToppingsId = value; return this; }
    public BaseEvents setPreviousEventName(String value) { this.previousEventName = value; return this; }
    public BaseEvents setPreviousScreenName(String value) { this.previousScreenName = value; return this; }
    public BaseEvents setPreviousSection(String value) { this.previousSection = value; return this; }
    public BaseEvents setPreviousSetStore(Integer value) { this.previousSetStore = value; return this; }
    public BaseEvents setPreviousVersion(String value) { this.previousVersion = value; return this; }
    public BaseEvents setPrice(String value) { this.price = value; return this; }
    public BaseEvents setPrimaryCta(String value) { this.primaryCta = value; return this; }
    public BaseEvents setProductName(String value) { this.productName = value; return this; }
    public BaseEvents setProductRating(String value) { this.productRating = value; return this; }
    public BaseEvents setProductRatingType(String value) { this.productRatingType = value; return this; }
    public BaseEvents setProductTag(String value) { this.productTag = value; return this; }
    public BaseEvents setProductType(String value) { this.productType = value; return this; }
    public BaseEvents setPromoCodeMsg(String value) { this.promoCodeMsg = value; return this; }
    public BaseEvents setPurchaseEventLoyaltyPointsBurned(String value) { this.purchaseEventLoyaltyPointsBurned = value; return this; }
    public BaseEvents setPurchaseEventWalletUse(String value) { this.purchaseEventWalletUse = value; return this; }
    public BaseEvents setQuantity(String value) { this.quantity = value; return this; }
    public BaseEvents setQuantityAdded(String value) { this.quantityAdded = value; return this; }
    public BaseEvents setRainFlag(String value) { this.rainFlag = value; return this; }
    public BaseEvents setRainStatus(String value) { this.rainStatus = value; return this; }
    public BaseEvents setRating(String value) { this.rating = value; return this; }
    /**
     * Stores the list reference as given.
     */
    public BaseEvents setRatingType(ArrayList<String> value) { this.ratingType = value; return this; }
    public BaseEvents setRatingUpdated(String value) { this.ratingUpdated = value; return this; }
    /**
     * Stores the list reference as given; the caller's later changes show through getReasons.
     */
    public BaseEvents setReasons(ArrayList<String> value) { this.reasons = value; return this; }
    public BaseEvents setRedeemableFreePizza(String value) { this.redeemableFreePizza = value; return this; }
    public BaseEvents setRedirectionLocation(String value) { this.redirectionLocation = value; return this; }
    public BaseEvents setRefundAmount(String value) { this.refundAmount = value; return this; }
    public BaseEvents setRemainingRewardPoints(String value) { this.remainingRewardPoints = value; return this; }
    public BaseEvents setRemainingTime(Integer value) { this.remainingTime = value; return this; }
    public BaseEvents setRemoveFromCart(String value) { this.removeFromCart = value; return this; }
    public BaseEvents setReplaceItems(String value) { this.replaceItems = value; return this; }
    public BaseEvents setReplaceToppings(String value) { this.replaceToppings = value; return this; }
    public BaseEvents setRestaurantCharges(String value) { this.restaurantCharges = value; return this; }
    public BaseEvents setResultCount(String value) { this.resultCount = value; return this; }
    public BaseEvents setResultPosition(String value) { this.resultPosition = value; return this; }
    public BaseEvents setRewardsMessage(String value) { this.rewardsMessage = value; return this; }
    public BaseEvents setRewardsProgramme(String value) { this.rewardsProgramme = value; return this; }
    public BaseEvents setRuleConfig(String value) { this.ruleConfig = value; return this; }
    public BaseEvents setRuleExp(String value) { this.ruleExp = value; return this; }
    public BaseEvents setSavedCardType(String value) { this.savedCardType = value; return this; }
    public BaseEvents setSavedCardsCount(String value) { this.savedCardsCount = value; return this; }
    public BaseEvents setSaving(String value) { this.saving = value; return this; }
    public BaseEvents setSavingMessage(String value) { this.savingMessage = value; return this; }
    public BaseEvents setSavingPrice(Integer value) { this.savingPrice = value; return this; }
    public BaseEvents setSavings(String value) { this.savings = value; return this; }
    public BaseEvents setSavingsText(String value) { this.savingsText = value; return this; }
    public BaseEvents setScreenLoadTime(String value) { this.screenLoadTime = value; return this; }
    public BaseEvents setScreenVariant(String value) { this.screenVariant = value; return this; }
    public BaseEvents setScrollEndPosition(String value) { this.scrollEndPosition = value; return this; }
    public BaseEvents setScrollSection(String value) { this.scrollSection = value; return this; }
    public BaseEvents setScrollType(String value) { this.scrollType = value; return this; }
    public BaseEvents setSearchQuery(String value) { this.searchQuery = value; return this; }
    public BaseEvents setSearchResult(String value) { this.searchResult = value; return this; }
    public BaseEvents setSearchSection(String value) { this.searchSection = value; return this; }
    public BaseEvents setSearchType(String value) { this.searchType = value; return this; }
    public BaseEvents setSecondaryCta(String value) { this.secondaryCta = value; return this; }
    public BaseEvents setSectionIndex(String value) { this.sectionIndex = value; return this; }
    public BaseEvents setSectionName(String value) { this.sectionName = value; return this; }
    public BaseEvents setSectionPosition(String value) { this.sectionPosition = value; return this; }
    public BaseEvents setSectionPositionLabel(String value) { this.sectionPositionLabel = value; return this; }
    public BaseEvents setSectionTitle(String value) { this.sectionTitle = value; return this; }
    public BaseEvents setSectionViewAll(String value) { this.sectionViewAll = value; return this; }
    public BaseEvents setSelectionList(String value) { this.selectionList = value; return this; }
    public BaseEvents setSellerType(String value) { this.sellerType = value; return this; }
    public BaseEvents setServiceCartFromTemplateCache(String value) { this.serviceCartFromTemplateCache = value; return this; }
    public BaseEvents setServiceCartFromTemplateLocal(String value) { this.serviceCartFromTemplateLocal = value; return this; }
    public BaseEvents setServiceGuaranteedMinutes(String value) { this.serviceGuaranteedMinutes = value; return this; }
    public BaseEvents setSgMessage(String value) { this.sgMessage = value; return this; }
    public BaseEvents setSgMet(String value) { this.sgMet = value; return this; }
    public BaseEvents setSgRefundedAmount(String value) { this.sgRefundedAmount = value; return this; }
    public BaseEvents setSgStatus(String value) { this.sgStatus = value; return this; }
    public BaseEvents setSgTime(String value) { this.sgTime = value; return this; }
    /**
     * Writes sidesQty, read by getSidesQty.
     */
    public BaseEvents setSidesQuantity(String value) { this.sidesQty = value; return this; }
    public BaseEvents setSize(String value) { this.size = value; return this; }
    public BaseEvents setSource(String value) { this.source = value; return this; }
    public BaseEvents setSourceReason(String value) { this.sourceReason = value; return this; }
    public BaseEvents setSplashError(String value) { this.splashError = value; return this; }
    public BaseEvents setSplashErrorReason(String value) { this.splashErrorReason = value; return this; }
    public BaseEvents setSplashToHomeTs(String value) { this.splashToHomeTs = value; return this; }
    public BaseEvents setSplashToMenuTs(String value) { this.splashToMenuTs = value; return this; }
    public BaseEvents setSplashType(String value) { this.splashType = value; return this; }
    public BaseEvents setSplashUrl(String value) { this.splashUrl = value; return this; }
    public BaseEvents setStartTime(String value) { this.startTime = value; return this; }
    public BaseEvents setStateActive(String value) { this.stateActive = value; return this; }
    public BaseEvents setStatus(String value) { this.status = value; return this; }
    public BaseEvents setStatusCode(String value) { this.statusCode = value; return this; }
    public BaseEvents setStepLevel(Integer value) { this.stepLevel = value; return this; }
    public BaseEvents setStoreType(String value) { this.storeType = value; return this; }
    public BaseEvents setSubCategory(String value) { this.subCategory = value; return this; }
    public BaseEvents setSubCategoryNew(String value) { this.subCategoryNew = value; return this; }
    public BaseEvents setSubRating(String value) { this.subRating = value; return this; }
    public BaseEvents setSubSection(String value) { this.subSection = value; return this; }
    public BaseEvents setSubSectionName(String value) { this.subSectionName = value; return this; }
    public BaseEvents setSubTotalAmount(String value) { this.subTotalAmount = value; return this; }
    public BaseEvents setSubtotal(String value) { this.subtotal = value; return this; }
    public BaseEvents setSupportTicketNeeded(String value) { this.supportTicketNeeded = value; return this; }
    public BaseEvents setTagLine(String value) { this.tagLine = value; return this; }
    public BaseEvents setTax(String value) { this.tax = value; return this; }
    public BaseEvents setTaxAndCharges(String value) { this.taxAndCharges = value; return this; }
    /**
     * Writes cartTax, the same field as updateCartTax, so the later of the two calls wins.
     */
    public BaseEvents setTaxCart(String value) { this.cartTax = value; return this; }
    public BaseEvents setThankyouScreenAppRating(String value) { this.thankyouScreenAppRating = value; return this; }
    public BaseEvents setTimeDifference(String value) { this.timeDifference = value; return this; }
    public BaseEvents setTimeLimit(String value) { this.timeLimit = value; return this; }
    public BaseEvents setTimeLoaderStatus(String value) { this.timeLoaderStatus = value; return this; }
    public BaseEvents setTimeSpent(String value) { this.timeSpent = value; return this; }
    public BaseEvents setTimer(Integer value) { this.timer = value; return this; }
    public BaseEvents setTimerMessage(String value) { this.timerMessage = value; return this; }
    public BaseEvents setTipLaunched(String value) { this.tipLaunched = value; return this; }
    public BaseEvents setTipLogic(String value) { this.tipLogic = value; return this; }
    public BaseEvents setTipValue(String value) { this.tipValue = value; return this; }
    public BaseEvents setToPayAmount(String value) { this.toPayAmount = value; return this; }
    public BaseEvents setTopResult(String value) { this.topResult = value; return this; }
    public BaseEvents setToppings(String value) { this.toppings = value; return this; }
    public BaseEvents setToppingsCount(String value) { this.toppingsCount = value; return this; }
    /**
     * Stores the list reference; the String totalToppingsList is unaffected.
     */
    public BaseEvents setToppingsList(ArrayList<String> value) { this.toppingsList = value; return this; }
    public BaseEvents setTotalAddedToppingsCount(String value) { this.totalAddedToppingsCount = value; return this; }
    public BaseEvents setTotalCartAmount(String value) { this.totalCartAmount = value; return this; }
    public BaseEvents setTotalCartQuantity(String value) { this.totalCartQuantity = value; return this; }
    public BaseEvents setTotalCartSavings(String value) { this.totalCartSavings = value; return this; }
    public BaseEvents setTotalCouponCount(String value) { this.totalCouponCount = value; return this; }
    public BaseEvents setTotalDefaultToppingsCount(String value) { this.totalDefaultToppingsCount = value; return this; }
    public BaseEvents setTotalIndex(String value) { this.totalIndex = value; return this; }
    public BaseEvents setTotalItemsCount(Integer value) { this.totalItemsCount = value; return this; }
    public BaseEvents setTotalPayable(String value) { this.totalPayable = value; return this; }
    public BaseEvents setTotalPreferredToppingsCount(String value) { this.totalPreferredToppingsCount = value; return this; }
    public BaseEvents setTotalPrice(String value) { this.totalPrice = value; return this; }
    public BaseEvents setTotalQuantity(String value) { this.totalQuantity = value; return this; }
    /**
     * Writes taxesAndCharges, read by getTaxesAndCharges; taxAndCharges is a different field.
     */
    public BaseEvents setTotalTaxesAndCharges(String value) { this.taxesAndCharges = value; return this; }
    public BaseEvents setTotalToppingsCount(String value) { this.totalToppingsCount = value; return this; }
    public BaseEvents setTotalToppingsList(String value) { this.totalToppingsList = value; return this; }
    public BaseEvents setTotalToppingsListCount(String value) { this.totalToppingsListCount = value; return this; }
    public BaseEvents setTrackOrderStage(String value) { this.trackOrderStage = value; return this; }
    public BaseEvents setTrueCallerAutoPopUp(String value) { this.trueCallerAutoPopUp = value; return this; }
    public BaseEvents setTrueCallerCtaImpression(String value) { this.trueCallerCtaImpression = value; return this; }
    public BaseEvents setTrueCallerPopVisible(String value) { this.trueCallerPopVisible = value; return this; }
    public BaseEvents setUcrFeedback(String value) { this.ucrFeedback = value; return this; }
    public BaseEvents setUpdateType(String value) { this.updateType = value; return this; }
    public BaseEvents setUpgradePrice(Integer value) { this.upgradePrice = value; return this; }
    public BaseEvents setUpsell(String value) { this.upsell = value; return this; }
    public BaseEvents setUpsellStatus(String value) { this.upsellStatus = value; return this; }
    public BaseEvents setUrl(String value) { this.url = value; return this; }
    public BaseEvents setUserActionNew(String value) { this.userActionNew = value; return this; }
    /**
     * Writes usersAction, read by getUsersAction; userAction and userActionNew are untouched.
     */
    public BaseEvents setUserActionType(String value) { this.usersAction = value; return this; }
    public BaseEvents setUserFrequency(String value) { this.userFrequency = value; return this; }
    public BaseEvents setUserLocation(String value) { this.userLocation = value; return this; }
    public BaseEvents setUserOrderType(String value) { this.userOrderType = value; return this; }
    public BaseEvents setValidStatus(String value) { this.validStatus = value; return this; }
    public BaseEvents setValue(String value) { this.value = value; return this; }
    public BaseEvents setValueAdded(String value) { this.valueAdded = value; return this; }
    public BaseEvents setVersion(String value) { this.version = value; return this; }
    public BaseEvents setVwoVariant(String value) { this.vwoVariant = value; return this; }
    /**
     * Writes usableWalletAmount, read by getUsableWalletAmount; walletBalance and walletPoints are
     * untouched.
     */
    public BaseEvents setWalletAmount(String value) { this.usableWalletAmount = value; return this; }
    /**
     * Writes walletBalance only; walletPoints is set through updateWalletPoints.
     */
    public BaseEvents setWalletBalance(String value) { this.walletBalance = value; return this; }
    public BaseEvents setWalletStatus(String value) { this.walletStatus = value; return this; }
    public BaseEvents setXlabsDeviceId(String value) { this.xlabsDeviceId = value; return this; }

    /**
     * The update...() methods store one value like the setters but return nothing and are
     * protected, so they cannot sit in a fluent chain and can be called only from subclasses or
     * from classes in this package. For each of them except this one, it is the only method in the
     * class that writes its field. cartTax is also written by the public setTaxCart, and the later
     * call wins.
     */
    protected void updateCartTax(String value) { this.cartTax = value; }
    /**
     * The only writer of currentScreenName; updateScreenName writes a different field.
     */
    protected void updateCurrentScreenName(String value) { this.currentScreenName = value; }
    protected void updateDeliveryType(String value) { this.deliveryType = value; }
    /**
     * Writes edvBandMix only; edvBandMixCheckoutEvent is a separate field with a public setter.
     */
    protected void updateEdvBandMix(String value) { this.edvBandMix = value; }
    /**
     * edvCustomizedPizzaIndex and edvPizzaIndex are written only here and in updateEdvPizzaIndex,
     * each as a String.
     */
    protected void updateEdvCustomizedPizzaIndex(String value) { this.edvCustomizedPizzaIndex = value; }
    protected void updateEdvPizzaIndex(String value) { this.edvPizzaIndex = value; }
    protected void updateEdvPrizeMix(String value) { this.edvPrizeMix = value; }
    protected void updateEdvProductMix(String value) { this.edvProductMix = value; }
    protected void updateEdvSizeMix(String value) { this.edvSizeMix = value; }
    /**
     * The only writer of entrySource; entryFrom has its own public setter.
     */
    protected void updateEntrySource(String value) { this.entrySource = value; }
    protected void updateErrorReason(String value) { this.errorReason = value; }
    /**
     * The only writer of eventCategory.
     */
    protected void updateEventCategory(String value) { this.eventCategory = value; }
    protected void updateLandingUtmSource(String value) { this.landingUtmSource = value; }
    /**
     * The only writer of languageLeafPath, which two getters read.
     */
    protected void updateLanguageLeafPath(String value) { this.languageLeafPath = value; }
    /**
     * Takes a boxed Integer; this and updateNoOfStationsShown are the only update methods whose
     * fields are numeric.
     */
    protected void updateNoOfStationsServiceable(Integer value) { this.noOfStationsServiceable = value; }
    protected void updateNoOfStationsShown(Integer value) { this.noOfStationsShown = value; }
    protected void updateNotificationStatus(String value) { this.notificationStatus = value; }
    /**
     * The only writer of orderStatus.
     */
    protected void updateOrderStatus(String value) { this.orderStatus = value; }
    /**
     * The only writer of orderType; userOrderType and offerOrderType are separate.
     */
    protected void updateOrderType(String value) { this.orderType = value; }
    /**
     * The only writer of screenName.
     */
    protected void updateScreenName(String value) { this.screenName = value; }
    /**
     * The only writer of storeId; apiResponseStoreId is separate.
     */
    protected void updateStoreId(String value) { this.storeId = value; }
    /**
     * The only writer of userAction.
     */
    protected void updateUserAction(String value) { this.userAction = value; }
    protected void updateUserType(String value) { this.userType = value; }
    /**
     * The only writer of walletPoints, read by getWalletPoints and getWalletStatementScreenPoints.
     */
    protected void updateWalletPoints(String value) { this.walletPoints = value; }

    /**
     * Each getter returns the field as stored, with no default substituted: null for anything
     * never written, and for list fields the same ArrayList object the caller passed in, so
     * changes made through a returned list also change what later readers see.
     */
    public String getActionType() { return actionType; }
    public String getActualDeliveryCharges() { return actualDeliveryCharges; }
    public String getAdBrand() { return adBrand; }
    public String getAdIndex() { return adIndex; }
    public String getAdMediaType() { return adMediaType; }
    public String getAdName() { return adName; }
    public String getAdPosition() { return adPosition; }
    public String getAdapterPosition() { return adapterPosition; }
    public String getAddCounter() { return addCounter; }
    public String getAddItemCouponCount() { return addItemCouponCount; }
    public String getAddNonVegToppings() { return addNonVegToppings; }
    public String getAddToCart() { return addToCart; }
    public String getAddVegToppings() { return addVegToppings; }
    public String getAddedToppings() { return addedToppings; }
    public String getAddedToppingsCount() { return addedToppingsCount; }
    public String getAdditionalAmount() { return additionalAmount; }
    public String getAdditionalMessage() { return additionalMessage; }
    public String getAddressAvailability() { return addressAvailability; }
    /**
     * Returns a boxed Integer that may be null; assigning it to an int without a check throws
     * NullPointerException when the count was never set.
     */
    public Integer getAddressCount() { return addressCount; }
    public String getAddressState() { return addressState; }
    public String getAddressStatus() { return addressStatus; }
    public String getAddressType() { return addressType; }
    public String getAlgoType() { return algoType; }
    public Float getAmount() { return amount; }
    public String getAmountNeededToActivateCoupon() { return amountNeededToActivateCoupon; }
    public String getAmountNeededToActivateRewards() { return amountNeededToActivateRewards; }
    public String getApiError() { return apiError; }
    public String getApiErrorDesc() { return apiErrorDesc; }
    public String getApiException() { return apiException; }
    public String getApiHit() { return apiHit; }
    public Integer getApiHitOccurred() { return apiHitOccurred; }
    public String getApiLoadTime() { return apiLoadTime; }
    public String getApiName() { return apiName; }
    public String getApiResponseStoreId() { return apiResponseStoreId; }
    public String getApiRetryCount() { return apiRetryCount; }
    public String getApiStatus() { return apiStatus; }
    public String getApplicableCouponCount() { return applicableCouponCount; }
    public Integer getAutomaticallyAdd() { return automaticallyAdd; }
    public String getAvailableCrusts() { return availableCrusts; }
    public String getBackendEta() { return backendEta; }
    public String getBankName() { return bankName; }
    public String getBaseCouponCode() { return baseCouponCode; }
    public String getBaseCouponInvalidError() { return baseCouponInvalidError; }
    public String getBaseCrust() { return baseCrust; }
    public String getBasePizza() { return basePizza; }
    public String getBasePrice() { return basePrice; }
    public String getBestCouponCount() { return bestCouponCount; }
    public String getBeveragesQty() { return beveragesQty; }
    public String getBinOfferCoupons() { return binOfferCoupons; }
    public String getBpgBannerAlias() { return bpgBannerAlias; }
    public String getBpgBannerImpression() { return bpgBannerImpression; }
    public String getBpgBannerVisible() { return bpgBannerVisible; }
    public String getBpgGroup() { return bpgGroup; }
    public String getBpgMessage() { return bpgMessage; }
    public String getBpoPreference() { return bpoPreference; }
    public String getBtnClickTime() { return btnClickTime; }
    public String getBulkOrderCart() { return bulkOrderCart; }
    public String getCallFailureReason() { return callFailureReason; }
    public String getCallType() { return callType; }
    public String getCancelOrFailReason() { return cancelOrFailReason; }
    public String getCardType() { return cardType; }
    public String getCarryBagCharge() { return carryBagCharge; }
    public String getCarryBagCheckedStatus() { return carryBagCheckedStatus; }
    public String getCartAdditionEventsItemName() { return cartAdditionEventsItemName; }
    /**
     * Returns the stored list itself, which is the object the setter received.
     */
    public ArrayList<ServerCartItem.CartCalculation> getCartCalculation() { return cartCalculation; }
    public String getCartDiscount() { return cartDiscount; }
    public String getCartId() { return cartId; }
    public String getCartOfferApplyDeleteName() { return cartOfferApplyDeleteName; }
    /**
     * Returns the last value written by either setTaxCart or updateCartTax.
     */
    public String getCartTax() { return cartTax; }
    public String getCartValue() { return cartValue; }
    public String getCategory() { return category; }
    public String getCategoryCount() { return categoryCount; }
    public ArrayList<String> getCategoryDelivery() { return categoryDelivery; }
    public String getCategoryDetail() { return categoryDetail; }
    public ArrayList<String> getCategoryFood() { return categoryFood; }
    public String getCategoryName() { return categoryName; }
    public ArrayList<String> getCategoryOrdering() { return categoryOrdering; }
    public String getCategoryPosition() { return categoryPosition; }
    public String getCategoryPositionForCrossSell() { return categoryPositionForCrossSell; }
    public String getCategoryTip() { return categoryTip; }
    public String getCategoryType() { return categoryType; }
    public String getCd172() { return cd172; }
    public String getChangeCrust() { return changeCrust; }
    public String getChangeItems() { return changeItems; }
    public Integer getChangeItemsCount() { return changeItemsCount; }
    public String getChangeSize() { return changeSize; }
    public String getChangeType() { return changeType; }
    public String getCheckoutOption() { return checkoutOption; }
    public String getCheckoutStep() { return checkoutStep; }
    public ArrayList<String> getCheeseAndSauceList() { return cheeseAndSauceList; }
    /**
     * Pairs with setCheesyRewardsPizzaQuantity.
     */
    public String getCheesyRewardsPizzaQty() { return cheesyRewardsPizzaQty; }
    public String getClickCta() { return clickCta; }
    public String getCodHandlingCharge() { return codHandlingCharge; }
    public String getCodHandlingChargeNudgeMessage() { return codHandlingChargeNudgeMessage; }
    public String getCohortId() { return cohortId; }
    public String getCohortLoadTime() { return cohortLoadTime; }
    public String getCollectionCategory() { return collectionCategory; }
    public String getCollectionFilterEnable() { return collectionFilterEnable; }
    public String getCollectionSetName() { return collectionSetName; }
    /**
     * Pairs with setIsComboApplied.
     */
    public String getComboApplied() { return comboApplied; }
    /**
     * Pairs with setComboFinalItems.
     */
    public String getComboFinal() { return comboFinal; }
    public String getComboItems() { return comboItems; }
    public String getComboSavings() { return comboSavings; }
    public String getComboStatus() { return comboStatus; }
    /**
     * Pairs with setCombosQuantity.
     */
    public String getCombosQty() { return combosQty; }
    public String getComment() { return comment; }
    public String getConciliatoryFlag() { return conciliatoryFlag; }
    public String getConvenienceFee() { return convenienceFee; }
    public String getCookingTime() { return cookingTime; }
    public String getCorePizzaQty() { return corePizzaQty; }
    public String getCouponApplicableItems() { return couponApplicableItems; }
    public String getCouponApplicationStatus() { return couponApplicationStatus; }
    public String getCouponCode() { return couponCode; }
    public String getCouponCodesList() { return couponCodesList; }
    public String getCouponDescription() { return couponDescription; }
    public String getCouponDetail() { return couponDetail; }
    public String getCouponExpiryTime() { return couponExpiryTime; }
    public String getCouponFailureMessage() { return couponFailureMessage; }
    public String getCouponFailureReason() { return couponFailureReason; }
    public String getCouponInapplicableReason() { return couponInapplicableReason; }
    public String getCouponName() { return couponName; }
    public String getCouponNameOfferLanding() { return couponNameOfferLanding; }
    public String getCouponNonApplicableItems() { return couponNonApplicableItems; }
    public String getCouponRank() { return couponRank; }
    public String getCouponSavings() { return couponSavings; }
    public String getCouponSavingsMessage() { return couponSavingsMessage; }
    public String getCouponSectionRank() { return couponSectionRank; }
    public String getCouponState() { return couponState; }
    public String getCouponStatus() { return couponStatus; }
    public String getCouponTitle() { return couponTitle; }
    public String getCouponType() { return couponType; }
    public Integer getCouponValue() { return couponValue; }
    public String getCrossSell() { return crossSell; }
    public String getCrust() { return crust; }
    public String getCrustPosition() { return crustPosition; }
    public String getCrustPrice() { return crustPrice; }
    public String getCurbsideIndexTakeawayListScreen() { return curbsideIndexTakeawayListScreen; }
    public String getCurbsideIndicatorTakeawayScreen() { return curbsideIndicatorTakeawayScreen; }
    public String getCurbsideParkingAddress() { return curbsideParkingAddress; }
    public String getCurrentOrderQuantity() { return currentOrderQuantity; }
    public String getCurrentOrderValue() { return currentOrderValue; }
    public String getCustomisation() { return customisation; }
    public String getCustomiseScreenExpandCollapsePizzaName() { return customiseScreenExpandCollapsePizzaName; }
    public String getCustomiseScreenItemPosition() { return customiseScreenItemPosition; }
    public String getCustomisedCounter() { return customisedCounter; }
    public String getCustomisedItems() { return customisedItems; }
    public String getCustomizationType() { return customizationType; }
    /**
     * Returns customizedCounter, never customisedCounter.
     */
    public String getCustomizedCounter() { return customizedCounter; }
    public String getDefaultCrust() { return defaultCrust; }
    public String getDefaultItem() { return defaultItem; }
    public String getDefaultItems() { return defaultItems; }
    public String getDefaultSize() { return defaultSize; }
    public String getDefaultToppings() { return defaultToppings; }
    public String getDefaultToppingsCount() { return defaultToppingsCount; }
    public ArrayList<String> getDefaultToppingsList() { return defaultToppingsList; }
    public Integer getDefaultToppingsListCount() { return defaultToppingsListCount; }
    public String getDelayReason() { return delayReason; }
    public String getDelaySlightDelayStatus() { return delaySlightDelayStatus; }
    public String getDelayStatus() { return delayStatus; }
    public String getDelayTime() { return delayTime; }
    public String getDeliveryCharge() { return deliveryCharge; }
    public String getDeliveryCharges() { return deliveryCharges; }
    public String getDeliveryEta() { return deliveryEta; }
    public String getDeliveryFrom() { return deliveryFrom; }
    public String getDeliveryGuarantee() { return deliveryGuarantee; }
    public String getDeliverySavings() { return deliverySavings; }
    public String getDeliveryTime() { return deliveryTime; }
    /**
     * Returns the value from updateDeliveryType, or null if it was never called.
     */
    public String getDeliveryType() { return deliveryType; }
    public String getDietPreferences() { return dietPreferences; }
    public String getDisableOfferConfig() { return disableOfferConfig; }
    public String getDisableOrderTypes() { return disableOrderTypes; }
    public String getDisableStoreIds() { return disableStoreIds; }
    public String getDiscount() { return discount; }
    public String getDiscountAffinity() { return discountAffinity; }
    public String getDiscountAmountCoupon() { return discountAmountCoupon; }
    public String getDiscountAmountWallet() { return discountAmountWallet; }
    public String getDiscountPercentage() { return discountPercentage; }
    public String getDistance() { return distance; }
    public String getEarnablePoints() { return earnablePoints; }
    public String getEcomCategory() { return ecomCategory; }
    /**
     * Pairs with setIsEdvApplied.
     */
    public String getEdvApplied() { return edvApplied; }
    /**
     * Returns the update-only field, not the checkout-event variant.
     */
    public String getEdvBandMix() { return edvBandMix; }
    public String getEdvBandMixCheckoutEvent() { return edvBandMixCheckoutEvent; }
    public String getEdvCustomizedPizzaIndex() { return edvCustomizedPizzaIndex; }
    public String getEdvPizzaIndex() { return edvPizzaIndex; }
    public String getEdvPrizeMix() { return edvPrizeMix; }
    public String getEdvPrizeMixCheckoutEvent() { return edvPrizeMixCheckoutEvent; }
    public String getEdvProductMix() { return edvProductMix; }
    public String getEdvProductMixCheckoutEvent() { return edvProductMixCheckoutEvent; }
    /**
     * Pairs with setEdvItemsQuantity.
     */
    public String getEdvQty() { return edvQty; }
    public String getEdvSavings() { return edvSavings; }
    public String getEdvSizeMix() { return edvSizeMix; }
    public String getEdvSizeMixCheckoutEvent() { return edvSizeMixCheckoutEvent; }
    public String getEligiblePoints() { return eligiblePoints; }
    public String getEndTime() { return endTime; }
    public String getEnrollmentState() { return enrollmentState; }
    public String getEnrollmentStatus() { return enrollmentStatus; }
    public String getEntryFrom() { return entryFrom; }
    /**
     * Returns the update-only entrySource; getEntryFrom reads a different field.
     */
    public String getEntrySource() { return entrySource; }
    public String getErrorMessage() { return errorMessage; }
    public String getErrorReason() { return errorReason; }
    public String getErrorType() { return errorType; }
    public String getEtaConciliatoryMessage() { return etaConciliatoryMessage; }
    public String getEtaDeliveryTime() { return etaDeliveryTime; }
    public String getEventAction() { return eventAction; }
    public String getEventActionName() { return eventActionName; }
    /**
     * Returns null unless updateEventCategory ran.
     */
    public String getEventCategory() { return eventCategory; }
    public String getEventLabel() { return eventLabel; }
    public String getEventLabelText() { return eventLabelText; }
    public String getEventStatus() { return eventStatus; }
    public String getEventType() { return eventType; }
    public String getExcludedCategoryId() { return excludedCategoryId; }
    public String getExclusiveCouponCode() { return exclusiveCouponCode; }
    public String getExclusiveCouponCount() { return exclusiveCouponCount; }
    public String getExploreMenuReq() { return exploreMenuReq; }
    public String getExploreMenuReturn() { return exploreMenuReturn; }
    public String getFailureReason() { return failureReason; }
    public String getFarAway() { return farAway; }
    public String getFeedbackScreenOptions() { return feedbackScreenOptions; }
    public String getFeedbackTriggerScreen() { return feedbackTriggerScreen; }
    public String getFetchOfferApi() { return fetchOfferApi; }
    public String getFetchOfferData() { return fetchOfferData; }
    public String getFetchOfferModule() { return fetchOfferModule; }
    public String getFilterStatus() { return filterStatus; }
    public String getFinalCrust() { return finalCrust; }
    public String getFinalDeliveryCharges() { return finalDeliveryCharges; }
    public String getFinalItem() { return finalItem; }
    public String getFinalPizza() { return finalPizza; }
    /**
     * A boxed Integer that may be null.
     */
    public Integer getFinalPrice() { return finalPrice; }
    public String getFinalSection() { return finalSection; }
    public String getFinalSize() { return finalSize; }
    public String getFinalToppings() { return finalToppings; }
    public String getFingerPrintId() { return fingerPrintId; }
    public String getFireAfterTime() { return fireAfterTime; }
    public String getFixItems() { return fixItems; }
    public Integer getFixItemsCount() { return fixItemsCount; }
    public String getFlowType() { return flowType; }
    public String getFooterDetails() { return footerDetails; }
    public String getFooterImpression() { return footerImpression; }
    public String getFreeCheesyRewardsItemName() { return freeCheesyRewardsItemName; }
    /**
     * Returns the shared freeItem field, the same value isFreeItem returns.
     */
    public String getFreeItem() { return freeItem; }
    public String getFreeItemCategory() { return freeItemCategory; }
    public String getFreeItemsQty() { return freeItemsQty; }
    public String getFreeSurpriseGift() { return freeSurpriseGift; }
    public String getFreeSurpriseGiftItemName() { return freeSurpriseGiftItemName; }
    public String getFrequencyType() { return frequencyType; }
    public String getGpsEnabled() { return gpsEnabled; }
    public String getGpsLoadTime() { return gpsLoadTime; }
    public String getGpsPopUpVisible() { return gpsPopUpVisible; }
    public String getGridType() { return gridType; }
    public String getGstCharges() { return gstCharges; }
    public String getHomeLoadDataBackupResponse() { return homeLoadDataBackupResponse; }
    public String getHourType() { return hourType; }
    public String getId() { return id; }
    public String getImpressionMessage() { return impressionMessage; }
    public String getIndexOnPath() { return indexOnPath; }
    public ArrayList<String> getIngredientsList() { return ingredientsList; }
    public Integer getInstanceCount() { return instanceCount; }
    public String getInvalidCouponReason() { return invalidCouponReason; }
    public String getInvalidItemsInCart() { return invalidItemsInCart; }
    public String getInvalidItemsName() { return invalidItemsName; }
    public String getInvalidItemsQuantity() { return invalidItemsQuantity; }
    public String getInvalidReason() { return invalidReason; }
    public String getIpLoadTime() { return ipLoadTime; }
    public String getIrctcDeliveryDate() { return irctcDeliveryDate; }
    public String getIrctcDeliveryStation() { return irctcDeliveryStation; }
    public String getIrctcDeliveryTime() { return irctcDeliveryTime; }
    public String getItemAvailable() { return itemAvailable; }
    public Integer getItemBasePrice() { return itemBasePrice; }
    public String getItemCategory() { return itemCategory; }
    public String getItemCount() { return itemCount; }
    public String getItemCrust() { return itemCrust; }
    public String getItemDetails() { return itemDetails; }
    public Integer getItemFinalPrice() { return itemFinalPrice; }
    public String getItemName() { return itemName; }
    public String getItemNameLabel() { return itemNameLabel; }
    public String getItemOriginalPrice() { return itemOriginalPrice; }
    public String getItemOutOfStockMenuId() { return itemOutOfStockMenuId; }
    public String getItemPosition() { return itemPosition; }
    public String getItemPrice() { return itemPrice; }
    public String getItemSize() { return itemSize; }
    public String getItemSku() { return itemSku; }
    public String getItemSkuLabel() { return itemSkuLabel; }
    public String getItemSubCategory() { return itemSubCategory; }
    public String getItemTag() { return itemTag; }
    public String getItemToppings() { return itemToppings; }
    public String getItemUnavailable() { return itemUnavailable; }
    public String getItemUnavailableCount() { return itemUnavailableCount; }
    public Integer getItems() { return items; }
    public String getItemsAdded() { return itemsAdded; }
    public String getItemsCountInCategory() { return itemsCountInCategory; }
    public String getJourneyCompleted() { return journeyCompleted; }
    public String getKmAway() { return kmAway; }
    public String getLabel() { return label; }
    public String getLandingSource() { return landingSource; }
    public String getLandingUtmSource() { return landingUtmSource; }
    /**
     * getLanguageLeafPath and getLanguageTriggerPoint both return languageLeafPath, so they always
     * agree.
     */
    public String getLanguageLeafPath() { return languageLeafPath; }
    /**
     * Returns languageLeafPath, the same field as getLanguageLeafPath.
     */
    public String getLanguageTriggerPoint() { return languageLeafPath; }
    /**
     * Pairs with setIsLastCartItem.
     */
    public String getLastCartItem() { return lastCartItem; }
    public String getLastOrderQuantity() { return lastOrderQuantity; }
    public String getLastOrderValue() { return lastOrderValue; }
    public String getLiveNotifEntrySource() { return liveNotifEntrySource; }
    public String getLoadTime() { return loadTime; }
    public String getLocationPermission() { return locationPermission; }
    public String getLocationStatus() { return locationStatus; }
    public String getLocationSubTitle() { return locationSubTitle; }
    public String getLocationTitle() { return locationTitle; }
    public String getLocationTooltipMessage() { return locationTooltipMessage; }
    public String getLocationType() { return locationType; }
    public String getLogInfo() { return logInfo; }
    public String getLoginMethod() { return loginMethod; }
    public String getLoginStatus() { return loginStatus; }
    public String getLottieStatus() { return lottieStatus; }
    public String getLoyaltySavings() { return loyaltySavings; }
    public String getLoyaltyState() { return loyaltyState; }
    public String getMapScreenChangeCtaClick() { return mapScreenChangeCtaClick; }
    public String getMealCrust() { return mealCrust; }
    public String getMealDetail() { return mealDetail; }
    /**
     * Returns the Integer meal amount; getMealFinalPrice returns the separate String.
     */
    public Integer getMealFinalAmount() { return mealFinalAmount; }
    public String getMealFinalPrice() { return mealFinalPrice; }
    public String getMealItemPrice() { return mealItemPrice; }
    public String getMealItems() { return mealItems; }
    public String getMealName() { return mealName; }
    public Integer getMealOriginalAmount() { return mealOriginalAmount; }
    public String getMealOriginalPrice() { return mealOriginalPrice; }
    public String getMealSavings() { return mealSavings; }
    public Integer getMealSavingsAmount() { return mealSavingsAmount; }
    public String getMealSavingsTag() { return mealSavingsTag; }
    public String getMealServing() { return mealServing; }
    public String getMealServingTag() { return mealServingTag; }
    public String getMealSize() { return mealSize; }
    public String getMealToppings() { return mealToppings; }
    public Integer getMealToppingsCount() { return mealToppingsCount; }
    public String getMenuCategories() { return menuCategories; }
    public String getMenuCode() { return menuCode; }
    public String getMenuCount() { return menuCount; }
    public String getMenuList() { return menuList; }
    public String getMenuLoad() { return menuLoad; }
    public String getMenuLoadDataBackupResponse() { return menuLoadDataBackupResponse; }
    public String getMenuProductPosition() { return menuProductPosition; }
    public String getMenuType() { return menuType; }
    public String getMilestoneStage() { return milestoneStage; }
    public Integer getMostTipped() { return mostTipped; }
    public String getNewLocation() { return newLocation; }
    public String getNghCouponCode() { return nghCouponCode; }
    public String getNghCustomisationCouponEligible() { return nghCustomisationCouponEligible; }
    public String getNghCustomisationCouponStatus() { return nghCustomisationCouponStatus; }
    public String getNghDeliveryTimeAB() { return nghDeliveryTimeAB; }
    public String getNghEventAction() { return nghEventAction; }
    public String getNghEventCategory() { return nghEventCategory; }
    public String getNghEventLabel() { return nghEventLabel; }
    public String getNghSectionName() { return nghSectionName; }
    public String getNghSgStatus() { return nghSgStatus; }
    public String getNoOfCategoriesAvailable() { return noOfCategoriesAvailable; }
    public String getNoOfCrustsAvailable() { return noOfCrustsAvailable; }
    public String getNoOfItemsAvailable() { return noOfItemsAvailable; }
    /**
     * A boxed Integer, null unless updateNoOfStationsServiceable ran.
     */
    public Integer getNoOfStationsServiceable() { return noOfStationsServiceable; }
    public Integer getNoOfStationsShown() { return noOfStationsShown; }
    public String getNoOfferButCombo() { return noOfferButCombo; }
    public String getNonApplicableCouponCount() { return nonApplicableCouponCount; }
    public String getOfferDetails() { return offerDetails; }
    public String getOfferOrderType() { return offerOrderType; }
    public String getOfferStage() { return offerStage; }
    public String getOfferStatus() { return offerStatus; }
    public String getOfferType() { return offerType; }
    public String getOfferValidTime() { return offerValidTime; }
    public String getOodaAtHomePreviously() { return oodaAtHomePreviously; }
    public String getOodaType() { return oodaType; }
    public String getOptionType() { return optionType; }
    public String getOptionalCharges() { return optionalCharges; }
    public String getOrderForSomeoneElse() { return orderForSomeoneElse; }
    public String getOrderHistoryAdvanceOrder() { return orderHistoryAdvanceOrder; }
    /**
     * Returns orderID; getOrderId below reads the other field.
     */
    public String getOrderID() { return orderID; }
    /**
     * Returns orderId; getOrderID above reads the other field.
     */
    public String getOrderId() { return orderId; }
    public String getOrderMode() { return orderMode; }
    public String getOrderReceivedFeedback() { return orderReceivedFeedback; }
    /**
     * Returns null unless updateOrderStatus ran.
     */
    public String getOrderStatus() { return orderStatus; }
    public String getOrderType() { return orderType; }
    public Integer getOriginalPrice() { return originalPrice; }
    public String getOtherCouponCount() { return otherCouponCount; }
    public String getPackagingCharges() { return packagingCharges; }
    public String getPayBalanceLabel() { return payBalanceLabel; }
    public String getPayBinOfferValue() { return payBinOfferValue; }
    public String getPayMessageLabel() { return payMessageLabel; }
    public String getPayModuleName() { return payModuleName; }
    public String getPayModulePosition() { return payModulePosition; }
    public String getPayOfferLabel() { return payOfferLabel; }
    public String getPayOptionLabel() { return payOptionLabel; }
    public String getPayOptionPosition() { return payOptionPosition; }
    public String getPayRadioButton() { return payRadioButton; }
    public String getPaySectionLabel() { return paySectionLabel; }
    public String getPaySectionName() { return paySectionName; }
    public String getPaySectionPosition() { return paySectionPosition; }
    public String getPaySocialLabel() { return paySocialLabel; }
    public String getPaySuccessRateLabel() { return paySuccessRateLabel; }
    public String getPayViewAll() { return payViewAll; }
    public String getPaymentCouponCount() { return paymentCouponCount; }
    public String getPaymentGateway() { return paymentGateway; }
    public String getPaymentId() { return paymentId; }
    public String getPaymentMethod() { return paymentMethod; }
    public String getPaymentMethodType() { return paymentMethodType; }
    public String getPaymentModeName() { return paymentModeName; }
    public String getPaymentOptions() { return paymentOptions; }
    public String getPeopleEnrolled() { return peopleEnrolled; }
    public String getPizzaManiaQty() { return pizzaManiaQty; }
    public String getPlatformFees() { return platformFees; }
    public String getPoints() { return points; }
    public String getPopUpType() { return popUpType; }
    public String getPopularityType() { return popularityType; }
    /**
     * Returns positionInSection, which only setPositionInSection writes.
     */
    public String getPositionInSection() { return positionInSection; }
    public String getPositionWithInSection() { return positionWithInSection; }
    public String getPositionWithinSection() { return positionWithinSection; }
    public String getPreAppliedCouponCode() { return preAppliedCouponCode; }
    /**
     * Pairs with setPreExistingCartItems.
     */
    public String getPreExistingItemsName() { return preExistingItemsName; }
    public String getPreExistingItemsSku() { return preExistingItemsSku; }
    public String getPreferredCrust() { return preferredCrust; }
    public String getPreferredNonVegToppings() { return preferredNonVegToppings; }
    public String getPreferredNonVegToppingsId() { return preferredNonVegToppingsId; }
    public String getPreferredSize() { return preferredSize; }
    public String getPreferredToppings() { return preferredToppings; }
    public Integer getPreferredToppingsCount() { return preferredToppingsCount; }
    /**
     * Returns the String form of the preferred toppings, not a list.
     */
    public String getPreferredToppingsList() { return preferredToppingsList; }
    public String getPreferredVegToppings() { return preferredVegToppings; }
    public String getPreferredVegToppingsId() { return preferredVegToppingsId; }
    public String getPreviousScreenName() { return previousScreenName; }
    public String getPreviousSection() { return previousSection; }
    public Integer getPreviousSetStore() { return previousSetStore; }
    public String getPreviousVersion() { return previousVersion; }
    public String getPrice() { return price; }
    public String getPrimaryCta() { return primaryCta; }
    public String getProductName() { return productName; }
    public String getProductRating() { return productRating; }
    public String getProductRatingType() { return productRatingType; }
    public String getProductTag() { return productTag; }
    public String getProductType() { return productType; }
    public String getPromoCodeMsg() { return promoCodeMsg; }
    public String getPurchaseEventLoyaltyPointsBurned() { return purchaseEventLoyaltyPointsBurned; }
    public String getPurchaseEventWalletUse() { return purchaseEventWalletUse; }
    public String getQuantity() { return quantity; }
    public String getQuantityAdded() { return quantityAdded; }
    public String getRainFlag() { return rainFlag; }
    public String getRainStatus() { return rainStatus; }
    public String getRating() { return rating; }
    public ArrayList<String> getRatingType() { return ratingType; }
    public String getRatingUpdated() { return ratingUpdated; }
    public ArrayList<String> getReasons() { return reasons; }
    public String getRedeemableFreePizza() { return redeemableFreePizza; }
    public String getRedirectionLocation() { return redirectionLocation; }
    public String getRefundAmount() { return refundAmount; }
    public String getRemainingRewardPoints() { return remainingRewardPoints; }
    public Integer getRemainingTime() { return remainingTime; }
    public String getRemoveFromCart() { return removeFromCart; }
    public String getReplaceItems() { return replaceItems; }
    public String getReplaceToppings() { return replaceToppings; }
    public String getRestaurantCharges() { return restaurantCharges; }
    public String getResultCount() { return resultCount; }
    public String getResultPosition() { return resultPosition; }
    public String getRewardsMessage() { return rewardsMessage; }
    public String getRewardsProgramme() { return rewardsProgramme; }
    public String getRuleConfig() { return ruleConfig; }
    public String getRuleExp() { return ruleExp; }
    /**
     * Returns savedCardType, the same field as getSavedCardType.
     */
    public String getSavedCardTxnCardType() { return savedCardType; }
    public String getSavedCardType() { return savedCardType; }
    public String getSavedCardsCount() { return savedCardsCount; }
    public String getSaving() { return saving; }
    public String getSavingMessage() { return savingMessage; }
    public Integer getSavingPrice() { return savingPrice; }
    public String getSavings() { return savings; }
    public String getScreenLoadTime() { return screenLoadTime; }
    /**
     * Returns the update-only screenName, not currentScreenName.
     */
    public String getScreenName() { return screenName; }
    public String getScreenVariant() { return screenVariant; }
    public String getScrollEndPosition() { return scrollEndPosition; }
    public String getScrollSection() { return scrollSection; }
    public String getScrollType() { return scrollType; }
    public String getSearchQuery() { return searchQuery; }
    public String getSearchResult() { return searchResult; }
    public String getSearchSection() { return searchSection; }
    public String getSearchType() { return searchType; }
    public String getSecondaryCta() { return secondaryCta; }
    public String getSectionIndex() { return sectionIndex; }
    public String getSectionName() { return sectionName; }
    public String getSectionPosition() { return sectionPosition; }
    public String getSectionTitle() { return sectionTitle; }
    public String getSectionViewAll() { return sectionViewAll; }
    public String getSelectionList() { return selectionList; }
    public String getSellerType() { return sellerType; }
    public String getServiceCartFromTemplateCache() { return serviceCartFromTemplateCache; }
    public String getServiceCartFromTemplateLocal() { return serviceCartFromTemplateLocal; }
    public String getServiceGuaranteedMinutes() { return serviceGuaranteedMinutes; }
    public String getSgMessage() { return sgMessage; }
    public String getSgMet() { return sgMet; }
    public String getSgRefundedAmount() { return sgRefundedAmount; }
    public String getSgStatus() { return sgStatus; }
    public String getSgTime() { return sgTime; }
    public String getSidesQty() { return sidesQty; }
    public String getSize() { return size; }
    public String getSource() { return source; }
    public String getSourceReason() { return sourceReason; }
    public String getSplashError() { return splashError; }
    public String getSplashErrorReason() { return splashErrorReason; }
    public String getSplashToHomeTs() { return splashToHomeTs; }
    public String getSplashToMenuTs() { return splashToMenuTs; }
    public String getSplashType() { return splashType; }
    public String getSplashUrl() { return splashUrl; }
    public String getStartTime() { return startTime; }
    public String getStateActive() { return stateActive; }
    public String getStatus() { return status; }
    public String getStatusCode() { return statusCode; }
    public Integer getStepLevel() { return stepLevel; }
    /**
     * Returns the update-only storeId, not apiResponseStoreId.
     */
    public String getStoreId() { return storeId; }
    public String getStoreType() { return storeType; }
    public String getSubCategory() { return subCategory; }
    public String getSubCategoryNew() { return subCategoryNew; }
    public String getSubRating() { return subRating; }
    public String getSubSection() { return subSection; }
    public String getSubSectionName() { return subSectionName; }
    public String getSubTotalAmount() { return subTotalAmount; }
    public String getSubtotal() { return subtotal; }
    public String getSupportTicketNeeded() { return supportTicketNeeded; }
    public String getTagLine() { return tagLine; }
    public String getTax() { return tax; }
    public String getTaxAndCharges() { return taxAndCharges; }
    /**
     * Pairs with setTotalTaxesAndCharges; getTaxAndCharges reads the other field.
     */
    public String getTaxesAndCharges() { return taxesAndCharges; }
    public String getThankyouScreenAppRating() { return thankyouScreenAppRating; }
    public String getTimeDifference() { return timeDifference; }
    public String getTimeLimit() { return timeLimit; }
    public String getTimeLoaderStatus() { return timeLoaderStatus; }
    public String getTimeSpent() { return timeSpent; }
    public Integer getTimer() { return timer; }
    public String getTimerMessage() { return timerMessage; }
    public String getTipLaunched() { return tipLaunched; }
    public String getTipLogic() { return tipLogic; }
    public String getTipValue() { return tipValue; }
    public String getToPayAmount() { return toPayAmount; }
    public String getTopResult() { return topResult; }
    /**
     * Returns the caller's original list object.
     */
    public ArrayList<String> getToppingsList() { return toppingsList; }
    public String getTotalAddedToppingsCount() { return totalAddedToppingsCount; }
    public String getTotalCartAmount() { return totalCartAmount; }
    public String getTotalCartQuantity() { return totalCartQuantity; }
    public String getTotalCartSavings() { return totalCartSavings; }
    public String getTotalCouponCount() { return totalCouponCount; }
    public String getTotalDefaultToppingsCount() { return totalDefaultToppingsCount; }
    public String getTotalIndex() { return totalIndex; }
    public Integer getTotalItemsCount() { return totalItemsCount; }
    public String getTotalPayable() { return totalPayable; }
    public String getTotalPreferredToppingsCount() { return totalPreferredToppingsCount; }
    public String getTotalPrice() { return totalPrice; }
    public String getTotalQuantity() { return totalQuantity; }
    public String getTotalToppingsCount() { return totalToppingsCount; }
    public String getTotalToppingsList() { return totalToppingsList; }
    public String getTotalToppingsListCount() { return totalToppingsListCount; }
    public String getTrackOrderStage() { return trackOrderStage; }
    public String getTrueCallerAutoPopUp() { return trueCallerAutoPopUp; }
    public String getTrueCallerCtaImpression() { return trueCallerCtaImpression; }
    public String getTrueCallerPopVisible() { return trueCallerPopVisible; }
    public String getUcrFeedback() { return ucrFeedback; }
    public String getUpdateType() { return updateType; }
    public Integer getUpgradePrice() { return upgradePrice; }
    public String getUpsell() { return upsell; }
    public String getUpsellStatus() { return upsellStatus; }
    public String getUrl() { return url; }
    /**
     * Pairs with setWalletAmount.
     */
    public String getUsableWalletAmount() { return usableWalletAmount; }
    /**
     * Returns null unless updateUserAction ran.
     */
    public String getUserAction() { return userAction; }
    public String getUserActionNew() { return userActionNew; }
    public String getUserFrequency() { return userFrequency; }
    public String getUserLocation() { return userLocation; }
    public String getUserOrderType() { return userOrderType; }
    public String getUserType() { return userType; }
    /**
     * Pairs with setUserActionType.
     */
    public String getUsersAction() { return usersAction; }
    public String getValidStatus() { return validStatus; }
    public String getValue() { return value; }
    public String getValueAdded() { return valueAdded; }
    public String getVersion() { return version; }
    public String getVwoVariant() { return vwoVariant; }
    public String getWalletBalance() { return walletBalance; }
    /**
     * Returns walletPoints, as getWalletStatementScreenPoints below also does.
     */
    public String getWalletPoints() { return walletPoints; }
    /**
     * Returns walletPoints, the same field as getWalletPoints.
     */
    public String getWalletStatementScreenPoints() { return walletPoints; }
    public String getWalletStatus() { return walletStatus; }
    /**
     * Returns a boxed Boolean that may be null, so it cannot be used safely as an if condition
     * without a null check.
     */
    public Boolean isAdvanceOrder() { return isAdvanceOrder; }
    /**
     * Like every String-typed is...() getter here, it returns the caller's text as stored, not a
     * boolean.
     */
    public String isCheesyRewardsPizzaCart() { return isCheesyRewardsPizzaCart; }
    public String isComboCart() { return isComboCart; }
    public String isCorePizzaCart() { return isCorePizzaCart; }
    public String isCurbsideDisplayed() { return isCurbsideDisplayed; }
    public String isCustomisable() { return isCustomisable; }
    public String isCustomised() { return isCustomised; }
    public String isCustomizedCart() { return isCustomizedCart; }
    /**
     * Pairs with setIsCustomized.
     */
    public String isCustomizedItem() { return customizedItem; }
    public String isDisabled() { return isDisabled; }
    /**
     * Pairs with setIsDiscounted.
     */
    public String isDiscountedItem() { return discountedItem; }
    public String isDynamicComboCart() { return isDynamicComboCart; }
    public String isDynamicCombos() { return isDynamicCombos; }
    public String isEdvCart() { return isEdvCart; }
    public Boolean isErrorFromServer() { return isErrorFromServer; }
    public String isExtraCheese() { return isExtraCheese; }
    public String isFlatPriceCart() { return isFlatPriceCart; }
    public String isForceRedirect() { return isForceRedirect; }
    /**
     * Returns the shared freeItem field, the same value getFreeItem returns.
     */
    public String isFreeItem() { return freeItem; }
    public Boolean isIrctcOrder() { return isIrctcOrder; }
    public Boolean isOneClickOrder() { return isOneClickOrder; }
    /**
     * Returns a primitive, false until setIsPersonalised(true) is called, so it never yields null.
     */
    public boolean isPersonalised() { return isPersonalised; }
    public boolean isPhysicalBack() { return isPhysicalBack; }
    public String isPizzaManiaCart() { return isPizzaManiaCart; }
    /**
     * Pairs with setIsPopular.
     */
    public String isPopularItem() { return popularItem; }
    public String isSidesCart() { return isSidesCart; }
    public String isVegCart() { return isVegCart; }
    public String isVegItem() { return isVegItem; }
    /**
     * Pairs with setIsVip and may return null.
     */
    public Boolean isVip() { return vip; }
}

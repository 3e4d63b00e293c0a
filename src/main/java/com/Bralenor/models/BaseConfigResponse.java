/*
 * Holds the app configuration payload as public fields on top of BaseResponseModel's shared status
 * fields. Without @SerializedName, each field's own name is its JSON key, so renaming one,
 * snake_case names included, stops it being filled. When Gson builds this class through its no-arg
 * constructor, initializers act as defaults for omitted keys, primitives without one fall to zero
 * or false, and boxed Boolean and Long fields without one stay null. Related settings sit in
 * non-static inner classes, each reached through a field that is null when its object is absent.
 */
package com.Bralenor.models;

import com.Bralenor.Constants;
import com.Bralenor.models.bogo.BogoDetails;
import com.Bralenor.models.next_gen_home.MenuSequenceResponse;
import com.Bralenor.nexgencoupons.data.models.NextGenCouponsConfig;
import com.Bralenor.sgoneclick.data.models.SGOneClickConfigResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;

public class BaseConfigResponse extends BaseResponseModel {
    /**
     * Kept as text, so any numeric use has to parse it first.
     */
    public String deliveryCharge;
    public String catalogImageBaseUrl;
    public String paymentOptionUrl;
    public String support;
    /**
     * The snake_case name is the JSON key verbatim; both keys and values stay strings.
     */
    public HashMap<String, String> categories_for_singular;
    public String incorrectCardError;
    public int timeout;
    public int upfrontResultsInPickUp;
    public int extracheesecount;
    /**
     * Keeps "default" when the payload omits this key; an explicit JSON null replaces it with
     * null.
     */
    public String appLauncherResponse = "default";
    public boolean isManualLocatorEnable;
    public boolean isSurpriseGiftEnable;
    public String guaranteesTimeLoginMsg;
    public String guaranteesLoginMsg;
    public boolean isLoyaltyEnable;
    public String customercareemail;

    public long feedbackOrderShownLimitInSec;

    public ConfigFeedbackModel feedback;

    public String questionaireId;

    public ArrayList<String> iExModules;

    public ArrayList<String> deliveryInstructionsV1;

    public ArrayList<String> hidePaymentMethodsForWallet;
    public WeatherApiModels.EventInfo eventInfo;

    public String bottomnavigation_url;

    public String leftmenu_url;

    /**
     * Gson turns the JSON object's string keys into Integer keys, so {"1":"Late"} gives key 1; a
     * non-numeric key makes parsing fail.
     */
    public HashMap<Integer, String > ratingTags;

    public long orderConfirmationInterval;

    public long orderConfirmationTimer;
    public AddressPlaceholderTexts addressPlaceholderTexts;
    public String cdnbaseurl;

    public String videobaseurl;
    /**
     * Inner values are typed only as ?, so they arrive in Gson's untyped forms: strings, Doubles
     * for every number, booleans, lists and maps.
     */
    public HashMap<String,HashMap<String,?>> abConfig;

    public boolean showTrackView;
    public boolean isForceEnglish;

    public long appResetTimeStamp;

    public long advanceOrderResetTimeStamp;

    public String googleAPIKey;

    public int maximumcartitems;

    public LoyaltyProgramEnrollCartDetail loyaltyProgramEnrollCartDetail;

    public CvvLessConfig cvvLessConfig;

    public MenuSequenceResponse menuSequencingData;

    public MenuProductUpsell menuProductUpsell;
    /**
     * Stays 60000 unless the payload sends its own value.
     */
    public long ringtoneTimer = 60000;
    public int otpTimer = 45;

    public int otpTimerThreshold = 5;

    /**
     * Boxed with a false default: a missing key keeps false, but an explicit JSON null leaves
     * null, so unboxing needs a null check; the other Boolean fields given false or true below
     * behave the same way.
     */
    public Boolean isNextGenHomeCachingRequired = false;

    public Boolean isComboCachingRequired = false;

    public Boolean isReorderCachingRequired = false;

    public int aerialDistanceToShowAddress = 2000;

    public Boolean fetchOptionsFromUnified = true;

    public LanguageTnc languageTnc;
    public int ucrOrderPeriod = 30;

    public Boolean isNextGenProductTagsDisabled = false;

    public Boolean isDynamicSplashDisabled = false;

    public Boolean isNxgOfferEnable = false;



    public boolean ipEnb;
    public boolean isDefaultWalletApplied;
    public boolean isShowMyAddresses;
    public boolean isDownloadInvoiceFeatureEnabled;
    public int storeNotFoundCounter;
    public int storeSearchViewVisibilityCounter;
    public boolean isTrueCallerLoginDisabled =  false;



    public CallSgApiForDeliveryETA callSgApiForDelvETA;

    public AddOnBanner addonBanner;
    public Analytics analytics;
    public boolean showExtraCheeseOption;

    public Boolean disableXlabsExclCouponCart = false;

    public NGPOSound sound;

    public String dsCrossSellVariant = null;

    public String tnclink;
    public int maxShownDistance;
    public int locationPopUpTimeInSec;
    public String playstoreurl;

    public String crossSellRecommendationHeader;

    public int searchRadiusOnMapPickUp;

    public long locationNotificationCacheTime;

    public boolean enableManualPickUpFlow;

    public boolean showAllPaymentAdvanceOrder;

    public long locationCacheTime;

    public long autoCompleteDebounceTimeInMillis = 500;

    public boolean showFormattedAddress;

    public boolean showOneClickOrderCancel;

    public boolean showOneClickReorderTimer;
    public HashMap<String, String> pAmtE;

    public long comboProductScreenTime;

    /**
     * -1 when the key is absent, which lets readers tell a missing value apart from a sent 0.
     */
    public int locationTimeToolTipInSec = -1;

    public boolean disableOfferLandingPopup;

    public VehicleDetail vehicleDetails;

    /**
     * The capitalised field name is the JSON key, so the payload must spell MediumToRegularCoupon
     * with the same case.
     */
    public MediumToRegularCouponConfig MediumToRegularCoupon;
    public String dsCrossSellCachingTime;

    public DriveNPickReady driveNPickDetails;

    public boolean isBatchAPIEnable;

    public EdvRebranding edvRebranding;
    public long orderProcessTime;

    public NextGenCouponsConfig nexGenCoupon;

    public PrefixLoyalty prefixLoyalty;

    public LoyaltyThankyouText loyaltyThankyouText;

    /**
     * 0 when absent, the same as the Java default; the snake_case name is the JSON key.
     */
    public int refresh_app_config_time = 0;
    public boolean fingerPrintApiFeatureEnable;

    public SoftUpdateConfig softUpdate;

    public ABTesting abTesting;

    public EdvMixMatch edvMixMatch;

    public int latLonAccuracy = 0;

    public boolean isEdvIrctcOff;
    public boolean isIrctcWorking;
    public boolean isDuplicateOrderRequired = false;
    public String ad_page_name = "ngpostorder";

    /**
     * Defaults to 30 while isDuplicateOrderRequired above defaults to false.
     */
    public int duplicateOrderTimeInMin = 30;

    public int nghVideoLoopCount;
    public String elasticApiUrl = null;
    /**
     * This and the two counts below default to 5, 5 and 1 when the payload omits them.
     */
    public int maxCrossSellRecommendationShown = 5;

    public int quickOrderCount = 5;

    public int takeAwayStoreCount = 1;

    public int ampEventUploadTimeInSec = 1;

    public String iky = "IKY_PLACEHOLDER";
    public UpgradeCrust upgradeCrust;

    public boolean isSavedCardFeatureDisabled = false;

    public long orderProcessTimeInSec;
    public long orderProcessTimeForUpiInSec;
    public long orderProcessTimeForWalletInSec;

    public RazorpayTxStatusTime razorpayTxStatusTime;
    public NGPORetry nextGenPostOrderStatusRetryLogic;

    /**
     * On unless the payload sends false for this key.
     */
    public boolean validateCardWithLuhn = true;

    public String offerNudgeText;

    public int amplitudeAppLaunchEventFireTime;

    public boolean useWallet = false;

    public boolean isDelAcDis = false;

    public boolean isFeadbackEnable = false;

    public boolean isEdvDiscountEnable = false;
    public boolean isCouponDiscountEnable = false;
    public boolean isDiscountViewEnable = false;

    public boolean saveCardDefaultCheckbox;

    public boolean isDataDogRumEnable = false;

    public boolean isOnlyDelivery = false;

    public BogoDetails bogoDetails;

    /**
     * Boxed with no initializer, so it is null when absent; hitValidateApi, callLastSuccessfullApi
     * and bpgLoginAutoScroll below behave the same and need a null check before unboxing.
     */
    public Boolean hideOrderForSomeOneElse;

    public Payment payment;

    public boolean disableXLabsNghInfluencerExp;

    public UpgradeConfigModel upgrade;

    public boolean disableXlabsDeliveryETA;

    public Boolean hitValidateApi;

    public String trackOrderSecondaryMessage;

    public Boolean callLastSuccessfullApi;

    public Long bpgLoginAutoScroll;

    public String homePickupText;

    /**
     * Delivery and pick-up share the ContactLessDeliveryResponse type but are filled from separate
     * keys.
     */
    public ContactLessDeliveryResponse noContactDeliveryCV4;
    public ContactLessDeliveryResponse noContactPickupCV4;

    public WeatherApiModels.UserInfo userInfo;

    /**
     * True when the payload omits this key.
     */
    public boolean showTakeawayTextUnserviceableStore = true;

    /**
     * First of the non-static inner classes; when the softUpdate object is absent the field stays
     * null, so check it before reading these members.
     */
    public class SoftUpdateConfig {
        public boolean enable;
        public int flushAfterHours;
        public long installNudgeCloseTimeStamp;
        public String installNudgeMessage;
        public String installNudgeCta;
        public int installNudgeVisibleCountPerSession;
        public int updateNudgeVisibleCount;
        public String updateVersion;
    }

    public class RazorpayTxStatusTime {
        public int totalTime;
        public int nextCallTime;
    }

    public class Gradiant {
        public String startColor;
        public String middleColor;
        public String endColor;
    }

    public class Payment {
        public String paymentUrl;
        public String errorMessage;
    }

    /**
     * Reached through PrefixLoyalty.prefixCart, so both prefixLoyalty and prefixCart need null
     * checks before keys is read.
     */
    public class PrefixCart {
        public String prefix;
        public ArrayList<String> keys;
    }


    public class NGPOSound {
        public Boolean playSound = false;
        public String soundUrl = null;
    }

    public class LoyaltyThankyouText {
        public String topText;
        public String bottomText;
        public String leftText;
    }

    public class PrefixLoyalty {
        public String prefixLedger;
        public PrefixCart prefixCart;
    }

    public class EdvRebranding {
        public String edvLandingPageTitle;
        public String homeEdvTitle;
        public String homeLogoUrl;
        public String cartTagUrl;
    }

    public class DriveNPickReady {
        public String driveNPickReadyMessage;
        public String  driveNPickReadyTime;
    }

    public class EdvMixMatch {
        public String secondPizzaText = "Yay!! You saved XX";
        public String firstPizzaText = "You have saved XX till now! Add a second pizza";
    }

    public class LoyaltyProgramEnrollCartDetail {
        public String headingMsg;
        public boolean showNewTag;
        public String subMsg1;
        public String subMsg2;
        public boolean showEnrollWidgetOnCart;
        public boolean showEnrollEnableChecked;
    }

    public class MenuProductUpsell {
        public String header;
        public String productImgUrl;
        public String productcodelist;
    }

    public class CvvLessConfig {
        public String popupTitle;
        public String popupDesc;
        public String clickMsg;
    }

    public class MediumToRegularCouponConfig {
        public boolean couponEnabled;
        public boolean popupVisible;
        public boolean offerstripVisible;
        public String couponFor;
        public String couponDescription;
        public String couponTitle;
        public String couponHint;
        public String excludePizza;
        public String couponCode;
    }

    public class VehicleDetail {
        public int maxLength;
        public String placeholder;
        public String placeholderheading;
    }

    public class LanguageTnc {
        public String englishTncText;
        public String hindiTncText;
    }


    public class CallSgApiForDeliveryETA {
        public boolean callApi;
        public int time;
    }

    /**
     * data reuses WidgetResponseData, so the banner content has the same shape as a widget's data.
     */
    public class AddOnBanner {
        public int position;
        public String contentType;
        public String featureType;
        public WidgetResponseData data;
    }

    public class Analytics {
        public boolean isMoengageEnables = true;
    }

    public class NGPORetry {
        public int retryCount = 12;
        public long apiDelay = 15000;
    }

    public class AddressPlaceholderTexts {
        public String locationPlaceholderText;
        public String addressLinePlaceholderText;
        public int dsFCTDL = Constants.DEFAULT_DS_FCTDL;
    }

    public boolean multiDeliveryInstructionsAllowed;
    public Boolean isInHouseNotificationEnabled = true;

    /**
     * Starts as an empty SGOneClickConfigResponse, so it is non-null when the key is absent; the
     * annotation keeps the JSON key fixed even if the field is renamed.
     */
    @SerializedName("sgOneClickConfig")
    public SGOneClickConfigResponse sgOneClickConfig = new SGOneClickConfigResponse();

    /**
     * Read as a regular expression this matches each tag from '<' to the next '>', so replacing
     * matches with an empty string turns "<b>50%</b> off" into "50% off".
     */
    public String htmlTagStripper = "<[^>]*>";

    public boolean disableNextgenFallbackAPI = false;

    public boolean isCheckmrpItem = true;
    public String dcEnabledStores = null;
    public boolean dcCustomizationDisabled = false;
    public boolean enaRuApi = false;
    /** Offer titles with their coupon codes, "Title A@CODE1#Title B@CODE2". */
    public String offerCouponTitles;
    /** Both on: the delivery time shows on the order-type tab instead of the 20-min module. */
    public boolean deliveryTimeMapEnabled = false;
    public boolean deliveryTimeMapVariant = false;
    /** Whether the home screen fetches the REORDER_ITEMS_WISE module. */
    public boolean reorderItemsWiseEnabled = false;
    /** "yes" (any case) sends the pick-up flow back to the old home screen. */
    public String useOldHomeV1;
}

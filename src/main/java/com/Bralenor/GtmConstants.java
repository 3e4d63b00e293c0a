/*
 * Holds the fixed texts that the code sorts, by field name, into event names, categories, actions
 * and labels, all as public static strings. The first group defines each raw text once. The second
 * group gives those same texts the names the screens use, by assigning from the first group when
 * the class initializes. Every field is non-final, so any code can reassign one at run time. An
 * alias keeps the string it copied when the class loaded and does not follow a later change to its
 * source.
 */
package com.Bralenor;

/**
 * No constructor is declared, so Java supplies a public no-argument one, and since every member is
 * static an instance carries no state of its own.
 */
public class GtmConstants {
    /**
     * Holds the same text as fingerprintTag further down, but the two are separate fields:
     * EVENT_FINGERPRINT copies this one and FINGERPRINT_CATEGORY copies the other, so reassigning
     * one leaves the other unchanged.
     */
    public static String fingerprintKey = "fingerprint";
    public static String fingerprintApiSuccess = "FingerPrint Api Success";
    public static String fingerprintApiCall = "FingerPrint Api call";
    public static String noFingerprintApiCall = "No FingerPrint Api call";
    public static String loginFailure = "Login Failure";
    public static String backButton = "Back Button";
    public static String autoSubmitOtp = "Auto Submit OTP";
    public static String autoLogin = "Auto Login";

    public static String otp = "OTP";
    public static String loginAutomatically = "Login - Automatically";
    public static String loginManually = "Login - Manually";

    /**
     * Ends in a space so a reason can be appended directly, for example failedPrefix + "Timeout"
     * gives "Failed - Timeout"; LABEL_FAILURE_PREFIX carries the same text.
     */
    public static String failedPrefix = "Failed - ";
    public static String failed = "Failed";
    /**
     * Holds the same text as successKey, but LABEL_SUCCESS takes its value from successKey, not
     * from this field.
     */
    public static String success = "Success";
    public static String exception = "Exception";

    public static String otpFilledAutomatically = "OTP Filled - Automatically";
    public static String inputAttempt = "inputAttempt";
    public static String inputAttempted = "input attempted";
    public static String phoneNumber = "phone number";
    public static String autoSubmitLogin = "Auto Submit Login";

    public static String backButtonText = "back button";
    public static String skip = "Skip";
    public static String termsAndConditions = "Terms & Condition";
    public static String sendOtp = "Send OTP";
    public static String otpRequestSameNumber = "OTP request from same number";
    public static String clickedSuccessful = "Clicked - Successful";
    /**
     * Unlike failedPrefix it has no trailing space, so appending "X" gives "HPB-X".
     */
    public static String hpbPrefix = "HPB-";
    public static String phoneNumberSelection = "Phone Number Selection";

    public static String potpEnrollmentDetailScreen = "Potp ennrollment detail screen";
    public static String appear = "Appear";
    public static String potpWelcomeScreen = "Potp welcome screen";
    public static String noneOfTheAbove = "None of the above";
    public static String potpOptoutScreen = "POTP Optout Screen";
    public static String touchedBlankspace = "Touched Blankspace";
    /**
     * Differs from androidAppLaunch in case and separator. APP_FOREGROUND_EVENT copies this field,
     * while APP_FOREGROUND_CATEGORY and APP_FOREGROUND_ACTION copy the two fields below that both
     * hold "androidAppLaunch".
     */
    public static String androidAppLaunchEvent = "Android_AppLaunch";
    public static String numberSelected = "Number Selected";
    public static String androidAppLaunch = "androidAppLaunch";
    public static String mobileNoValidationError = "Mobile No Local Validation Error";
    public static String androidAppLaunchTag = "androidAppLaunch";
    public static String truecallerCtaClick = "Truecaller_CTA_click";
    public static String timeSpentKey = "time_spent";
    public static String defaultValue = "default";
    public static String timeSpent = "time spent";
    public static String backButtonAtLogin = "back_button_at_Login";
    public static String autoSubmitLoginKey = "Auto_Submit_Login";
    public static String loginRepeatOtpEvent = "Login_RepeatOTP_Event";
    public static String nghTimerUpdate = "nghTimerUpdate";
    public static String autoSubmitOtpKey = "Auto_Submit_OTP";
    public static String tagClick = "tag_click";
    public static String buildingFieldChange = "building_field_change";
    public static String nameClick = "Name_click";
    public static String manualBack = "Manual_back";

    public static String otpScreen = "OTP Screen";
    public static String otpFilledManually = "OTP Filled - Manually";
    public static String successKey = "Success";
    public static String resendOtp = "Resend OTP";
    public static String failure = "Failure";

    public static String fingerprintTag = "fingerprint";
    public static String loginFailureKey = "loginFailure";
    public static String fingerprintFailure = "fingerprintFailure";

    // The names the screens use for the values above (and a few more event texts).
    public static String ACTION_AUTO_LOGIN = autoLogin;
    /**
     * Each alias copies its source's string when the class initializes, which Java does in textual
     * order. A source must stay declared above its alias, because naming a later static field in
     * an initializer is an illegal forward reference and will not compile.
     */
    public static String ACTION_BACK = backButton;
    public static String ACTION_LOGIN_FAILURE = loginFailure;
    public static String ACTION_OTP_AUTO_READ = otpFilledAutomatically;
    /**
     * Automatic OTP submission maps to the "Login - Automatically" text; EVENT_ACTION_AUTO_SUBMIT
     * below copies the same source, so both hold identical strings.
     */
    public static String ACTION_OTP_AUTO_SUBMIT = loginAutomatically;
    public static String ACTION_OTP_MANUAL_SUBMIT = loginManually;
    public static String ACTION_OTP_ENTERED = otpFilledManually;
    /**
     * Shares resendOtp with EVENT_ACTION_OTP_RESEND, so the two names hold the same string.
     */
    public static String ACTION_RESEND_OTP = resendOtp;
    public static String CATEGORY_OTP = otp;
    /**
     * CATEGORY_AUTO_SUBMIT and EVENT_CATEGORY_AUTO_SUBMIT both copy autoSubmitLogin, while
     * EVENT_AUTO_SUBMIT_LOGIN copies the underscore form autoSubmitLoginKey, so the event name and
     * the category differ only in separator.
     */
    public static String CATEGORY_AUTO_SUBMIT = autoSubmitLogin;
    public static String CATEGORY_FAILURE = failure;
    public static String LABEL_FAILURE = failed;
    public static String LABEL_FAILURE_PREFIX = failedPrefix;
    public static String LABEL_SUCCESS = successKey;
    public static String EVENT_LOGIN_FAILURE = loginFailureKey;
    public static String EVENT_AUTO_SUBMIT_LOGIN = autoSubmitLoginKey;
    public static String EVENT_AUTO_SUBMIT_OTP = autoSubmitOtpKey;
    /**
     * Written as a literal here instead of copied from a field above, so no raw text in the first
     * group matches it.
     */
    public static String EVENT_AUTO_RESEND_OTP = "Auto_Resend_OTP";
    public static String EVENT_BACK_BUTTON_AT_LOGIN = backButtonAtLogin;
    public static String EVENT_ADDRESS_TAG_CLICK = tagClick;
    public static String EVENT_BUILDING_FIELD_CHANGE = buildingFieldChange;
    public static String EVENT_NAME_CLICK = nameClick;
    public static String EVENT_BACK_ON_MAP_CLICK = manualBack;
    public static String EVENT_OTP_REQUEST_FROM_SAME_NUMBER = loginRepeatOtpEvent;
    public static String EVENT_FINGERPRINT = fingerprintKey;
    public static String EVENT_FINGERPRINT_FAILURE = fingerprintFailure;
    public static String FINGERPRINT_CATEGORY = fingerprintTag;
    public static String FINGERPRINT_ACTION = fingerprintApiCall;
    public static String FINGERPRINT_LABEL = fingerprintApiSuccess;
    public static String EVENT_INPUT_ATTEMPT = inputAttempt;
    public static String EVENT_ACTION_INPUT_ATTEMPT = inputAttempted;
    public static String EVENT_LABEL_INPUT_ATTEMPT = phoneNumber;
    public static String EVENT_CATEGORY_AUTO_SUBMIT = autoSubmitLogin;
    public static String EVENT_ACTION_AUTO_SUBMIT = loginAutomatically;
    public static String EVENT_ACTION_BACK = backButtonText;
    public static String EVENT_ACTION_SKIP = skip;
    public static String EVENT_ACTION_TERMS = termsAndConditions;
    public static String EVENT_ACTION_GET_OTP = sendOtp;
    public static String EVENT_LABEL_OTP_SENT = clickedSuccessful;
    public static String EVENT_ACTION_OTP_RESEND = resendOtp;
    public static String EVENT_ACTION_PHONE_NUMBER_SELECTION = phoneNumberSelection;
    public static String EVENT_LABEL_NUMBER_SELECTED = numberSelected;
    public static String EVENT_LABEL_NONE_OF_THE_ABOVE = noneOfTheAbove;
    public static String EVENT_LABEL_POPUP_DISMISSED = touchedBlankspace;
    /**
     * The popup error label and the general error label both copy exception, just as
     * EVENT_CATEGORY_ERROR and CATEGORY_FAILURE both copy failure.
     */
    public static String EVENT_LABEL_POPUP_ERROR = exception;
    public static String EVENT_ACTION_TRUECALLER = truecallerCtaClick;
    public static String EVENT_CATEGORY_ERROR = failure;
    public static String EVENT_ACTION_ERROR = loginFailure;
    public static String EVENT_LABEL_ERROR = exception;
    public static String EVENT_CATEGORY_VALIDATION_ERROR = mobileNoValidationError;
    public static String APP_FOREGROUND_EVENT = androidAppLaunchEvent;
    public static String APP_FOREGROUND_CATEGORY = androidAppLaunch;
    public static String APP_FOREGROUND_ACTION = androidAppLaunchTag;
    public static String CHEESY_REWARDS_ENROLL_SCREEN = potpEnrollmentDetailScreen;
    /**
     * From here to SUBMIT_SOURCE the values are literals with no source field above.
     */
    public static String EVENT_CATEGORY = "Bin Discount Offer";
    public static String OTHER_PAYMENT_MODE = "Other Payment Mode";
    public static String PAYMENT_ID = "payment_id";
    public static String PAY_ACTION = "Pay";
    public static String SUBMIT_SOURCE = "submit_button";
    /** Prefix of the home widget screen's event names; HomeWidgetsActivity sets it from its is_from extra. */
    public static String a = "";
}

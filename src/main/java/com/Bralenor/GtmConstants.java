package com.Bralenor;

/**
 * Fields are static but not final, so any assignment changes the value for every reader at
 * runtime, and callers read the current value instead of a compile-time inlined copy.
 */
public class GtmConstants {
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
     * Ends in a space so concatenation reads naturally, e.g. failedPrefix + "OTP" gives "Failed -
     * OTP".
     */
    public static String failedPrefix = "Failed - ";
    /**
     * Differs from failure's "Failure", so the two values are not interchangeable in comparisons.
     */
    public static String failed = "Failed";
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
     * Has no trailing space, so hpbPrefix + "Skip" gives "HPB-Skip".
     */
    public static String hpbPrefix = "HPB-";
    public static String phoneNumberSelection = "Phone Number Selection";

    public static String potpEnrollmentDetailScreen = "Potp ennrollment detail screen";
    public static String appear = "Appear";
    public static String potpWelcomeScreen = "Potp welcome screen";
    public static String noneOfTheAbove = "None of the above";
    public static String potpOptoutScreen = "POTP Optout Screen";
    public static String touchedBlankspace = "Touched Blankspace";
    public static String androidAppLaunchEvent = "Android_AppLaunch";
    public static String numberSelected = "Number Selected";
    /**
     * Holds the same text as androidAppLaunchTag, but they are separate fields; reassigning one
     * leaves the other unchanged.
     */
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
    /**
     * Same text as success, so equals matches them, yet either can be reassigned independently.
     */
    public static String successKey = "Success";
    public static String resendOtp = "Resend OTP";
    public static String failure = "Failure";

    /**
     * Same text as fingerprintKey; it is kept as its own field.
     */
    public static String fingerprintTag = "fingerprint";
    public static String loginFailureKey = "loginFailure";
    public static String fingerprintFailure = "fingerprintFailure";
}

package com.Bralenor.interfaces;

/**
 * Told when a payment option needs the user's OTP before it can go on.
 */
public interface OtpRequestListener {

    void onOtpRequired();
}

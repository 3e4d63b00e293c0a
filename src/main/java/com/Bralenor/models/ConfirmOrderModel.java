/*
 * Field bag for confirming an order, holding cart, price, delivery, user, address, OTP, train and
 * store details.
 */
package com.Bralenor.models;

public class ConfirmOrderModel {

    /**
     * Non-static inner class; coordinates are kept as strings.
     */
    public class Store {
        public String latitude;
        public String longitude;
        public boolean addressRequired;
    }
    public long cartId;
    public String deliveryType;
    public double price;
    public String message;
    public UserDetail userDetails;
    public MyAddress address;
    public String otp;
    public boolean isSaveAddress;
    public String advancedTime;
    public String addressType;
    public Store store;
    public int localityVisibility;
    public CustomerIrctcDetail customerIrctcDetails;

}

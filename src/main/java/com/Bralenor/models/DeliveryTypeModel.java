/*
 * Configuration for one delivery type: its codes across systems, display name, validation and
 * saving switches, flat essentials delivery charges with and without tax, and a zero-contact
 * message.
 */
package com.Bralenor.models;

import java.io.Serializable;

public class DeliveryTypeModel implements Serializable{
    public String oloCode;
    public String deliveryTypeCode;
    public String posCode;
    public String name;
    public boolean addressValidation;
    public boolean saveUserAddress;
    public boolean storeAsStation;
    public boolean mov;
    public float essentialsFlatDelChargeWithTax;
    public float essentialsFlatDelChargeWithoutTax;
    public boolean tsg;
    public boolean ots;
    public String zeroContactMsg;

}

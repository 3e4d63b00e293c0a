/*
 * A station record with id, code, name, delivery type code, address, phone, and coordinates as
 * doubles.
 */
package com.Bralenor.models.orders;

import java.io.Serializable;

public class Station implements Serializable {
    public int id;
    public String code;
    public String name;
    public String deliveryTypeCode;
    public String address;
    public String phone;
    public double latitude;
    public double longitude;
}

/*
 * Train order details: transaction order id, delivery address name, train, station, coach and
 * seat.
 */
package com.Bralenor.models;

import java.io.Serializable;

public class IrctcDetailModel implements Serializable {
    public String irctcTransactionOrderId;
    public String deliveryAddressName;
    public String trainNo;
    public String trainName;
    public String stationName;
    public String coachNo;
    public String seatNo;

}

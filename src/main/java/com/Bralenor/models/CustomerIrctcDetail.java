/*
 * Train delivery details for an order: train, station, pnr, coach, berth and a numeric delivery
 * date.
 */
package com.Bralenor.models;

import java.io.Serializable;

public class CustomerIrctcDetail implements Serializable {
    public String trainNo;
    public String trainName;
    public String stationCode;
    public String stationName;
    public String pnr;
    public String coach;
    public String berth;
    public long deliveryDate;

}

/*
 * Serializable holder of a title, a subtitle and a list of OffersResponseData.
 */
package com.Bralenor.models;

import java.io.Serializable;
import java.util.ArrayList;

public class PaymentOfferModel implements Serializable {
    public String title;
    public String subTitle;
    public ArrayList<OffersResponseData> data;


}

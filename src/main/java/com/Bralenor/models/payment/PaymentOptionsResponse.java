/*
 * A response that groups options by kind: lists for payment and wallet, single entries for
 * savedCards, piggybank and cod, and a banner list.
 */
package com.Bralenor.models.payment;

import com.Bralenor.models.BaseResponseModel;

import java.io.Serializable;
import java.util.ArrayList;

public class PaymentOptionsResponse extends BaseResponseModel implements Serializable {
	public ArrayList<PaymentOptions> payment;
	public ArrayList<PaymentOptions> wallet;
    public PaymentOptions savedCards;
    public PaymentOptions piggybank;
    /** Cash on delivery, when the store offers it. */
    public PaymentOptions cod;
    public ArrayList<Banner> banner;
}

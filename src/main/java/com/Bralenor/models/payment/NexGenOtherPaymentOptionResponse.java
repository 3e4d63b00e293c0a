/*
 * A response with two lists: payment holds PaymentOptions entries, and paymentOptions holds
 * PaymentProviderModel entries. The field names serve as the JSON keys.
 */
package com.Bralenor.models.payment;

import com.Bralenor.models.BaseResponseModel;
import com.Bralenor.models.payment_nex_gen.PaymentProviderModel;

import java.io.Serializable;
import java.util.ArrayList;

public class NexGenOtherPaymentOptionResponse extends BaseResponseModel implements Serializable {
	public ArrayList<PaymentOptions> payment;
	public ArrayList<PaymentProviderModel> paymentOptions;

}

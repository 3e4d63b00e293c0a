/*
 * A promo code with partner name, title, description, and terms as PaymentOptions.TNC.
 */
package com.Bralenor.models.payment;

import java.io.Serializable;

public class Promo implements Serializable {
	public String promoCode;
	public String paymentPartnerName;
	public String title;
	public String description;
	public PaymentOptions.TNC tnc;
}

/*
 * One payment option. subOptions nests further PaymentOptions, so options form a tree, each node
 * carrying offers, promos, a card, rank info and a package name.
 */
package com.Bralenor.models.payment;

import java.io.Serializable;
import java.util.ArrayList;

public class PaymentOptions implements Serializable {
	public String label;
	public String subLabel;
	public int sortOrder;
	/**
	 * img_url and imgUrl bind from separate keys, so either one may be the one filled.
	 */
	public String img_url;
	public String imgUrl;
	public String offer;
	public ArrayList<PaymentOptions> subOptions;
	public Offer offers;
	public Cards card;
	public String status;
	public String paymentId;
	/**
	 * Both flags start false and stay false when the JSON lacks them.
	 */
	public boolean isSelected = false;
	public boolean isFromLastSuccessfulAPI=false;
	public String paymentMode;
	public ArrayList<Promo> promos;
	public String offerId;
	public String parentLabel;
	public String parentImageUrl;
	public RankInfo rankInfo;
	public PackageName packageName;
	public String clickMsg;



	public class Links implements Serializable {
		public String href;
		public String action;
	}

	public class TNC implements Serializable {
		public String label;
		public ArrayList<Links> links;
	}

	public class Offer implements Serializable {
		public String text;
		public TNC tnc;
	}

	public class RankInfo implements Serializable{
		public String rank;
	}
	public class PackageName implements Serializable{
		public String android;
	}
}

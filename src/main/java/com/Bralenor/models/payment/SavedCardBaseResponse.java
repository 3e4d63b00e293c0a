/*
 * A saved-cards response: the card list, an action string, and its own nested Banner. That Banner
 * differs from payment.Banner and carries a message and an otpFlowRequired flag.
 */
package com.Bralenor.models.payment;

import com.Bralenor.models.BaseResponseModel;

import java.io.Serializable;
import java.util.ArrayList;

public class SavedCardBaseResponse extends BaseResponseModel implements Serializable {

	public ArrayList<Cards> cards;
	public Banner banner;
	public String action;

	public static class Banner implements Serializable {
		public String message;
		public boolean otpFlowRequired;
	}
}

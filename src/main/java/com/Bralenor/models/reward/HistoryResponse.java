/*
 * Data holder for a page of reward points history. Totals and paging flags sit at the top, Data
 * entries sit in a list, and point summaries sit in Overall, Blocked and Burnable. Each of the
 * five summary classes has points, brandedPoints and amount fields, with amount held as a String.
 * Burnable also has freeItems.
 */
package com.Bralenor.models.reward;

import com.Bralenor.models.BaseResponseModel;

import java.util.ArrayList;

public class HistoryResponse extends BaseResponseModel {

	public String type;
	public String title;
	public double totalBalance;
	public int totalCount;
	public boolean hasnext;
	public ArrayList<Data> data;

	public Overall overall;
	public Blocked blocked;
	public Burnable burnable;


	/**
	 * This is a non-static inner class, so each Data instance belongs to an enclosing
	 * HistoryResponse. OrderDetails is declared the same way.
	 */
	public class Data {
		public double amountCredited;
		public double amountDebited;
		public double balance;
		public long transactionDate;
		public long expiryDate;
		public boolean expired;
		public OrderDetails orderDetails;
		public Issued issued;
		public Redeemed redeemed;
	}


	public static class Overall {
		public int points;
		public int brandedPoints;
		public String amount;
	}

	public static class Redeemed {
		public int points;
		public int brandedPoints;
		public String amount;

	}
	public static class Issued {
		public int points;
		public int brandedPoints;
		public String amount;

	}
	public static class Blocked {
		public int points;
		public int brandedPoints;
		public String amount;

	}
	public static class Burnable {
		public int points;
		public int brandedPoints;
		public String amount;
		public int freeItems;
	}




	public class OrderDetails{
		public String orderId;
		public String storeId;
		public String dominosOrderNo;
		public long orderDate;
		public double orderAmont;
		public long refundDate;
		public String description;

	}

}

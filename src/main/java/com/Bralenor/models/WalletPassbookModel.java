/*
 * Paged wallet transaction history. Balances are split into overall, burnable and blocked parts.
 * Each entry in data has a credit, a debit, a running balance, dates and linked order details.
 * totalCount and hasnext describe paging.
 */
package com.Bralenor.models;

import java.util.ArrayList;

public class WalletPassbookModel extends BaseResponseModel {

    public double totalBalance;
    public Blocked blocked;
    public Burnable burnable;
    public int totalCount;
    public String type;
    public String title;
    public Overall overall;
    public ArrayList<Data> data;
    public boolean hasnext;

    /**
     * Overall, Burnable and Blocked are static and each holds points, an amount string and branded
     * points; only Burnable adds free items.
     */
    public static class Overall {
        public int points;
        public String amount;
        public int brandedPoints;
    }

    public static class Burnable {
        public int points;
        public String amount;
        public int brandedPoints;
        public int freeItems;
    }

    public static class Blocked {
        public int points;
        public String amount;
        public int brandedPoints;
    }

    /**
     * Inner non-static class, so it needs an enclosing WalletPassbookModel; its dates are stored
     * as long numbers.
     */
    public class Data {
        public double amountCredited;
        public double amountDebited;
        public double balance;
        public long transactionDate;
        public long expiryDate;
        public boolean expired;

        public OrderDetails orderDetails;

    }

    public class OrderDetails {

        public String dominosOrderNo;
        public long orderDate;
        public double orderAmont;
        public String storeId;
        public String orderId;
        public String description;
        public long refundDate;
    }

}

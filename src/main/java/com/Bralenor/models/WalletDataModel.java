/*
 * Wallet response: total balance, a loyalty flag, a list of entries and how-it-works FAQ items.
 */
package com.Bralenor.models;

import java.util.ArrayList;

public class WalletDataModel extends BaseResponseModel {
    public double totalBalance;
    public boolean isLoyaltyEnabled;
    public ArrayList<Data> data;
    public ArrayList<Faq> howItWorks;

    /**
     * Inner non-static, non-Serializable class; each entry has a type, amount, texts, icons, an
     * enabled flag and a WidgetModel as its call to action.
     */
    public class Data {
        public String type;
        public double amount;
        public String title;
        public String detailTitle;
        public String subTitle;
        public String detailIcon;
        public String leftIcon;
        public boolean enabled;
        public WidgetModel cta;

    }
}

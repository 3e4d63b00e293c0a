/*
 * Newer wallet response split into two trees. wallet holds balance, entries and how-it-works
 * texts, and loyaltyProgram holds point balances and the program configuration. Every nested type
 * is static, so it can be built without an enclosing instance. Of the nested types, only
 * ProgramConfigEntity implements Serializable.
 */
package com.Bralenor.models;

import java.io.Serializable;
import java.util.List;

public class WalletDataModelV3 extends BaseResponseModel {

    public WalletEntity wallet;

    public LoyaltyProgramEntity loyaltyProgram;

    public static class WalletEntity {

        public String status;
        public String mobileNo;
        public double totalBalance;
        public boolean loyaltyEnabled;

        public List<DataEntity> data;

        public List<HowItWorksEntity> howItWorks;

    }

    public static class DataEntity {
        public String type;
        public double amount;
        public String title;
        public String detailTitle;
        public String subTitle;
        public String detailIcon;
        public String leftIcon;
        public boolean enabled;

        public CtaEntity cta;

    }

    /**
     * Call to action: a label with a list of links, each an href plus an action.
     */
    public static class CtaEntity {
        public String label;

        public List<LinksEntity> links;

    }

    public static class LinksEntity {
        public String href;
        public String action;

    }

    public static class HowItWorksEntity {
        public String title;
        public String text;

    }

    public static class LoyaltyProgramEntity {
        public String type;
        public String title;
        public String mobile;

        public BalanceEntity balance;

        public ProgramConfigEntity programConfig;

    }

    /**
     * Splits the loyalty balance into a burnable part and an overall part; only the burnable part
     * also counts free items.
     */
    public static class BalanceEntity {

        public BurnableEntity burnable;

        public OverallEntity overall;

    }

    public static class BurnableEntity {
        public int points;
        public String amount;
        public int brandedPoints;
        public int freeItems;

    }

    public static class OverallEntity {
        public int points;
        public String amount;
        public int brandedPoints;

    }

    /**
     * Program settings held as ints: earnMOV, burnMOV, points earned per order, points to redeem
     * an item, slices per pie and price band, plus the program code string.
     */
    public static class ProgramConfigEntity implements Serializable {
        public int earnMOV;
        public int burnMOV;
        public int earnPointsPerOrder;
        public int itemRedeemPoints;
        public int slicesPerPie;
        public int priceBand;
        public String loyaltyProgramCode;
    }

    /**
     * Flat summary of points, cash-back points, free slices and free items, kept apart from the
     * balance tree.
     */
    public static class MoengageLoyaltyDetails {
        public int points;
        public double cashBackPoints;
        public int freeSlices;
        public int freeItems;
    }
}

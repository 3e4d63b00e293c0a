/*
 * A serializable buy-one-get-one offer. Tags group items, and each item pairs labels with product
 * lists; a search text, the applicable product ids and auto-apply text such as confetti and nudge
 * messages come with them.
 */
package com.Bralenor.models.bogo;

import java.io.Serializable;
import java.util.ArrayList;

public class BogoDetails implements Serializable {


    public  ArrayList<Tag> tag;
    public String searchText;
    public String applicableProductsIds;
    public AutoApplyOfferDetail autoApplyOfferDetail;


    /**
     * Item, Tag and AutoApplyOfferDetail are inner classes, not static ones, so serializing any of
     * them also writes the enclosing BogoDetails through its hidden outer reference.
     */
    public class Item implements Serializable {
        public ArrayList<String> label;
        public ArrayList<String> products;
    }

    public class Tag implements Serializable {
        public ArrayList<Item> items;
    }

    public class AutoApplyOfferDetail implements Serializable {
        public String confettiMessage;
        public String couponCode;
        public String promoCode;
        public String nudgeSubTitleMessage;
        public String nudgeMessage;
        public String title;


    }
}

/*
 * Holds a status string and a list of products, each with a menuCode and a nonVeg string.
 */
package com.Bralenor.models;

import java.util.ArrayList;

public class AdobeUpsellModel {

    public String status;
    public ArrayList<AdobeProduct> validItems;

    public class AdobeProduct {
        public String menuCode;
        public String nonVeg;
    }
}

/*
 * One topping with a price map keyed by lowercase size names; both price lookups apply that key
 * rule and answer "0" instead of throwing.
 */
package com.Bralenor.models;

import com.Bralenor.utils.DominosLog;

import java.io.Serializable;
import java.util.HashMap;

public class BaseToppings implements Serializable {
    public String toppingId;
    public String description;
    public HashMap<String, String> price;
    public String foodType;
    public String images;
    public boolean isSelected;
    public boolean isDisabled;
    public int type;
    public boolean customizable;
    public String custAttrField;
    public HashMap<String, String> toppingsSizeSkuIdMap;
    public String name;
    public int id;
    public String replacedWith;

    /**
     * Lowercases size before the lookup, so "Medium" reads key "medium"; a null or empty map or a
     * missing key gives "0", and a null size throws inside the try, is logged and also gives "0".
     */
    public String getPriceBySize(String size)
    {
        try{
            String prices = "0";
            if (price != null && price.size() > 0) {
                prices = price.get(size.toLowerCase());
            }
            return (prices != null)? prices : "0";
        }catch (Exception e)
        {
            DominosLog.logError("Topping Price crash", e.getMessage());
            return "0";
        }

    }

    /**
     * Returns the text before the first dot, so "199.50" gives "199"; a missing key makes contains
     * throw, which is logged and also ends as "0".
     */
    public String getPriceBySizeWithoutDecimal(String size)
    {
        try{
            if (price != null && price.size() > 0) {
                String priceValue = price.get(size.toLowerCase());
                if(priceValue.contains(".")){
                    priceValue = priceValue.split("\\.")[0];
                }
                return priceValue;
            }
            return "0";
        }catch (Exception e)
        {
            DominosLog.logError("Topping Price crash", e.getMessage());
            return "0";
        }

    }
}

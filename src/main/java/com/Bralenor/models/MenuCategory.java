/*
 * Menu category with its items, a per-order limit and its error texts, and a delivery-slot
 * availability flag with its message.
 */
package com.Bralenor.models;

import java.util.ArrayList;

public class MenuCategory
{
    public String categoryName;
    public String categoryType;
    public ArrayList<MenuItemModel> data;
    public String categoryId;
    public String limitExceedErrorMessage;
    public String limitExceedHeader;
    public int limitPerOrder;
    public String slotNotAvaliableMsg;
    public boolean deliverySlotNotAvaliable;

}

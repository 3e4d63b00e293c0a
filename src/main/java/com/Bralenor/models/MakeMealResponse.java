/*
 * Named meal group with item ids and menu items.
 */
package com.Bralenor.models;

import java.util.ArrayList;

public class MakeMealResponse
{
    public String name;
    public ArrayList<String> items;
    /**
     * Starts checked, while the offer and selection flags start false.
     */
    public boolean isAllChecked = true;
    public ArrayList<MenuItemModel> menuItemModelList;
    public boolean isOfferApplied = false;
    public boolean isSelected = false;
}

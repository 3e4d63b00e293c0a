/*
 * Pairs a deal title with its list of MenuItemModel items.
 */
package com.Bralenor.models.edv;

import com.Bralenor.models.MenuItemModel;

import java.util.ArrayList;

public class EDVMenuList {
    public String deal_title;
    public ArrayList<MenuItemModel> items;
}

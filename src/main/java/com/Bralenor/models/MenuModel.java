/*
 * Wraps a boolean status and a list of MenuItemModel entries.
 */
package com.Bralenor.models;

import java.util.ArrayList;

public class MenuModel {
    public boolean status;
    public ArrayList<MenuItemModel> data;
}

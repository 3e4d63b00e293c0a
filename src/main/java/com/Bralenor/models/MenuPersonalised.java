/*
 * Personalised menu as a map from string keys to item lists.
 */
package com.Bralenor.models;

import java.util.ArrayList;
import java.util.HashMap;

public class MenuPersonalised extends BaseResponseModel {
    public HashMap<String, ArrayList<MenuItemModel>> data;
}

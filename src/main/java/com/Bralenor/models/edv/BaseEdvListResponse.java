/*
 * Response for one EDV listing: a title, a type, price-zone and deal ids, and the menu items it
 * offers, on top of the shared base fields.
 */
package com.Bralenor.models.edv;

import com.Bralenor.models.BaseResponseModel;
import com.Bralenor.models.MenuItemModel;

import java.util.ArrayList;

public class BaseEdvListResponse extends BaseResponseModel {

    public String title;
    public String type;
    public int priceZoneId;
    public int dealId;
    public ArrayList<MenuItemModel> data;


}

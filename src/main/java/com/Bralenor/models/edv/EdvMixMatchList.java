/*
 * Mix-and-match EDV menu response with four named tiers: regular, medium, large and edv49. Each
 * tier is a Data object that holds a start price, a title and the menu items in that tier.
 */
package com.Bralenor.models.edv;

import com.Bralenor.models.BaseResponseModel;
import com.Bralenor.models.MenuItemModel;

import java.io.Serializable;
import java.util.ArrayList;

public class EdvMixMatchList extends BaseResponseModel implements Serializable {
    public EdvMixMatchModel edvMixMatchMenu;

    public class EdvMixMatchModel implements Serializable{
        public Data regular;
        public Data medium;
        public Data large;
        public Data edv49;
    }

    /**
     * startPrice is an int, so this field holds whole numbers only, unlike the double prices used
     * in EDVOffers.
     */
    public class Data implements Serializable{
        public int startPrice;
        public String title;
        public ArrayList<MenuItemModel> data;
    }

}

/*
 * Lists the items added to a cart. Each item names a product id, size and crust ids and a
 * quantity. It also has three string lists, addTopngs, remTopngs and repTopngs.
 */
package com.Bralenor.models.cartaddeditem;

import java.util.ArrayList;

public class CartAddeditemBaseModel {

    public ArrayList<CartAddedtemModel> items;

    public class CartAddedtemModel {
        public ArrayList<String> addTopngs;
        public Product product;
        public ArrayList<String> remTopngs;
        public String sizeId;
        public int quantity;
        public ArrayList<String> repTopngs;
        public String crustId;

        public class Product {
            public String id;
        }
    }
}

/*
 * Lists of product ids to remove from and add to favourites.
 */
package com.Bralenor.models;

import java.util.ArrayList;

public class FavAddandDelete {
    public ArrayList<Integer> remFVProducts;
    public ArrayList<Integer> addFVProducts;


}

/*
 * One EDV offer as received: id, title, price and mrp as doubles, an image url, banner type, size
 * id, type and a list of links.
 */
package com.Bralenor.models.edv;

import com.Bralenor.models.Link;

import java.util.ArrayList;

public class EDVOffers {
    public int id;
    public String title;
    public double price;
    public double mrp;
    public String imageUrl;
    public int bannerType;
    public int sizeId;
    public String type;
    public ArrayList<Link> links;

}

/*
 * One category of EDV offers, tied to a size id and carrying a description and a priority value.
 */
package com.Bralenor.models.edv;

import java.util.ArrayList;

public class EDVCategory{

    public String title;
    public int sizeId;
    public ArrayList<EDVOffers> offers;
    public String description;
    public int priority;
}

/*
 * Serializable holder of a title, a subtitle and a list of EDVOffers entries.
 */
package com.Bralenor.models;

import com.Bralenor.models.edv.EDVOffers;

import java.io.Serializable;
import java.util.ArrayList;

public class EdvOfferModel implements Serializable {
    public String title;
    public String subTitle;
    public ArrayList<EDVOffers> data;
}

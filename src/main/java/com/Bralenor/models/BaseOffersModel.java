/*
 * Offer listing response split into four OfferData groups plus an explicit promo; each group pairs
 * a title and subtitle with its list of offers.
 */
package com.Bralenor.models;

import com.Bralenor.models.orders.OrderResponse;

import java.io.Serializable;
import java.util.ArrayList;

public class BaseOffersModel extends BaseResponseModel {
    public OfferData applicable;
    public OfferData nonApplicable;

    public OfferData personalized;
    public OfferData milestoneOffers;
    public OrderResponse.ExplicitPromo explicitPromo;

    public class OfferData implements Serializable {

        public String title;
        public String subTitle;
        public ArrayList<OffersResponseData> data;

    }

}

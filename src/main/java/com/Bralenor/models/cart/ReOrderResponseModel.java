/*
 * A response to a reorder request: data holds the rebuilt cart and the customer address. The cart
 * splits items into valid and invalid lists of ServerCartItem.Product and carries amounts, an
 * explicit promo and error entries. Each Errors entry gives a code, display text, button text, a
 * description and a header.
 */
package com.Bralenor.models.cart;

import com.Bralenor.models.BaseResponseModel;
import com.Bralenor.models.MyAddress;

import java.io.Serializable;
import java.util.ArrayList;

public class ReOrderResponseModel extends BaseResponseModel implements Serializable {
    public Data data;

    /**
     * These are inner classes that keep a hidden reference to the enclosing response, so
     * serializing a Cart also writes that response.
     */
    public class Cart implements Serializable {
        public long cartId;
        public String message;
        public String status;
        /**
         * Tax, net price and discount are floats while displayNetPrice and price are ints, so a
         * float copied into those fields loses its fractional part.
         */
        public float taxAmount;
        public float netPrice;
        public float discount;
        public int displayNetPrice;
        public int price;
        public ExplicitPromo explicitPromo;
        public ArrayList<ServerCartItem.Product> validItems;
        public ArrayList<ServerCartItem.Product> invalidItems;
        public ArrayList<Errors> errors;

    }

    public class ExplicitPromo implements Serializable {
        public String discount;
        public String basePromoCode;
        public String promoCode;
        public String promoType;
        public String id;
        public String promoGroupid;
        public String description;
        /**
         * Promo-level errors, kept apart from the cart-level errors list.
         */
        public ArrayList<Errors> errors;
    }

    public class Errors implements Serializable{
        public String code;
        public String displayMsg;
        public String btnMsg;
        public String description;
        public String header;
    }

    public class Data implements Serializable {

        public Cart cart;
        public MyAddress customerAddress;
    }
}

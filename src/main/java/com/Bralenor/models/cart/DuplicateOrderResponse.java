/*
 * A response saying whether an order may duplicate a previous one, with a message and the last
 * order's id, delivery type, items and net price.
 */
package com.Bralenor.models.cart;

import com.Bralenor.models.BaseResponseModel;

import java.io.Serializable;
import java.util.ArrayList;

public class DuplicateOrderResponse extends BaseResponseModel {
    /**
     * This is a boxed Boolean, so it is null when unset, and unboxing null throws
     * NullPointerException.
     */
    public Boolean duplicatePossibility;
    public String duplicateOrderMessage;
    public LastOrderDetails lastOrderDetails;
   

    public class LastOrderDetails  implements Serializable {
        public String id;
        public String deliveryType;
        public ArrayList<ServerCartItem.Product> items;
        public Double netPrice;

    }
}

/*
 * Response model whose nested Data holds a cart as a ServerCartItem together with a customer
 * address.
 */
package com.Bralenor.models.cart;

import com.Bralenor.models.BaseResponseModel;
import com.Bralenor.models.MyAddress;

import java.io.Serializable;

public class CartReorderResponse extends BaseResponseModel implements Serializable {
    public Data data;

    public class Data implements Serializable {
        public ServerCartItem cart;
        public MyAddress customerAddress;
    }
}

/*
 * A response holding a list of orders, with a link, a size and a number, on top of the shared base
 * fields.
 */
package com.Bralenor.models.orders;

import com.Bralenor.models.BaseResponseModel;
import com.Bralenor.models.Link;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderHistoryResponse extends BaseResponseModel implements Serializable {
    public Link link;
    public int size;
    public int number;
    public ArrayList<OrderResponse> orders;

}

/*
 * Response model extending BaseResponseModel with one OrderResponse that holds the order details.
 */
package com.Bralenor.models;

import com.Bralenor.models.orders.OrderResponse;

import java.io.Serializable;

public class OrderDetailResponseDataModel extends BaseResponseModel implements Serializable {

    public OrderResponse orderDetails;
}

/*
 * Serializable response wrapper that carries one MyOrderModel as orderDetails on top of
 * BaseResponseModel.
 */
package com.Bralenor.myorderhistory.data;

import com.Bralenor.models.BaseResponseModel;
import com.Bralenor.models.orders.MyOrderModel;

import java.io.Serializable;

public class MyOrderDetailResponse extends BaseResponseModel implements  Serializable {
    public MyOrderModel orderDetails ;
}

/*
 * Serializable page of order history: the orders, the filter options, and the paging state in
 * hasNext, nextPage and totalPageCount, which default to false and 0.
 */
package com.Bralenor.myorderhistory.data;

import com.Bralenor.models.BaseResponseModel;
import com.Bralenor.models.orders.MyOrderModel;

import java.io.Serializable;
import java.util.ArrayList;

public class MyOrderHistoryResponse extends BaseResponseModel implements  Serializable  {
    public boolean hasNext ;
    public int totalPageCount ;
    public int nextPage ;
    public ArrayList<MyOrderModel> orders ;
    public ArrayList<FilterData> filter ;


}

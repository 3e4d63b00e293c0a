/*
 * Store list response with its own status flag and a single ErrorMessage, outside
 * BaseResponseModel.
 */
package com.Bralenor.models;

import java.util.ArrayList;

public class BaseStoreListResponse {

    public boolean status;
    public ArrayList<StoreResponse> data;
    public ErrorMessage error;
}

/*
 * Saved-address response carrying the address type and the resulting MyAddress list.
 */
package com.Bralenor.models;

import java.util.ArrayList;

public class BaseSaveAddressResponse extends BaseResponseModel {
    public String addressType;
    public ArrayList<MyAddress> data;
}

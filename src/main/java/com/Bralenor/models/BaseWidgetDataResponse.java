/*
 * Status flag plus a list of widget data entries, without BaseResponseModel's shared fields.
 */
package com.Bralenor.models;

import java.util.ArrayList;

public class BaseWidgetDataResponse {
    public boolean status;
    public ArrayList<WidgetResponseData> data;
}

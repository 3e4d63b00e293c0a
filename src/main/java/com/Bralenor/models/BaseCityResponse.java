/*
 * City list response whose data is a plain list of strings.
 */
package com.Bralenor.models;

import java.util.List;

public class BaseCityResponse extends BaseResponseModel {

    public List<String> data;
}

/*
 * Response carrying a list of product ID strings.
 */
package com.Bralenor.models;

import java.util.ArrayList;

public class BaseFavResponse extends BaseResponseModel {
    public ArrayList<String> productIds;
}

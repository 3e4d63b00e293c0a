/*
 * Response body that adds a list of EDV categories to the shared base response fields.
 */
package com.Bralenor.models.edv;

import com.Bralenor.models.BaseResponseModel;

import java.util.ArrayList;

public class BaseEdvCategoryResponse extends BaseResponseModel {
    public ArrayList<EDVCategory> data;

}

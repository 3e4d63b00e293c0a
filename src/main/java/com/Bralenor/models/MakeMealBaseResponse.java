/*
 * Base response whose JSON data array becomes a list of meal groups.
 */
package com.Bralenor.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MakeMealBaseResponse extends BaseResponseModel
{
    @SerializedName("data")
    public ArrayList<MakeMealResponse> data;
}

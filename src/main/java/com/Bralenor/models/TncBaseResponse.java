/*
 * Response holding a list of strings on top of BaseResponseModel's fields.
 */
package com.Bralenor.models;

import java.io.Serializable;
import java.util.ArrayList;

public class TncBaseResponse extends BaseResponseModel implements Serializable {
    public ArrayList<String> data;
}

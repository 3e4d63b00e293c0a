/*
 * Address list response; data holds MyAddress entries next to the shared status fields.
 */
package com.Bralenor.models;

import java.util.ArrayList;

public class BaseAddressResponse  extends BaseResponseModel{

public ArrayList<MyAddress> data;


}

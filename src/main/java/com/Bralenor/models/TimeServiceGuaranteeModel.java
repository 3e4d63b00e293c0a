/*
 * Serializable pair of strings: a delivery ETA and a type.
 */
package com.Bralenor.models;

import java.io.Serializable;

public class TimeServiceGuaranteeModel implements Serializable{
   public String deliveryETA;
   public String type;
}

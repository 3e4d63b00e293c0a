/*
 * Pairs a charge type code with whether that optional charge is selected.
 */
package com.Bralenor.models.cart;

public class OptionalCharges
{
    public String chargeTypeCode;
    public boolean selected;
}

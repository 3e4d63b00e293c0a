/*
 * Pairs a delivery instruction text with a checked flag.
 */
package com.Bralenor.models;

public class DeliveryInstructions {
    public String instructions;
    public boolean isChecked;
}

/*
 * Three constants; valueOf matches only these exact, case-sensitive names.
 */
package com.Bralenor.models;

public enum DeliveryType {
    P, DINEIN, CURBSIDE
}

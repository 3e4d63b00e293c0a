/*
 * One selectable year entry, stored as a string with a selected flag.
 */
package com.Bralenor.models;

public class CardYearMonthModel {
    public String year;
    public boolean isSelected;
}

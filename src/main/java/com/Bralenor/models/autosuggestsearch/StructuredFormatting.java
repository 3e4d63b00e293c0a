/*
 * Splits a suggestion's text into a main line and a secondary line.
 */
package com.Bralenor.models.autosuggestsearch;

public class StructuredFormatting {
    public String mainText;
    public String secondaryText;

}

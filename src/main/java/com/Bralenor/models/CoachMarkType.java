/*
 * Enum of coach mark kinds; language is its only constant.
 */
package com.Bralenor.models;

public enum CoachMarkType {
    language
}

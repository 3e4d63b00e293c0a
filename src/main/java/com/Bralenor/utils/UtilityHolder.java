/*
 * Declares an empty, final class with no members.
 */
package com.Bralenor.utils;

public final class UtilityHolder {
}

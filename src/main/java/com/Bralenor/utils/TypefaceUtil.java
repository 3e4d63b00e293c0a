/*
 * Declares an empty utility class; it has no members or behaviour.
 */
package com.Bralenor.utils;

public class TypefaceUtil {

}

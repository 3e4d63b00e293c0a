/*
 * Declares an empty utility class with no fields or methods.
 */
package com.Bralenor.utils;

public class ServerUtils {
}

/*
 * Declares an empty class with no fields or methods.
 */
package com.Bralenor.models;

public class CommonModel {
}

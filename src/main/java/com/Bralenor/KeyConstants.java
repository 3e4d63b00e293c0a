/*
 * Declares an empty public class with no fields or methods.
 */
package com.Bralenor;

public class KeyConstants {}

package com.Bralenor.utils;

/**
 * Has no members. It is an empty type with this name.
 */
public class EmptyLocationUtilsListener {
}

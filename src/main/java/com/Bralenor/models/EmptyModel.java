/*
 * Final class with no fields or methods, so its instances carry no data and it cannot be
 * subclassed.
 */
package com.Bralenor.models;

public final class EmptyModel {
}

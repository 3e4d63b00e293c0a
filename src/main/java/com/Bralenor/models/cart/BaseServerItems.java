/*
 * Wraps a single ServerCartItem in a field named NativeMap.
 */
package com.Bralenor.models.cart;

public class BaseServerItems {
    public ServerCartItem NativeMap;
}

package com.Bralenor.adapters;

public class CartItemCallbacks {
}

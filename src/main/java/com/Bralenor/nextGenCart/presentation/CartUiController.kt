package com.Bralenor.nextGenCart.presentation

/**
 * The cart screen holds one of these in a nullable field; nothing calls into it yet.
 */
class CartUiController

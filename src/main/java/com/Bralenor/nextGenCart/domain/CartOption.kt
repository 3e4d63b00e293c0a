/*
 * Sealed marker type for cart choices, implemented by ConfirmOption and DismissOption.
 */
package com.Bralenor.nextGenCart.domain

sealed interface CartOption

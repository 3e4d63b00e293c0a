/*
 * Stateless singleton CartOption, so all references share one instance.
 */
package com.Bralenor.nextGenCart.domain

object ConfirmOption: CartOption

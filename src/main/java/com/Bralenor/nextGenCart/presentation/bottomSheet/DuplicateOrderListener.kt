/*
 * Declares a callback contract with two actions, a primary one and a secondary one.
 */
package com.Bralenor.nextGenCart.presentation.bottomSheet

interface DuplicateOrderListener {
    fun onPrimaryAction()
    fun onSecondaryAction()
}

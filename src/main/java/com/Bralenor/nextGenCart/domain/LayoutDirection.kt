/*
 * Three-valued direction choice, with NONE as the option for neither axis.
 */
package com.Bralenor.nextGenCart.domain

enum class LayoutDirection {
    HORIZONTAL,
    VERTICAL,
    NONE
}

/*
 * Declares exactly two message categories, ERROR and NUDGE, carrying no data.
 */
package com.Bralenor.nextGenCart.data.models.cartItemsResponse

enum class MessageType { ERROR, NUDGE }

/*
 * Wraps one ValidItem as a cart module and adds no other fields.
 */
package com.Bralenor.nextGenCart.data.models.cmsModels

import com.Bralenor.nextGenCart.data.models.cartItemsResponse.ValidItem

data class CartFreeItemModule(val validItem: ValidItem) : Module()

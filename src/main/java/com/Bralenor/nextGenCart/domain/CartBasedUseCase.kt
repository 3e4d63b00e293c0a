package com.Bralenor.nextGenCart.domain

/**
 * The cart view model's hold on the delivery-time state (DaggerAppComponent builds one per view
 * model around the singleton DeliveryTimeStateProvider).
 */
class CartBasedUseCase(val deliveryTimeStateProvider: DeliveryTimeStateProvider)

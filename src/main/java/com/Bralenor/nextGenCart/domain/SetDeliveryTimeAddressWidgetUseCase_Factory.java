package com.Bralenor.nextGenCart.domain;

import dagger.internal.Factory;

/**
 * Every get() returns a fresh SetDeliveryTimeAddressWidgetUseCase; no instance is shared between
 * calls.
 */
public final class SetDeliveryTimeAddressWidgetUseCase_Factory implements Factory<SetDeliveryTimeAddressWidgetUseCase> {
    @Override
    public SetDeliveryTimeAddressWidgetUseCase get() {
        return newInstance();
    }

    public static SetDeliveryTimeAddressWidgetUseCase newInstance() {
        return new SetDeliveryTimeAddressWidgetUseCase();
    }
}

package com.Bralenor.nextGenCart.domain;

import wr.b_2;

/**
 * Every get() returns a fresh SetDeliveryTimeAddressWidgetUseCase; no instance is shared between
 * calls.
 */
public final class SetDeliveryTimeAddressWidgetUseCase_Factory implements b_2<SetDeliveryTimeAddressWidgetUseCase> {
    @Override
    public SetDeliveryTimeAddressWidgetUseCase get() {
        return newInstance();
    }

    public static SetDeliveryTimeAddressWidgetUseCase newInstance() {
        return new SetDeliveryTimeAddressWidgetUseCase();
    }
}

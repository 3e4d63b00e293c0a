package com.Bralenor.nextGenCart.domain;

import com.Bralenor.nextGenCart.repository.OrderContextRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Every get() returns a fresh SetDeliveryTimeAddressWidgetUseCase; no instance is shared between
 * calls. The repository is fetched from its provider on each get().
 */
public final class SetDeliveryTimeAddressWidgetUseCase_Factory implements Factory<SetDeliveryTimeAddressWidgetUseCase> {
    private final Provider<OrderContextRepository> addressRepositoryProvider;

    public SetDeliveryTimeAddressWidgetUseCase_Factory(Provider<OrderContextRepository> addressRepositoryProvider) {
        this.addressRepositoryProvider = addressRepositoryProvider;
    }

    @Override
    public SetDeliveryTimeAddressWidgetUseCase get() {
        return newInstance(addressRepositoryProvider.get());
    }

    public static SetDeliveryTimeAddressWidgetUseCase newInstance(OrderContextRepository addressRepository) {
        return new SetDeliveryTimeAddressWidgetUseCase(addressRepository);
    }
}

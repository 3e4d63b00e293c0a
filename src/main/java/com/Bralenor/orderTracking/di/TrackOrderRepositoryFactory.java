/*
 * Holds providers for the API service and the network manager, resolving both only when get is
 * called, then hands them to OrderTrackingModule's createRepository. The static method builds the
 * repository from arguments that are already resolved, without going through the providers.
 */
package com.Bralenor.orderTracking.di;

import com.Bralenor.orderTracking.repository.TrackOrderRepositoryNew;
import com.Bralenor.orderTracking.repository.services.OrderTrackingApi;
import com.Bralenor.rest.NetworkManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides the order-tracking repository from OrderTrackingModule.
 */
public final class TrackOrderRepositoryFactory implements Factory<TrackOrderRepositoryNew> {
  private final Provider<OrderTrackingApi> serviceProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  public TrackOrderRepositoryFactory(Provider<OrderTrackingApi> serviceProvider,
      Provider<NetworkManager> networkManagerProvider) {
    this.serviceProvider = serviceProvider;
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public TrackOrderRepositoryNew get() {
    return provideTrackOrderRepository(serviceProvider.get(), networkManagerProvider.get());
  }

  public static TrackOrderRepositoryNew provideTrackOrderRepository(OrderTrackingApi service,
      NetworkManager networkManager) {
    // checkNotNullFromProvides throws if createRepository returns null, so a null repository fails
    // here rather than where it is injected.
    return Preconditions.checkNotNullFromProvides(OrderTrackingModule.INSTANCE.createRepository(service, networkManager));
  }
}

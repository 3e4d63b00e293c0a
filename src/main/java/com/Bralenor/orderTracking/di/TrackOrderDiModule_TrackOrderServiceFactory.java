/*
 * Both the instance get and the static method delegate to OrderTrackingModule's
 * createTrackOrderApiService, and checkNotNullFromProvides throws if that returns null.
 */
package com.Bralenor.orderTracking.di;

import com.Bralenor.orderTracking.repository.services.OrderTrackingApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the order-tracking API service from OrderTrackingModule.
 */
public final class TrackOrderDiModule_TrackOrderServiceFactory implements Factory<OrderTrackingApi> {
  @Override
  public OrderTrackingApi get() {
    return trackOrderService();
  }

  public static OrderTrackingApi trackOrderService() {
    return Preconditions.checkNotNullFromProvides(OrderTrackingModule.INSTANCE.createTrackOrderApiService());
  }
}

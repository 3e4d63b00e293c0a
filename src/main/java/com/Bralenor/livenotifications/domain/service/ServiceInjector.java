/*
 * Single injection call that takes a NotificationCancelService; InjectableService casts its
 * component to this type.
 */
package com.Bralenor.livenotifications.domain.service;

public interface ServiceInjector {
    void inject(NotificationCancelService service);
}

/*
 * Factory returning KeyModule's boolean, always true, by delegating to
 * NexGenPaymentViewModel_HiltModules.KeyModule.provide().
 */
package com.Bralenor.paymentnexgen.viewmodel;

import dagger.internal.Factory;

public final class NexGenPaymentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static NexGenPaymentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return NexGenPaymentViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Lazy holder: the one shared instance is created when create() first touches this class, and
   * JVM class initialization makes that thread-safe.
   */
  private static final class InstanceHolder {
    private static final NexGenPaymentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NexGenPaymentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

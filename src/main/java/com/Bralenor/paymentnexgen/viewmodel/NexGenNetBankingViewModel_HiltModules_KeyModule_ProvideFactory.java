/*
 * Factory yielding KeyModule's boolean, always true, by delegating to
 * NexGenNetBankingViewModel_HiltModules.KeyModule.provide().
 */
package com.Bralenor.paymentnexgen.viewmodel;

import dagger.internal.Factory;

public final class NexGenNetBankingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static NexGenNetBankingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return NexGenNetBankingViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class defers building the single shared instance until create() first runs, relying
   * on JVM class initialization for thread safety.
   */
  private static final class InstanceHolder {
    private static final NexGenNetBankingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NexGenNetBankingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

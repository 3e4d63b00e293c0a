/*
 * Groups two nested Hilt modules for NexGenRetryViewModel: BindsModule exposes it as a ViewModel,
 * and KeyModule's provide always returns true.
 */
package com.Bralenor.paymentnexgen.viewmodel;

import androidx.lifecycle.ViewModel;

public final class NexGenRetryViewModel_HiltModules {
  private NexGenRetryViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(NexGenRetryViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}

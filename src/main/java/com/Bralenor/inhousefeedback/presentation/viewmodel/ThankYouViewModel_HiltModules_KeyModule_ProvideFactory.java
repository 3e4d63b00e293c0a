/*
 * Dagger factory for a Boolean key. get() boxes ThankYouViewModelKeyModule.provideEnabled(), which
 * is always true, while newInstance() returns it unboxed.
 */
package com.Bralenor.inhousefeedback.presentation.viewmodel;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ThankYouViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return newInstance();
  }

  public static boolean newInstance() {
    return ThankYouViewModelKeyModule.provideEnabled();
  }
}

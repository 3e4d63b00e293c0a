/*
 * Dagger factory for NPSAdapter. get() defers to newInstance(), which creates a new, independent
 * adapter on every call.
 */
package com.Bralenor.inhousefeedback.presentation.adapter;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NPSAdapter_Factory implements Factory<NPSAdapter> {
  @Override
  public NPSAdapter get() {
    return newInstance();
  }

  public static NPSAdapter newInstance() {
    return new NPSAdapter();
  }
}

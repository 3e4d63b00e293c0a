/*
 * Supplies CSATAdapter instances to Dagger. get() delegates to newInstance(), which builds a fresh
 * adapter with no dependencies on every call.
 */
package com.Bralenor.inhousefeedback.presentation.adapter;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CSATAdapterFactory implements Factory<CSATAdapter> {
  @Override
  public CSATAdapter get() {
    return newInstance();
  }

  public static CSATAdapter newInstance() {
    return new CSATAdapter();
  }
}

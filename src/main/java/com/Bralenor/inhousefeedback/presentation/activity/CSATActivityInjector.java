/*
 * Contract for injecting dependencies into a CSATActivity instance.
 */
package com.Bralenor.inhousefeedback.presentation.activity;

public interface CSATActivityInjector {
  void injectCSATActivity(CSATActivity data);
}

/*
 * Contract for injecting dependencies into an NPSActivity instance.
 */
package com.Bralenor.inhousefeedback.presentation.activity;

public interface NPSActivityInjector {
  void injectNPSActivity(NPSActivity data);
}

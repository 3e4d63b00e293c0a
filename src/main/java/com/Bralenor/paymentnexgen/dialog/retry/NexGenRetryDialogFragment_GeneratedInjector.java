/*
 * Single-method contract for injecting members into a NexGenRetryDialogFragment instance.
 */
package com.Bralenor.paymentnexgen.dialog.retry;

public interface NexGenRetryDialogFragment_GeneratedInjector {
  void injectNexGenRetryDialogFragment(NexGenRetryDialogFragment nexGenRetryDialogFragment);
}

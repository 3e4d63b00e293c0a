/*
 * Single-method contract for injecting members into a NexGenPaymentFragment instance.
 */
package com.Bralenor.paymentnexgen.fragment;

public interface NexGenPaymentFragment_GeneratedInjector {
  void injectNexGenPaymentFragment(NexGenPaymentFragment nexGenPaymentFragment);
}

/*
 * Single-method contract through which a component injects members into NexGenWalletActivity.
 */
package com.Bralenor.paymentnexgen.activity.wallet;

public interface NexGenWalletActivity_GeneratedInjector {
  void injectNexGenWalletActivity(NexGenWalletActivity nexGenWalletActivity);
}

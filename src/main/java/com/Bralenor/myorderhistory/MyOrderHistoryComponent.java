/*
 * Declares the single injection entry point that Hilt_MyOrderHistoryActivity.inject() calls.
 */
package com.Bralenor.myorderhistory;

public interface MyOrderHistoryComponent {
  void injectActivity(MyOrderHistoryActivity activity);
}

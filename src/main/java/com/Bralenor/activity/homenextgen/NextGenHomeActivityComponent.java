/*
 * Injection entry point through which NextGenHomeActivity receives its dependencies.
 */
package com.Bralenor.activity.homenextgen;

public interface NextGenHomeActivityComponent {
  void inject(NextGenHomeActivity homeActivity);
}

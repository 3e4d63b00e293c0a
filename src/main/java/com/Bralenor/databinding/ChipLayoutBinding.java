/*
 * Binds a layout whose root view is itself a Chip, exposing that one view both as the root and as
 * the chip field, with no child lookups.
 */
package com.Bralenor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;

public final class ChipLayoutBinding implements ViewBinding {
  @NonNull
  private final Chip root;

  @NonNull
  public final Chip chip;

  private ChipLayoutBinding(@NonNull Chip rootView, @NonNull Chip chip) {
    this.root = rootView;
    this.chip = chip;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return root;
  }

  @NonNull
  public static ChipLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // chip is the root object itself. A null root is reported as "rootView" above, and a root that
    // is not a Chip throws ClassCastException here.
    Chip chip = (Chip) rootView;

    return new ChipLayoutBinding((Chip) rootView, chip);
  }
}

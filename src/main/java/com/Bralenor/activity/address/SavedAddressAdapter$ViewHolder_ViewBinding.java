package com.Bralenor.activity.address;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.bralenor.srilanka.R;

import butterknife.internal.Utils;

public final class SavedAddressAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SavedAddressAdapter$ViewHolder_ViewBinding(SavedAddressAdapter$ViewHolder target,
      View source) {

    ConstraintLayout layout = Utils.findRequiredViewAsType(source, R.id.rv_main_container,
        "field 'rvMaintainer'", ConstraintLayout.class);
    // The holder has no field to take the container, so binding always fails here.
    throw null;
  }

  /**
   * The constructor stores nothing, so there is nothing to release here and this never throws.
   */
  @Override
  public void unbind() {
  }
}

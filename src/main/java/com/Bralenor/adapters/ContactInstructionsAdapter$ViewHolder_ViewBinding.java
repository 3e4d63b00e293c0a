/*
 * Binds the instruction text and count views of a contactless instruction row into
 * ContactInstructionsAdapter.ViewHolder. unbind nulls both fields and may run only once.
 */
package com.Bralenor.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralenor.srilanka.R;

public class ContactInstructionsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ContactInstructionsAdapter.ViewHolder target;

  public ContactInstructionsAdapter$ViewHolder_ViewBinding(ContactInstructionsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTnc = Utils.findRequiredViewAsType(source, R.id.tv_tnc, "field 'tvTnc'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
  }

  @Override
  public void unbind() {
    ContactInstructionsAdapter.ViewHolder target = this.target;
    // A repeated unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTnc = null;
    target.tvCount = null;
  }
}

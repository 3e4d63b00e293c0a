/*
 * Connects the saved-card sheet's layout to its fields and submit handler. The constructor looks
 * up six views by id into the fragment's fields, then binds tv_bottom_submit both as a field and
 * as a debounced click that calls onViewClicked() with no arguments. unbind, allowed only once,
 * nulls those fields and removes the listener.
 */
package com.Bralenor.activity.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public class SavedCardBottomSheetFragment_ViewBinding implements Unbinder {
  private SavedCardBottomSheetFragment target;

  /**
   * Kept only so unbind can detach the submit listener.
   */
  private View submitView;

  public SavedCardBottomSheetFragment_ViewBinding(SavedCardBottomSheetFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or has another view type; the quoted
    // text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivCardType = Utils.findRequiredViewAsType(source, R.id.iv_card_type, "field 'ivCardType'", ImageView.class);
    target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'tvCardNumber'", TextView.class);
    target.tvCvv = Utils.findRequiredViewAsType(source, R.id.tv_cvv, "field 'tvCvv'", TextView.class);
    target.etCvv = Utils.findRequiredViewAsType(source, R.id.et_cvv, "field 'etCvv'", EditText.class);
    target.tvInvalidCvv = Utils.findRequiredViewAsType(source, R.id.tv_invalid_cvv, "field 'tvInvalidCvv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_bottom_submit, "field 'tvBottomSubmit' and method 'onViewClicked'");
    target.tvBottomSubmit = Utils.castView(view, R.id.tv_bottom_submit, "field 'tvBottomSubmit'", CustomTextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler takes no View, since this sheet has a single clickable view.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SavedCardBottomSheetFragment target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivCardType = null;
    target.tvCardNumber = null;
    target.tvCvv = null;
    target.etCvv = null;
    target.tvInvalidCvv = null;
    target.tvBottomSubmit = null;

    // Removing the listener stops the submit view from referencing the fragment through the
    // anonymous class.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}

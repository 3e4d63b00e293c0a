/*
 * Binds a layout whose ConstraintLayout root holds a DisallowInterceptView, three
 * LinearLayoutCompat panels, a ProgressBar, two RecyclerViews and two CustomTextViews. Only bind
 * is provided, so the root comes from elsewhere. bind looks up all nine children by id in
 * declaration order and returns a binding only when every one is found. An absent child ends the
 * lookups at once with a NullPointerException carrying that child's resource name, so later
 * children are never searched.
 */
package com.Bralenor.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.DisallowInterceptView;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class DateTimeSlotsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DisallowInterceptView llDateTime;

  @NonNull
  public final LinearLayoutCompat llError;

  @NonNull
  public final LinearLayoutCompat llProgress;

  @NonNull
  public final LinearLayoutCompat llSlotsEmpty;

  /**
   * The field name differs from its id: this view is found by R.id.progress.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvAdvanceDate;

  @NonNull
  public final RecyclerView rvAdvanceTime;

  @NonNull
  public final CustomTextView tvProgressText;

  @NonNull
  public final CustomTextView tvReload;

  private DateTimeSlotsBinding(@NonNull ConstraintLayout rootView,
      @NonNull DisallowInterceptView llDateTime, @NonNull LinearLayoutCompat llError,
      @NonNull LinearLayoutCompat llProgress, @NonNull LinearLayoutCompat llSlotsEmpty,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvAdvanceDate,
      @NonNull RecyclerView rvAdvanceTime, @NonNull CustomTextView tvProgressText,
      @NonNull CustomTextView tvReload) {
    this.rootView = rootView;
    this.llDateTime = llDateTime;
    this.llError = llError;
    this.llProgress = llProgress;
    this.llSlotsEmpty = llSlotsEmpty;
    this.progressBar = progressBar;
    this.rvAdvanceDate = rvAdvanceDate;
    this.rvAdvanceTime = rvAdvanceTime;
    this.tvProgressText = tvProgressText;
    this.tvReload = tvReload;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DateTimeSlotsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set.
    int id;
    missingId: {
      // findChildViewById searches the root's children and their subtrees, so the root's own id is
      // never matched here.
      id = R.id.llDateTime;
      DisallowInterceptView llDateTime = ViewBindings.findChildViewById(rootView, id);
      if (llDateTime == null) {
        break missingId;
      }

      id = R.id.llError;
      LinearLayoutCompat llError = ViewBindings.findChildViewById(rootView, id);
      if (llError == null) {
        break missingId;
      }

      id = R.id.llProgress;
      LinearLayoutCompat llProgress = ViewBindings.findChildViewById(rootView, id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.llSlotsEmpty;
      LinearLayoutCompat llSlotsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llSlotsEmpty == null) {
        break missingId;
      }

      // A view with id progress that is not a ProgressBar fails with ClassCastException here,
      // since the assignment fixes the generic return type.
      id = R.id.progress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_advance_date;
      RecyclerView rvAdvanceDate = ViewBindings.findChildViewById(rootView, id);
      if (rvAdvanceDate == null) {
        break missingId;
      }

      id = R.id.rv_advance_time;
      RecyclerView rvAdvanceTime = ViewBindings.findChildViewById(rootView, id);
      if (rvAdvanceTime == null) {
        break missingId;
      }

      id = R.id.tvProgressText;
      CustomTextView tvProgressText = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressText == null) {
        break missingId;
      }

      id = R.id.tvReload;
      CustomTextView tvReload = ViewBindings.findChildViewById(rootView, id);
      if (tvReload == null) {
        break missingId;
      }

      // The root is cast only after all nine lookups succeed; a root that is not a
      // ConstraintLayout throws ClassCastException instead of the missing-view error.
      return new DateTimeSlotsBinding((ConstraintLayout) rootView, llDateTime, llError, llProgress,
          llSlotsEmpty, progressBar, rvAdvanceDate, rvAdvanceTime, tvProgressText, tvReload);
    }
    // Example: if llDateTime and llError exist but llProgress does not, id is R.id.llProgress here
    // and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

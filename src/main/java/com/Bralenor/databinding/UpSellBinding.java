/*
 * Binds an up-sell section rooted at a constraint layout: a header row, a recycler view, two plain
 * views and two custom text views. bind is the only factory. It resolves each id below the root in
 * a fixed order and throws a NullPointerException naming the first id not found, so a returned
 * binding has every field set.
 */
package com.Bralenor.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class UpSellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout upSellHeader;

  @NonNull
  public final RecyclerView upSellRecyclerView;

  @NonNull
  public final View separator;

  @NonNull
  public final View shadowView;

  @NonNull
  public final CustomTextView textView;

  @NonNull
  public final CustomTextView emojiText;

  @NonNull
  public final LinearLayout llUpSellHeader;

  private UpSellBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout upSellHeader,
      @NonNull RecyclerView upSellRecyclerView, @NonNull View separator, @NonNull View shadowView,
      @NonNull CustomTextView textView, @NonNull CustomTextView emojiText,
      @NonNull LinearLayout llUpSellHeader) {
    this.rootView = rootView;
    this.upSellHeader = upSellHeader;
    this.upSellRecyclerView = upSellRecyclerView;
    this.separator = separator;
    this.shadowView = shadowView;
    this.textView = textView;
    this.emojiText = emojiText;
    this.llUpSellHeader = llUpSellHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpSellBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // upSellHeader is resolved from R.id.llUpSellHeader, the same id used later for
      // llUpSellHeader.
      id = R.id.llUpSellHeader;
      LinearLayout upSellHeader = ViewBindings.findChildViewById(rootView, id);
      if (upSellHeader == null) {
        break missingId;
      }

      id = R.id.rvUpSell;
      RecyclerView upSellRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (upSellRecyclerView == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // separator and shadowView are plain Views, so only their presence is checked, not their
      // type.
      id = R.id.shadowView;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.textView;
      CustomTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tvEmoji;
      CustomTextView emojiText = ViewBindings.findChildViewById(rootView, id);
      if (emojiText == null) {
        break missingId;
      }

      // Same id as the first lookup, searched in the same unchanged tree. It returns the same view
      // and cannot fail once the first lookup succeeded, so upSellHeader and llUpSellHeader refer
      // to one object.
      id = R.id.llUpSellHeader;
      LinearLayout llUpSellHeader = ViewBindings.findChildViewById(rootView, id);
      if (llUpSellHeader == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException after all
      // lookups have passed.
      return new UpSellBinding((ConstraintLayout) rootView, upSellHeader, upSellRecyclerView,
          separator, shadowView, textView, emojiText, llUpSellHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

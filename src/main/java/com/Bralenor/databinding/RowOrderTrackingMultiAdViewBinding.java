/*
 * Binds row_order_tracking_multi_ad_view: a title TextView, a ViewPager2 and an included layout
 * exposed as its own ProgressBarLayoutBinding. inflate creates the row and sends its root to bind.
 * bind resolves the three children in order and wraps the include through its binding's bind. It
 * throws an exception naming the first id it cannot find.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.bralenor.srilanka.R;

public final class RowOrderTrackingMultiAdViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested binding, not a View; the included layout's root is reached through that
   * binding's getRoot.
   */
  @NonNull
  public final ProgressBarLayoutBinding scrollBar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager;

  private RowOrderTrackingMultiAdViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBarLayoutBinding scrollBar, @NonNull TextView tvTitle,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.scrollBar = scrollBar;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowOrderTrackingMultiAdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the row's root, not the parent, comes back for bind; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.row_order_tracking_multi_ad_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowOrderTrackingMultiAdViewBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.scroll_bar;
      // Found as a plain View because the include's root is handed to ProgressBarLayoutBinding.bind next.
      View scrollBar = ViewBindings.findChildViewById(rootView, id);
      if (scrollBar == null) {
        break missingId;
      }
      // Wrapped before the next lookup, so the nested binding exists even if later children turn
      // out to be missing; in that case it is dropped when the exception is thrown. If this nested
      // bind throws, its exception propagates from here instead.
      ProgressBarLayoutBinding binding_scrollBar = ProgressBarLayoutBinding.bind(scrollBar);

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new RowOrderTrackingMultiAdViewBinding((ConstraintLayout) rootView, binding_scrollBar,
          tvTitle, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

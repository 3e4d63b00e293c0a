/*
 * Binds the views of the nexgen_netbanking_layout resource: a bank search field, two RecyclerView
 * lists with titles, a toolbar, an error widget and an included progress layout. Callers either
 * use an inflate overload or call bind on a tree they inflated themselves. inflate inflates
 * without attaching, optionally adds the root to the parent, then calls bind. bind resolves
 * fourteen children by id, wraps the progress layout in its own ConstraintRootBinding and throws
 * naming the first missing id.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.Bralenor.paymentnexgen.widget.NexGenPaymentAlertMessageWidget;
import com.Bralenor.paymentnexgen.widget.NexGenPaymentToolbar;
import com.bralenor.srilanka.R;

public final class NexGenNetBankingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NexGenPaymentAlertMessageWidget errorWidget;

  @NonNull
  public final AppCompatEditText etBankSearch;

  @NonNull
  public final ConstraintLayout llContainerBankSearch;

  /**
   * Holds a nested binding rather than a View: bind finds the included view by id and builds a
   * ConstraintRootBinding on it, so the included layout's inner views are reached through this
   * field.
   */
  @NonNull
  public final ConstraintRootBinding ngpProgressLayout;

  @NonNull
  public final ConstraintLayout otherBankContainer;

  @NonNull
  public final ConstraintLayout popularBankContainer;

  @NonNull
  public final RecyclerView rvListOther;

  @NonNull
  public final RecyclerView rvListPopular;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final LinearLayout searchCrossBtn;

  @NonNull
  public final View shadowBottom;

  @NonNull
  public final NexGenPaymentToolbar toolbar;

  @NonNull
  public final CustomTextView tvTitleOther;

  @NonNull
  public final CustomTextView tvTitlePopular;

  private NexGenNetBankingBinding(@NonNull ConstraintLayout rootView,
      @NonNull NexGenPaymentAlertMessageWidget errorWidget,
      @NonNull AppCompatEditText etBankSearch,
      @NonNull ConstraintLayout llContainerBankSearch,
      @NonNull ConstraintRootBinding ngpProgressLayout,
      @NonNull ConstraintLayout otherBankContainer, @NonNull ConstraintLayout popularBankContainer,
      @NonNull RecyclerView rvListOther, @NonNull RecyclerView rvListPopular,
      @NonNull NestedScrollView scrollContainer, @NonNull LinearLayout searchCrossBtn,
      @NonNull View shadowBottom, @NonNull NexGenPaymentToolbar toolbar,
      @NonNull CustomTextView tvTitleOther, @NonNull CustomTextView tvTitlePopular) {
    this.rootView = rootView;
    this.errorWidget = errorWidget;
    this.etBankSearch = etBankSearch;
    this.llContainerBankSearch = llContainerBankSearch;
    this.ngpProgressLayout = ngpProgressLayout;
    this.otherBankContainer = otherBankContainer;
    this.popularBankContainer = popularBankContainer;
    this.rvListOther = rvListOther;
    this.rvListPopular = rvListPopular;
    this.scrollContainer = scrollContainer;
    this.searchCrossBtn = searchCrossBtn;
    this.shadowBottom = shadowBottom;
    this.toolbar = toolbar;
    this.tvTitleOther = tvTitleOther;
    this.tvTitlePopular = tvTitlePopular;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NexGenNetBankingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and is left
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NexGenNetBankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and then adds the view itself, so the parent still
    // supplies layout params while addView runs only on request; with attachToParent true, parent
    // must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.nexgen_netbanking_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing child throws only after the root has
    // already been attached to parent.
    return bind(root);
  }

  @NonNull
  public static NexGenNetBankingBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the error path can name the first child that was not found.
    int id;
    // A break anywhere in this block skips the return and falls through to the exception after it.
    missingId: {
      id = R.id.error_widget;
      NexGenPaymentAlertMessageWidget errorWidget = ViewBindings.findChildViewById(rootView, id);
      if (errorWidget == null) {
        break missingId;
      }

      id = R.id.et_bank_search;
      AppCompatEditText etBankSearch = ViewBindings.findChildViewById(rootView, id);
      if (etBankSearch == null) {
        break missingId;
      }

      id = R.id.ll_container_bank_search;
      ConstraintLayout llContainerBankSearch = ViewBindings.findChildViewById(rootView, id);
      if (llContainerBankSearch == null) {
        break missingId;
      }

      // Looked up as a plain View first, so a missing included layout is reported under its own id
      // before any nested binding is attempted.
      id = R.id.ngp_progress_layout;
      View ngpProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (ngpProgressLayout == null) {
        break missingId;
      }
      // Any exception from ConstraintRootBinding.bind is not caught here, so it leaves this method
      // directly rather than through the missing-id message below.
      ConstraintRootBinding binding_ngpProgressLayout =
          ConstraintRootBinding.bind(ngpProgressLayout);

      id = R.id.other_bank_container;
      ConstraintLayout otherBankContainer = ViewBindings.findChildViewById(rootView, id);
      if (otherBankContainer == null) {
        break missingId;
      }

      id = R.id.popular_bank_container;
      ConstraintLayout popularBankContainer = ViewBindings.findChildViewById(rootView, id);
      if (popularBankContainer == null) {
        break missingId;
      }

      id = R.id.rvListOther;
      RecyclerView rvListOther = ViewBindings.findChildViewById(rootView, id);
      if (rvListOther == null) {
        break missingId;
      }

      id = R.id.rvListPopular;
      RecyclerView rvListPopular = ViewBindings.findChildViewById(rootView, id);
      if (rvListPopular == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.search_cross_btn;
      LinearLayout searchCrossBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchCrossBtn == null) {
        break missingId;
      }

      id = R.id.shadow_bottom;
      View shadowBottom = ViewBindings.findChildViewById(rootView, id);
      if (shadowBottom == null) {
        break missingId;
      }

      id = R.id.toolbar;
      NexGenPaymentToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_title_other;
      CustomTextView tvTitleOther = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleOther == null) {
        break missingId;
      }

      id = R.id.tv_title_popular;
      CustomTextView tvTitlePopular = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePopular == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here; a tree whose root is another type fails
      // with a ClassCastException after every lookup has passed.
      return new NexGenNetBankingBinding((ConstraintLayout) rootView, errorWidget, etBankSearch,
          llContainerBankSearch, binding_ngpProgressLayout, otherBankContainer,
          popularBankContainer, rvListOther, rvListPopular, scrollContainer, searchCrossBtn,
          shadowBottom, toolbar, tvTitleOther, tvTitlePopular);
    }
    // Runs only after a break; id still holds the lookup that returned null, and getResourceName
    // gives its readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Connects a CartItemListAdapter.GroupableViewHolder to the views of its inflated row. The
 * constructor finds each required view by id and casts it into the holder's fields. It also
 * attaches debouncing click listeners that forward to the holder's onViewClicked. unbind reverses
 * both steps. The four private View fields exist only so that unbind can detach the same listeners
 * later.
 */
package com.Bralenor.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralenor.srilanka.R;

public class CartItemListAdapter$GroupableViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields this binding fills. unbind sets it to null, which is how a second
   * unbind call is detected.
   */
  private CartItemListAdapter.GroupableViewHolder target;

  private View ivDeleteView;

  private View removeItemView;

  private View noButtonView;

  private View yesButtonView;

  /**
   * Every lookup here is required. A missing id throws IllegalStateException, and so does a view
   * of the wrong type; the message uses the description string to name the field. The row layout
   * must therefore contain all of these ids.
   */
  public CartItemListAdapter$GroupableViewHolder_ViewBinding(
      final CartItemListAdapter.GroupableViewHolder target, View source) {
    this.target = target;

    View view;
    // In this holder iv_edit is only stored as a field. Unlike iv_delete, it gets no click
    // listener.
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", TextView.class);
    // The view is fetched untyped first because it serves as both a field and a click source.
    // castView then checks its type before it is stored.
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", TextView.class);
    ivDeleteView = view;
    // DebouncingOnClickListener ignores a second tap that arrives before its posted re-enable
    // runs, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llLeftOption = Utils.findRequiredViewAsType(source, R.id.ll_left_option, "field 'llLeftOption'", RelativeLayout.class);
    target.ivEdv = Utils.findRequiredViewAsType(source, R.id.iv_edv, "field 'ivEdv'", AppCompatImageView.class);
    target.clEDVBannerContainer = Utils.findRequiredViewAsType(source, R.id.cl_banner_container, "field 'clEDVBannerContainer'", ConstraintLayout.class);
    target.tvEdvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_edv_discount, "field 'tvEdvDiscount'", TextView.class);
    target.rvGroupableItems = Utils.findRequiredViewAsType(source, R.id.rv_groupable_items, "field 'rvGroupableItems'", RecyclerView.class);
    target.cvGroupableItems = Utils.findRequiredViewAsType(source, R.id.cv_groupable_items, "field 'cvGroupableItems'", CardView.class);
    target.mItemNotAvailableLayout = Utils.findRequiredViewAsType(source, R.id.item_not_available_layout, "field 'mItemNotAvailableLayout'", LinearLayout.class);
    target.tvNotAvailable = Utils.findRequiredViewAsType(source, R.id.tv_not_available, "field 'tvNotAvailable'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_remove_item, "field 'mButtonRemoveItem' and method 'onViewClicked'");
    target.mButtonRemoveItem = Utils.castView(view, R.id.btn_remove_item, "field 'mButtonRemoveItem'", TextView.class);
    removeItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.remove_layout = Utils.findRequiredViewAsType(source, R.id.remove_layout, "field 'remove_layout'", LinearLayout.class);
    // btn_no and btn_yes bind only the click method and no holder field. Their views are kept only
    // in these private fields, so that unbind can remove the listeners.
    view = Utils.findRequiredView(source, R.id.btn_no, "method 'onViewClicked'");
    noButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_yes, "method 'onViewClicked'");
    yesButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CartItemListAdapter.GroupableViewHolder target = this.target;
    // Calling unbind a second time throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a failure later in this method still leaves the binding marked
    // as released.
    this.target = null;

    target.ivEdit = null;
    target.ivDelete = null;
    target.llLeftOption = null;
    target.ivEdv = null;
    target.clEDVBannerContainer = null;
    target.tvEdvDiscount = null;
    target.rvGroupableItems = null;
    target.cvGroupableItems = null;
    target.mItemNotAvailableLayout = null;
    target.tvNotAvailable = null;
    target.mButtonRemoveItem = null;
    target.remove_layout = null;

    // Removing each listener drops the anonymous listener object, which captures the holder. The
    // View fields are then cleared as well.
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    removeItemView.setOnClickListener(null);
    removeItemView = null;
    noButtonView.setOnClickListener(null);
    noButtonView = null;
    yesButtonView.setOnClickListener(null);
    yesButtonView = null;
  }
}

/*
 * Binds the ten views of the favourite-item holder from its row when ButterKnife.bind runs in the
 * holder's constructor; unbind marks the binding cleared and then nulls each field, so a second
 * unbind throws.
 */
package com.Bralenor.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralenor.srilanka.R;

public class HomeProductListingAdapter$FavViewHolder_ViewBinding implements Unbinder {
  private HomeProductListingAdapter.FavViewHolder target;

  public HomeProductListingAdapter$FavViewHolder_ViewBinding(HomeProductListingAdapter.FavViewHolder target, View source) {
    this.target = target;

    // Every lookup is required, so one missing or wrongly typed view aborts the whole binding with
    // an exception.
    target.productCard = Utils.findRequiredViewAsType(source, R.id.productCard, "field 'productCard'", CardView.class);
    target.rlImageLayout = Utils.findRequiredViewAsType(source, R.id.rlImageLayout, "field 'rlImageLayout'", FrameLayout.class);
    target.ivProductImage = Utils.findRequiredViewAsType(source, R.id.ivProductImage, "field 'ivProductImage'", ImageView.class);
    // Several field names differ from their ids: tvSize reads size_name, tvTitle title_txt,
    // tvPrice txt_price, ivVegButton veg_btn, customisedView txt_customise, txItemCounter
    // item_counter and quickAdd quick_add; renaming either side needs the other kept in step.
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.size_name, "field 'tvSize'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'tvPrice'", TextView.class);
    target.ivVegButton = Utils.findRequiredViewAsType(source, R.id.veg_btn, "field 'ivVegButton'", ImageView.class);
    target.customisedView = Utils.findRequiredViewAsType(source, R.id.txt_customise, "field 'customisedView'", TextView.class);
    target.txItemCounter = Utils.findRequiredViewAsType(source, R.id.item_counter, "field 'txItemCounter'", TextView.class);
    target.quickAdd = Utils.findRequiredViewAsType(source, R.id.quick_add, "field 'quickAdd'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    HomeProductListingAdapter.FavViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields so the guard above catches repeated calls.
    this.target = null;

    target.productCard = null;
    target.rlImageLayout = null;
    target.ivProductImage = null;
    target.tvSize = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.ivVegButton = null;
    target.customisedView = null;
    target.txItemCounter = null;
    target.quickAdd = null;
  }
}

/*
 * Binds the pick-up location list screen by finding its back icon, title, store card, no-result
 * panel, city and store search inputs, clear icons, store list and restaurant count under the root
 * view. It writes each of them into the activity's fields. Four views, the back icon, the store
 * input layout and the two close icons, forward clicks to the activity's shared onViewClicked and
 * are also held here. The constructor performs all lookups in order and throws on the first id
 * that is absent or of the wrong type. Unbind nulls the activity fields and refuses a second call.
 */
package com.Bralenor.activity.location;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;
import com.google.android.material.textfield.TextInputLayout;

import butterknife.internal.Utils;

public class PickUpLocationListActivity_ViewBinding implements Unbinder {
  public PickUpLocationListActivity target;

  public View viewIvBack;

  public View viewInputLayoutStore;

  public View viewIvClose;

  public View viewIvCloseStore;

  /**
   * Searches from the decor view, so call it only after setContentView has inflated a layout that
   * holds all these ids.
   */
  public PickUpLocationListActivity_ViewBinding(PickUpLocationListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PickUpLocationListActivity_ViewBinding(final PickUpLocationListActivity target,
      View source) {
    this.target = target;

    View view;
    // ivBack is both a field and a click source, so the view is fetched once, cast for the field,
    // and that same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.cvStore = Utils.findRequiredViewAsType(source, R.id.cv_store, "field 'cvStore'", CardView.class);
    target.llNoResult = Utils.findRequiredViewAsType(source, R.id.ll_no_result, "field 'llNoResult'", LinearLayout.class);
    target.tvNoResultHeading = Utils.findRequiredViewAsType(source, R.id.tv_no_result_heading, "field 'tvNoResultHeading'", TextView.class);
    target.tvNoResultDescription = Utils.findRequiredViewAsType(source, R.id.tv_no_result_description, "field 'tvNoResultDescription'", TextView.class);
    target.cityAutoComplete = Utils.findRequiredViewAsType(source, R.id.city_autocomplete, "field 'cityAutoComplete'", AutoCompleteTextView.class);
    target.etStoreSearch = Utils.findRequiredViewAsType(source, R.id.et_store, "field 'etStoreSearch'", EditText.class);
    target.mInputLayoutcity = Utils.findRequiredViewAsType(source, R.id.input_layout_city, "field 'mInputLayoutcity'", TextInputLayout.class);
    // The listener goes on the TextInputLayout found at input_layout_store. etStoreSearch is bound
    // separately from et_store and gets no listener here.
    view = Utils.findRequiredView(source, R.id.input_layout_store, "field 'mInputLayoutlocality' and method 'onViewClicked'");
    target.mInputLayoutlocality = Utils.castView(view, R.id.input_layout_store, "field 'mInputLayoutlocality'", TextInputLayout.class);
    viewInputLayoutStore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_store, "field 'ivCloseStore' and method 'onViewClicked'");
    target.ivCloseStore = Utils.castView(view, R.id.iv_close_store, "field 'ivCloseStore'", ImageView.class);
    viewIvCloseStore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvStoreList = Utils.findRequiredViewAsType(source, R.id.rv_store_list, "field 'rvStoreList'", RecyclerView.class);
    // tvRestaurantCount is cast to the app's CustomTextView, so the layout must use that class at
    // this id rather than a plain TextView.
    target.tvRestaurantCount = Utils.findRequiredViewAsType(source, R.id.tv_restaurant_count, "field 'tvRestaurantCount'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    PickUpLocationListActivity target = this.target;
    // A null target means unbind already ran; calling it again throws instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the activity's fields are cleared, so any activity code that touches these fields after
    // unbinding sees null.
    target.ivBack = null;
    target.tvTitle = null;
    target.cvStore = null;
    target.llNoResult = null;
    target.tvNoResultHeading = null;
    target.tvNoResultDescription = null;
    target.cityAutoComplete = null;
    target.etStoreSearch = null;
    target.mInputLayoutcity = null;
    target.mInputLayoutlocality = null;
    target.ivClose = null;
    target.ivCloseStore = null;
    target.rvStoreList = null;
    target.tvRestaurantCount = null;
  }
}

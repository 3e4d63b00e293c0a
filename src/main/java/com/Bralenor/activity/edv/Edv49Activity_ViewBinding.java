/*
 * Connects Edv49Activity to its layout. The constructor looks up each view by id under a root
 * view, casts it to the type of the matching activity field and stores it there. On eleven of
 * those views it also attaches a click listener that forwards to the activity's onViewClicked, and
 * it keeps those eleven views in this binder's own fields so unbind can detach the listeners
 * later. The expected order is to construct once after the layout is in place, then unbind once; a
 * second unbind throws.
 */
package com.Bralenor.activity.edv;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import butterknife.internal.Utils;

/**
 * Implements Butter Knife's Unbinder, so the owner can release every view reference through one
 * unbind call; an instance stays tied to the single activity it was built for.
 */
public class Edv49Activity_ViewBinding implements Unbinder {
  /**
   * Bound target, set in the constructor and nulled first in unbind, so a null value means the
   * bindings were already cleared.
   */
  public Edv49Activity activity;

  /**
   * Raw reference to the filter view, kept only so unbind can detach the click listener set on it;
   * the activity's mFilter holds the same view until unbind nulls it.
   */
  public View filterView;

  /**
   * This and the following View fields mirror the clickable views, because unbind nulls the
   * activity fields before it removes listeners and needs its own references to reach them.
   */
  public View firstDeleteButton;

  public View secondDeleteButton;

  public View goToCartButton;

  public View highToLowDiscountView;

  public View lowToHighDiscountView;

  public View highToLowPriceView;

  public View lowToHighPriceView;

  public View applyButton;

  /**
   * The cancel view has no activity field at all, so this binder field is the only stored
   * reference to it.
   */
  public View cancelButton;

  /**
   * Like cancelButton, this view is bound for its click only and no activity field receives it.
   */
  public View filterCountLayout;

  /**
   * Searches the whole window through the decor view, so the activity must have set its content
   * view before this runs; otherwise the first lookup, for the toolbar, throws.
   */
  public Edv49Activity_ViewBinding(Edv49Activity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  /**
   * Binds in a fixed order from the toolbar down to the filter count layout, and every lookup is
   * required. If an id is missing under source, or a view has another type, Butter Knife throws
   * IllegalStateException with the quoted description in the message, and fields assigned before
   * that point stay set. Example: a layout without the cancel id fails after all 38 activity
   * fields and nine listeners are already in place.
   */
  public Edv49Activity_ViewBinding(final Edv49Activity activity, View source) {
    this.activity = activity;
    View view;

    // findRequiredViewAsType does the lookup and the cast in one call; the string only feeds the
    // error message and does not affect the lookup.
    activity.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, 
        "field 'mToolbar'", Toolbar.class
    );
    activity.mTopBarLayout = Utils.findRequiredViewAsType(source, R.id.top_row_layout, 
        "field 'mTopBarLayout'", RelativeLayout.class
    );
    activity.mItemsCountInCurrentList = Utils.findRequiredViewAsType(source, R.id.items_count, 
        "field 'mItemsCountInCurrentList'", CustomTextView.class
    );
    // Clickable views are looked up untyped first, because the same View object is needed for the
    // typed cast into the field, for the binder reference and for the listener.
    view = Utils.findRequiredView(source, R.id.filter,
        "field 'mFilter' and method 'onViewClicked'");
    activity.mFilter = Utils.castView(view, R.id.filter, "field 'mFilter'", 
        TextView.class
    );
    filterView = view;
    // Butter Knife's DebouncingOnClickListener shares one enabled flag across all its instances
    // and re-enables it by posting to the view, so a second tap on any debounced view before that
    // post runs is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Uses the final constructor parameter rather than this.activity. Every clickable view
        // routes to this same onViewClicked, which has to tell them apart by v.
        activity.onViewClicked(v);
      }
    });
    activity.mEdvDataRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, 
        "field 'mEdvDataRecyclerView'", RecyclerView.class
    );
    view = Utils.findRequiredView(source, R.id.delete_btn_first,
        "field 'mFirstPizzaDeleteButton' and method 'onViewClicked'");
    activity.mFirstPizzaDeleteButton = Utils.castView(view, R.id.delete_btn_first, 
            "field 'mFirstPizzaDeleteButton'", ImageView.class
    );
    firstDeleteButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.mFirstPizzaTitle = Utils.findRequiredViewAsType(source, R.id.title_first, 
        "field 'mFirstPizzaTitle'", TextView.class
    );
    activity.mFirstPizzaPrice = Utils.findRequiredViewAsType(source, R.id.price_first, 
        "field 'mFirstPizzaPrice'", TextView.class
    );
    activity.mFirstPizzaImage = Utils.findRequiredViewAsType(source, R.id.image_first, 
        "field 'mFirstPizzaImage'", ImageView.class
    );
    // The second item's block mirrors the first: a clickable delete image plus title, price and
    // image, each under its own id.
    view = Utils.findRequiredView(source, R.id.delete_btn_second,
        "field 'mSecondPizzaDeleteButton' and method 'onViewClicked'");
    activity.mSecondPizzaDeleteButton = Utils.castView(view, R.id.delete_btn_second, 
            "field 'mSecondPizzaDeleteButton'", ImageView.class
    );
    secondDeleteButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.mSecondPizzaTitle = Utils.findRequiredViewAsType(source, 
            R.id.title_second, "field 'mSecondPizzaTitle'", TextView.class
    );
    activity.mSecondPizzaPrice = Utils.findRequiredViewAsType(source, 
            R.id.price_second, "field 'mSecondPizzaPrice'", TextView.class
    );
    activity.mSecondPizzaImage = Utils.findRequiredViewAsType(source, 
            R.id.image_second, "field 'mSecondPizzaImage'", 
            ImageView.class
    );
    activity.mafterOrderLayout = Utils.findRequiredViewAsType(source, 
            R.id.after_order_layout, "field 'mafterOrderLayout'", 
            LinearLayout.class
    );
    activity.mInformativeText = Utils.findRequiredViewAsType(source, 
            R.id.informative_text, "field 'mInformativeText'", 
            CustomTextView.class
    );
    // Cast to Button, so a plain TextView under this id would fail the cast and stop binding here.
    view = Utils.findRequiredView(source, R.id.go_to_cart_btn,
        "field 'mGotoCartButton' and method 'onViewClicked'");
    activity.mGotoCartButton = Utils.castView(view, R.id.go_to_cart_btn, 
            "field 'mGotoCartButton'", Button.class
    );
    goToCartButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.mShimmerFrameLayout = Utils.findRequiredViewAsType(source, 
            R.id.shimmer_layout, "field 'mShimmerFrameLayout'", 
            ShimmerFrameLayout.class
    );
    // Uses the untyped lookup only, so mTransLayout is a plain View and any view class under that
    // id is accepted.
    activity.mTransLayout = Utils.findRequiredView(source, R.id.trans_layout,
         "field 'mTransLayout'");
    activity.mFilterLayout = Utils.findRequiredViewAsType(source, R.id.filter_layout, 
        "field 'mFilterLayout'", RelativeLayout.class
    );
    activity.mFirstPizzaDetailLayout = Utils.findRequiredViewAsType(source, 
            R.id.first_pizza_detail_layout, "field 'mFirstPizzaDetailLayout'", 
            RelativeLayout.class
    );
    activity.mSecondPizzaDetailLayout = Utils.findRequiredViewAsType(source, 
            R.id.sec_pizza_detail_layout, "field 'mSecondPizzaDetailLayout'", 
            RelativeLayout.class
    );
    activity.mFirstPizzaText = Utils.findRequiredViewAsType(source, 
            R.id.first_pizza_txt, "field 'mFirstPizzaText'", TextView.class
    );
    activity.mSecondPizzaText = Utils.findRequiredViewAsType(source, 
            R.id.second_pizza_txt, "field 'mSecondPizzaText'", 
            TextView.class
    );
    activity.mOldPriceFirst = Utils.findRequiredViewAsType(source, R.id.old_price_first,
         "field 'mOldPriceFirst'", TextView.class);
    activity.mOldPriceSecond = Utils.findRequiredViewAsType(source, 
            R.id.old_price_second, "field 'mOldPriceSecond'", TextView.class
    );
    activity.mFilterItemCount = Utils.findRequiredViewAsType(source, 
            R.id.filter_item_count, "field 'mFilterItemCount'", TextView.class
    );
    // The three radio buttons get fields but no listener from this binder; only their references
    // are set.
    activity.mAllFilter = Utils.findRequiredViewAsType(source, R.id.all_filter, 
        "field 'mAllFilter'", RadioButton.class
    );
    activity.mPizzaFilter = Utils.findRequiredViewAsType(source, R.id.pizza_filter, 
        "field 'mPizzaFilter'", RadioButton.class
    );
    activity.mSidesFilter = Utils.findRequiredViewAsType(source, R.id.sides_filter, 
        "field 'mSidesFilter'", RadioButton.class
    );
    // Each of the four sort options follows the same find, cast, store and listen steps. Each is
    // cast to TextView, so a TextView or any subclass must sit under these ids.
    view = Utils.findRequiredView(source, R.id.high_to_low_discount,
        "field 'mHighToLowDiscountSorting' and method 'onViewClicked'");
    activity.mHighToLowDiscountSorting = Utils.castView(view,
        R.id.high_to_low_discount, "field 'mHighToLowDiscountSorting'", 
            TextView.class);
    highToLowDiscountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.low_to_high_discount,
        "field 'mLowToHighDiscountSorting' and method 'onViewClicked'");
    activity.mLowToHighDiscountSorting = Utils.castView(view, 
        R.id.low_to_high_discount, "field 'mLowToHighDiscountSorting'", 
            TextView.class);
    lowToHighDiscountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.high_to_low_price,
        "field 'mHighToLowPriceSorting' and method 'onViewClicked'");
    activity.mHighToLowPriceSorting = Utils.castView(view,
        R.id.high_to_low_price, "field 'mHighToLowPriceSorting'", 
            TextView.class);
    highToLowPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.low_to_high_price,
        "field 'mLowToHighPriceSorting' and method 'onViewClicked'");
    activity.mLowToHighPriceSorting = Utils.castView(view,
        R.id.low_to_high_price, "field 'mLowToHighPriceSorting'", 
            TextView.class);
    lowToHighPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    // Cast to TextView to match the field type; a Button in the layout would also pass, since
    // Button extends TextView.
    view = Utils.findRequiredView(source, R.id.apply_btn,
        "field 'mApplyButton' and method 'onViewClicked'");
    activity.mApplyButton = Utils.castView(view, R.id.apply_btn, "field 'mApplyButton'", 
            TextView.class);
    applyButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    // Stored as a RadioGroup; no checked-change listener is attached here.
    activity.mPizzaType = Utils.findRequiredViewAsType(source, R.id.pizza_type, 
        "field 'mPizzaType'", RadioGroup.class
    );
    activity.mSecPizzaShimmer = Utils.findRequiredViewAsType(source, 
            R.id.sec_pizza_shimmer, "field 'mSecPizzaShimmer'", 
            LinearLayout.class
    );
    activity.mFilterTextCount = Utils.findRequiredViewAsType(source, R.id.txt_count, 
        "field 'mFilterTextCount'", TextView.class
    );
    activity.mBottomCartLayout = Utils.findRequiredViewAsType(source, R.id.cart_bar,
         "field 'mBottomCartLayout'", LinearLayout.class);
    // The description names only the method, because no field receives this view.
    view = Utils.findRequiredView(source, R.id.cancel,
        "method 'onViewClicked'");
    cancelButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    // This is the last binding step, so reaching its end means every required id was found and all
    // eleven listeners are attached.
    view = Utils.findRequiredView(source, R.id.filter_count_layout,
        "method 'onViewClicked'");
    filterCountLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
  }

  /**
   * Releases what the constructor set up in three stages: the target reference, then the 38
   * activity fields, then the listeners on the eleven stored views.
   */
  @Override
  public void unbind() {
    Edv49Activity target = activity;
    // Turns a repeated call into a clear IllegalStateException instead of a NullPointerException
    // when it reaches target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before anything else so that, even if a later step throws, a retry hits the guard
    // instead of repeating the work.
    activity = null;

    // After these assignments the activity's view fields read null, so activity code that touches
    // them after unbind gets a NullPointerException; the order among them has no effect.
    target.mToolbar = null;
    target.mTopBarLayout = null;
    target.mItemsCountInCurrentList = null;
    target.mFilter = null;
    target.mEdvDataRecyclerView = null;
    target.mFirstPizzaDeleteButton = null;
    target.mFirstPizzaTitle = null;
    target.mFirstPizzaPrice = null;
    target.mFirstPizzaImage = null;
    target.mSecondPizzaDeleteButton = null;
    target.mSecondPizzaTitle = null;
    target.mSecondPizzaPrice = null;
    target.mSecondPizzaImage = null;
    target.mafterOrderLayout = null;
    target.mInformativeText = null;
    target.mGotoCartButton = null;
    target.mShimmerFrameLayout = null;
    target.mTransLayout = null;
    target.mFilterLayout = null;
    target.mFirstPizzaDetailLayout = null;
    target.mSecondPizzaDetailLayout = null;
    target.mFirstPizzaText = null;
    target.mSecondPizzaText = null;
    target.mOldPriceFirst = null;
    target.mOldPriceSecond = null;
    target.mFilterItemCount = null;
    target.mAllFilter = null;
    target.mPizzaFilter = null;
    target.mSidesFilter = null;
    target.mHighToLowDiscountSorting = null;
    target.mLowToHighDiscountSorting = null;
    target.mHighToLowPriceSorting = null;
    target.mLowToHighPriceSorting = null;
    target.mApplyButton = null;
    target.mPizzaType = null;
    target.mSecPizzaShimmer = null;
    target.mFilterTextCount = null;
    target.mBottomCartLayout = null;

    // Each listener is detached before its reference is dropped. The listener captured the
    // activity, so a view that outlives the binding would otherwise keep calling onViewClicked.
    filterView.setOnClickListener(null);
    filterView = null;
    firstDeleteButton.setOnClickListener(null);
    firstDeleteButton = null;
    secondDeleteButton.setOnClickListener(null);
    secondDeleteButton = null;
    goToCartButton.setOnClickListener(null);
    goToCartButton = null;
    highToLowDiscountView.setOnClickListener(null);
    highToLowDiscountView = null;
    lowToHighDiscountView.setOnClickListener(null);
    lowToHighDiscountView = null;
    highToLowPriceView.setOnClickListener(null);
    highToLowPriceView = null;
    lowToHighPriceView.setOnClickListener(null);
    lowToHighPriceView = null;
    applyButton.setOnClickListener(null);
    applyButton = null;
    cancelButton.setOnClickListener(null);
    cancelButton = null;
    filterCountLayout.setOnClickListener(null);
    filterCountLayout = null;
  }
}

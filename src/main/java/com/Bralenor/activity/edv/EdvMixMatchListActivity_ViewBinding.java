/*
 * Connects EdvMixMatchListActivity to its layout by id. Each required view is found under a root
 * view, cast to the type of the activity field and stored there, and thirteen of them also get a
 * click listener that calls the activity's onViewClicked. The binder keeps its own copies of those
 * thirteen views, because unbind nulls the activity's 43 view fields before it detaches the
 * listeners. Construction must follow setting the layout, and unbind may run only once; a second
 * call throws.
 */
package com.Bralenor.activity.edv;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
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
 * Butter Knife Unbinder for this activity; the owner keeps the instance and calls unbind when the
 * views should be released.
 */
public class EdvMixMatchListActivity_ViewBinding implements Unbinder {
  /**
   * Target activity. unbind reads it and nulls it first, which makes null the marker that the
   * bindings are gone.
   */
  public EdvMixMatchListActivity activity;

  /**
   * The two size label views are clickable, so their raw Views are held here for listener removal
   * in unbind.
   */
  public View mediumPizzaText;

  public View regularPizzaText;

  /**
   * The remaining View fields follow the same rule: one per clickable view, set in the constructor
   * and cleared in unbind after its listener is removed.
   */
  public View filterView;

  public View firstDeleteButton;

  public View secondDeleteButton;

  public View goToCartButton;

  public View highToLowDiscountView;

  public View lowToHighDiscountView;

  public View highToLowPriceView;

  public View lowToHighPriceView;

  public View applyButton;

  /**
   * The cancel and filter count views are bound for a click only, so these fields are their sole
   * references.
   */
  public View cancelButton;

  public View filterCountLayout;

  /**
   * Binds against the decor view, so every id in the window can be reached. setContentView has to
   * come first, or the toolbar lookup throws.
   */
  public EdvMixMatchListActivity_ViewBinding(EdvMixMatchListActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  /**
   * Steps run top to bottom and every lookup is required. Any missing id or wrong view type ends
   * construction with an IllegalStateException carrying the quoted description, after the earlier
   * fields and listeners are already set. Example: if the layout lacks switch1, the toolbar, the
   * tabs layout and both size labels are bound, with two listeners attached, before the throw.
   */
  public EdvMixMatchListActivity_ViewBinding(final EdvMixMatchListActivity activity, View source) {
    this.activity = activity;
    View view;

    // The string argument only names the field in the error message; the id alone drives the
    // lookup.
    activity.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, 
        "field 'mToolbar'", Toolbar.class
    );
    activity.mTabsLayout = Utils.findRequiredViewAsType(source, R.id.tabs, 
        "field 'mTabsLayout'", LinearLayout.class
    );
    // The lookup is untyped first, so one View serves the field cast, the binder copy and the
    // listener.
    view = Utils.findRequiredView(source, R.id.medium_pizza_txt,
        "field 'mMediumPizzaText' and method 'onViewClicked'");
    activity.mMediumPizzaText = Utils.castView(view, R.id.medium_pizza_txt, 
            "field 'mMediumPizzaText'", CustomTextView.class
    );
    mediumPizzaText = view;
    // Butter Knife's DebouncingOnClickListener uses one static enabled flag and re-enables it by
    // posting to the view, so taps on any two debounced views before that post runs collapse into
    // the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Captures the constructor's final parameter. All thirteen clickable views share this one
        // handler, so onViewClicked must branch on v.
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.regular_pizza_txt,
        "field 'mRegularPizzaText' and method 'onViewClicked'");
    activity.mRegularPizzaText = Utils.castView(view, R.id.regular_pizza_txt, 
            "field 'mRegularPizzaText'", CustomTextView.class
    );
    regularPizzaText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    // Stored without a listener from this binder. The cast is to android.widget.Switch, so a view
    // that does not extend that class under this id fails binding.
    activity.mSwitch = Utils.findRequiredViewAsType(source, R.id.switch1, 
        "field 'mSwitch'", Switch.class
    );
    activity.mTopBarLayout = Utils.findRequiredViewAsType(source, R.id.top_row_layout, 
        "field 'mTopBarLayout'", RelativeLayout.class
    );
    activity.mItemsCountInCurrentList = Utils.findRequiredViewAsType(source, 
            R.id.items_count, "field 'mItemsCountInCurrentList'", 
            CustomTextView.class
    );
    view = Utils.findRequiredView(source, R.id.filter,
        "field 'mFilter' and method 'onViewClicked'");
    activity.mFilter = Utils.castView(view, R.id.filter, "field 'mFilter'", 
        TextView.class
    );
    filterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    // Bound without a listener here; only the reference is stored in the activity.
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
    // The second item's block mirrors the first: a debounced delete image plus title, price and
    // image, and later a detail layout, text and old price, each under its own id.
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
    // mTransLayout and mTransAppBarLayout use the untyped lookup, so any View class is accepted
    // and both fields stay plain Views.
    activity.mTransLayout = Utils.findRequiredView(source, R.id.trans_layout, 
        "field 'mTransLayout'");
    activity.mTransAppBarLayout = Utils.findRequiredView(source, R.id.trans_app_bar_layout, 
        "field 'mTransAppBarLayout'");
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
    // The three radio buttons are bound without listeners. If the layout ids change, these lookups
    // must change too, because the id, not the field name, drives the lookup.
    activity.mAllPizaaFilter = Utils.findRequiredViewAsType(source, R.id.all_pizza, 
        "field 'mAllPizaaFilter'", RadioButton.class
    );
    activity.mVegPizaaFilter = Utils.findRequiredViewAsType(source, R.id.veg_only, 
        "field 'mVegPizaaFilter'", RadioButton.class
    );
    activity.mNonVegPizaaFilter = Utils.findRequiredViewAsType(source, R.id.non_veg_only, 
        "field 'mNonVegPizaaFilter'", RadioButton.class
    );
    // The four sort views share one pattern and are cast to TextView, so a TextView or a subclass
    // must sit under each id.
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
    // Stored as a RadioGroup; this binder attaches no checked-change listener to it.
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
        "field 'mBottomCartLayout'", LinearLayout.class
    );
    // Only a method is bound to the cancel view, so the description names no field.
    view = Utils.findRequiredView(source, R.id.cancel,
        "method 'onViewClicked'");
    cancelButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    // This is the final step, so reaching its end means all 43 fields and all 13 listeners are in
    // place.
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
   * Undoes the constructor in three stages: drop the target, null its 43 view fields, then detach
   * and drop the 13 listener views.
   */
  @Override
  public void unbind() {
    EdvMixMatchListActivity target = activity;
    // A repeated call ends here with IllegalStateException rather than a NullPointerException on
    // target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling this before anything else means that a failure later in unbind still leaves the
    // binder marked as cleared.
    activity = null;

    // These assignments drop the activity's hold on its views; activity code that reads them after
    // unbind sees null.
    target.mToolbar = null;
    target.mTabsLayout = null;
    target.mMediumPizzaText = null;
    target.mRegularPizzaText = null;
    target.mSwitch = null;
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
    target.mTransAppBarLayout = null;
    target.mFilterLayout = null;
    target.mFirstPizzaDetailLayout = null;
    target.mSecondPizzaDetailLayout = null;
    target.mFirstPizzaText = null;
    target.mSecondPizzaText = null;
    target.mOldPriceFirst = null;
    target.mOldPriceSecond = null;
    target.mFilterItemCount = null;
    target.mAllPizaaFilter = null;
    target.mVegPizaaFilter = null;
    target.mNonVegPizaaFilter = null;
    target.mHighToLowDiscountSorting = null;
    target.mLowToHighDiscountSorting = null;
    target.mHighToLowPriceSorting = null;
    target.mLowToHighPriceSorting = null;
    target.mApplyButton = null;
    target.mPizzaType = null;
    target.mSecPizzaShimmer = null;
    target.mFilterTextCount = null;
    target.mBottomCartLayout = null;

    // setOnClickListener(null) removes the listener that captured the activity, so the view stops
    // forwarding taps; only then is the binder's own reference dropped.
    mediumPizzaText.setOnClickListener(null);
    mediumPizzaText = null;
    regularPizzaText.setOnClickListener(null);
    regularPizzaText = null;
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

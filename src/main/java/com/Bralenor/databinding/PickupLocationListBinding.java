/*
 * Inflates the pickup location list screen and binds its nineteen child views to final fields.
 * These cover city and store search inputs with their cards and input layouts, back and close
 * images, a no-result block with its texts, a title text, a count text, and two recycler views.
 * Callers either inflate through the two overloads, which load activity_pickup_location_list and
 * pass the new root to bind, or call bind on a tree they already have. bind checks every id in a
 * fixed order and throws on the first absent one, so a partly matching layout never yields a
 * binding.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomAutoCompleteTextView;
import com.Bralenor.customviews.languagecustom.CustomEditText;
import com.Bralenor.customviews.languagecustom.CustomTextInputLayout;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;
import android.widget.EditText;
import android.widget.AutoCompleteTextView;

public final class PickupLocationListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomAutoCompleteTextView cityAutocomplete;

  @NonNull
  public final CardView cvCity;

  @NonNull
  public final CardView cvStore;

  @NonNull
  public final CustomEditText etStore;

  @NonNull
  public final CustomTextInputLayout inputLayoutCity;

  @NonNull
  public final CustomTextInputLayout inputLayoutStore;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCloseStore;

  @NonNull
  public final LinearLayout llNoResult;

  @NonNull
  public final RecyclerView rvStoreList;

  @NonNull
  public final CustomTextView tvNoResultDescription;

  @NonNull
  public final CustomTextView tvNoResultHeading;

  @NonNull
  public final CustomTextView tvRestaurantCount;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Separate from cityAutocomplete, which has its own id and a custom type; both views must exist
   * in the layout.
   */
  @NonNull
  public final AutoCompleteTextView autoCompleteCity;

  /**
   * Declared as a plain EditText, so any EditText subclass with id et_search_store is accepted.
   */
  @NonNull
  public final EditText etSearchStore;

  /**
   * Kept as a plain View, so only the presence of iv_city is checked, not its type.
   */
  @NonNull
  public final View ivCity;

  @NonNull
  public final RecyclerView rvStores;

  /**
   * Private: instances come only from bind, which passes a found view for every argument.
   */
  private PickupLocationListBinding(@NonNull LinearLayout rootView,
      @NonNull CustomAutoCompleteTextView cityAutocomplete, @NonNull CardView cvCity,
      @NonNull CardView cvStore, @NonNull CustomEditText etStore,
      @NonNull CustomTextInputLayout inputLayoutCity,
      @NonNull CustomTextInputLayout inputLayoutStore, @NonNull ImageView ivBack,
      @NonNull ImageView ivClose, @NonNull ImageView ivCloseStore,
      @NonNull LinearLayout llNoResult, @NonNull RecyclerView rvStoreList,
      @NonNull CustomTextView tvNoResultDescription, @NonNull CustomTextView tvNoResultHeading,
      @NonNull CustomTextView tvRestaurantCount, @NonNull CustomTextView tvTitle,
      @NonNull AutoCompleteTextView autoCompleteCity,
      @NonNull EditText etSearchStore,
      @NonNull View ivCity,
      @NonNull RecyclerView rvStores) {
    this.rootView = rootView;
    this.cityAutocomplete = cityAutocomplete;
    this.cvCity = cvCity;
    this.cvStore = cvStore;
    this.etStore = etStore;
    this.inputLayoutCity = inputLayoutCity;
    this.inputLayoutStore = inputLayoutStore;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.ivCloseStore = ivCloseStore;
    this.llNoResult = llNoResult;
    this.rvStoreList = rvStoreList;
    this.tvNoResultDescription = tvNoResultDescription;
    this.tvNoResultHeading = tvNoResultHeading;
    this.tvRestaurantCount = tvRestaurantCount;
    this.tvTitle = tvTitle;
    this.autoCompleteCity = autoCompleteCity;
    this.etSearchStore = etSearchStore;
    this.ivCity = ivCity;
    this.rvStores = rvStores;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickupLocationListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root gets no parent-derived layout params
    // and the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickupLocationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is only used here to build the root's layout params. Attaching is done separately so
    // the method still returns the inflated root. Passing attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_pickup_location_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickupLocationListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    // Lookups search only descendants of rootView and stop at the first null. For example, with a
    // layout lacking both cv_store and rv_stores, the break happens at cv_store, and that is the
    // name reported.
    missingId: {
      id = R.id.city_autocomplete;
      CustomAutoCompleteTextView cityAutocomplete = ViewBindings.findChildViewById(rootView, id);
      if (cityAutocomplete == null) {
        break missingId;
      }

      id = R.id.cv_city;
      CardView cvCity = ViewBindings.findChildViewById(rootView, id);
      if (cvCity == null) {
        break missingId;
      }

      id = R.id.cv_store;
      CardView cvStore = ViewBindings.findChildViewById(rootView, id);
      if (cvStore == null) {
        break missingId;
      }

      id = R.id.et_store;
      CustomEditText etStore = ViewBindings.findChildViewById(rootView, id);
      if (etStore == null) {
        break missingId;
      }

      id = R.id.input_layout_city;
      CustomTextInputLayout inputLayoutCity = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutCity == null) {
        break missingId;
      }

      id = R.id.input_layout_store;
      CustomTextInputLayout inputLayoutStore = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutStore == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_close_store;
      ImageView ivCloseStore = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseStore == null) {
        break missingId;
      }

      id = R.id.ll_no_result;
      LinearLayout llNoResult = ViewBindings.findChildViewById(rootView, id);
      if (llNoResult == null) {
        break missingId;
      }

      // rv_store_list and rv_stores are separate ids, each bound to its own RecyclerView field.
      id = R.id.rv_store_list;
      RecyclerView rvStoreList = ViewBindings.findChildViewById(rootView, id);
      if (rvStoreList == null) {
        break missingId;
      }

      id = R.id.tv_no_result_description;
      CustomTextView tvNoResultDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvNoResultDescription == null) {
        break missingId;
      }

      id = R.id.tv_no_result_heading;
      CustomTextView tvNoResultHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvNoResultHeading == null) {
        break missingId;
      }

      id = R.id.tv_restaurant_count;
      CustomTextView tvRestaurantCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // From here on the second set of views is checked; a layout that has only the first set
      // still fails, at auto_complete_city.
      id = R.id.auto_complete_city;
      AutoCompleteTextView autoCompleteCity = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteCity == null) {
        break missingId;
      }

      id = R.id.et_search_store;
      EditText etSearchStore = ViewBindings.findChildViewById(rootView, id);
      if (etSearchStore == null) {
        break missingId;
      }

      id = R.id.iv_city;
      View ivCity = ViewBindings.findChildViewById(rootView, id);
      if (ivCity == null) {
        break missingId;
      }

      id = R.id.rv_stores;
      RecyclerView rvStores = ViewBindings.findChildViewById(rootView, id);
      if (rvStores == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned a view; the root must be a LinearLayout or
      // the cast throws ClassCastException.
      return new PickupLocationListBinding((LinearLayout) rootView, cityAutocomplete, cvCity,
          cvStore, etStore, inputLayoutCity, inputLayoutStore, ivBack, ivClose, ivCloseStore,
          llNoResult, rvStoreList, tvNoResultDescription, tvNoResultHeading, tvRestaurantCount,
          tvTitle, autoCompleteCity, etSearchStore, ivCity, rvStores);
    }
    // id still holds the value from the failed lookup because each step assigns it before
    // searching; getResourceName renders it as package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Shows a list of deal items, lets the user pick two of them and adds the pair to the cart as one
 * EDV49 offer. The menu arrives from EdvListViewModel in handleEdvResponse, which stores
 * menuItems, builds EdvItemAdapter and runs applyFilters. The filter panel edits filterType and
 * sortType, and applyFilters saves them to preferences and turns them into a filtered, sorted copy
 * for the adapter. Picks go through addItemToSelection, which fills firstItem and then secondItem,
 * keeps per-id counts in itemCounts and redraws the summary through updateSelectedItemsView;
 * removeItemFromSelection takes one pick back off. With both slots filled, the cart button or a
 * back press leads to CartORM.addEdvItemsToCart, and most taps along the way send analytics
 * events.
 */
package com.Bralenor.activity.edv;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Bralenor.utils.AnalyticsLogger;
import com.Bralenor.utils.AnalyticsTracker;
import com.Bralenor.utils.PrefUtil;

import com.Bralenor.Controllers.GenericApiController;
import com.Bralenor.MyApplication;
import com.Bralenor.activity.BaseActivity;
import com.Bralenor.analytics.JFlEvents;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.Bralenor.database.CartORM;
import com.Bralenor.database.CustomizedMenuItemORM;
import com.Bralenor.models.BaseToppingMapResponse;
import com.Bralenor.models.MenuItemModel;
import com.Bralenor.models.edv.EdvMixMatchList;
import com.Bralenor.utils.DialogUtil;
import com.Bralenor.utils.DominosLog;
import com.Bralenor.utils.ManthanEvents;
import com.Bralenor.utils.MoengageUtils;
import com.Bralenor.utils.StringUtils;
import com.Bralenor.utils.Util;
import com.Bralenor.viewModel.EdvListViewModel;
import com.bumptech.glide.Glide;
import com.bralenor.srilanka.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import com.Bralenor.utils.event.EventBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.Map;


import org.json.JSONArray;

import com.Bralenor.viewModel.ToppingMapViewModel;

/**
 * The screen's state lives in public fields, and the adapter is built with this activity as its
 * first argument. The class-wide lint suppressions cover the resource-id switch statements, direct
 * getDrawable calls, concatenated display text and the full-list notifyDataSetChanged calls used
 * below.
 */
@SuppressLint({"NonConstantResourceId", "UseCompatLoadingForDrawables", "SetTextI18n", "NotifyDataSetChanged"})
public class Edv49Activity extends BaseActivity {

    // Log tag passed with the message of each exception caught in this class.
    public static final String TAG = "Edv49Activity";

    // Category codes held in filterType and saved under pref_edv_49_filter_pizza_type. FILTER_ALL
    // keeps the whole list, FILTER_PIZZA keeps only entries that have a crust, and FILTER_SIDES
    // keeps only entries without one (see applyFilters). The value -1, which is the preference
    // default, also means no filtering.
    public final int FILTER_ALL = 0;
    public final int FILTER_PIZZA = 1;
    public final int FILTER_SIDES = 2;


    // Sort codes held in sortType and saved under pref_edv_49_filter_sorting_type, where -1 means
    // no sort and leaves the filtered list in server order. The discount codes go to
    // sortByDiscount and the price codes to sortByPrice, with the boolean choosing high-to-low.
    public final int SORT_HIGH_TO_LOW_DISCOUNT = 0;
    public final int SORT_LOW_TO_HIGH_DISCOUNT = 1;
    public final int SORT_HIGH_TO_LOW_PRICE = 2;
    public final int SORT_LOW_TO_HIGH_PRICE = 3;


    // Current category code. It starts at FILTER_ALL, but handleEdvResponse overwrites it from
    // preferences, where a missing value gives -1. Both 0 and -1 skip filtering, and only values
    // above 0 count toward the filter badge.
    public int filterType = FILTER_ALL;
    // Current sort code, or -1 for none. Tapping the sort button that is already selected sets it
    // back to -1 through resetSortSelection.
    public int sortType = -1;
    // Text of the last radio choice ("All", "Pizza" or "Sides"); trackFilterApplied reads it only
    // while filterChanged is true.
    public String filterName;
    // Text form of edv49.startPrice, assigned together with menuItems when a response carries
    // items.
    public String startPrice;
    public EdvItemAdapter adapter;
    // Full item list from the server. applyFilters works on a clone, so it never reorders this
    // list, but the clone shares the MenuItemModel objects. Field writes made there (toppings,
    // isChecked) and the qty updates in removeItemFromSelection therefore land on these same
    // entries.
    public ArrayList<MenuItemModel> menuItems;
    // The two deal slots. Each one holds a new MenuItemModel whose fields are copied from the
    // picked entry, so reassigning fields on the list entry later does not change the slot.
    // secondItem is filled only while firstItem is set, and removing the first pick moves the
    // second up.
    public MenuItemModel firstItem;
    public MenuItemModel secondItem;
    // Maps an item id to the number of slots holding it: 1, or 2 when the same item fills both
    // slots. It is created on the first pick, cleared by resetSelection, and read by
    // removeItemFromSelection to set qty on list entries.
    public HashMap<String, Integer> itemCounts;
    // Milliseconds since the epoch at the first pick of a selection. It is passed to
    // CartORM.addEdvItemsToCart with both items and is not changed when the second slot moves up.
    public long selectionTime;
    @BindView(R.id.mPizzaType)
    RadioGroup mPizzaType;
    @BindView(R.id.filter)
    TextView mFilter;
    @BindView(R.id.edvDataRecyclerView)
    RecyclerView mEdvDataRecyclerView;
    @BindView(R.id.filter_count)
    TextView mFilterTextCount;
    @BindView(R.id.filter_layout)
    RelativeLayout mFilterLayout;
    @BindView(R.id.pizza_text_1)
    TextView mFirstPizzaText;
    @BindView(R.id.trans_layout)
    View mTransLayout;
    @BindView(R.id.pizzaImage)
    ImageView mFirstPizzaImage;
    @BindView(R.id.pizzaImage2)
    ImageView mSecondPizzaImage;
    @BindView(R.id.pizza_title)
    TextView mFirstPizzaTitle;
    @BindView(R.id.delete_btn_first)
    ImageView mFirstPizzaDeleteButton;
    @BindView(R.id.pizza_price)
    TextView mFirstPizzaPrice;
    @BindView(R.id.old_price_first)
    TextView mOldPriceFirst;
    @BindView(R.id.pizza_detail_layout_first)
    RelativeLayout mFirstPizzaDetailLayout;
    @BindView(R.id.pizza_text_2)
    TextView mSecondPizzaText;
    @BindView(R.id.sec_pizza_shimmer)
    LinearLayout mSecPizzaShimmer;
    @BindView(R.id.shimmerLayout)
    ShimmerFrameLayout mShimmerFrameLayout;

    @BindView(R.id.pizza_title_2)
    TextView mSecondPizzaTitle;
    @BindView(R.id.delete_btn_second)
    ImageView mSecondPizzaDeleteButton;
    @BindView(R.id.pizza_price_2)
    TextView mSecondPizzaPrice;
    @BindView(R.id.old_price_second)
    TextView mOldPriceSecond;
    @BindView(R.id.apply_btn)
    TextView mApplyButton;
    @BindView(R.id.pizza_detail_layout_2)
    RelativeLayout mSecondPizzaDetailLayout;
    @BindView(R.id.edv33FilterLayout)
    RelativeLayout mTopBarLayout;

    @BindView(R.id.low_to_high_discount)
    TextView mLowToHighDiscountSorting;
    @BindView(R.id.high_to_low_discount)
    TextView mHighToLowDiscountSorting;
    @BindView(R.id.high_to_low_price)
    TextView mHighToLowPriceSorting;
    @BindView(R.id.low_to_high_price)
    TextView mLowToHighPriceSorting;
    @BindView(R.id.all_filter)
    RadioButton mAllFilter;
    @BindView(R.id.pizza_filter)
    RadioButton mPizzaFilter;
    @BindView(R.id.sides_filter)
    RadioButton mSidesFilter;
    @BindView(R.id.tv_filter_items_count)
    TextView mFilterItemCount;
    @BindView(R.id.tv_filter_items_counts)
    CustomTextView mItemsCountInCurrentList;
    @BindView(R.id.edvInfoText)
    CustomTextView mInformativeText;
    @BindView(R.id.bottom_cart_layout)
    LinearLayout mBottomCartLayout;


    @BindView(R.id.goToCartButton)
    Button mGotoCartButton;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.afterOrderLayout)
    LinearLayout mafterOrderLayout;

    // Supplies the mix-and-match menu as observable data. It must be assigned before loadEdvData,
    // which skips the request while it is null.
    public EdvListViewModel viewModel;
    // Number of entries last handed to the adapter, after filtering; the filter panel shows it as
    // its item count.
    public int itemCount;
    // True from the moment the offer dialog is requested until its OK handler runs. While it is
    // true, back and home presses do nothing.
    public boolean offerDialogShown = false;
    // Set when the category radio group changes during the current panel session. It is cleared
    // each time the panel opens, so trackFilterApplied reports the category only when it was
    // touched.
    public boolean filterChanged = false;

    // Receives the menu response from the view model. A response whose edvMixMatchMenu exists but
    // holds no edv49 items changes nothing and shows no error; an error appears only when
    // edvMixMatchMenu is missing or the whole response is null. The shimmer then stops. If
    // menuItems is non-empty, from this response or an earlier one, the saved filter and sort are
    // read back, a new adapter is attached and applyFilters lays out the list. Exceptions are only
    // logged.
    private void handleEdvResponse(EdvMixMatchList response) {
        DialogUtil.hideProgressDialog();
        try {
            if (response != null) {
                if (response.edvMixMatchMenu != null) {
                    if (response.edvMixMatchMenu.edv49 != null && response.edvMixMatchMenu.edv49.data != null && response.edvMixMatchMenu.edv49.data.size() > 0) {
                        menuItems = response.edvMixMatchMenu.edv49.data;
                        startPrice = String.valueOf(response.edvMixMatchMenu.edv49.startPrice);
                    }
                } else if (response.status.equalsIgnoreCase("error")) {
                    Util.showErrorMessage(Edv49Activity.this, response.displayMsg, response.header);
                } else {
                    Util.showErrorMessage(Edv49Activity.this, null, null);
                }
            } else {
                Util.showErrorMessage(Edv49Activity.this, null, null);
            }
            // The shimmer is stopped and hidden whether or not items arrived, so a failed load
            // shows an empty list instead of the loading placeholder.
            mShimmerFrameLayout.stopShimmerAnimation();
            mShimmerFrameLayout.setVisibility(View.GONE);
            if (menuItems != null && menuItems.size() > 0) {
                mTopBarLayout.setVisibility(View.VISIBLE);
                // These values were written by applyFilters on an earlier visit; with nothing
                // saved both come back as -1, meaning no category filter and no sort. They must be
                // loaded before applyFilters runs, because that method writes them straight back.
                filterType = PrefUtil.getInt(this, "pref_edv_49_filter_pizza_type", -1);
                sortType = PrefUtil.getInt(this, "pref_edv_49_filter_sorting_type", -1);
                // A new adapter is built for each response that carries items; applyFilters then
                // replaces its items with the filtered and sorted copy.
                adapter = new EdvItemAdapter(this, menuItems);
                mEdvDataRecyclerView.setAdapter(adapter);
                applyFilters();
            }
        } catch (Exception ex) {
            DominosLog.log(TAG, ex.getMessage());
        }
    }

    // Stores the topping map response on the application object; a null response leaves any
    // earlier map in place. It uses no activity state, which lets it be static and serve as the
    // method reference in loadStoreConfig.
    public static void cacheToppingMap(BaseToppingMapResponse response) {
        try {
            if (response != null) {
                MyApplication.getInstance().toppingMap = response;
            }
        } catch (Exception ex) {
            DominosLog.log(TAG, ex.getMessage());
        }
    }

    // Listener for the category radio group. Any change enables Apply and sets filterChanged, then
    // stores the matching code in filterType and its text in filterName. An id outside the three
    // buttons leaves filterType unchanged and sets filterName to null. The listener also fires
    // when restoreFilterState checks a different button in code, and that method therefore
    // disables Apply again as its last step.
    private void onPizzaTypeChanged(RadioGroup group, int checkedId) {

        mApplyButton.setBackground(getResources().getDrawable(R.drawable.bg_green_small_button));
        mApplyButton.setEnabled(true);
        filterChanged = true;
        String label = null;
        switch (checkedId) {
            case R.id.all_filter:
                filterType = FILTER_ALL;
                label = "All";
                break;
            case R.id.pizza_filter:
                filterType = FILTER_PIZZA;
                label = "Pizza";

                break;
            case R.id.sides_filter:
                filterType = FILTER_SIDES;
                label = "Sides";
                break;
        }
        filterName = label;
        try {
            String itemSelected = null;
            // Selection text for analytics. The first slot is checked before the second, so with
            // both slots filled it reads "first item selected"; with neither filled it stays null.
            if (firstItem != null) {
                itemSelected = "first item selected";
            } else if(secondItem != null)
                itemSelected = "Second item selected";
            // Each event goes to two trackers: AnalyticsTracker, with positional arguments ending
            // in the previous screen and the selection text, and the JFlEvents builder, with the
            // same values through named setters.
            AnalyticsTracker.trackGeneralEvent(
                    this,
                    "EDV49Filter",
                    "EDV49 Filter",
                    "Select",
                    label,
                    "EDV49",
                    MyApplication.getInstance().previousScreenName,
                    itemSelected
            );

            JFlEvents.getInstance().getGeneralEvents()
                    .setCategory("EDV49 Filter")
                    .setAction("Select")
                    .setLabel(label)
                    .setSection("EDV49")
                    .setSelectedItem(itemSelected)
                    .sendEvent("EDV49Filter");

        } catch (Exception ex) {
            DominosLog.log(TAG, ex.getMessage());
        }
    }

    // OK handler of the offer dialog. It logs the tap, clears offerDialogShown, adds both slots to
    // the cart with their deal ids and selectionTime, and closes the screen. Both firstItem and
    // secondItem must be set; the back and home handlers open this dialog only when both are
    // non-null.
    private void onOfferDialogOk(int which, int stringstypeBtnLbl) {
        AnalyticsTracker.trackGeneralEvent(
                this,
                "EDV49ProductList",
                "EDV49 Product list",
                "popup",
                "Ok Got it",
                "EDV49",
                MyApplication.getInstance().previousScreenName,
                null
        );

        JFlEvents.getInstance().getGeneralEvents()
                .setCategory("EDV49 Product list")
                .setAction("popup")
                .setLabel("Ok Got it")
                .setSection("EDV49")
                .sendEvent("EDV49ProductList");
        // Clearing the flag here lets back and home work again if the screen survives the finish
        // call.
        offerDialogShown = false;
        DialogUtil.showProgressDialog(this, true);
        // The progress dialog is hidden on both outcomes of the cart call, and the screen finishes
        // either way.
        if (CartORM.addEdvItemsToCart(this, firstItem, secondItem, firstItem.dealId,
                    secondItem.dealId, selectionTime)==true) {
            DialogUtil.hideProgressDialog();
        } else {
            DialogUtil.hideProgressDialog();
        }
        finish();
    }

    // Sends a filter-panel event whose label joins the category, included only when it changed in
    // this panel session, with the sort. With filterChanged set, "Pizza" and sortType 2 give
    // "Pizza, price-high to low". An untouched category with sortType 0 gives ", discount-high to
    // low", and no change with no sort gives an empty label. Here the selection text defaults to
    // an empty string, not null.
    public final void trackFilterApplied(String actionName) {
        try {
            String itemSelected = "";
            if (firstItem != null) {
                itemSelected = "First item selected";
            } else if(secondItem != null){
                itemSelected = "Second item selected";
            }
            String label = "";
            if (filterChanged) {
                label = filterName;
            }
            // Any sortType other than -1, 0, 1 or 2 falls to the last branch and is labelled
            // price-low to high.
            if (sortType != -1) {
                if (sortType == SORT_HIGH_TO_LOW_DISCOUNT) {
                    label = label + ", discount-high to low";
                } else if (sortType == SORT_LOW_TO_HIGH_DISCOUNT) {
                    label = label + ", discount-low to high";
                } else if (sortType == SORT_HIGH_TO_LOW_PRICE) {
                    label = label + ", price-high to low";
                } else {
                    label = label + ", price-low to high";
                }
            }

            AnalyticsTracker.trackGeneralEvent(
                    this,
                    "EDV49Filter",
                    "EDV49 Filter",
                    actionName,
                    label,
                    "EDV49",
                    MyApplication.getInstance().previousScreenName,
                    itemSelected
            );

            JFlEvents.getInstance().getGeneralEvents()
                    .setCategory("EDV49 Filter")
                    .setAction(actionName)
                    .setLabel(label)
                    .setSection("EDV49")
                    .setSelectedItem(itemSelected)
                    .sendEvent("EDV49Filter");


        } catch (Exception ex) {
            DominosLog.log(TAG, ex.getMessage());
        }
    }

    // Reports a sort-button tap, using the tapped button's visible text as the label.
    // onViewClicked calls it only when switching to a different sort, not when the current sort is
    // tapped again to turn it off.
    public final void trackSortSelected(String actionName) {
        try {
            String itemSelected = null;
            if (firstItem != null) {
                itemSelected = "first item selected";
            } else if(secondItem != null)
                itemSelected = "Second item selected";

            AnalyticsTracker.trackGeneralEvent(
                    this,
                    "EDV49Filter",
                    "EDV49 Filter",
                    "Sort options",
                    actionName,
                    "EDV49",
                    MyApplication.getInstance().previousScreenName,
                    itemSelected
            );

            JFlEvents.getInstance().getGeneralEvents()
                    .setCategory("EDV49 Filter")
                    .setAction("Sort options")
                    .setLabel(actionName)
                    .setSection("EDV49")
                    .setSelectedItem(itemSelected)
                    .sendEvent("EDV49Filter");


        } catch (Exception ex) {
            DominosLog.log(TAG, ex.getMessage());
        }
    }

    // Redraws the two-slot summary from firstItem and secondItem in one of three states. With no
    // picks, both slots show placeholders. With one pick, the first slot is filled, a prompt shows
    // its discount and the cart button is disabled. With two picks, both slots are filled, the
    // total saving is shown in bold and the cart button is enabled. Both localized templates are
    // fetched first, and their "XX" placeholder is replaced with the rupees string plus an amount.
    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    public final void updateSelectedItemsView() {
        String youSavedTill_Xx_NowAddSecondItem = Util.getLocalizedText(this, getString(R.string.you_saved_val_till_now_add_second_item));
        String yaySavedXxNow = Util.getLocalizedText(this, getString(R.string.yay_you_saved_val));
        if (firstItem != null) {
            mFirstPizzaText.setVisibility(View.GONE);
            mafterOrderLayout.setVisibility(View.VISIBLE);
            mFirstPizzaTitle.setText(firstItem.name);
            Glide.with(this)
                    .load(Util.getImageUrl(firstItem.image, this))
                    .into(mFirstPizzaImage);
            mFirstPizzaDeleteButton.setVisibility(View.VISIBLE);
            // An item with a crust shows getTotalPrice as its price and the crust-specific old
            // price as the struck-through one. The old price is parsed to a float, so "450" prints
            // as "450.0", and an empty value prints as "0.0". An item without a crust shows price
            // and defaultPrice as they are.
            if (firstItem.crust != null) {
                mFirstPizzaPrice.setText(getResources().getString(R.string.rupees) + " " + (firstItem.getTotalPrice(firstItem)));
                float firstOldprice = 0F;
                if (!StringUtils.isEmpty(firstItem.getOldPriceForCrust())) {
                    firstOldprice = Float.parseFloat(firstItem.getOldPriceForCrust());
                }
                mOldPriceFirst.setText(getResources().getString(R.string.rupees) + " " + firstOldprice);
            } else {
                mFirstPizzaPrice.setText(getResources().getString(R.string.rupees) + " " + firstItem.price);
                mOldPriceFirst.setText(getResources().getString(R.string.rupees) + " " + firstItem.defaultPrice);
            }
            // The strike-through flag is ORed into the existing paint flags, so the view's other
            // paint flags are kept.
            mOldPriceFirst.setPaintFlags(mOldPriceFirst.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            mFirstPizzaDetailLayout.setVisibility(View.VISIBLE);


            // Both slots are filled: the second slot is drawn the same way as the first, and the
            // overlay between them is shown.
            if (secondItem != null) {
                mTransLayout.setVisibility(View.VISIBLE);
                mSecondPizzaDeleteButton.setVisibility(View.VISIBLE);
                mSecondPizzaTitle.setText(secondItem.name);
                Glide.with(this)
                        .load(Util.getImageUrl(secondItem.image, this))
                        .into(mSecondPizzaImage);
                if (secondItem.crust != null) {
                    mSecondPizzaPrice.setText(getResources().getString(R.string.rupees) + " " + secondItem.getTotalPrice(secondItem));
                    float secondOldprice = 0F;
                    if (!StringUtils.isEmpty(secondItem.getOldPriceForCrust())) {
                        secondOldprice = Float.parseFloat(secondItem.getOldPriceForCrust());

                    }
                    mOldPriceSecond.setText(getResources().getString(R.string.rupees) + " " + secondOldprice);
                } else {
                    mSecondPizzaPrice.setText(getResources().getString(R.string.rupees) + " " + secondItem.price);
                    mOldPriceSecond.setText(getResources().getString(R.string.rupees) + " " + secondItem.defaultPrice);
                }
                mOldPriceSecond.setPaintFlags(mOldPriceSecond.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                // The total saving is the sum of the two discounts; for example 100 and 150 give
                // 250.
                int totalSavings = firstItem.discount + secondItem.discount;

                try {

                    // With savings of 250, xx is the rupees string followed by "250", and
                    // replacing "XX" puts it into the sentence. Both spans cover the first
                    // occurrence of xx, from its start to its end. If the template has no "XX",
                    // indexOf returns -1, setSpan throws, and the catch falls back to
                    // setFormattedText with the raw resource.
                    String xx = getResources().getString(R.string.rupees) + totalSavings;
                    String yaySavedXX = yaySavedXxNow.replace("XX", xx);
                    Spannable spanText = new SpannableString(yaySavedXX);
                    spanText.setSpan(
                            new StyleSpan(Typeface.BOLD),
                            yaySavedXX.indexOf(xx),
                            yaySavedXX.indexOf(xx) + xx.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The false flag makes 48 a size in pixels rather than in density-independent
                    // units.
                    spanText.setSpan(
                            new AbsoluteSizeSpan(48, false),
                            yaySavedXX.indexOf(xx),
                            yaySavedXX.indexOf(xx) + xx.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mInformativeText.setText(spanText, TextView.BufferType.SPANNABLE);


                } catch (Exception ex) {
                    DominosLog.log(TAG, ex.getMessage());
                    mInformativeText.setFormattedText(getString(R.string.yay_you_saved_val),
                            new String[]{getResources().getString(R.string.rupees) + totalSavings});

                }
                mSecondPizzaText.setVisibility(View.GONE);
                mSecondPizzaDetailLayout.setVisibility(View.VISIBLE);
                // The cart button becomes usable only in this state, once both slots hold an item.
                mGotoCartButton.setBackground(getResources().getDrawable(R.drawable.dom_green_btn_bg_36_height));
                mGotoCartButton.setEnabled(true);


            } else {

                // First pick only: "XX" in the prompt becomes the rupees string plus the first
                // item's discount, so a discount of 100 shows the rupees string followed by 100.
                // The catch uses a different resource, the one ending in add_second_pizza, as its
                // fallback text.
                try {
                    String savedTill_Xx_NowAddSecondItem = youSavedTill_Xx_NowAddSecondItem.replace("XX", getResources().getString(R.string.rupees) + firstItem.discount);
                    mInformativeText.setText(savedTill_Xx_NowAddSecondItem);
                } catch (Exception ex) {
                    DominosLog.log(TAG, ex.getMessage());
                    mInformativeText.setFormattedText(getString(R.string.you_saved_val_till_now_add_second_pizza),
                            new String[]{getResources().getString(R.string.rupees) + firstItem.discount});

                }
                // The second slot goes back to its placeholder and the cart button is disabled,
                // because the cart path reads both slots.
                mTransLayout.setVisibility(View.GONE);
                mSecPizzaShimmer.setVisibility(View.GONE);
                mSecondPizzaText.setVisibility(View.VISIBLE);
                mSecondPizzaDetailLayout.setVisibility(View.GONE);
                mSecondPizzaDeleteButton.setVisibility(View.GONE);
                mSecondPizzaImage.setImageDrawable(getResources().getDrawable(R.drawable.edv_item_placeholder));
                mGotoCartButton.setBackground(getResources().getDrawable(R.drawable.bg_disable_green_button));
                mGotoCartButton.setEnabled(false);

            }
        } else {

            // No picks: both slots show placeholders and the second slot's shimmer is shown. The
            // cart button is not changed in this state.
            mafterOrderLayout.setVisibility(View.GONE);
            mTransLayout.setVisibility(View.GONE);
            mFirstPizzaText.setVisibility(View.VISIBLE);
            mSecondPizzaText.setVisibility(View.GONE);
            mSecPizzaShimmer.setVisibility(View.VISIBLE);
            mFirstPizzaDetailLayout.setVisibility(View.GONE);
            mFirstPizzaDeleteButton.setVisibility(View.GONE);
            mSecondPizzaDetailLayout.setVisibility(View.GONE);
            mSecondPizzaDeleteButton.setVisibility(View.GONE);
            mFirstPizzaImage.setImageDrawable(getResources().getDrawable(R.drawable.edv_item_placeholder));
            mSecondPizzaImage.setImageDrawable(getResources().getDrawable(R.drawable.edv_item_placeholder));
        }
    }


    // Shows the single-button offer dialog whose OK handler adds both items to the cart.
    // offerDialogShown is set before anything else, so back and home presses are ignored until
    // onOfferDialogOk clears the flag.
    public void showOfferAddedDialog() {
        try {
            offerDialogShown = true;
            AnalyticsTracker.trackGeneralEvent(
                    this,
                    "EDV49ProductList",
                    "EDV49 Product list",
                    "popup",
                    "Impression",
                    "EDV49",
                    MyApplication.getInstance().previousScreenName,
                    null
            );

            JFlEvents.getInstance().getGeneralEvents()
                    .setCategory("EDV49 Product list")
                    .setAction("popup")
                    .setLabel("Impression")
                    .setSection("EDV49")
                    .sendEvent("EDV49ProductList");
            // The dialog title is a fixed English string, while the message and button text come
            // from resources.
            DialogUtil.showSingleButtonDialog(
                    this,
                    "Offer Added",
                    getString(R.string.text_add_more_items_edv_added_to_cart_mofify_later),
                    getResources().getString(R.string.ok_got_it),
                    this::onOfferDialogOk
            );

        } catch (Exception ex) {
            DominosLog.log(TAG, ex.getMessage());
        }
    }

    // Sorts the given list in place with the discount comparator, keeping that order for
    // low-to-high and reversing it for high-to-low. Collections.sort is stable, so entries with
    // equal discounts keep their filtered order, and the reverse then flips them too. applyFilters
    // passes its clone here, so menuItems keeps server order.
    public void sortByDiscount(ArrayList<MenuItemModel> items, boolean isHighToLow) {
        Collections.sort(items, new MenuItemModel.SortByHighToLowDiscount());
        if (isHighToLow) {
            Collections.reverse(items);
        }
        // The count text here is built as "N Items", unlike the string resource used on the
        // unsorted path in applyFilters.
        itemCount = items.size();
        adapter.setItems(items);
        mItemsCountInCurrentList.setText(items.size() + " Items");
    }

    // Works like sortByDiscount but uses the price comparator that handles both pizzas and sides.
    // isHighToLow reverses that comparator's order, and the method then updates itemCount and the
    // count text.
    @SuppressLint("SetTextI18n")
    public void sortByPrice(ArrayList<MenuItemModel> items, boolean isHighToLow) {
        Collections.sort(items, new MenuItemModel.SortByHighToLowPriceWithSidesAndPizza());
        if (isHighToLow) {
            Collections.reverse(items);
        }
        itemCount = items.size();
        adapter.setItems(items);
        mItemsCountInCurrentList.setText(items.size() + " Items");
    }

    // Matches the filter panel to filterType and sortType when the panel opens. With filterType
    // -1, no radio button is touched and no preselected event is sent; otherwise the matching
    // button is checked and the event is logged. Only the button for the current sort is
    // highlighted, and the other three keep the look they already had. Apply is disabled last,
    // after any setChecked call that may have fired onPizzaTypeChanged and enabled it.
    @SuppressLint("UseCompatLoadingForDrawables")
    public void restoreFilterState() {
        if (filterType != -1) {
            String label = null;
            switch (filterType) {
                case FILTER_ALL: {

                    mAllFilter.setChecked(true);
                    label = "All";
                    break;
                }

                case FILTER_PIZZA: {
                    mPizzaFilter.setChecked(true);
                    label = "Pizza";
                    break;
                }
                case FILTER_SIDES: {

                    mSidesFilter.setChecked(true);
                    label = "Sides";
                    break;
                }
            }
            try {
                String itemSelected = null;
                if (firstItem != null) {
                    itemSelected = "first item selected";
                } else  if (secondItem != null){
                    itemSelected = "Second item selected";
                }

                AnalyticsTracker.trackGeneralEvent(
                        this,
                        "EDV49Filter",
                        "EDV49 Filter",
                        "preselected",
                        label,
                        "EDV49",
                        MyApplication.getInstance().previousScreenName,
                        itemSelected
                );

                JFlEvents.getInstance().getGeneralEvents()
                        .setCategory("EDV49 Filter")
                        .setAction("preselected")
                        .setLabel(label)
                        .setSection("EDV49")
                        .setSelectedItem(itemSelected)
                        .sendEvent("EDV49Filter");

            } catch (Exception ex) {
                DominosLog.log(TAG, ex.getMessage());
            }
        }
        // An unrecognised sortType matches no case, so no sort button is highlighted.
        if (sortType != -1) {
            switch (sortType) {
                case SORT_HIGH_TO_LOW_DISCOUNT: {
                    mHighToLowDiscountSorting.setBackground(getDrawable(R.drawable.filter_selected_bg));
                    mHighToLowDiscountSorting.setTextColor(getResources().getColor(R.color.dom_white));
                    break;
                }
                case SORT_LOW_TO_HIGH_DISCOUNT: {
                    mLowToHighDiscountSorting.setBackground(getDrawable(R.drawable.filter_selected_bg));
                    mLowToHighDiscountSorting.setTextColor(getResources().getColor(R.color.dom_white));
                    break;
                }
                case SORT_HIGH_TO_LOW_PRICE: {
                    mHighToLowPriceSorting.setBackground(getDrawable(R.drawable.filter_selected_bg));
                    mHighToLowPriceSorting.setTextColor(getResources().getColor(R.color.dom_white));
                    break;

                }
                case SORT_LOW_TO_HIGH_PRICE: {

                    mLowToHighPriceSorting.setBackground(getDrawable(R.drawable.filter_selected_bg));
                    mLowToHighPriceSorting.setTextColor(getResources().getColor(R.color.dom_white));
                    break;
                }
            }
        }

        mApplyButton.setBackground(getResources().getDrawable(R.drawable.bg_disable_green_small_button));
        mApplyButton.setEnabled(false);
    }

    // Puts a picked item into the first empty slot. Its fields are copied one by one into a new
    // object, so later reassignments on the list entry do not reach the slot; list-valued fields
    // such as addToppings are shared references, not copies. When firstItem is already set, the
    // item goes to secondItem and replaces any earlier second pick. Each pick sends analytics and
    // a detailed added event, then the summary is redrawn.
    public void addItemToSelection(MenuItemModel itemModel) {
        if (firstItem == null) {
            firstItem = new MenuItemModel();
            firstItem.id = itemModel.id;
            firstItem.code = itemModel.code;
            firstItem.addToppings = itemModel.addToppings;
            firstItem.replaceToppings = itemModel.replaceToppings;
            firstItem.isExtraCheeseAdded = itemModel.isExtraCheeseAdded;
            firstItem.isCustomizable = itemModel.isCustomizable;
            firstItem.crust = itemModel.crust;
            firstItem.defaultToppings = itemModel.defaultToppings;
            firstItem.selectedSizeId = itemModel.selectedSizeId;
            firstItem.selectedCrustId = itemModel.selectedCrustId;
            firstItem.default_crust = itemModel.default_crust;
            firstItem.defaultPrice = itemModel.defaultPrice;
            firstItem.deleteToppings = itemModel.deleteToppings;
            firstItem.isChecked = itemModel.isChecked;
            firstItem.itemId = itemModel.itemId;
            firstItem.qty = itemModel.qty;
            firstItem.totalSizes = itemModel.totalSizes;
            firstItem.totalToppings = itemModel.totalToppings;
            firstItem.totalToppingsid = itemModel.totalToppingsid;

            firstItem.name = itemModel.name;
            firstItem.image = itemModel.image;
            firstItem.discount = itemModel.discount;
            firstItem.dealId = itemModel.dealId;
            firstItem.mrp = itemModel.mrp;
            firstItem.price = itemModel.price;

            // The first pick starts a new selection: its time is later passed to the cart call,
            // and itemCounts starts fresh with this id at 1.
            selectionTime = System.currentTimeMillis();
            itemCounts = new HashMap<>();
            itemCounts.put(itemModel.id, 1);
            try {
                AnalyticsTracker.trackGeneralEvent(
                        this,
                        "EDV49ProductList",
                        "EDV49 Product list",
                        "item Selected",
                        "First item",
                        "EDV49",
                        MyApplication.getInstance().previousScreenName,
                        "First item Selected"
                );

                JFlEvents.getInstance().getGeneralEvents()
                        .setCategory("EDV49 Product list")
                        .setAction("item Selected")
                        .setLabel("First item")
                        .setSection("EDV49")
                        .setSelectedItem("First item Selected")
                        .sendEvent("EDV49ProductList");
                firstItem.getTotalPriceIncludingSidesEDV49(firstItem);

                // The detailed event carries the price with sides, size and crust ids, extra
                // cheese, and the two topping groups as JSON arrays of names and ids. It is tagged
                // with the EDV49 deal type.
                EventBuilder.create("EDV First Pizza Added")
                        .withAttribute("First Pizza Added", Boolean.TRUE)
                        .withAttribute("Item ID", firstItem.id)
                        .withAttribute("Product Name", firstItem.name)
                        .withAttribute("MRP", firstItem.getTotalPriceIncludingSidesEDV49(firstItem))
                        .withAttribute("Size", firstItem.selectedSizeId)
                        .withAttribute("Crust", firstItem.selectedCrustId)
                        .withAttribute("Extra Cheese", firstItem.isExtraCheeseAdded)
                        .withAttribute("Veg Topping", new JSONArray(MoengageUtils.getModelToppingNamesType0(firstItem)))
                        .withAttribute("Veg Topping ID", new JSONArray(MoengageUtils.getModelToppingIdsType0(firstItem)))
                        .withAttribute("Non Veg Topping", new JSONArray(MoengageUtils.getModelToppingNamesType1(firstItem)))
                        .withAttribute("Non Veg Topping ID", new JSONArray(MoengageUtils.getModelToppingIdsType1(firstItem)))
                        .withAttribute("Product Image URL", Util.getImageUrl(firstItem.image, this))
                        .withAttribute("Deal Type", "EDV49")
                        .track();


            } catch (Exception ex) {
                // The slot's price and name are logged along with the exception message.
                String logg = "item 1-" + firstItem.price + "-" + firstItem.name;
                DominosLog.log(TAG, logg);
                DominosLog.log(TAG, ex.getMessage());
            }
        } else {
            secondItem = new MenuItemModel();
            secondItem.id = itemModel.id;
            secondItem.code = itemModel.code;
            secondItem.addToppings = itemModel.addToppings;
            secondItem.replaceToppings = itemModel.replaceToppings;
            secondItem.isExtraCheeseAdded = itemModel.isExtraCheeseAdded;
            secondItem.isCustomizable = itemModel.isCustomizable;
            secondItem.crust = itemModel.crust;
            secondItem.defaultToppings = itemModel.defaultToppings;
            secondItem.selectedSizeId = itemModel.selectedSizeId;
            secondItem.selectedCrustId = itemModel.selectedCrustId;
            secondItem.default_crust = itemModel.default_crust;
            secondItem.defaultPrice = itemModel.defaultPrice;
            secondItem.deleteToppings = itemModel.deleteToppings;
            secondItem.isChecked = itemModel.isChecked;
            secondItem.itemId = itemModel.itemId;
            secondItem.qty = itemModel.qty;
            secondItem.totalSizes = itemModel.totalSizes;
            secondItem.totalToppings = itemModel.totalToppings;
            secondItem.totalToppingsid = itemModel.totalToppingsid;

            secondItem.name = itemModel.name;
            secondItem.image = itemModel.image;
            secondItem.discount = itemModel.discount;
            secondItem.dealId = itemModel.dealId;
            secondItem.mrp = itemModel.mrp;
            secondItem.price = itemModel.price;

            // The map is created here if it is missing, so the count update below always has a map
            // to write to.
            if (itemCounts == null) {
                itemCounts = new HashMap<>();
            }
            // The same id in both slots counts as 2, so picking item a twice gives {a=2}; a
            // different id is added with 1, giving {a=1, b=1}.
            if (itemCounts.containsKey(itemModel.id)) {
                itemCounts.put(itemModel.id, 2);
            } else {
                itemCounts.put(itemModel.id, 1);
            }
            try {
                AnalyticsTracker.trackGeneralEvent(
                        this,
                        "EDV49ProductList",
                        "EDV49 Product list",
                        "item Selected",
                        "Second item",
                        "EDV49",
                        MyApplication.getInstance().previousScreenName,
                        "First item Selected|Second item Selected"
                );

                JFlEvents.getInstance().getGeneralEvents()
                        .setCategory("EDV49 Product list")
                        .setAction("item Selected")
                        .setLabel("Second item")
                        .setSection("EDV49")
                        .setSelectedItem("First item Selected|Second item Selected")
                        .sendEvent("EDV49ProductList");
                secondItem.getTotalPriceIncludingSidesEDV49(secondItem);

                EventBuilder.create("EDV Second Pizza Added")
                        .withAttribute("Second Pizza Added", Boolean.TRUE)
                        .withAttribute("Item ID", secondItem.id)
                        .withAttribute("Product Name", secondItem.name)
                        .withAttribute("MRP", secondItem.getTotalPriceIncludingSidesEDV49(secondItem))
                        .withAttribute("Size", secondItem.selectedSizeId)
                        .withAttribute("Crust", secondItem.selectedCrustId)
                        .withAttribute("Extra Cheese", secondItem.isExtraCheeseAdded)
                        .withAttribute("Veg Topping", new JSONArray(MoengageUtils.getModelToppingNamesType0(secondItem)))
                        .withAttribute("Veg Topping ID", new JSONArray(MoengageUtils.getModelToppingIdsType0(secondItem)))
                        .withAttribute("Non Veg Topping", new JSONArray(MoengageUtils.getModelToppingNamesType1(secondItem)))
                        .withAttribute("Non Veg Topping ID", new JSONArray(MoengageUtils.getModelToppingIdsType1(secondItem)))
                        .withAttribute("Product Image URL", Util.getImageUrl(secondItem.image, this))
                        .withAttribute("Deal Type", "EDV49")
                        .track();


            } catch (Exception ex) {
                DominosLog.log(TAG, ex.getMessage());
                String logg = "item 2-" + secondItem.price + "-" + secondItem.name;
                DominosLog.log(TAG, logg);
            }
        }
        // The summary is redrawn after both branches, including when an analytics step failed.
        updateSelectedItemsView();
    }


    // Saves filterType and sortType, then builds what the adapter shows: a shallow copy of
    // menuItems, narrowed by category, with stored customizations merged in and then sorted.
    // menuItems and adapter must both be set. It runs once the menu arrives and again on each
    // Apply.
    public final void applyFilters() {
        // The preferences are written before the list work, so the next load restores this state.
        PrefUtil.putInt(this, "pref_edv_49_filter_pizza_type", filterType);
        PrefUtil.putInt(this, "pref_edv_49_filter_sorting_type", sortType);
        // clone copies the list but not its items. Removing or reordering entries in modifiedList
        // leaves menuItems alone, but the field writes below change the shared MenuItemModel
        // objects.
        ArrayList<MenuItemModel> modifiedList = (ArrayList<MenuItemModel>) menuItems.clone();

        // Both helpers keep only matching entries rather than just moving them forward: for A with
        // a crust, B without one and C with one, FILTER_PIZZA gives [A, C] and FILTER_SIDES gives
        // [B]. FILTER_ALL and -1 keep every entry.
        if (filterType != FILTER_ALL && filterType != -1) {
            if (filterType == FILTER_PIZZA) {
                modifiedList = moveCrustItemsFirst(modifiedList);
            } else {
                modifiedList = moveSidesFirst(modifiedList);
            }
        }

        // Each entry is checked against its stored customization. Only when that customization has
        // added or replaced toppings, or extra cheese, are the four topping fields copied over and
        // the entry marked checked. An entry without such changes keeps its current fields,
        // including any isChecked set earlier.
        for (MenuItemModel availableItem : modifiedList) {
            MenuItemModel selectedItem = CustomizedMenuItemORM.getCustomizedItem(this, availableItem, true);
            if ((selectedItem.addToppings != null && selectedItem.addToppings.size() > 0) || (selectedItem.replaceToppings != null
                    && selectedItem.replaceToppings.size() > 0) || selectedItem.isExtraCheeseAdded) {

                availableItem.addToppings = selectedItem.addToppings;
                availableItem.isExtraCheeseAdded = selectedItem.isExtraCheeseAdded;
                availableItem.replaceToppings = selectedItem.replaceToppings;
                availableItem.deleteToppings = selectedItem.deleteToppings;
                availableItem.isChecked = true;
            }

        }
        //Set Sort type.
        if (sortType != -1) {
            // Codes 0 and 2 sort high-to-low and code 1 low-to-high; any other value except -1
            // uses low-to-high price.
            if (sortType == SORT_HIGH_TO_LOW_DISCOUNT) {
                sortByDiscount(modifiedList, true);
            } else if (sortType == SORT_LOW_TO_HIGH_DISCOUNT) {
                sortByDiscount(modifiedList, false);
            } else if (sortType == SORT_HIGH_TO_LOW_PRICE) {
                sortByPrice(modifiedList, true);
            } else
                sortByPrice(modifiedList, false);
        } else {
            // With no sort, the filtered order is shown as it is, and the count is formatted
            // through the items string resource.
            adapter.setItems(modifiedList);
            itemCount = modifiedList.size();
            mItemsCountInCurrentList.setFormattedText(getString(R.string.items), new String[]{"" + itemCount});
        }
        // The badge counts active settings: a category above 0 (pizza or sides) and a sort above
        // -1. Sides with a price sort gives "2"; All with any sort, or Sides with no sort, gives
        // "1". All or -1 with no sort hides the badge.
        if (filterType > 0 || sortType > -1) {
            mFilterTextCount.setVisibility(View.VISIBLE);
            if (sortType > -1 && filterType > 0) {
                mFilterTextCount.setText("2");
            } else {
                mFilterTextCount.setText("1");
            }
        } else {
            mFilterTextCount.setVisibility(View.GONE);
        }

    }

    // Gives all four sort buttons the unselected look and clears sortType. It runs when the
    // current sort button is tapped again, which turns sorting off; the list changes only on the
    // next applyFilters.
    public final void resetSortSelection() {
        mHighToLowDiscountSorting.setBackground(getDrawable(R.drawable.filter_unselect_bg));
        mHighToLowDiscountSorting.setTextColor(getResources().getColor(R.color.dom_cheese_txt_color));
        mLowToHighDiscountSorting.setBackground(getDrawable(R.drawable.filter_unselect_bg));
        mLowToHighDiscountSorting.setTextColor(getResources().getColor(R.color.dom_cheese_txt_color));
        mHighToLowPriceSorting.setBackground(getDrawable(R.drawable.filter_unselect_bg));
        mHighToLowPriceSorting.setTextColor(getResources().getColor(R.color.dom_cheese_txt_color));
        mLowToHighPriceSorting.setBackground(getDrawable(R.drawable.filter_unselect_bg));
        mLowToHighPriceSorting.setTextColor(getResources().getColor(R.color.dom_cheese_txt_color));

        sortType = -1;
    }

    // Handles request code 100 with RESULT_OK, where the "DATA" extra carries a customized
    // MenuItemModel. Its topping fields and isChecked are written onto the first menuItems entry
    // whose id matches ignoring case. The returned model is then added to the selection and the
    // list is redrawn. Missing data or a missing list throws, and the exception is only logged.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            try {
                MenuItemModel modifiedModel = (MenuItemModel) data.getSerializableExtra("DATA");
                for (int i = 0; i < menuItems.size(); i++) {
                    if (menuItems.get(i).id.equalsIgnoreCase(modifiedModel.id)) {
                        menuItems.get(i).addToppings = modifiedModel.addToppings;
                        menuItems.get(i).replaceToppings = modifiedModel.replaceToppings;
                        menuItems.get(i).deleteToppings = modifiedModel.deleteToppings;
                        menuItems.get(i).isExtraCheeseAdded = modifiedModel.isExtraCheeseAdded;
                        menuItems.get(i).isChecked = modifiedModel.isChecked;
                        break;
                    }
                }
                addItemToSelection(modifiedModel);
                adapter.notifyDataSetChanged();
            } catch (Exception ex) {
                DominosLog.log(TAG, ex.getMessage());
            }
        }

    }

    // While the offer dialog is up, back does nothing. With both slots filled, back opens the
    // offer dialog instead of leaving, and its OK adds the pair to the cart. Otherwise back first
    // closes an open filter panel and brings back the cart bar. Only when the panel is closed does
    // it log the back event and finish, without calling super.
    @Override
    public void onBackPressed() {
        if (!offerDialogShown) {
            if (firstItem != null && secondItem != null) {
                showOfferAddedDialog();
            } else if (mFilterLayout.getVisibility() == View.VISIBLE) {
                mFilterLayout.setVisibility(View.GONE);
                mBottomCartLayout.setVisibility(View.VISIBLE);
            } else {
                try {

                    // The event names the step being left: with no pick it reports "First item
                    // customized" with no label, and after one pick it reports "Second item
                    // customized" with "first item selected".
                    String lbl = null;
                    String action = "";
                    if (firstItem == null) {
                        lbl = null;
                        action = "First item customized";
                    } else {
                        lbl = "first item selected";
                        action = "Second item customized";
                    }
                    AnalyticsTracker.trackBackClickWithExtras(
                            this,
                            "EDV49",
                            false,
                            "EDV49",
                            MyApplication.getInstance().previousScreenName,
                            lbl,
                            action);
                } catch (Exception ex) {
                    DominosLog.log(TAG, ex.getMessage());
                }
                // previousScreenName is a shared value that this screen's own events read as the
                // source screen; it is set to EDV49 just before the screen finishes.
                MyApplication.getInstance().previousScreenName = "EDV49";
                finish();
            }
        }
    }

    // The order of steps matters: views are bound before the toolbar, listener and layout manager
    // use them, and viewModel is assigned before loadEdvData, which does nothing without it. The
    // topping map and menu requests both start here, and the list fills later in
    // handleEdvResponse.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edv_49_layout);
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        setUpToolBar(mToolbar);

        viewModel = ViewModelProviders.of(this).get(EdvListViewModel.class);
        // The lambda passes on every check change, including changes that restoreFilterState makes
        // in code.
        mPizzaType.setOnCheckedChangeListener((group, checkedId) -> onPizzaTypeChanged(group, checkedId));


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mEdvDataRecyclerView.setLayoutManager(layoutManager);
        loadStoreConfig();
        loadEdvData();
        showOfferAppliedDialog();
    }

    // Returns true without adding any entries, so the options menu stays empty.
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    // Home works like back, but it logs the back event before checking state. The event is
    // therefore sent even when the tap only closes the panel, opens the offer dialog, or is
    // ignored while the dialog is up. action_settings is consumed with no effect.
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_settings) {
            return true;
        }

        else if (id == android.R.id.home) {

            try {

                String lbl = null;
                String action = "";
                if (firstItem == null) {
                    lbl = null;
                    action = "First item customized";
                } else {
                    lbl = "first item selected";
                    action = "Second item customized";
                }
                AnalyticsTracker.trackBackClickWithExtras(
                        this,
                        "EDV49",
                        false,
                        "EDV49",
                        MyApplication.getInstance().previousScreenName,
                        lbl,
                        action);
            } catch (Exception ex) {
                DominosLog.log(TAG, ex.getMessage());
            }
            if (!offerDialogShown) {
                if (firstItem != null && secondItem != null) {
                    showOfferAddedDialog();
                } else if (mFilterLayout.getVisibility() == View.VISIBLE) {
                    mFilterLayout.setVisibility(View.GONE);
                    mBottomCartLayout.setVisibility(View.VISIBLE);
                } else {
                    MyApplication.getInstance().previousScreenName = "EDV49";
                    finish();


                }
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    // On each return the app config is fetched again. The selection is cleared when the previous
    // screen is the cart or menu screen, compared ignoring case. The EDV status is recorded as
    // shown in user properties and preferences, and the list is redrawn so qty and checks match
    // the current model fields.
    @Override
    public void onResume() {
        super.onResume();
        resetApiController();
        if ("Cart Screen".equalsIgnoreCase(MyApplication.getInstance().previousScreenName) || "Menu Screen".equalsIgnoreCase(MyApplication.getInstance().previousScreenName)) {
            resetSelection();
        }
        JFlEvents.getInstance().getUserPropertyBuilder().setEdvMnmStatus("Shown").send();
        PrefUtil.putString(this, "pref_edv_mnm_shown", "Shown");
        try {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            AnalyticsTracker.trackScreenView(this, "EDV49", MyApplication.getInstance().previousScreenName);


            JFlEvents.getInstance().getScreenViewEvents().setScreenName("EDV49").sendScreenView();
        } catch (Exception ex) {
            DominosLog.log(TAG, ex.getMessage());
        }

    }

    // A single ButterKnife handler for the panel, sort, delete and cart buttons, dispatched by
    // view id.
    @OnClick(value = {R.id.cancel, R.id.apply_btn, R.id.filter, R.id.filter_count_layout,
            R.id.low_to_high_discount, R.id.high_to_low_discount, R.id.high_to_low_price,
            R.id.low_to_high_price, R.id.delete_btn_first, R.id.delete_btn_second, R.id.go_to_cart_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Cancel hides the panel without running applyFilters. filterType and sortType keep
            // whatever the panel set, and those values reach the list on the next Apply.
            case R.id.cancel: {
                trackFilterApplied("cancel filter");
                mFilterLayout.setVisibility(View.GONE);
                mBottomCartLayout.setVisibility(View.VISIBLE);
                break;

            }
            // The event is sent before applyFilters, so it describes the choices in the panel;
            // applyFilters then saves them and rebuilds the list.
            case R.id.apply_btn: {
                trackFilterApplied("apply filter");
                mFilterLayout.setVisibility(View.GONE);
                mBottomCartLayout.setVisibility(View.VISIBLE);
                applyFilters();
                break;

            }
            // Cart path: the pair is added to the cart, the two stored customizations are deleted,
            // and the add-to-cart events go to each tracker. After the try block the cart screen
            // opens in every case. Both slots are dereferenced throughout, and any failure inside
            // the try block is only logged.
            case R.id.go_to_cart_btn: {

                try {
                    DialogUtil.showProgressDialog(this, true);

                    if (CartORM.addEdvItemsToCart(this, firstItem, secondItem, firstItem.dealId, secondItem.dealId, selectionTime)==true) {
                        DialogUtil.hideProgressDialog();
                    } else {
                        DialogUtil.hideProgressDialog();
                    }
                    // The stored customizations are removed once the pair is in the cart, so
                    // applyFilters no longer merges them into list entries.
                    CustomizedMenuItemORM.deleteCustomizedItem(this, firstItem);
                    CustomizedMenuItemORM.deleteCustomizedItem(this, secondItem);


                    // item holds the product maps and ecoomerceItems the matching item bundles,
                    // one entry per slot in first-then-second order, and trackBatchEvent receives
                    // both lists.
                    ArrayList<Map<String, Object>> item = new ArrayList<>();
                    ArrayList<Bundle> ecoomerceItems = new ArrayList<>();
                    item.add(AnalyticsTracker
                            .buildProductMap(this, firstItem.id,
                                    firstItem.name,
                                    firstItem.productType + "",
                                    "",
                                    "Pizzeria",
                                    firstItem.getSelectedSizeName(firstItem.selectedSizeId),
                                    firstItem.getTotalPriceIncludingSidesEDV49(firstItem) + "",
                                    "1",
                                    firstItem.getSelectedCrutName(firstItem.selectedCrustId),
                                    null,
                                    null,
                                    true));
                    item.add(AnalyticsTracker.buildProductMap(this, secondItem.id,
                            secondItem.name,
                            secondItem.productType + "",
                            "",
                            "Pizzeria",
                            secondItem.getSelectedSizeName(secondItem.selectedSizeId),
                            secondItem.getTotalPriceIncludingSidesEDV49(secondItem) + "",
                            "1",
                            secondItem.getSelectedCrutName(secondItem.selectedCrustId),
                            null,
                            null,
                            true));

                    ecoomerceItems.add(AnalyticsLogger.buildItemBundle(this, firstItem.id,
                            firstItem.name,
                            firstItem.productType + "",
                            "",
                            "Pizzeria",
                            firstItem.getSelectedSizeName(firstItem.selectedSizeId),
                            firstItem.getTotalPriceIncludingSidesEDV49(firstItem) + "",
                            "1",
                            firstItem.getSelectedCrutName(firstItem.selectedCrustId),
                            null,
                            null,
                            true));
                    ecoomerceItems.add(AnalyticsLogger.buildItemBundle(this, secondItem.id,
                            secondItem.name,
                            secondItem.productType + "",
                            "",
                            "Pizzeria",
                            secondItem.getSelectedSizeName(secondItem.selectedSizeId),
                            secondItem.getTotalPriceIncludingSidesEDV49(secondItem)+ "",
                            "1",
                            secondItem.getSelectedCrutName(secondItem.selectedCrustId),
                            null,
                            null,
                            true));

                    AnalyticsTracker.trackBatchEvent(this,
                            "addToCart",
                            "add_to_cart",
                            "Ecommerce",
                            "add",
                            "Add To Cart",
                            "EDV49",
                            item,
                            ecoomerceItems,
                            null,
                            null,
                            "EDV49",
                            MyApplication.getInstance().previousScreenName,
                            null,
                            null,
                            null,
                            null,
                            null);

                    // Toppings are joined with commas, so [a, b] becomes "a,b"; a null list gives
                    // an empty string.
                    String toppingFirstStr = firstItem.totalToppings != null ? TextUtils.join(",", firstItem.totalToppings) : "";
                    JFlEvents.getInstance().getGeneralEvents()
                            .setCartId(PrefUtil.getString(this, "pref_cart_id", ""))
                            .setQuantity("1")
                            .setPrice(firstItem.getTotalPriceIncludingSidesEDV49(firstItem) + "")
                            .setToppings(toppingFirstStr)
                            .setCustomized("false")
                            .setExtraCheese("false")
                            .setSection("EDV49")
                            .setProductId(firstItem.id)
                            .setSize(firstItem.getSelectedSizeName(firstItem.selectedSizeId))
                            .setCrust("")
                            .setProductName(firstItem.name)
                            .sendEvent("Add To Cart");

                    String toppingSecondStr = secondItem.totalToppings != null ? TextUtils.join(",", secondItem.totalToppings) : "";
                    JFlEvents.getInstance().getGeneralEvents()
                            .setCartId(PrefUtil.getString(this, "pref_cart_id", ""))
                            .setQuantity("1")
                            .setPrice(secondItem.getTotalPriceIncludingSidesEDV49(secondItem) + "")
                            .setToppings(toppingSecondStr)
                            .setCustomized("false")
                            .setExtraCheese("false")
                            .setSection("EDV49")
                            .setProductId(secondItem.id)
                            .setSize(secondItem.getSelectedSizeName(secondItem.selectedSizeId))
                            .setCrust("")
                            .setProductName(secondItem.name)
                            .sendEvent("Add To Cart");

                    // content_type is NON-VEG only when productType is 1, and any other value
                    // gives VEG.
                    HashMap<String, Object> firstFb = new HashMap<>();
                    if (firstItem.productType != 1) {
                        firstFb.put("content_type", "VEG");
                    } else {
                        firstFb.put("content_type", "NON-VEG");
                    }
                    firstFb.put("content_id", firstItem.id);
                    firstFb.put("content", "EDV49");
                    firstFb.put("price", firstItem.getTotalPriceIncludingSidesEDV49(firstItem));
                    firstFb.put("quantity", "1");

                    HashMap<String, Object> secondFb = new HashMap<>();
                    if (secondItem.productType != 1) {
                        secondFb.put("content_type", "VEG");
                    } else {
                        secondFb.put("content_type", "NON-VEG");
                    }
                    secondFb.put("content_id", secondItem.id);
                    secondFb.put("content", "EDV49");
                    secondFb.put("price", secondItem.getTotalPriceIncludingSidesEDV49(secondItem));
                    secondFb.put("quantity", "1");

                    // The same map is reused for the second item. Item_Name and Pizza_Size are
                    // overwritten, but Topping is overwritten only when the second item has
                    // toppings; otherwise the first item's value is sent again. Topping uses
                    // totalToppings first and defaultToppings when that is empty.
                    HashMap<String, Object> afEvdParam = new HashMap<>();
                    afEvdParam.put("Item_Name", firstItem.name);

                    afEvdParam.put("Pizza_Size", firstItem.getSelectedSizeName(firstItem.selectedSizeId));

                    if (firstItem.totalToppings != null && firstItem.totalToppings.size() > 0) {
                        afEvdParam.put("Topping", TextUtils.join(",", firstItem.totalToppings));
                    } else if (firstItem.defaultToppings != null && firstItem.defaultToppings.size() > 0) {
                        afEvdParam.put("Topping", TextUtils.join(",", firstItem.defaultToppings));
                    }
                    Util.sendAppsFlyerEvent(this, "af_evd", afEvdParam);


                    //second
                    afEvdParam.put("Item_Name", secondItem.name);

                    afEvdParam.put("Pizza_Size", secondItem.getSelectedSizeName(secondItem.selectedSizeId));

                    if (secondItem.totalToppings != null && secondItem.totalToppings.size() > 0) {
                        afEvdParam.put("Topping", TextUtils.join(",", secondItem.totalToppings));
                    } else if (secondItem.defaultToppings != null && secondItem.defaultToppings.size() > 0) {
                        afEvdParam.put("Topping", TextUtils.join(",", secondItem.defaultToppings));
                    }
                    Util.sendAppsFlyerEvent(this, "af_evd", afEvdParam);


                    AnalyticsTracker.trackUserEvent(this, secondFb, "add_to_cart");
                    AnalyticsTracker.trackUserEvent(this, firstFb, "add_to_cart");
                    ManthanEvents.trackSearch(this, firstItem.id,
                            firstItem.code,
                            firstItem.getSelectedSizeCode(firstItem.selectedSizeId, firstItem.selectedCrustId),
                            firstItem.getTotalPriceIncludingSidesEDV49(firstItem) + "");
                    ManthanEvents.trackSearch(this, secondItem.id,
                            secondItem.code,
                            secondItem.getSelectedSizeCode(secondItem.selectedSizeId, secondItem.selectedCrustId),
                            secondItem.getTotalPriceIncludingSidesEDV49(secondItem) + "");

                    AnalyticsTracker.logFacebookEvent(this, "fb_mobile_content_view", firstItem.id, firstItem.getTotalPriceIncludingSidesEDV49(firstItem) + "");
                    AnalyticsTracker.logFacebookEvent(this, "fb_mobile_content_view", secondItem.id, secondItem.getTotalPriceIncludingSidesEDV49(secondItem) + "");

                } catch (Exception ex) {
                    DominosLog.log(TAG, ex.getMessage());
                }
                // These two lines run after the try block, so the cart opens even when a step
                // above failed; showCart receives this class's name.
                MyApplication.getInstance().previousScreenName = "EDV49";
                showCart(Edv49Activity.class.getName());
                break;
            }
            // Opening the panel needs a loaded list. filterChanged is cleared before
            // restoreFilterState, whose setChecked call can fire onPizzaTypeChanged and set it
            // again when the saved category differs from the checked button. The panel replaces
            // the bottom cart bar, and its count shows itemCount from the last applyFilters.
            case R.id.filter:
            case R.id.filter_count_layout: {
                if (menuItems != null && menuItems.size() > 0) {

                    filterChanged = false;
                    restoreFilterState();
                    mFilterLayout.setVisibility(View.VISIBLE);
                    mBottomCartLayout.setVisibility(View.GONE);
                    mFilterItemCount.setText(itemCount + " Items");
                    try {
                        String itemSelected = null ;
                        if (firstItem != null) {
                            itemSelected = "first item selected";
                        } else  if (secondItem != null){
                            itemSelected = "Second item selected";
                        }
                        AnalyticsTracker.postScreenViewWithEdv(
                                this,
                                "EDV49",
                                MyApplication.getInstance().previousScreenName,
                                itemSelected,
                                null);
                        AnalyticsTracker.trackGeneralEvent(
                                this,
                                "EDV49ProductList",
                                "EDV49 Product list",
                                "click",
                                "EDV49 list Filter",
                                "EDV49",
                                MyApplication.getInstance().previousScreenName,
                                itemSelected
                        );

                        JFlEvents.getInstance().getGeneralEvents()
                                .setCategory("EDV49 Product list")
                                .setAction("click")
                                .setLabel("EDV49 list Filter")
                                .setSection("EDV49")
                                .setSelectedItem(itemSelected)
                                .sendEvent("EDV49ProductList");
                        JFlEvents.getInstance().getScreenViewEvents().setScreenName("EDV49").setItemSelection(itemSelected).sendScreenView();

                    } catch (Exception ex) {
                        DominosLog.log(TAG, ex.getMessage());
                    }
                }
                break;
            }
            // Each sort button enables Apply. Tapping a button other than the current sort logs
            // it, highlights it, unhighlights the other three and stores its code. Tapping the
            // current sort again clears all four through resetSortSelection, so sortType returns
            // to -1. The list is sorted again only on Apply.
            case R.id.low_to_high_discount: {
                mApplyButton.setBackground(getResources().getDrawable(R.drawable.bg_green_small_button));
                mApplyButton.setEnabled(true);
                if (sortType != SORT_LOW_TO_HIGH_DISCOUNT) {
                    trackSortSelected(mLowToHighDiscountSorting.getText().toString());
                    mHighToLowDiscountSorting.setBackground(getDrawable(R.drawable.filter_unselect_bg));
                    mHighToLowDiscountSorting.setTextColor(getResources().getColor(R.color.dom_cheese_txt_color));
                    mLowToHighDiscountSorting.setBackground(getDrawable(R.drawable.filter_selected_bg));
                    mLowToHighDiscountSorting.setTextColor(getResources().getColor(R.color.dom_white));
                    mHighToLowPriceSorting.setBackground(getDrawable(R.drawable.filter_unselect_bg));
                    mHighToLowPriceSorting.setTextColor(getResources().getColor(R.color.dom_cheese_txt_color));
                    mLowToHighPriceSorting.setBackground(getDrawable(R.drawable.filter_unselect_bg));
                    mLowToHighPriceSorting.setTextColor(getResources().getColor(R.color.dom_cheese_txt_color));
                    sortType = SORT_LOW_TO_HIGH_DISCOUNT;
                } else {
                    resetSortSelection();
                }
                break;

            }
            case R.id.high_to_low_discount: {
                mApplyButton.setBackground(getResources().getDrawable(R.drawable.bg_green_small_button));
                mApplyButton.setEnabled(true);
                if (sortType != SORT_HIGH_TO_LOW_DISCOUNT) {
                    trackSortSelected(mHighToLowDiscountSorting.getText().toString());
                    mHighToLowDiscountSorting.setBackground(getDrawable(R.drawable.filter_selected_bg));
                    mHighToLowDiscountSorting.setTextColor(getResources().getColor(R.color.dom_white));
                    mLowToHighDiscountSorting.setBackground(getDrawable(R.drawable.filter_unselect_bg));
                    mLowToHighDiscountSorting.setTextColor(getResources().getColor(R.color.dom_cheese_txt_color));
                    mHighToLowPriceSorting.setBackground(getDrawable(R.drawable.filter_unselect_bg));
                    mHighToLowPriceSorting.setTextColor(getResources().getColor(R.color.dom_cheese_txt_color));
                    mLowToHighPriceSorting.setBackground(getDrawable(R.drawable.filter_unselect_bg));
                    mLowToHighPriceSorting.setTextColor(getResources().getColor(R.color.dom_cheese_txt_color));
                    sortType = SORT_HIGH_TO_LOW_DISCOUNT;
                } else {
                    resetSortSelection();
                }
                break;
            }
            case R.id.high_to_low_price: {
                mApplyButton.setBackground(getResources().getDrawable(R.drawable.bg_green_small_button));
                mApplyButton.setEnabled(true);
                if (sortType != SORT_HIGH_TO_LOW_PRICE) {
                    trackSortSelected(mHighToLowPriceSorting.getText().toString());
                    mHighToLowDiscountSorting.setBackground(getDrawable(R.drawable.filter_unselect_bg));
                    mHighToLowDiscountSorting.setTextColor(getResources().getColor(R.color.dom_cheese_txt_color));
                    mLowToHighDiscountSorting.setBackground(getDrawable(R.drawable.filter_unselect_bg));
                    mLowToHighDiscountSorting.setTextColor(getResources().getColor(R.color.dom_cheese_txt_color));
                    mHighToLowPriceSorting.setBackground(getDrawable(R.drawable.filter_selected_bg));
                    mHighToLowPriceSorting.setTextColor(getResources().getColor(R.color.dom_white));
                    mLowToHighPriceSorting.setBackground(getDrawable(R.drawable.filter_unselect_bg));
                    mLowToHighPriceSorting.setTextColor(getResources().getColor(R.color.dom_cheese_txt_color));
                    sortType = SORT_HIGH_TO_LOW_PRICE;
                } else {
                    resetSortSelection();
                }
                break;

            }
            case R.id.low_to_high_price: {
                mApplyButton.setBackground(getResources().getDrawable(R.drawable.bg_green_small_button));
                mApplyButton.setEnabled(true);
                if (sortType != SORT_LOW_TO_HIGH_PRICE) {
                    trackSortSelected(mLowToHighPriceSorting.getText().toString());
                    mHighToLowDiscountSorting.setBackground(getDrawable(R.drawable.filter_unselect_bg));
                    mHighToLowDiscountSorting.setTextColor(getResources().getColor(R.color.dom_cheese_txt_color));
                    mLowToHighDiscountSorting.setBackground(getDrawable(R.drawable.filter_unselect_bg));
                    mLowToHighDiscountSorting.setTextColor(getResources().getColor(R.color.dom_cheese_txt_color));
                    mHighToLowPriceSorting.setBackground(getDrawable(R.drawable.filter_unselect_bg));
                    mHighToLowPriceSorting.setTextColor(getResources().getColor(R.color.dom_cheese_txt_color));
                    mLowToHighPriceSorting.setBackground(getDrawable(R.drawable.filter_selected_bg));
                    mLowToHighPriceSorting.setTextColor(getResources().getColor(R.color.dom_white));
                    sortType = SORT_LOW_TO_HIGH_PRICE;
                } else {
                    resetSortSelection();
                }
                break;

            }

            //Delete First Item (Shift second item up if available)
            case R.id.delete_btn_first: {
                // Logs the name of the removed first item; removeItemFromSelection then drops it
                // and moves any second pick into the first slot. A null firstItem makes the
                // logging throw, which is caught, and removeItemFromSelection ignores null.
                try {
                    AnalyticsTracker.trackEvent(
                            this,
                            "edv49oDelete",
                            "EDV49O Delete",
                            "First item",
                            firstItem.name,
                            "EDV49",
                            MyApplication.getInstance().previousScreenName);

                    JFlEvents.getInstance().getGeneralEvents()
                            .setCategory("EDV49O Delete")
                            .setAction("First item")
                            .setLabel(firstItem.name)
                            .setSection("EDV49")
                            .sendEvent("edv49oDelete");
                } catch (Exception ex) {
                    DominosLog.log(TAG, ex.getMessage());
                }
                removeItemFromSelection(firstItem, true);

                break;
            }

            //Delete Second Item
            case R.id.delete_btn_second: {
                // Removing the second slot leaves the first pick and selectionTime in place.
                try {
                    AnalyticsTracker.trackEvent(
                            this,
                            "edv49oDelete",
                            "EDV49O Delete",
                            "Second item",
                            secondItem.name,
                            "EDV49",
                            MyApplication.getInstance().previousScreenName);

                    JFlEvents.getInstance().getGeneralEvents()
                            .setCategory("EDV49O Delete")
                            .setAction("Second item")
                            .setLabel(secondItem.name)
                            .setSection("EDV49")
                            .sendEvent("edv49oDelete");
                } catch (Exception ex) {
                    DominosLog.log(TAG, ex.getMessage());
                }
                removeItemFromSelection(secondItem, false);
                secondItem = null;
                updateSelectedItemsView();
                break;
            }
            default:
                break;
        }
    }

    // Requests the menu for the store id saved in preferences, or an empty string when none is
    // saved. Each emitted response goes to handleEdvResponse while this activity is at least
    // started, and that method stops the progress dialog and shimmer started here. Without a
    // network, only a no-internet message is shown and the shimmer is not started.
    public final void loadEdvData() {
        if (Util.isNetworkAvailable(this)) {
            if (viewModel != null) {
                DialogUtil.showProgressDialog(this, false);
                mShimmerFrameLayout.startShimmerAnimation();
                PrefUtil.getString(this, "pref_store_id", "");
                viewModel.getMixMatchMenu(PrefUtil.getString(this, "pref_store_id", "")).observe(this, this::handleEdvResponse);
            }

        } else {
            String msg = getResources().getString(R.string.no_internet);
            DialogUtil.showMessage(msg, this);
        }
    }

    // Returns only the entries that have a crust. Every entry is removed from the list while the
    // crust entries are saved, and then the saved ones are put back at index 0. [P1, S1, P2, S2]
    // becomes [P1, P2]. The passed list is changed and returned.
    public ArrayList<MenuItemModel> moveCrustItemsFirst(ArrayList<MenuItemModel> originalList) {
        ArrayList<MenuItemModel> itemsWithCrust = new ArrayList<>();
        ListIterator<MenuItemModel> itr = originalList.listIterator();
        while (itr.hasNext()) {
            MenuItemModel item = itr.next();
            if (item.crust != null) {
                itemsWithCrust.add(item);
            }
            // itr.remove runs for every entry, not only the crust entries, so the list is empty
            // before addAll.
            itr.remove();
        }
        originalList.addAll(0, itemsWithCrust);
        itemsWithCrust.clear();
        return originalList;
    }

    // Mirror of moveCrustItemsFirst: it keeps only entries whose crust is null, in their original
    // order. [P1, S1, P2, S2] becomes [S1, S2], and a list with no sides becomes empty.
    public ArrayList<MenuItemModel> moveSidesFirst(ArrayList<MenuItemModel> originalList) {
        ArrayList<MenuItemModel> itemsWithoutCrust = new ArrayList<>();
        ListIterator<MenuItemModel> itr = originalList.listIterator();
        while (itr.hasNext()) {
            MenuItemModel item = itr.next();
            if (item.crust == null) {
                itemsWithoutCrust.add(item);
            }
            itr.remove();
        }
        originalList.addAll(0, itemsWithoutCrust);
        itemsWithoutCrust.clear();
        return originalList;
    }

    // Requests the topping map and passes each result to cacheToppingMap. An exception while
    // registering the observer is logged.
    public void loadStoreConfig() {
        ToppingMapViewModel viewModelS;
        viewModelS = ViewModelProviders.of(this).get(ToppingMapViewModel.class);
        try {
            viewModelS.getToppingMap(true).observe(this, Edv49Activity::cacheToppingMap);
        } catch (Exception ex) {
            DominosLog.log(TAG, ex.getMessage());
        }
    }

    // Takes one selected item off. Its slot count goes from 2 to 1, or the id is removed. Every
    // list entry with that id gets qty from the remaining count, and qty drops to 0 when no copy
    // remains. Removing the first item moves the second up into the first slot.
    public void removeItemFromSelection(MenuItemModel selectedItem, boolean isFirstItem) {
        if (selectedItem != null) {
            try {
                // With both slots holding a, itemCounts is {a=2}; removing one pick gives {a=1},
                // and each list entry with id a gets qty 1. With {a=1, b=1}, removing a deletes
                // the key, and entry a gets qty 0.
                if (itemCounts.containsKey(selectedItem.id)) {
                    if (itemCounts.get(selectedItem.id) > 1) {
                        itemCounts.put(selectedItem.id, 1);
                    } else {
                        itemCounts.remove(selectedItem.id);
                    }
                }
                // The local names point at the same list and map, so qty is written on the shared
                // entries that the adapter displays.
                ArrayList<MenuItemModel> availableItems = menuItems;
                HashMap<String, Integer> availableItemCount = itemCounts;
                for (MenuItemModel availableItem : availableItems) {
                    if (availableItem.id.equalsIgnoreCase(selectedItem.id)) {
                        if (availableItemCount.get(selectedItem.id) != null && availableItemCount.get(selectedItem.id) > 0) {
                            availableItem.qty = availableItemCount.get(selectedItem.id);
                        } else {
                            availableItem.qty = 0;
                        }
                    }
                }
                // The second slot's fields are copied into a new first-slot object, the same
                // fields addItemToSelection copies, and the second slot is then emptied.
                // selectionTime keeps the time of the original first pick.
                if (isFirstItem) {
                    if (secondItem != null) {
                        firstItem = new MenuItemModel();
                        firstItem.id = secondItem.id;
                        firstItem.code = secondItem.code;
                        firstItem.addToppings = secondItem.addToppings;
                        firstItem.replaceToppings = secondItem.replaceToppings;
                        firstItem.isExtraCheeseAdded = secondItem.isExtraCheeseAdded;
                        firstItem.isCustomizable = secondItem.isCustomizable;
                        firstItem.crust = secondItem.crust;
                        firstItem.defaultToppings = secondItem.defaultToppings;
                        firstItem.selectedSizeId = secondItem.selectedSizeId;
                        firstItem.selectedCrustId = secondItem.selectedCrustId;
                        firstItem.default_crust = secondItem.default_crust;
                        firstItem.defaultPrice = secondItem.defaultPrice;
                        firstItem.deleteToppings = secondItem.deleteToppings;
                        firstItem.isChecked = secondItem.isChecked;
                        firstItem.itemId = secondItem.itemId;
                        firstItem.qty = secondItem.qty;
                        firstItem.totalSizes = secondItem.totalSizes;
                        firstItem.totalToppings = secondItem.totalToppings;
                        firstItem.totalToppingsid = secondItem.totalToppingsid;

                        firstItem.name = secondItem.name;
                        firstItem.image = secondItem.image;
                        firstItem.discount = secondItem.discount;
                        firstItem.dealId = secondItem.dealId;
                        firstItem.mrp = secondItem.mrp;
                        firstItem.price = secondItem.price;
                    } else {
                        firstItem = null;
                    }
                    secondItem = null;
                } else {
                    secondItem = null;
                }
                // Both the summary and the list are redrawn, so the qty change shows.
                updateSelectedItemsView();
                adapter.notifyDataSetChanged();
            } catch (Exception ex) {
                DominosLog.log(TAG, ex.getMessage());
            }
        }
    }

    // Empties both slots and the count map, then redraws the summary. qty values already set on
    // list entries are not changed here.
    public final void resetSelection() {
        firstItem = null;
        secondItem = null;
        itemCounts = null;
        updateSelectedItemsView();

    }

    // Asks for the app config again with a null callback; it runs at the start of each onResume.
    public final void resetApiController() {
        GenericApiController.getInstance().fetchAppConfig(null);
    }

}

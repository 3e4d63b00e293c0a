/*
 * Runs the screen where a user picks two pizzas for a mix-and-match offer from either a medium
 * list or a regular list and then sends the pair to the cart. loadEdvMenu fetches both lists for
 * the saved store id through EdvListViewModel and builds the adapter once both lists are present.
 * The switch chooses which list is shown, and the filter panel chooses a veg or non-veg filter and
 * a sort. applyFiltersAndSort applies these to copies of the lists, saves them in preferences and
 * hands the result to the adapter. Picks fill firstPizza and then secondPizza, and
 * updateSelectedPizzaViews redraws the bottom bar from them; with both slots filled, the pair can
 * be inserted into the cart through CartORM.
 */
package com.Bralenor.activity.edv;

import android.annotation.SuppressLint;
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
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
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
import com.Bralenor.models.BaseConfigResponse;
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


import com.Bralenor.nextGenCart.domain.NextGenCartNavigator;

import org.json.JSONArray;

import com.Bralenor.viewModel.ToppingMapViewModel;

public class EdvMixMatchListActivity extends BaseActivity {

    public static final String TAG = EdvMixMatchListActivity.class.getSimpleName();
    /**
     * Checked means the medium list is the active one and unchecked means the regular list. Every
     * method that picks a list, a selection map or a toggle label reads this switch.
     */
    @BindView(R.id.toggle)
    Switch mSwitch;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.medium_pizzas)
    CustomTextView mMediumPizzaText;
    @BindView(R.id.regular_pizzas)
    CustomTextView mRegularPizzaText;
    @BindView(R.id.add_first_pizza_txt)
    TextView mFirstPizzaText;

    @BindView(R.id.old_price_text)
    TextView mOldPriceFirst;

    @BindView(R.id.old_price_text_first)
    TextView mOldPriceSecond;

    @BindView(R.id.trans_layout)
    View mTransLayout;
    @BindView(R.id.trans_app_bar_layout)
    View mTransAppBarLayout;
    @BindView(R.id.informative_text)
    CustomTextView mInformativeText;
    @BindView(R.id.first_pizza_image)
    ImageView mFirstPizzaImage;
    @BindView(R.id.first_pizza_title)
    TextView mFirstPizzaTitle;
    @BindView(R.id.first_pizza_price)
    TextView mFirstPizzaPrice;
    @BindView(R.id.add_second_pizza_txt)
    TextView mSecondPizzaText;
    @BindView(R.id.second_pizza_image)
    ImageView mSecondPizzaImage;
    @BindView(R.id.second_pizza_title)
    TextView mSecondPizzaTitle;
    @BindView(R.id.second_pizza_price)
    TextView mSecondPizzaPrice;
    @BindView(R.id.delete_btn_first)
    ImageView mFirstPizzaDeleteButton;
    @BindView(R.id.delete_btn_second)
    ImageView mSecondPizzaDeleteButton;
    @BindView(R.id.go_to_cart_btn)
    Button mGotoCartButton;
    @BindView(R.id.first_pizza_detail_layout)
    RelativeLayout mFirstPizzaDetailLayout;
    @BindView(R.id.second_pizza_detail_layout)
    RelativeLayout mSecondPizzaDetailLayout;
    @BindView(R.id.shimmer_view_container1)
    ShimmerFrameLayout mShimmerFrameLayout;
    @BindView(R.id.sec_pizza_shimmer)
    LinearLayout mSecPizzaShimmer;
    /**
     * Shows the number of rows in the active list; applyFiltersAndSort and both sort methods
     * rewrite it whenever they set the adapter's items.
     */
    @BindView(R.id.items_count)
    CustomTextView mItemsCountInCurrentList;
    @BindView(R.id.bottom_cart_layout)
    LinearLayout mBottomCartLayout;
    @BindView(R.id.top_app_bar_layout)
    RelativeLayout mTopBarLayout;
    /**
     * Bottom bar that holds the two selected-pizza slots; updateSelectedPizzaViews shows it once a
     * first pizza exists and hides it otherwise.
     */
    @BindView(R.id.bottom_add_one_more_layout)
    LinearLayout mafterOrderLayout;

    /**
     * Veg filter radio group in the filter panel; its listener changes pizzaTypeFilter at once,
     * but the list only changes when Apply runs applyFiltersAndSort.
     */
    @BindView(R.id.pizza_type)
    RadioGroup mPizzaType;
    @BindView(R.id.all_pizza)
    RadioButton mAllPizaaFilter;
    @BindView(R.id.veg_only)
    RadioButton mVegPizaaFilter;
    @BindView(R.id.non_veg_only)
    RadioButton mNonVegPizaaFilter;
    @BindView(R.id.mode_of_purchase_container_layout)
    LinearLayout mTabsLayout;

    @BindView(R.id.filter_layout)
    RelativeLayout mFilterLayout;
    @BindView(R.id.high_to_low_discount)
    TextView mHighToLowDiscountSorting;
    @BindView(R.id.low_to_high_discount)
    TextView mLowToHighDiscountSorting;
    @BindView(R.id.high_to_low_price)
    TextView mHighToLowPriceSorting;
    @BindView(R.id.low_to_high_price)
    TextView mLowToHighPriceSorting;
    @BindView(R.id.cancel)
    TextView mFilter;
    /**
     * Small badge beside the filter entry showing how many of the two filter kinds (type and sort)
     * are active, set at the end of applyFiltersAndSort.
     */
    @BindView(R.id.filter_text)
    TextView mFilterTextCount;
    @BindView(R.id.filter_count_layout)
    TextView mFilterItemCount;
    @BindView(R.id.apply_btn)
    TextView mApplyButton;
    @BindView(R.id.edv_data_recyclerview)
    RecyclerView mEdvDataRecyclerView;

    /**
     * Created in loadEdvMenu only when both lists are non-empty and then reused.
     * applyFiltersAndSort, the sort methods, removeSelectedPizza and onActivityResult all call
     * into it, so they depend on the menu having loaded.
     */
    private EdvMixMatchAdapter adapter;
    private EdvListViewModel viewModel;

    private LinearLayoutManager layoutManager;

    /**
     * The two offer slots. addSelectedPizza builds each as a new MenuItemModel with fields copied
     * from the tapped list item, fills the first slot before the second, and removeSelectedPizza
     * moves the second into the first when the first is deleted.
     */
    private MenuItemModel firstPizza, secondPizza;
    /**
     * Maps an item id to how many of the two slots hold that pizza from the medium list, so the
     * value is 1 or 2. addSelectedPizza creates it, removeSelectedPizza lowers it, and onResume
     * sets it to null after a return from the cart screen.
     */
    private HashMap<String, Integer> mediumSelections;
    private HashMap<String, Integer> regularSelections;
    /**
     * True when the pizza in that slot was picked with the medium side of the switch shown.
     */
    private boolean firstPizzaMedium, secondPizzaMedium;
    /**
     * The full lists as received from the server; regularItems can hold the large list when the
     * regular one is absent. applyFiltersAndSort works on clones, so filtering and sorting never
     * reorder these two lists.
     */
    private ArrayList<MenuItemModel> regularItems, mediumItems;
    /**
     * Copy of the switch state as last seen by its listener; the filter panel reads it when it
     * opens.
     */
    private boolean toggleChecked;
    /**
     * Size of the list most recently handed to the adapter; applyFiltersAndSort and the sort
     * methods set it, and the toggle listener and filter panel display it.
     */
    private int itemCount;
    /**
     * Set when the first pizza is picked and passed to CartORM.insertEdvItems with both pizzas; a
     * second pick or a promotion of the second pizza leaves it unchanged.
     */
    private long selectionTimeMillis;

    /**
     * Values of pizzaTypeFilter. The field also takes -1 when no value is saved in preferences,
     * and applyFiltersAndSort treats -1 like PIZZA_TYPE_ALL.
     */
    private final int PIZZA_TYPE_ALL = 0;
    private final int PIZZA_TYPE_VEG = 1;
    private final int PIZZA_TYPE_NON_VEG = 2;
    /**
     * Values of sortFilter, where -1 means no sort. applyFiltersAndSort and trackFilterApplied
     * send any other value that is not one of the first three to the price low-to-high branch.
     */
    private final int SORT_DISCOUNT_HIGH_TO_LOW = 0;
    private final int SORT_DISCOUNT_LOW_TO_HIGH = 1;
    private final int SORT_PRICE_HIGH_TO_LOW = 2;
    private final int SORT_PRICE_LOW_TO_HIGH = 3;

    private int pizzaTypeFilter = PIZZA_TYPE_ALL;
    private int sortFilter = -1;
    /**
     * True from the moment showOfferAddedDialog starts until its OK button is tapped; while set,
     * back and the toolbar home button do nothing, so the dialog cannot be shown twice.
     */
    private boolean offerDialogShown = false;
    /**
     * Set by the radio group listener and cleared when the filter panel opens; trackFilterApplied
     * only puts filterTypeLabel in its label when this is true.
     */
    private boolean filterChanged = false;
    private String filterTypeLabel;
    /**
     * Start prices of the two sides as strings, sent as the toggle event attribute; they stay null
     * until loadEdvMenu has stored a matching list.
     */
    private String mediumStartPrice;
    private String regularStartPrice;

    /**
     * Keeps the latest topping map on the application singleton so other screens can read it; a
     * null response leaves the previous value in place.
     */
    private static void cacheToppingMapResponse(BaseToppingMapResponse baseToppingMapResponse) {
        if (baseToppingMapResponse != null) {
            try {
                MyApplication.getInstance().toppingMap = baseToppingMapResponse;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Asks GenericApiController to fetch the app configuration with a null argument; onResume
     * calls this on every resume.
     */
    private void clearGenericApiCache() {
        GenericApiController.getInstance().fetchAppConfig(null);
    }

    /**
     * Returns true without inflating anything, so the toolbar gets no menu items from this
     * activity.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // R.id.action_settings is consumed with no action. The home button follows the same steps
        // as onBackPressed, except that the back-click analytics are sent first, whichever branch
        // follows.
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            return true;
        }
        if (id == android.R.id.home) {

            try {
                AnalyticsTracker.trackBackClickWithExtras(this, "EDV Product list screen", false, "EDV Product list screen",
                        MyApplication.getInstance().previousScreen, firstPizza == null ? null : "first pizza selected",
                        firstPizza == null ? "First Pizza customized" : "Second Pizza customized");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // While the offer dialog is up, the home tap is consumed and nothing else happens.
            if (offerDialogShown) {
                return true;
            }

            // With both slots filled, leaving goes through the offer dialog, whose OK button
            // inserts the pair into the cart before finishing; an open filter panel is closed
            // before the screen itself is finished.
            if (firstPizza != null && secondPizza != null) {
                showOfferAddedDialog();
            } else {
                if (mFilterLayout.getVisibility() == View.VISIBLE) {
                    mFilterLayout.setVisibility(View.GONE);
                    mBottomCartLayout.setVisibility(View.VISIBLE);
                } else {
                    MyApplication.getInstance().previousScreen = "EDV Product list screen";
                    finish();
                }
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters: the layout must be set before ButterKnife.bind, and the bound toolbar
        // is needed by the toolbar setup and title calls. The view model must exist before
        // loadEdvMenu observes it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edv_mix_match);
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        setUpToolBar(mToolbar);
        updateToolbarTitle();
        viewModel = ViewModelProviders.of(this).get(EdvListViewModel.class);

        // Runs on every real change of the switch, including the ones made by
        // applyInitialToggleState and the medium and regular text taps. It redraws the active list
        // from the top, sends a toggle event with that side's start price, logs a "Toggled" event
        // and recolours the two labels.
        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                try {
                    toggleChecked = isChecked;
                    if (isChecked) {
                        // Filtering only runs once the newly chosen side's list has loaded and the
                        // RecyclerView is bound; before that, only the events and colours are
                        // updated.
                        if (mediumItems != null && mediumItems.size() > 0 && mEdvDataRecyclerView != null) {
                            // Shows the previous itemCount for a moment; applyFiltersAndSort then
                            // writes the count of the list it hands to the adapter.
                            mItemsCountInCurrentList.setFormattedText(getString(R.string.items), new String[]{"" + itemCount});
                            applyFiltersAndSort();
                            mEdvDataRecyclerView.scrollToPosition(0);
                        }
                        EventBuilder.create("EDV Toggle Click")
                                .withScreenName("Every Day Value Offers Screen")
                                .withAttribute("EDV Toggle", mediumStartPrice)
                                .withAttribute("Store ID", PrefUtil.getString(EdvMixMatchListActivity.this, "pref_store_id", ""))
                                .withAttribute("City", PrefUtil.getString(EdvMixMatchListActivity.this, "city", ""))
                                .withDefaults().track();
                    } else {
                        if (regularItems != null && regularItems.size() > 0 && mEdvDataRecyclerView != null) {
                            mItemsCountInCurrentList.setFormattedText(getString(R.string.items), new String[]{"" + itemCount});
                            applyFiltersAndSort();
                            mEdvDataRecyclerView.scrollToPosition(0);
                        }
                        EventBuilder.create("EDV Toggle Click")
                                .withScreenName("Every Day Value Offers Screen")
                                .withAttribute("EDV Toggle", regularStartPrice)
                                .withAttribute("Store ID", PrefUtil.getString(EdvMixMatchListActivity.this, "pref_store_id", ""))
                                .withAttribute("City", PrefUtil.getString(EdvMixMatchListActivity.this, "city", ""))
                                .withDefaults().track();
                    }
                    // Any exception inside this listener is caught and logged, so a failed refresh
                    // leaves the previous list on screen and does not crash the toggle.
                    trackPizzaTypeSelection(false);
                    updateToggleTextColors();
                } catch (Exception e) {
                    e.printStackTrace();
                    DominosLog.log(TAG, e.getMessage());
                }
            }
        });

        // The choice is stored at once in pizzaTypeFilter and filterTypeLabel and enables Apply,
        // but the list is only rebuilt by Apply. restoreFilterViews checks a radio button, which
        // can run this listener when the checked button changes; it greys Apply out again
        // afterwards.
        mPizzaType.setOnCheckedChangeListener((group, checkedId) -> {
            mApplyButton.setBackground(getResources().getDrawable(R.drawable.bg_green_small_button));
            mApplyButton.setEnabled(true);
            filterChanged = true;
            String filterNew = null;
            if (checkedId == R.id.all_pizza) {
                pizzaTypeFilter = PIZZA_TYPE_ALL;
                filterNew = "all_pizza";
            } else if (checkedId == R.id.veg_only) {
                pizzaTypeFilter = PIZZA_TYPE_VEG;
                filterNew = "veg only";
            } else if (checkedId == R.id.non_veg_only) {
                pizzaTypeFilter = PIZZA_TYPE_NON_VEG;
                filterNew = "non veg only";
            }
            filterTypeLabel = filterNew;
            try {
                // Cart state label for analytics: null with no first pizza, "first Pizza selected"
                // otherwise, and "Second pizza selected" only when the first slot is empty while
                // the second is not.
                String bottomCartState = firstPizza == null ? null : "first Pizza selected";
                if (firstPizza == null && secondPizza != null) {
                    bottomCartState = "Second pizza selected";
                }
                AnalyticsTracker.trackGeneralEvent(EdvMixMatchListActivity.this,
                        "EDVFilter", "EDV Filter", "Select", filterNew,
                        "EDV Product list screen", MyApplication.getInstance().previousScreen, bottomCartState);
                JFlEvents.getInstance().general()
                        .setCategory("EDV Filter").setAction("Select").setLabel(filterNew).setScreenName("EDV Product list screen").setCartState(bottomCartState).send("EDVFilter");
            } catch (Exception e) {
                e.printStackTrace();
            }

        });

        // The RecyclerView gets its layout manager here; the adapter is only attached later,
        // inside the menu observer.
        layoutManager = new LinearLayoutManager(this);
        mEdvDataRecyclerView.setLayoutManager(layoutManager);

        // The topping map and the menu are requested together, and each result arrives later
        // through its LiveData observer.
        loadToppingMapConfig();
        loadEdvMenu();
        showOfferAppliedDialog();
    }

    @Override
    public void onResume() {
        // Runs on the first start and on every return to this screen, for example back from the
        // customise screen or the cart.
        super.onResume();

        clearGenericApiCache();

        // After a return from the cart screen both slots and both selection maps are cleared, and
        // the bottom bar is redrawn in its empty state.
        if ("Cart Screen".equalsIgnoreCase(MyApplication.getInstance().previousScreen)) {
            this.firstPizza = null;
            this.secondPizza = null;
            this.mediumSelections = null;
            this.regularSelections = null;
            updateSelectedPizzaViews();
        }
        // Records in preferences and in the user properties that this screen has been shown.
        JFlEvents.getInstance().getUserPropertyBuilder().setEdvMnmStatus("Shown").send();
        PrefUtil.putString(this, "pref_edv_mnm_shown", "Shown");

        try {
            // The adapter is null until the menu has loaded; when it exists, it is refreshed so
            // any changes made while away appear.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            AnalyticsTracker.trackScreenView(this, "EDV Product list screen", MyApplication.getInstance().previousScreen);
            JFlEvents.getInstance().screenView().setScreenName("EDV Product list screen").send();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.go_to_cart_btn, R.id.medium_pizza_txt, R.id.regular_pizza_txt,
            R.id.delete_btn_first, R.id.delete_btn_second,
            R.id.high_to_low_discount, R.id.low_to_high_discount, R.id.high_to_low_price, R.id.low_to_high_price,
            R.id.filter, R.id.apply_btn, R.id.cancel, R.id.filter_count_layout})
    @SuppressLint("NewApi")
    public void onViewClicked(View view) {
        // ButterKnife sends every id in the @OnClick list to this one method, and the switch below
        // tells the taps apart by view id.
        switch (view.getId()) {

            case R.id.medium_pizza_txt:
                // Tapping the label of the side already active logs "Toggled" here, because
                // setChecked with an unchanged value does not call the switch listener. On a real
                // change, the listener logs it instead, so each tap produces one event.
                if (mSwitch.isChecked()) {
                    trackPizzaTypeSelection(false);
                }
                mSwitch.setChecked(true);
                break;

            case R.id.regular_pizza_txt:
                if (!mSwitch.isChecked()) {
                    trackPizzaTypeSelection(false);
                }
                mSwitch.setChecked(false);
                break;

            case R.id.delete_btn_first:
                // Reading firstPizza.name throws if the slot is empty, and the catch only skips
                // the analytics. removeSelectedPizza itself does nothing for a null pizza.
                try {
                    AnalyticsTracker.trackEvent(EdvMixMatchListActivity.this,
                            "edvoDelete", "EDVO Delete", "First Pizza",
                            firstPizza.name, "EDV Product list screen", MyApplication.getInstance().previousScreen);
                    JFlEvents.getInstance().general().setCategory("EDVO Delete").setAction("First Pizza").setLabel(this.firstPizza.name).setScreenName("EDV Product list screen")
                            .send("edvoDelete");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Deleting the first pizza moves the second pizza, if any, into the first slot and
                // empties the second.
                removeSelectedPizza(firstPizza, true);
                break;

            case R.id.delete_btn_second:
                try {
                    AnalyticsTracker.trackEvent(EdvMixMatchListActivity.this,
                            "edvoDelete", "EDVO Delete", "Second Pizza",
                            secondPizza.name, "EDV Product list screen", MyApplication.getInstance().previousScreen);
                    JFlEvents.getInstance().general().setCategory("EDVO Delete").setAction("Second Pizza").setLabel(this.secondPizza.name).setScreenName("EDV Product list screen")
                            .send("edvoDelete");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // removeSelectedPizza lowers the count in the selection map and updates the qty of
                // the matching list rows; the slot is then emptied and the bottom bar redrawn.
                removeSelectedPizza(secondPizza, false);
                this.secondPizza = null;
                updateSelectedPizzaViews();
                break;

            case R.id.go_to_cart_btn:
                // Needs both slots filled: every use of firstPizza and secondPizza here is inside
                // the try block, so a missing pizza skips the cart insert and the analytics but
                // still opens the cart below. updateSelectedPizzaViews only enables this button
                // when both slots are set.
                try {
                    DialogUtil.showLoader(this, true);
                    // Both pizzas go into the cart with their own deal ids and the time the first
                    // one was picked. The loader is hidden whether or not the insert reports
                    // success.
                    if (CartORM.insertEdvItems(this, firstPizza, secondPizza, firstPizza.dealId, secondPizza.dealId, selectionTimeMillis)) {
                        DialogUtil.hideLoader();
                    } else {
                        DialogUtil.hideLoader();
                    }
                    // Drops the stored customisations for the two pizzas, so the next
                    // applyFiltersAndSort no longer copies their toppings back onto the list rows.
                    CustomizedMenuItemORM.removeCustomizedItem(this, firstPizza);
                    CustomizedMenuItemORM.removeCustomizedItem(this, secondPizza);
                    ArrayList<Map<String, Object>> list = new ArrayList<>();
                    ArrayList<Bundle> eleList = new ArrayList<>();

                    // One product map per pizza for the batch add-to-cart event: size name from
                    // selectedSizeId, total price as a string, quantity "1" and crust name from
                    // selectedCrustId.
                    list.add(AnalyticsTracker.buildProductMap(this, firstPizza.id, firstPizza.name, firstPizza.productType + "",
                            "", "Dominos",
                            firstPizza.getSelectedSizeName(firstPizza.selectedSizeId),
                            "" + firstPizza.getTotalPrice(firstPizza), "1",
                            firstPizza.getSelectedCrutName(firstPizza.selectedCrustId), null, null, true));
                    list.add(AnalyticsTracker.buildProductMap(this, secondPizza.id, secondPizza.name, secondPizza.productType + "",
                            "", "Dominos",
                            secondPizza.getSelectedSizeName(secondPizza.selectedSizeId),
                            "" + secondPizza.getTotalPrice(secondPizza), "1",
                            secondPizza.getSelectedCrutName(secondPizza.selectedCrustId), null, null, true));

                    eleList.add(AnalyticsLogger.buildItemBundle(this, firstPizza.id, firstPizza.name, firstPizza.productType + "",
                            "", "Dominos",
                            firstPizza.getSelectedSizeName(firstPizza.selectedSizeId),
                            "" + firstPizza.getTotalPrice(firstPizza), "1",
                            firstPizza.getSelectedCrutName(firstPizza.selectedCrustId), null, null, true));
                    eleList.add(AnalyticsLogger.buildItemBundle(this, secondPizza.id, secondPizza.name, secondPizza.productType + "",
                            "", "Dominos",
                            secondPizza.getSelectedSizeName(secondPizza.selectedSizeId),
                            "" + secondPizza.getTotalPrice(secondPizza), "1",
                            secondPizza.getSelectedCrutName(secondPizza.selectedCrustId), null, null, true));

                    AnalyticsTracker.trackBatchEvent(this, "addToCart",
                            "add_to_cart", "Ecommerce", "add", "Add To Cart",
                            "EDV",
                            list, eleList, null,
                            null, "EDV Product list screen",
                            MyApplication.getInstance().previousScreen, null, null, null, null, null);
                    // Toppings are sent as one comma-joined string, and as an empty string when a
                    // pizza has no totalToppings list.
                    String topping = "";
                    topping =
                            firstPizza.totalToppings != null ? TextUtils.join(",", firstPizza.totalToppings) : topping;
                    JFlEvents.getInstance().general().setCartId(PrefUtil.getString(this, "pref_cart_id", ""))
                            .setQuantity("1").setPrice(firstPizza.getTotalPrice(firstPizza) + "").
                            setToppings(topping).setCustomized("false").setUpsell("false").setSection("EDV")
                            .setScreenName("EDV Product list screen").setItemId(firstPizza.id)
                            .setSize(firstPizza.getSelectedSizeName(firstPizza.selectedSizeId))
                            .setPosition("").setItemName(firstPizza.name).send("Add To Cart");
                    topping =
                            secondPizza.totalToppings != null ? TextUtils.join(",", secondPizza.totalToppings) : "";
                    JFlEvents.getInstance().general().setCartId(PrefUtil.getString(this, "pref_cart_id", ""))
                            .setQuantity("1").setPrice(secondPizza.getTotalPrice(secondPizza) + "")
                            .setToppings(topping).setCustomized("false").setUpsell("false").setSection("EDV")
                            .setScreenName("EDV Product list screen").setItemId(secondPizza.id)
                            .setSize(secondPizza.getSelectedSizeName(secondPizza.selectedSizeId)).setPosition("")
                            .setItemName(secondPizza.name).send("Add To Cart");

                    HashMap<String, Object> valuesFB = new HashMap<>();
                    // A productType of 1 is reported as NON-VEG and any other value as VEG, the
                    // same split moveNonVegToFront and moveVegToFront use.
                    if (firstPizza.productType != 1) {
                        valuesFB.put("content_type", "VEG");
                    } else {
                        valuesFB.put("content_type", "NON-VEG");
                    }
                    valuesFB.put("content_id", firstPizza.id);
                    valuesFB.put("content", "EDV");
                    valuesFB.put("price", firstPizza.getTotalPrice(firstPizza));
                    valuesFB.put("quantity", "1");

                    HashMap<String, Object> valuesFB2 = new HashMap<>();
                    if (secondPizza.productType != 1) {
                        valuesFB2.put("content_type", "VEG");
                    } else {
                        valuesFB2.put("content_type", "NON-VEG");
                    }
                    valuesFB2.put("content_id", secondPizza.id);
                    valuesFB2.put("content", "EDV");
                    valuesFB2.put("price", secondPizza.getTotalPrice(secondPizza));
                    valuesFB2.put("quantity", "1");

                    HashMap<String, Object> eventValues = new HashMap<String, Object>();
                    eventValues.put("Item_Name", firstPizza.name);
                    eventValues.put("Pizza_Size", firstPizza.getSelectedSizeName(firstPizza.selectedSizeId));
                    // The Topping attribute prefers totalToppings, falls back to defaultToppings,
                    // and is left out when both are null or empty.
                    if (firstPizza.totalToppings != null && firstPizza.totalToppings.size() > 0) {
                        eventValues.put("Topping", TextUtils.join(",", firstPizza.totalToppings));
                    } else if (firstPizza.defaultToppings != null && firstPizza.defaultToppings.size() > 0) {
                        eventValues.put("Topping", TextUtils.join(",", firstPizza.defaultToppings));
                    }
                    Util.logAfEvent(this, "af_evd", eventValues);

                    eventValues = new HashMap<String, Object>();
                    eventValues.put("Item_Name", secondPizza.name);
                    eventValues.put("Pizza_Size", secondPizza.getSelectedSizeName(secondPizza.selectedSizeId));
                    if (secondPizza.totalToppings != null && secondPizza.totalToppings.size() > 0) {
                        eventValues.put("Topping", TextUtils.join(",", secondPizza.totalToppings));
                    } else if (secondPizza.defaultToppings != null && secondPizza.defaultToppings.size() > 0) {
                        eventValues.put("Topping", TextUtils.join(",", secondPizza.defaultToppings));
                    }
                    Util.logAfEvent(this, "af_evd", eventValues);


                    AnalyticsTracker.trackUserEvent(this, valuesFB2, "add_to_cart");
                    AnalyticsTracker.trackUserEvent(this, valuesFB, "add_to_cart");

                    // Each pizza is also reported with its id, code, the size code for its
                    // selected size and crust, and its total price.
                    ManthanEvents.trackSearch(this,
                            firstPizza.id,
                            firstPizza.code,
                            firstPizza.getSelectedSizeCode(firstPizza.selectedSizeId, firstPizza.selectedCrustId),
                            firstPizza.getTotalPrice(firstPizza) + "");
                    ManthanEvents.trackSearch(this,
                            secondPizza.id,
                            secondPizza.code,
                            secondPizza.getSelectedSizeCode(secondPizza.selectedSizeId, secondPizza.selectedCrustId),
                            secondPizza.getTotalPrice(secondPizza) + "");

                    AnalyticsTracker.logFacebookEvent(this, "fb_mobile_content_view", firstPizza.id, firstPizza.getTotalPrice(firstPizza) + "");
                    AnalyticsTracker.logFacebookEvent(this, "fb_mobile_content_view", secondPizza.id, secondPizza.getTotalPrice(secondPizza) + "");


                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after the try block whatever happened inside it, so the cart screen always
                // opens and this screen finishes.
                MyApplication.getInstance().previousScreen = "EDV Product list screen";
                // The cart screen class comes from NextGenCartNavigator; finish removes this
                // screen from the back stack.
                startActivity(new Intent(this, NextGenCartNavigator.getCartActivityClass()));
                finish();
                break;

            case R.id.high_to_low_price:
                // Each sort button enables Apply. Tapping the option already selected goes through
                // resetSortingSelection and clears the sort; any other option is tracked,
                // highlighted alone and stored in sortFilter. The list only changes when Apply is
                // tapped.
                mApplyButton.setBackground(getResources().getDrawable(R.drawable.bg_green_small_button));
                mApplyButton.setEnabled(true);
                if (sortFilter != SORT_PRICE_HIGH_TO_LOW) {
                    trackSortSelected(mHighToLowPriceSorting.getText().toString());
                    mHighToLowDiscountSorting.setBackground(getDrawable(R.drawable.filter_unselect_bg));
                    mHighToLowDiscountSorting.setTextColor(getResources().getColor(R.color.dom_cheese_txt_color));
                    mLowToHighDiscountSorting.setBackground(getDrawable(R.drawable.filter_unselect_bg));
                    mLowToHighDiscountSorting.setTextColor(getResources().getColor(R.color.dom_cheese_txt_color));
                    mHighToLowPriceSorting.setBackground(getDrawable(R.drawable.filter_selected_bg));
                    mHighToLowPriceSorting.setTextColor(getResources().getColor(R.color.dom_white));
                    mLowToHighPriceSorting.setBackground(getDrawable(R.drawable.filter_unselect_bg));
                    mLowToHighPriceSorting.setTextColor(getResources().getColor(R.color.dom_cheese_txt_color));
                    sortFilter = SORT_PRICE_HIGH_TO_LOW;
                } else {
                    resetSortingSelection();
                }
                break;

            case R.id.low_to_high_price:
                mApplyButton.setBackground(getResources().getDrawable(R.drawable.bg_green_small_button));
                mApplyButton.setEnabled(true);
                if (sortFilter != SORT_PRICE_LOW_TO_HIGH) {
                    trackSortSelected(mLowToHighPriceSorting.getText().toString());
                    mHighToLowDiscountSorting.setBackground(getDrawable(R.drawable.filter_unselect_bg));
                    mHighToLowDiscountSorting.setTextColor(getResources().getColor(R.color.dom_cheese_txt_color));
                    mLowToHighDiscountSorting.setBackground(getDrawable(R.drawable.filter_unselect_bg));
                    mLowToHighDiscountSorting.setTextColor(getResources().getColor(R.color.dom_cheese_txt_color));
                    mHighToLowPriceSorting.setBackground(getDrawable(R.drawable.filter_unselect_bg));
                    mHighToLowPriceSorting.setTextColor(getResources().getColor(R.color.dom_cheese_txt_color));
                    mLowToHighPriceSorting.setBackground(getDrawable(R.drawable.filter_selected_bg));
                    mLowToHighPriceSorting.setTextColor(getResources().getColor(R.color.dom_white));
                    sortFilter = SORT_PRICE_LOW_TO_HIGH;
                } else {
                    resetSortingSelection();
                }

                break;

            case R.id.high_to_low_discount:
                mApplyButton.setBackground(getResources().getDrawable(R.drawable.bg_green_small_button));
                mApplyButton.setEnabled(true);
                if (sortFilter != SORT_DISCOUNT_HIGH_TO_LOW) {
                    trackSortSelected(mHighToLowDiscountSorting.getText().toString());
                    mHighToLowDiscountSorting.setBackground(getDrawable(R.drawable.filter_selected_bg));
                    mHighToLowDiscountSorting.setTextColor(getResources().getColor(R.color.dom_white));
                    mLowToHighDiscountSorting.setBackground(getDrawable(R.drawable.filter_unselect_bg));
                    mLowToHighDiscountSorting.setTextColor(getResources().getColor(R.color.dom_cheese_txt_color));
                    mHighToLowPriceSorting.setBackground(getDrawable(R.drawable.filter_unselect_bg));
                    mHighToLowPriceSorting.setTextColor(getResources().getColor(R.color.dom_cheese_txt_color));
                    mLowToHighPriceSorting.setBackground(getDrawable(R.drawable.filter_unselect_bg));
                    mLowToHighPriceSorting.setTextColor(getResources().getColor(R.color.dom_cheese_txt_color));
                    sortFilter = SORT_DISCOUNT_HIGH_TO_LOW;
                } else {
                    resetSortingSelection();
                }
                break;

            case R.id.low_to_high_discount:
                mApplyButton.setBackground(getResources().getDrawable(R.drawable.bg_green_small_button));
                mApplyButton.setEnabled(true);
                if (sortFilter != SORT_DISCOUNT_LOW_TO_HIGH) {
                    trackSortSelected(mLowToHighDiscountSorting.getText().toString());
                    mHighToLowDiscountSorting.setBackground(getDrawable(R.drawable.filter_unselect_bg));
                    mHighToLowDiscountSorting.setTextColor(getResources().getColor(R.color.dom_cheese_txt_color));
                    mLowToHighDiscountSorting.setBackground(getDrawable(R.drawable.filter_selected_bg));
                    mLowToHighDiscountSorting.setTextColor(getResources().getColor(R.color.dom_white));
                    mHighToLowPriceSorting.setBackground(getDrawable(R.drawable.filter_unselect_bg));
                    mHighToLowPriceSorting.setTextColor(getResources().getColor(R.color.dom_cheese_txt_color));
                    mLowToHighPriceSorting.setBackground(getDrawable(R.drawable.filter_unselect_bg));
                    mLowToHighPriceSorting.setTextColor(getResources().getColor(R.color.dom_cheese_txt_color));
                    sortFilter = SORT_DISCOUNT_LOW_TO_HIGH;
                } else {
                    resetSortingSelection();
                }
                break;

            case R.id.apply_btn:
                // Hides the panel and applies the current type filter and sort to both lists;
                // applyFiltersAndSort also saves both values to preferences.
                trackFilterApplied("apply filter");
                mFilterLayout.setVisibility(View.GONE);
                mBottomCartLayout.setVisibility(View.VISIBLE);
                applyFiltersAndSort();
                break;
            case R.id.cancel:
                // Closes the panel without rebuilding the list. pizzaTypeFilter and sortFilter
                // keep the values chosen while it was open, so the next applyFiltersAndSort call,
                // for example from a toggle, uses them.
                trackFilterApplied("cancel filter");
                mFilterLayout.setVisibility(View.GONE);
                mBottomCartLayout.setVisibility(View.VISIBLE);
                break;

            case R.id.filter:
            case R.id.filter_count_layout:
                // The panel only opens once at least one list has loaded; filterChanged is cleared
                // so trackFilterApplied can tell whether a type was chosen during this visit.
                if ((mediumItems != null && mediumItems.size() > 0) ||
                        (regularItems != null && regularItems.size() > 0)) {
                    filterChanged = false;
                    restoreFilterViews();
                    mFilterLayout.setVisibility(View.VISIBLE);
                    mBottomCartLayout.setVisibility(View.GONE);
                    // Both branches show the same text built from itemCount, the size of the list
                    // currently shown.
                    if (toggleChecked) {
                        mFilterItemCount.setText(itemCount + " Items");
                    } else {
                        mFilterItemCount.setText(itemCount + " Items");
                    }

                    try {
                        String filterState = null;
                        // Label for the screen view and click events: "first Pizza selected" when
                        // the first slot is filled, "Second pizza selected" when only the second
                        // is, null when both are empty.
                        if (firstPizza != null) {
                            filterState = "first Pizza selected";
                        } else if (secondPizza != null) {
                            filterState = "Second pizza selected";
                        }

                        AnalyticsTracker.postScreenViewWithEdv(this,
                                "EDV Product list screen", MyApplication.getInstance().previousScreen, filterState, null);

                        AnalyticsTracker.trackGeneralEvent(this,
                                "EDVProductList", "EDV Product list", "click", "EDV list Filter", "EDV Product list screen",
                                MyApplication.getInstance().previousScreen, filterState);
                        JFlEvents.getInstance().general().setCategory("EDV Product list").setAction("click").setLabel("EDV list Filter").setSection("EDV")
                                .setScreenName("EDV Product list screen").setCartState(filterState).send("EDVProductList");
                        JFlEvents.getInstance().screenView().setScreenName("EDV Product list screen").setCartState(filterState).send();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

        }
    }

    private void updateToggleTextColors() {
        // The active side's label gets the selected colour and the other one white.
        if (mSwitch.isChecked()) {
            mMediumPizzaText.setTextColor(getResources().getColor(R.color.toggle_selected_color));
            mRegularPizzaText.setTextColor(getResources().getColor(R.color.colorWhite));
        } else {
            mRegularPizzaText.setTextColor(getResources().getColor(R.color.toggle_selected_color));
            mMediumPizzaText.setTextColor(getResources().getColor(R.color.colorWhite));
        }
    }

    /**
     * Clears the highlight of all four sort options and sets sortFilter to -1; callers have
     * already enabled Apply, so applying now removes the sort.
     */
    private void resetSortingSelection() {
        mHighToLowDiscountSorting.setBackground(getDrawable(R.drawable.filter_unselect_bg));
        mHighToLowDiscountSorting.setTextColor(getResources().getColor(R.color.dom_cheese_txt_color));
        mLowToHighDiscountSorting.setBackground(getDrawable(R.drawable.filter_unselect_bg));
        mLowToHighDiscountSorting.setTextColor(getResources().getColor(R.color.dom_cheese_txt_color));
        mHighToLowPriceSorting.setBackground(getDrawable(R.drawable.filter_unselect_bg));
        mHighToLowPriceSorting.setTextColor(getResources().getColor(R.color.dom_cheese_txt_color));
        mLowToHighPriceSorting.setBackground(getDrawable(R.drawable.filter_unselect_bg));
        mLowToHighPriceSorting.setTextColor(getResources().getColor(R.color.dom_cheese_txt_color));
        sortFilter = -1;

    }

    private void loadEdvMenu() {
        // Without a network only a message is shown, the observer is never attached, and the
        // adapter stays null.
        if (Util.isNetworkAvailable(this)) {
            if (viewModel != null) {

                DialogUtil.showLoader(this, false);
                mShimmerFrameLayout.startShimmerAnimation();
                (viewModel.getMixMatchMenu(PrefUtil.getString(this, "pref_store_id", ""))).observe(this, new Observer<EdvMixMatchList>() {
                    @Override
                    public void onChanged(EdvMixMatchList edvMixMatchList) {
                        DialogUtil.hideLoader();
                        try {
                            if (edvMixMatchList != null) {
                                if (edvMixMatchList.edvMixMatchMenu != null) {
                                    // Each side is stored only when its data list is non-empty;
                                    // its label and start price are taken from the same block.
                                    if (edvMixMatchList.edvMixMatchMenu.medium != null && edvMixMatchList.edvMixMatchMenu.medium.data != null && edvMixMatchList.edvMixMatchMenu.medium.data.size() > 0) {
                                        mediumItems = edvMixMatchList.edvMixMatchMenu.medium.data;
                                        mMediumPizzaText.setFormattedText(getString(R.string.medium_pizzas_edv), new String[]{Util.formatText(EdvMixMatchListActivity.this, edvMixMatchList.edvMixMatchMenu.medium.title)});
                                        mediumStartPrice = String.valueOf(edvMixMatchList.edvMixMatchMenu.medium.startPrice);
                                    }
                                    if (edvMixMatchList.edvMixMatchMenu.regular != null && edvMixMatchList.edvMixMatchMenu.regular.data != null && edvMixMatchList.edvMixMatchMenu.regular.data.size() > 0) {
                                        regularItems = edvMixMatchList.edvMixMatchMenu.regular.data;
                                        mRegularPizzaText.setFormattedText(getString(R.string.regular_pizzas_edv), new String[]{Util.formatText(EdvMixMatchListActivity.this, edvMixMatchList.edvMixMatchMenu.regular.title)});
                                        regularStartPrice = String.valueOf(edvMixMatchList.edvMixMatchMenu.regular.startPrice);
                                    }
                                    // A missing side falls back to the large list. With regular
                                    // absent, the regular side shows the large list under the
                                    // large title. With only large present, both sides show the
                                    // same large list.
                                    if (regularItems == null || regularItems.size() == 0) {
                                        if (edvMixMatchList.edvMixMatchMenu.large != null && edvMixMatchList.edvMixMatchMenu.large.data != null && edvMixMatchList.edvMixMatchMenu.large.data.size() > 0) {
                                            mRegularPizzaText.setFormattedText(getString(R.string.large_pizzas_edv), new String[]{Util.formatText(EdvMixMatchListActivity.this, edvMixMatchList.edvMixMatchMenu.large.title)});
                                            regularItems = edvMixMatchList.edvMixMatchMenu.large.data;
                                            regularStartPrice = String.valueOf(edvMixMatchList.edvMixMatchMenu.large.startPrice);
                                        }
                                    }
                                    if (mediumItems == null || mediumItems.size() == 0) {
                                        if (edvMixMatchList.edvMixMatchMenu.large != null && edvMixMatchList.edvMixMatchMenu.large.data != null && edvMixMatchList.edvMixMatchMenu.large.data.size() > 0) {
                                            mediumItems = edvMixMatchList.edvMixMatchMenu.large.data;
                                            mMediumPizzaText.setFormattedText(getString(R.string.large_pizzas_edv), new String[]{Util.formatText(EdvMixMatchListActivity.this, edvMixMatchList.edvMixMatchMenu.large.title)});
                                            mediumStartPrice = String.valueOf(edvMixMatchList.edvMixMatchMenu.large.startPrice);
                                        }
                                    }
                                } else if (edvMixMatchList.status.equalsIgnoreCase("error")) {
                                    Util.showErrorDialog(EdvMixMatchListActivity.this, edvMixMatchList.displayMsg, edvMixMatchList.header);
                                } else {
                                    Util.showErrorDialog(EdvMixMatchListActivity.this, null, null);
                                }
                            } else {
                                Util.showErrorDialog(EdvMixMatchListActivity.this, null, null);
                            }
                            // Runs after the success branch and after each error dialog, so the
                            // shimmer always stops unless an exception is thrown first.
                            mShimmerFrameLayout.stopShimmerAnimation();
                            mShimmerFrameLayout.setVisibility(View.GONE);
                            // The adapter is only built when both sides have data; with one side
                            // empty and no large list, the list and tabs are never set up.
                            if (regularItems != null && regularItems.size() > 0 && mediumItems != null && mediumItems.size() > 0) {
                                mTabsLayout.setVisibility(View.VISIBLE);
                                mTopBarLayout.setVisibility(View.VISIBLE);
                                // Restores the filter and sort saved by the last
                                // applyFiltersAndSort. A missing key gives -1, which means no type
                                // filter and no sort.
                                pizzaTypeFilter = PrefUtil.getInt(EdvMixMatchListActivity.this, "pref_filter_pizza_type", -1);
                                sortFilter = PrefUtil.getInt(EdvMixMatchListActivity.this, "pref_filter_sorting_type", -1);
                                // The adapter starts empty and gets its rows from
                                // applyFiltersAndSort below; the last argument gives it the
                                // current side.
                                adapter = new EdvMixMatchAdapter(EdvMixMatchListActivity.this,
                                        new ArrayList<MenuItemModel>(),
                                        mSwitch.isChecked());
                                mEdvDataRecyclerView.setAdapter(adapter);
                                // The side is set before filtering so applyFiltersAndSort picks
                                // the right list. A real switch change here already runs the
                                // listener, which filters once more, since the adapter now exists.
                                applyInitialToggleState();
                                applyFiltersAndSort();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } else {
            DialogUtil.showMessage(getResources().getString(R.string.no_internet), this);
        }
    }

    /**
     * Removes one selected pizza and updates the counts and list quantities. The parameter shadows
     * the field of the same name; this.firstPizza is the field. A pizza picked on the medium side
     * uses mediumSelections and mediumItems; otherwise the regular ones. A count of 2 (the same pizza picked
     * twice) drops to 1, and a count of 1 removes the key.
     */
    public void removeSelectedPizza(MenuItemModel firstPizza, boolean isFirst) {
        if (firstPizza != null) {
            try {
                // Each slot remembers the side it was picked from, so deleting works on that
                // side's map and list even after the user has switched sides.
                boolean isMedium = isFirst ? firstPizzaMedium : secondPizzaMedium;
                if (isMedium) {
                    if (mediumSelections.containsKey(firstPizza.id)) {
                        // Example: the same medium pizza in both slots gives {id: 2}. Deleting one
                        // sets it to 1, so matching rows keep qty 1. Deleting the other removes
                        // the key, and the loop sets qty to 0.
                        if (mediumSelections.get(firstPizza.id) > 1) {
                            mediumSelections.put(firstPizza.id, 1);
                        } else {
                            mediumSelections.remove(firstPizza.id);
                        }
                    }
                } else {
                    if (regularSelections.containsKey(firstPizza.id)) {
                        if (regularSelections.get(firstPizza.id) > 1) {
                            regularSelections.put(firstPizza.id, 1);
                        } else {
                            regularSelections.remove(firstPizza.id);
                        }
                    }
                }
                ArrayList<MenuItemModel> pizzaItems;
                HashMap<String, Integer> pizzaSelection;
                if (isMedium) {
                    pizzaItems = mediumItems;
                    pizzaSelection = mediumSelections;
                } else {
                    pizzaItems = regularItems;
                    pizzaSelection = regularSelections;
                }
                // Every item in the size list with the same id gets its qty reset. qty keeps the
                // count while a copy remains.
                for (final MenuItemModel model : pizzaItems) {
                    if (model.id.equalsIgnoreCase(firstPizza.id)) {
                        if (pizzaSelection.get(firstPizza.id) != null && pizzaSelection.get(firstPizza.id) > 0) {
                            model.qty = pizzaSelection.get(firstPizza.id);
                        } else {
                            model.qty = 0;
                        }
                    }
                }

                // Deleting the first pizza while a second exists copies the second one's fields
                // into a new first object and moves its side flag; the second slot is emptied in
                // every case.
                if (isFirst) {
                    if (secondPizza != null) {
                        this.firstPizza = new MenuItemModel();
                        this.firstPizza.id = this.secondPizza.id;
                        this.firstPizza.addToppings = this.secondPizza.addToppings;
                        this.firstPizza.replaceToppings = this.secondPizza.replaceToppings;
                        this.firstPizza.isExtraCheeseAdded = this.secondPizza.isExtraCheeseAdded;
                        this.firstPizza.isCustomizable = this.secondPizza.isCustomizable;
                        this.firstPizza.crust = this.secondPizza.crust;
                        this.firstPizza.defaultToppings = this.secondPizza.defaultToppings;
                        this.firstPizza.selectedSizeId = this.secondPizza.selectedSizeId;
                        this.firstPizza.selectedCrustId = this.secondPizza.selectedCrustId;
                        this.firstPizza.default_crust = this.secondPizza.default_crust;
                        this.firstPizza.defaultPrice = this.secondPizza.defaultPrice;
                        this.firstPizza.deleteToppings = this.secondPizza.deleteToppings;
                        this.firstPizza.isChecked = this.secondPizza.isChecked;
                        this.firstPizza.itemId = this.secondPizza.itemId;
                        this.firstPizza.qty = this.secondPizza.qty;
                        this.firstPizza.totalSizes = this.secondPizza.totalSizes;
                        this.firstPizza.totalToppings = this.secondPizza.totalToppings;
                        this.firstPizza.totalToppingsid = this.secondPizza.totalToppingsid;
                        this.firstPizza.name = this.secondPizza.name;
                        this.firstPizza.image = this.secondPizza.image;
                        this.firstPizza.discount = this.secondPizza.discount;
                        this.firstPizza.dealId = this.secondPizza.dealId;
                        this.firstPizza.code = this.secondPizza.code;
                        this.firstPizza.allowedToppings = this.secondPizza.allowedToppings;
                        this.firstPizza.canReplaceToppings = this.secondPizza.canReplaceToppings;
                        firstPizzaMedium = secondPizzaMedium;
                    } else {
                        this.firstPizza = null;
                    }
                    this.secondPizza = null;
                } else {
                    this.secondPizza = null;
                }
                updateSelectedPizzaViews();
                // Needs the adapter, so a delete before the menu has loaded throws here and is
                // caught after the slots have already changed.
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void addSelectedPizza(MenuItemModel item, int position) {
        // The event category is the visible label of the active side.
        String pizzaType = mSwitch.isChecked() ? mMediumPizzaText.getText().toString() : mRegularPizzaText.getText().toString();
        // The first slot is filled if empty; otherwise the pick goes to the second slot and
        // replaces any pizza already there.
        if (firstPizza == null) {
            this.firstPizza = new MenuItemModel();
            this.firstPizza.id = item.id;
            this.firstPizza.code = item.code;
            this.firstPizza.addToppings = item.addToppings;
            this.firstPizza.allowedToppings = item.allowedToppings;
            this.firstPizza.canReplaceToppings = item.canReplaceToppings;
            this.firstPizza.replaceToppings = item.replaceToppings;
            this.firstPizza.isExtraCheeseAdded = item.isExtraCheeseAdded;
            this.firstPizza.isCustomizable = item.isCustomizable;
            this.firstPizza.crust = item.crust;
            this.firstPizza.defaultToppings = item.defaultToppings;
            this.firstPizza.selectedSizeId = item.selectedSizeId;
            this.firstPizza.selectedCrustId = item.selectedCrustId;
            this.firstPizza.default_crust = item.default_crust;
            this.firstPizza.defaultPrice = item.defaultPrice;
            this.firstPizza.deleteToppings = item.deleteToppings;
            this.firstPizza.isChecked = item.isChecked;
            this.firstPizza.itemId = item.itemId;
            this.firstPizza.qty = item.qty;
            this.firstPizza.totalSizes = item.totalSizes;
            this.firstPizza.totalToppings = item.totalToppings;
            this.firstPizza.totalToppingsid = item.totalToppingsid;
            this.firstPizza.name = item.name;
            this.firstPizza.image = item.image;
            this.firstPizza.discount = item.discount;
            this.firstPizza.dealId = item.dealId;
            // The timestamp and side flag are taken at the moment of the first pick and later
            // passed to the cart insert.
            selectionTimeMillis = System.currentTimeMillis();
            firstPizzaMedium = mSwitch.isChecked();

            // The first pick creates a new map for the active side holding only this id at 1; the
            // other side's map is left as it was.
            if (mSwitch.isChecked()) {
                mediumSelections = new HashMap<>();
                mediumSelections.put(item.id, 1);
            } else {
                regularSelections = new HashMap<>();
                regularSelections.put(item.id, 1);
            }

            try {

                AnalyticsTracker.trackGeneralEvent(EdvMixMatchListActivity.this,
                        "EDVProductList", "EDV Product list", "Pizza Selected",
                        "First Pizza", "EDV Product list screen",
                        MyApplication.getInstance().previousScreen, "First Pizza Selected");
                JFlEvents.getInstance().general().setCategory(pizzaType).setPosition(position + "")
                        .setAction("Pizza Selected").setLabel("First Pizza")
                        .setScreenName("EDV Product list screen").setCartState("First Pizza Selected")
                        .setSection("EDV").send("EDVProductList");

                // Sends the picked pizza's id, name, total price, size, crust, extra-cheese flag,
                // topping names and ids split into two groups, and its image URL.
                EventBuilder.create("EDV First Pizza Added")
                        .withAttribute("First Pizza Added", Boolean.TRUE).withAttribute("Item ID", firstPizza.id)
                        .withAttribute("Product Name", firstPizza.name)
                        .withAttribute("MRP", firstPizza.getTotalPrice(firstPizza))
                        .withAttribute("Size", firstPizza.selectedSizeId)
                        .withAttribute("Crust", firstPizza.selectedCrustId)
                        .withAttribute("Extra Cheese", firstPizza.isExtraCheeseAdded)
                        .withAttribute("Veg Topping", new JSONArray(MoengageUtils.getModelToppingNamesType0(firstPizza)))
                        .withAttribute("Veg Topping ID", new JSONArray(MoengageUtils.getModelToppingIdsType0(firstPizza)))
                        .withAttribute("Non Veg Topping", new JSONArray(MoengageUtils.getModelToppingNamesType1(firstPizza)))
                        .withAttribute("Non Veg Topping ID", new JSONArray(MoengageUtils.getModelToppingIdsType1(firstPizza)))
                        .withAttribute("Product Image URL", Util.getImageUrl(firstPizza.image, this))
                        .withScreenName("EDV Product list screen")
                        .track();

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            this.secondPizza = new MenuItemModel();
            this.secondPizza.id = item.id;
            this.secondPizza.code = item.code;
            this.secondPizza.addToppings = item.addToppings;
            this.secondPizza.replaceToppings = item.replaceToppings;
            this.secondPizza.allowedToppings = item.allowedToppings;
            this.secondPizza.canReplaceToppings = item.canReplaceToppings;
            this.secondPizza.isExtraCheeseAdded = item.isExtraCheeseAdded;
            this.secondPizza.isCustomizable = item.isCustomizable;
            this.secondPizza.crust = item.crust;
            this.secondPizza.defaultToppings = item.defaultToppings;
            this.secondPizza.selectedSizeId = item.selectedSizeId;
            this.secondPizza.selectedCrustId = item.selectedCrustId;
            this.secondPizza.default_crust = item.default_crust;
            this.secondPizza.defaultPrice = item.defaultPrice;
            this.secondPizza.deleteToppings = item.deleteToppings;
            this.secondPizza.isChecked = item.isChecked;
            this.secondPizza.itemId = item.itemId;
            this.secondPizza.qty = item.qty;
            this.secondPizza.totalSizes = item.totalSizes;
            this.secondPizza.totalToppings = item.totalToppings;
            this.secondPizza.totalToppingsid = item.totalToppingsid;
            this.secondPizza.name = item.name;
            this.secondPizza.image = item.image;
            this.secondPizza.discount = item.discount;
            this.secondPizza.dealId = item.dealId;
            // The second pizza's side can differ from the first, and the count goes into that
            // side's map.
            secondPizzaMedium = mSwitch.isChecked();

            if (mSwitch.isChecked()) {
                if (mediumSelections == null) {
                    mediumSelections = new HashMap<>();
                }
                // Picking the same id twice on one side gives it the value 2. For example,
                // choosing medium pizza A twice leaves mediumSelections as {A: 2}.
                if (mediumSelections.containsKey(item.id)) {
                    mediumSelections.put(item.id, 2);
                } else {
                    mediumSelections.put(item.id, 1);
                }
            } else {
                if (regularSelections == null) {
                    regularSelections = new HashMap<>();
                }
                if (regularSelections.containsKey(item.id)) {
                    regularSelections.put(item.id, 2);
                } else {
                    regularSelections.put(item.id, 1);
                }
            }

            try {
                AnalyticsTracker.trackGeneralEvent(EdvMixMatchListActivity.this,
                        "EDVProductList", "EDV Product list", "Pizza Selected",
                        "Second Pizza", "EDV Product list screen",
                        MyApplication.getInstance().previousScreen, "First Pizza Selected|Second Pizza Selected");
                JFlEvents.getInstance().general().setCategory(pizzaType).setPosition(position + "")
                        .setAction("Pizza Selected").setLabel("Second Pizza")
                        .setScreenName("EDV Product list screen").setCartState("First Pizza Selected|Second Pizza Selected")
                        .setSection("EDV").send("EDVProductList");

                EventBuilder.create("EDV Second Pizza Added")
                        .withAttribute("Second Pizza Added", Boolean.TRUE).withAttribute("Item ID", secondPizza.id)
                        .withAttribute("Product Name", secondPizza.name)
                        .withAttribute("MRP", secondPizza.getTotalPrice(secondPizza))
                        .withAttribute("Size", secondPizza.selectedSizeId)
                        .withAttribute("Crust", secondPizza.selectedCrustId)
                        .withAttribute("Extra Cheese", secondPizza.isExtraCheeseAdded)
                        .withAttribute("Veg Topping", new JSONArray(MoengageUtils.getModelToppingNamesType0(secondPizza)))
                        .withAttribute("Veg Topping ID", new JSONArray(MoengageUtils.getModelToppingIdsType0(secondPizza)))
                        .withAttribute("Non Veg Topping", new JSONArray(MoengageUtils.getModelToppingNamesType1(secondPizza)))
                        .withAttribute("Non Veg Topping ID", new JSONArray(MoengageUtils.getModelToppingIdsType1(secondPizza)))
                        .withAttribute("Product Image URL", Util.getImageUrl(secondPizza.image, this))
                        .withScreenName("EDV Product list screen")
                        .track();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Called for both slots, so the bottom bar and the savings text always show the new pick.
        updateSelectedPizzaViews();
    }

    // Removes every item and puts back only those with productType 1.
    public ArrayList<MenuItemModel> moveNonVegToFront(ArrayList<MenuItemModel> sortedModels) {
        ArrayList<MenuItemModel> temp = new ArrayList<>();
        // Example: with productTypes [A:1, B:0, C:1] the list becomes [A, C]. The same list object
        // is returned, so the caller's reference holds the result.
        for (ListIterator<MenuItemModel> iterator = sortedModels.listIterator(); iterator.hasNext(); ) {
            MenuItemModel a = iterator.next();
            if (a.productType == 1) {
                temp.add(a);
            }
            iterator.remove();
        }
        sortedModels.addAll(0, temp);
        temp.clear();
        return sortedModels;
    }

    // Removes every item and puts back only those whose productType is not 1.
    public ArrayList<MenuItemModel> moveVegToFront(ArrayList<MenuItemModel> sortedModels) {
        ArrayList<MenuItemModel> temp = new ArrayList<>();
        // Example: with productTypes [A:1, B:0, C:2] the list becomes [B, C], in their original
        // order.
        for (ListIterator<MenuItemModel> iterator = sortedModels.listIterator(); iterator.hasNext(); ) {
            MenuItemModel a = iterator.next();
            if (a.productType != 1) {
                temp.add(a);
            }
            iterator.remove();
        }
        sortedModels.addAll(0, temp);
        temp.clear();
        return sortedModels;
    }

    public void showOfferAddedDialog() {
        try {
            // Set before anything else so back and home are ignored from the first moment; only
            // the OK button clears it.
            offerDialogShown = true;

            AnalyticsTracker.trackGeneralEvent(EdvMixMatchListActivity.this,
                    "EDVProductList", "EDV Product list", "popup", "Impression",
                    "EDV Product list screen", MyApplication.getInstance().previousScreen, null);
            JFlEvents.getInstance().general().setCategory("EDV Product list")
                    .setAction("popup").setLabel("Impression").setScreenName("EDV Product list screen").send("EDVProductList");

            DialogUtil.showInfoDialog(this, "Offer Added", getString(R.string.text_add_more_items_edv_added_to_cart_mofify_later),
                    getResources().getString(R.string.ok_got_it),
                    (dialogButton, index) -> {
                        AnalyticsTracker.trackGeneralEvent(EdvMixMatchListActivity.this,
                                "EDVProductList", "EDV Product list", "popup", "Ok Got it",
                                "EDV Product list screen", MyApplication.getInstance().previousScreen, null);
                        JFlEvents.getInstance().general().setCategory("EDV Product list")
                                .setAction("popup").setLabel("Ok Got it").setScreenName("EDV Product list screen").send("EDVProductList");
                        offerDialogShown = false;
                        DialogUtil.showLoader(EdvMixMatchListActivity.this, true);
                        if (CartORM.insertEdvItems(EdvMixMatchListActivity.this, firstPizza, secondPizza, firstPizza.dealId, secondPizza.dealId, selectionTimeMillis)) {
                            DialogUtil.hideLoader();
                        } else {
                            DialogUtil.hideLoader();
                        }
                        finish();

                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void trackFilterApplied(String filterState) {
        try {
            // Unlike the other trackers, an empty cart state is sent here as an empty string
            // rather than null.
            String bottomCartState = firstPizza == null ? "" : "first Pizza selected";
            if (firstPizza == null && secondPizza != null) {
                bottomCartState = "Second pizza selected";
            }
            // Example: choosing veg and then price low to high gives "veg only, price-low to
            // high". A sort alone gives ", price-high to low" with a leading comma, and no choices
            // give an empty label.
            String filterNew = filterChanged ? filterTypeLabel : "";
            if (sortFilter != -1) {
                if (sortFilter == SORT_DISCOUNT_HIGH_TO_LOW) {
                    filterNew += ", discount-high to low";
                } else if (sortFilter == SORT_DISCOUNT_LOW_TO_HIGH) {
                    filterNew += ", discount-low to high";
                } else if (sortFilter == SORT_PRICE_HIGH_TO_LOW) {
                    filterNew += ", price-high to low";
                } else {
                    filterNew += ", price-low to high";
                }
            }

            AnalyticsTracker.trackGeneralEvent(EdvMixMatchListActivity.this,
                    "EDVFilter", "EDV Filter", filterState, filterNew,
                    "EDV Product list screen", MyApplication.getInstance().previousScreen, bottomCartState);
            JFlEvents.getInstance().general()
                    .setCategory("EDV Filter").setAction(filterState).setLabel(filterNew).setScreenName("EDV Product list screen").setCartState(bottomCartState).send("EDVFilter");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void trackSortSelected(String sortOption) {
        // The label is the visible text of the tapped sort option.
        try {
            String bottomCartState = firstPizza == null ? null : "first Pizza selected";
            if (firstPizza == null && secondPizza != null) {
                bottomCartState = "Second pizza selected";
            }
            AnalyticsTracker.trackGeneralEvent(EdvMixMatchListActivity.this,
                    "EDVFilter", "EDV Filter", "Sort options", sortOption,
                    "EDV Product list screen", MyApplication.getInstance().previousScreen, bottomCartState);
            JFlEvents.getInstance().general()
                    .setCategory("EDV Filter").setAction("Sort options").setLabel(sortOption).setScreenName("EDV Product list screen").setCartState(bottomCartState).send("EDVFilter");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void trackPizzaTypeSelection(boolean preselected) {
        try {
            // The label is the visible text of the active side. With preselected true the action
            // is "Preselected" (the state set when the screen opens); otherwise it is "Toggled".
            String toggleSelectionLabel = mSwitch.isChecked() ? mMediumPizzaText.getText().toString() : mRegularPizzaText.getText().toString();
            String bottomCartState = firstPizza == null ? null : "first Pizza selected";
            if (firstPizza == null && secondPizza != null) {
                bottomCartState = "Second pizza selected";
            }

            if (preselected) {
                AnalyticsTracker.trackGeneralEvent(EdvMixMatchListActivity.this,
                        "EDVProductList", "EDV Product list", "Preselected", toggleSelectionLabel,
                        "EDV Product list screen", MyApplication.getInstance().previousScreen, bottomCartState);
                JFlEvents.getInstance().general()
                        .setCategory("EDV Product list").setAction("Preselected").setLabel(toggleSelectionLabel).setScreenName("EDV Product list screen").setCartState(bottomCartState)
                        .setSection("EDV").send("EDVProductList");
            } else {
                AnalyticsTracker.trackGeneralEvent(EdvMixMatchListActivity.this,
                        "EDVProductList", "EDV Product list", "Toggled", toggleSelectionLabel,
                        "EDV Product list screen", MyApplication.getInstance().previousScreen, bottomCartState);
                JFlEvents.getInstance().general()
                        .setCategory("EDV Product list").setAction("Toggled").setLabel(toggleSelectionLabel).setScreenName("EDV Product list screen").setCartState(bottomCartState)
                        .setSection("EDV").send("EDVProductList");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void applyInitialToggleState() {
        // The intent's "url" extra sets the starting side: "6" picks regular, and "7" or any other
        // non-empty value picks medium. With no value the switch keeps its layout state.
        if (!StringUtils.isEmpty(getIntent().getStringExtra("url"))) {
            if (getIntent().getStringExtra("url").equalsIgnoreCase("6")) {
                mSwitch.setChecked(false);
            } else if (getIntent().getStringExtra("url").equalsIgnoreCase("7")) {
                mSwitch.setChecked(true);
            } else {
                mSwitch.setChecked(true);
            }
        }

        // Logged on every call, after the switch is set, so the event carries the side actually
        // shown.
        trackPizzaTypeSelection(true);
    }

    private void updateToolbarTitle() {
        // The title from the app config wins when it is non-empty; otherwise the built-in string
        // is used.
        BaseConfigResponse configResponse = Util.getBaseConfig(this);
        if (configResponse != null && configResponse.edvRebranding != null) {
            if (!StringUtils.isEmpty(configResponse.edvRebranding.edvLandingPageTitle)) {
                mToolbar.setTitle(configResponse.edvRebranding.edvLandingPageTitle);
                return;
            }
        }
        mToolbar.setTitle(getResources().getString(R.string.text_edv));
    }

    private void updateSelectedPizzaViews() {
        String infoText, infoTextSecond;
        // The savings texts come from the app config's mix-and-match block when present, else from
        // string resources. Each holds an "XX" placeholder for the amount.
        BaseConfigResponse configResponse = Util.getBaseConfig(this);
        if (configResponse != null && configResponse.edvMixMatch != null) {
            infoText = Util.formatText(this, configResponse.edvMixMatch.firstPizzaText);
            infoTextSecond = Util.formatText(this, configResponse.edvMixMatch.secondPizzaText);
        } else {
            infoText = Util.formatText(this, getString(R.string.you_saved_val_till_now_add_second_pizza));
            infoTextSecond = Util.formatText(this, getString(R.string.yay_you_saved_val));
        }

        if (firstPizza != null) {
            mFirstPizzaText.setVisibility(View.GONE);
            mafterOrderLayout.setVisibility(View.VISIBLE);
            mFirstPizzaTitle.setText(firstPizza.name);
            Glide.with(this).load(Util.getImageUrl(firstPizza.image, this)).into(mFirstPizzaImage);
            mFirstPizzaDeleteButton.setVisibility(View.VISIBLE);
            mFirstPizzaPrice.setText(getResources().getString(R.string.rupees) + " " + firstPizza.getTotalPrice(firstPizza));
            // The old price is shown with any fraction dropped by the int cast and struck through.
            mOldPriceFirst.setText(getResources().getString(R.string.rupees) + " " + (int) firstPizza.mOldPriceOfPizza);
            mOldPriceFirst.setPaintFlags(mOldPriceFirst.getPaintFlags() |
                    Paint.STRIKE_THRU_TEXT_FLAG);
            mFirstPizzaDetailLayout.setVisibility(View.VISIBLE);
            if (secondPizza != null) {
                mTransLayout.setVisibility(View.VISIBLE);
                mTransAppBarLayout.setVisibility(View.VISIBLE);
                mSecondPizzaDeleteButton.setVisibility(View.VISIBLE);
                mSecondPizzaTitle.setText(secondPizza.name);
                Glide.with(this).load(Util.getImageUrl(secondPizza.image, this)).into(mSecondPizzaImage);
                mOldPriceSecond.setPaintFlags(mOldPriceSecond.getPaintFlags() |
                        Paint.STRIKE_THRU_TEXT_FLAG);
                mSecondPizzaPrice.setText(getResources().getString(R.string.rupees) + " " + secondPizza.getTotalPrice(secondPizza));
                mOldPriceSecond.setText(getResources().getString(R.string.rupees) + " " + (int) secondPizza.mOldPriceOfPizza);
                // Example: discounts of 50 and 30 give 80. The currency string plus "80" replaces
                // "XX" and is made bold at 48px.
                int amountSaved = firstPizza.discount + secondPizza.discount;
                try {
                    String val = getResources().getString(R.string.rupees) + amountSaved;
                    String valText = infoTextSecond.replace("XX", val);
                    Spannable spanText = new SpannableString(valText);
                    // Without "XX" in the text, indexOf returns -1 and setSpan throws, so the
                    // catch shows the fallback string resource with the amount.
                    spanText.setSpan(new StyleSpan(Typeface.BOLD), valText.indexOf(val), valText.indexOf(val) + val.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spanText.setSpan(new AbsoluteSizeSpan(48), valText.indexOf(val), valText.indexOf(val) + val.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mInformativeText.setText(spanText, TextView.BufferType.SPANNABLE);

                } catch (Exception e) {
                    e.printStackTrace();
                    mInformativeText.setFormattedText(getString(R.string.yay_you_saved_val), new String[]{getResources().getString(R.string.rupees) + amountSaved});
                }
                mSecondPizzaText.setVisibility(View.GONE);
                mSecondPizzaDetailLayout.setVisibility(View.VISIBLE);
                mGotoCartButton.setBackground(getResources().getDrawable(R.drawable.dom_green_btn_bg_36_height));
                mGotoCartButton.setEnabled(true);
            } else {
                try {
                    // With only one pizza, the text shows that pizza's discount in place of "XX",
                    // and the cart button stays greyed and disabled until a second pick.
                    String val = getResources().getString(R.string.rupees) + firstPizza.discount;
                    String valText = infoText.replace("XX", val);
                    mInformativeText.setText(valText);
                } catch (Exception e) {
                    e.printStackTrace();
                    mInformativeText.setFormattedText(getString(R.string.you_saved_val_till_now_add_second_pizza), new String[]{getResources().getString(R.string.rupees) + firstPizza.discount});
                }
                mTransLayout.setVisibility(View.GONE);
                mTransAppBarLayout.setVisibility(View.GONE);
                mSecPizzaShimmer.setVisibility(View.GONE);
                mSecondPizzaText.setVisibility(View.VISIBLE);
                mSecondPizzaDetailLayout.setVisibility(View.GONE);
                mSecondPizzaDeleteButton.setVisibility(View.GONE);
                mSecondPizzaImage.setImageDrawable(getResources().getDrawable(R.drawable.edv_placeholder));
                mGotoCartButton.setBackground(getResources().getDrawable(R.drawable.bg_disable_green_button));
                mGotoCartButton.setEnabled(false);
            }
        } else {
            // With the first slot empty, both detail areas and delete buttons are hidden and the
            // images go back to the placeholder.
            mafterOrderLayout.setVisibility(View.GONE);
            mTransLayout.setVisibility(View.GONE);
            mTransAppBarLayout.setVisibility(View.GONE);
            mFirstPizzaText.setVisibility(View.VISIBLE);
            mSecondPizzaText.setVisibility(View.GONE);
            mSecPizzaShimmer.setVisibility(View.VISIBLE);
            mFirstPizzaDetailLayout.setVisibility(View.GONE);
            mFirstPizzaDeleteButton.setVisibility(View.GONE);
            mSecondPizzaDetailLayout.setVisibility(View.GONE);
            mSecondPizzaDeleteButton.setVisibility(View.GONE);
            mFirstPizzaImage.setImageDrawable(getResources().getDrawable(R.drawable.edv_placeholder));
            mSecondPizzaImage.setImageDrawable(getResources().getDrawable(R.drawable.edv_placeholder));
        }
    }

    public void loadToppingMapConfig() {
        // The topping map is requested with true, and each value the LiveData emits goes to
        // cacheToppingMapResponse; an exception while setting this up is only logged.
        ToppingMapViewModel toppingModel = ViewModelProviders.of(this).get(ToppingMapViewModel.class);
        try {
            toppingModel.getToppingMap(true).observe(this, baseToppingMapResponse -> cacheToppingMapResponse(baseToppingMapResponse));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void applyFiltersAndSort() {
        // The choices are saved before anything else, so loadEdvMenu restores them next time even
        // if a later step throws.
        PrefUtil.putInt(this, "pref_filter_pizza_type", pizzaTypeFilter);
        PrefUtil.putInt(this, "pref_filter_sorting_type", sortFilter);
        // ArrayList.clone copies only the list, so reordering leaves the originals alone, but the
        // topping fields set below change the shared item objects in both lists.
        ArrayList<MenuItemModel> newregularItems = (ArrayList<MenuItemModel>) regularItems.clone();
        ArrayList<MenuItemModel> newmediumItems = (ArrayList<MenuItemModel>) mediumItems.clone();

        // 0 and -1 keep every item. Veg keeps items whose productType is not 1, and non-veg keeps
        // those whose productType is 1, on both sides.
        if (pizzaTypeFilter != 0 && pizzaTypeFilter != -1) {
            if (pizzaTypeFilter == PIZZA_TYPE_VEG) {
                newmediumItems = moveVegToFront(newmediumItems);
                newregularItems = moveVegToFront(newregularItems);
            } else {
                newmediumItems = moveNonVegToFront(newmediumItems);
                newregularItems = moveNonVegToFront(newregularItems);
            }
        }

        for (MenuItemModel item : newmediumItems) {
            // The stored customisation is copied onto a row only when it adds or replaces toppings
            // or adds extra cheese; the row is then marked checked.
            MenuItemModel modelWithSelectedToppings = CustomizedMenuItemORM.getCustomizedItem(this, item, true);
            if (modelWithSelectedToppings != null
                    && ((modelWithSelectedToppings.addToppings != null && modelWithSelectedToppings.addToppings.size() > 0) ||
                    (modelWithSelectedToppings.replaceToppings != null && modelWithSelectedToppings.replaceToppings.size() > 0) ||
                    modelWithSelectedToppings.isExtraCheeseAdded)) {
                item.addToppings = modelWithSelectedToppings.addToppings;
                item.isExtraCheeseAdded = modelWithSelectedToppings.isExtraCheeseAdded;
                item.replaceToppings = modelWithSelectedToppings.replaceToppings;
                item.deleteToppings = modelWithSelectedToppings.deleteToppings;
                item.isChecked = true;
            }
        }
        for (MenuItemModel item : newregularItems) {
            MenuItemModel modelWithSelectedToppings = CustomizedMenuItemORM.getCustomizedItem(this, item, true);
            if (modelWithSelectedToppings != null
                    && ((modelWithSelectedToppings.addToppings != null && modelWithSelectedToppings.addToppings.size() > 0) ||
                    (modelWithSelectedToppings.replaceToppings != null && modelWithSelectedToppings.replaceToppings.size() > 0) ||
                    modelWithSelectedToppings.isExtraCheeseAdded)) {
                item.addToppings = modelWithSelectedToppings.addToppings;
                item.isExtraCheeseAdded = modelWithSelectedToppings.isExtraCheeseAdded;
                item.replaceToppings = modelWithSelectedToppings.replaceToppings;
                item.deleteToppings = modelWithSelectedToppings.deleteToppings;
                item.isChecked = true;
            }
        }
        // With a sort chosen, the sort method hands the active list to the adapter; without one,
        // the filtered list is set directly with the formatted count text.
        if (sortFilter != -1) {
            if (sortFilter == SORT_DISCOUNT_HIGH_TO_LOW) {
                sortByDiscount(newmediumItems, newregularItems, true);
            } else if (sortFilter == SORT_DISCOUNT_LOW_TO_HIGH) {
                sortByDiscount(newmediumItems, newregularItems, false);
            } else if (sortFilter == SORT_PRICE_HIGH_TO_LOW) {
                sortByPrice(newmediumItems, newregularItems, true);
            } else {
                sortByPrice(newmediumItems, newregularItems, false);
            }
        } else if (mSwitch.isChecked()) {
            adapter.setItems(newmediumItems, mSwitch.isChecked());
            itemCount = newmediumItems.size();
            mItemsCountInCurrentList.setFormattedText(getString(R.string.items), new String[]{"" + itemCount});
        } else {
            adapter.setItems(newregularItems, mSwitch.isChecked());
            itemCount = newregularItems.size();
            mItemsCountInCurrentList.setFormattedText(getString(R.string.items), new String[]{"" + itemCount});
        }
        // Example: veg (1) with price low to high (3) shows "2". Discount high to low (0) alone
        // shows "1". All pizzas (0) with no sort (-1) hides the badge.
        if (pizzaTypeFilter > 0 || sortFilter > -1) {
            mFilterTextCount.setVisibility(View.VISIBLE);
            if (sortFilter > -1 && pizzaTypeFilter > 0) {
                mFilterTextCount.setText("2");
            } else {
                mFilterTextCount.setText("1");
            }
        } else {
            mFilterTextCount.setVisibility(View.GONE);
        }
    }

    public void restoreFilterViews() {
        // The radio matching the saved type is checked, and a "preselected" event is logged with
        // its label, each time the panel opens. A -1 type leaves the radios untouched.
        if (pizzaTypeFilter != -1) {
            String filterNew = null;
            if (pizzaTypeFilter == PIZZA_TYPE_ALL) {
                mAllPizaaFilter.setChecked(true);
                filterNew = "all pizza";
            } else if (pizzaTypeFilter == PIZZA_TYPE_VEG) {
                mVegPizaaFilter.setChecked(true);
                filterNew = "veg only";
            } else if (pizzaTypeFilter == PIZZA_TYPE_NON_VEG) {
                mNonVegPizaaFilter.setChecked(true);
                filterNew = "non veg only";
            }

            try {
                String bottomCartState = firstPizza == null ? null : "first Pizza selected";
                if (firstPizza == null && secondPizza != null) {
                    bottomCartState = "Second pizza selected";
                }
                AnalyticsTracker.trackGeneralEvent(EdvMixMatchListActivity.this, "EDVFilter", "EDV Filter", "preselected", filterNew, "EDV Product list screen",
                        MyApplication.getInstance().previousScreen, bottomCartState);
                JFlEvents.getInstance().general()
                        .setCategory("EDV Filter").setAction("preselected").setLabel(filterNew).setScreenName("EDV Product list screen").setCartState(bottomCartState).send("EDVFilter");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Only the saved sort option is highlighted here; the other options keep the look they
        // already have.
        if (sortFilter != -1) {
            if (sortFilter == SORT_DISCOUNT_HIGH_TO_LOW) {
                mHighToLowDiscountSorting.setBackground(getDrawable(R.drawable.filter_selected_bg));
                mHighToLowDiscountSorting.setTextColor(getResources().getColor(R.color.dom_white));
            } else if (sortFilter == SORT_DISCOUNT_LOW_TO_HIGH) {
                mLowToHighDiscountSorting.setBackground(getDrawable(R.drawable.filter_selected_bg));
                mLowToHighDiscountSorting.setTextColor(getResources().getColor(R.color.dom_white));
            } else if (sortFilter == SORT_PRICE_HIGH_TO_LOW) {
                mHighToLowPriceSorting.setBackground(getDrawable(R.drawable.filter_selected_bg));
                mHighToLowPriceSorting.setTextColor(getResources().getColor(R.color.dom_white));
            } else if (sortFilter == SORT_PRICE_LOW_TO_HIGH) {
                mLowToHighPriceSorting.setBackground(getDrawable(R.drawable.filter_selected_bg));
                mLowToHighPriceSorting.setTextColor(getResources().getColor(R.color.dom_white));
            }
        }
        // Apply starts greyed and disabled each time the panel opens, and any radio or sort tap
        // enables it.
        mApplyButton.setBackground(getResources().getDrawable(R.drawable.bg_disable_green_small_button));
        mApplyButton.setEnabled(false);
    }

    public void sortByDiscount(ArrayList<MenuItemModel> mediumItems, ArrayList<MenuItemModel> regularItems, boolean isDescending) {
        // Both lists are sorted with the same SortByHighToLowDiscount comparator, and reversed
        // together when isDescending is true, so switching sides later keeps the same rule. Only
        // the active side goes to the adapter.
        Collections.sort(regularItems, new MenuItemModel.SortByHighToLowDiscount());
        Collections.sort(mediumItems, new MenuItemModel.SortByHighToLowDiscount());
        if (isDescending) {
            Collections.reverse(mediumItems);
            Collections.reverse(regularItems);
        }
        if (mSwitch.isChecked()) {
            itemCount = mediumItems.size();
            adapter.setItems(mediumItems, mSwitch.isChecked());
            mItemsCountInCurrentList.setText(mediumItems.size() + " Items");
        } else {
            itemCount = regularItems.size();
            adapter.setItems(regularItems, mSwitch.isChecked());
            mItemsCountInCurrentList.setText(regularItems.size() + " Items");
        }
    }

    public void sortByPrice(ArrayList<MenuItemModel> mediumItems, ArrayList<MenuItemModel> regularItems, boolean isDescending) {
        // Same steps as sortByDiscount, using the SortByHighToLowPrice comparator.
        Collections.sort(mediumItems, new MenuItemModel.SortByHighToLowPrice());
        Collections.sort(regularItems, new MenuItemModel.SortByHighToLowPrice());
        if (isDescending) {
            Collections.reverse(mediumItems);
            Collections.reverse(regularItems);
        }
        if (mSwitch.isChecked()) {
            itemCount = mediumItems.size();
            adapter.setItems(mediumItems, mSwitch.isChecked());
            mItemsCountInCurrentList.setText(mediumItems.size() + " Items");
        } else {
            itemCount = regularItems.size();
            adapter.setItems(regularItems, mSwitch.isChecked());
            mItemsCountInCurrentList.setText(regularItems.size() + " Items");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with RESULT_OK is handled; a null data intent throws and is
        // caught, so nothing changes.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            try {
                MenuItemModel serializable = ((MenuItemModel) data.getSerializableExtra("DATA"));
                int position = data.getIntExtra("position", 0);
                // The returned toppings, extra cheese and checked flag are copied onto the first
                // row with a matching id (ignoring case) in each full list, so the next filter
                // pass shows them.
                for (int i = 0; i < mediumItems.size(); i++) {
                    if (mediumItems.get(i).id.equalsIgnoreCase(serializable.id)) {
                        mediumItems.get(i).addToppings = serializable.addToppings;
                        mediumItems.get(i).replaceToppings = serializable.replaceToppings;
                        mediumItems.get(i).deleteToppings = serializable.deleteToppings;
                        mediumItems.get(i).isExtraCheeseAdded = serializable.isExtraCheeseAdded;
                        mediumItems.get(i).isChecked = serializable.isChecked;
                        break;
                    }
                }
                for (int i = 0; i < regularItems.size(); i++) {
                    if (regularItems.get(i).id.equalsIgnoreCase(serializable.id)) {
                        regularItems.get(i).addToppings = serializable.addToppings;
                        regularItems.get(i).replaceToppings = serializable.replaceToppings;
                        regularItems.get(i).deleteToppings = serializable.deleteToppings;
                        regularItems.get(i).isExtraCheeseAdded = serializable.isExtraCheeseAdded;
                        regularItems.get(i).isChecked = serializable.isChecked;
                        break;
                    }
                }
                // The returned model then counts as a pick and fills the next free slot, with
                // "position" defaulting to 0 for the event.
                addSelectedPizza((serializable), position);
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The offer dialog's OK button is the only way out while it is shown.
        if (offerDialogShown) {
            return;
        }

        if (firstPizza != null && secondPizza != null) {
            showOfferAddedDialog();
        } else {
            // An open filter panel is closed first. Only a back press with the panel hidden and
            // fewer than two pizzas sends the back analytics and finishes.
            if (mFilterLayout.getVisibility() == View.VISIBLE) {
                mFilterLayout.setVisibility(View.GONE);
                mBottomCartLayout.setVisibility(View.VISIBLE);
            } else {
                try {
                    AnalyticsTracker.trackBackClickWithExtras(this, "EDV Product list screen", false, "EDV Product list screen",
                            MyApplication.getInstance().previousScreen, firstPizza == null ? null : "first pizza selected",
                            firstPizza == null ? "First Pizza customized" : "Second Pizza customized");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                MyApplication.getInstance().previousScreen = "EDV Product list screen";
                finish();
            }
        }
    }
}

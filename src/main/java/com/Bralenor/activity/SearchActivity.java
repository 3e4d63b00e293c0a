/*
 * Lets the user search the loaded store menu by typing and add the results to the cart, with an
 * extra-cheese snackbar and a make-it-a-meal bottom sheet as upsells. On each resume the store
 * menu is fetched through SearchViewModel and merged into allMenuItems, keeping one entry per id
 * and honouring the veg-only preference. The same items are appended to searchResults, the list
 * given to the MenuAdapter. Each text change rebuilds searchResults from allMenuItems. Cart
 * callbacks arrive through the listener interfaces the activity implements, and the activity
 * answers by calling the CartActionCallback it is handed. The meal sheet keeps its selection in
 * mealCategories, which onItemAdded, deselectMealCategory and updateAddToCartState read and write.
 */
package com.Bralenor.activity;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Bralenor.Constants;
import com.Bralenor.Controllers.GenericApiController;
import com.Bralenor.MyApplication;
import com.Bralenor.nextGenCart.NextGenCartActivity;
import com.Bralenor.adapters.MenuAdapter;
import com.Bralenor.adapters.MealCategoryAdapter;
import com.Bralenor.analytics.JFlEvents;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.Bralenor.database.MenuORM;
import com.Bralenor.interfaces.AnimationCallback;
import com.Bralenor.interfaces.CartUpdateListener2;
import com.Bralenor.interfaces.DeliveryTipListener;
import com.Bralenor.interfaces.CartActionCallback;
import com.Bralenor.models.BaseMenuModel;
import com.Bralenor.models.BaseToppings;
import com.Bralenor.models.FavController;
import com.Bralenor.models.MakeMealBaseResponse;
import com.Bralenor.models.MakeMealResponse;
import com.Bralenor.models.MenuCategory;
import com.Bralenor.models.MenuItemModel;
import com.Bralenor.utils.AnimationUtil;
import com.Bralenor.utils.AnalyticsTracker;
import com.Bralenor.utils.CircleAnimationUtil;
import com.Bralenor.utils.DisableSwipeBehavior;
import com.Bralenor.utils.DominosLog;
import com.Bralenor.utils.PrefUtil;
import com.Bralenor.utils.StringUtils;
import com.Bralenor.utils.Util;
import com.Bralenor.utils.event.EventBuilder;
import com.Bralenor.viewModel.SearchViewModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bralenor.srilanka.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SearchActivity extends BaseActivity implements AnimationCallback, CartUpdateListener2, DeliveryTipListener {
    static final String TAG = "SearchActivity";
    @BindView(R.id.appBar)
    AppBarLayout appBar;
    private ArrayList<MenuItemModel> menuItemList = new ArrayList<>();
    private Set<MenuItemModel> menuItemSet = new HashSet<>();
    @BindView(R.id.containerLayout)
    RelativeLayout containerLayout;
    /**
     * Created in onCreate and used by fetchMenuItems, which runs from onResume and so always after
     * onCreate.
     */
    private SearchViewModel viewModel;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.rv_searched_list)
    RecyclerView rvSearchedList;

    @BindView(R.id.et_search)
    EditText etSearch;

    @BindView(R.id.txt_qty)
    CustomTextView txtQty;

    @BindView(R.id.ll_no_result)
    LinearLayout llNoResult;

    @BindView(R.id.view_cart_btn)
    TextView viewCartBtn;

    @BindView(R.id.cart_bar)
    RelativeLayout cartBar;

    @BindView(R.id.btn_go_to_cart)
    RelativeLayout btnGoToCart;


    @BindView(R.id.new_cart_bar)
    RelativeLayout newCartBar;

    @BindView(R.id.new_tv_cart_count)
    TextView newtvCartCount;

    @BindView(R.id.tv_cart_price)
    TextView tvCartPrice;

    @BindView(R.id.label_taxes)
    TextView labelTaxes;

    @BindView(R.id.rlCartDetail)
    RelativeLayout rlCartDetail;

    @BindView(R.id.m_overlay)
    FrameLayout mOverlay;

    private LinearLayoutManager layoutManager;
    /**
     * Every menu item loaded so far, unique by id; filterItems searches this list, and
     * fetchMenuItems appends to it on each resume.
     */
    private List<MenuItemModel> allMenuItems;
    /**
     * The items on screen. It is handed to searchAdapter in initData, and filterItems and
     * fetchMenuItems change it in place before calling notifyDataSetChanged.
     */
    private List<MenuItemModel> searchResults;
    private MenuAdapter searchAdapter;


    /**
     * addToCartButton and extraCheeseCheckBox are assigned only when showMakeMealDialog builds the
     * sheet; updateAddToCartState reads both, so it must not run before that sheet exists.
     */
    private TextView addToCartButton;
    private CheckBox extraCheeseCheckBox;
    /**
     * Categories offered in the meal sheet. The isSelected flag on each entry is the sheet's
     * selection; selecting an entry through onItemAdded clears every other entry.
     */
    private ArrayList<MakeMealResponse> mealCategories;
    private MealCategoryAdapter mealCategoryAdapter;
    /**
     * Source of meal categories for onMakeItMealRequested; when it is null or holds no data, the
     * item goes straight to the cart instead.
     */
    private MakeMealBaseResponse makeMealResponse;
    /**
     * Extra-cheese topping taken from the launching intent. When null, showExtraCheeseUpsell adds
     * the item directly; showMakeMealDialog reads its price and name, so it must be set there.
     */
    private BaseToppings cheeseToppings;


    /**
     * Refilters on every edit and then sends the search analytics, so the list and the events
     * always reflect the full current text.
     */
    private void setupSearchWatcher() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    // The text is lowercased and trimmed once here, the form filterItems compares
                    // against.
                    filterItems(editable.toString().toLowerCase().trim());
                    // Sent on every change, including a deletion that empties the field.
                    AnalyticsTracker.trackEvent(SearchActivity.this, "search", "Search", "Search",
                            etSearch.getText().toString(),
                            "Product Search Screen", null, null,
                            null, null, null, null, null, MyApplication.getInstance().previousScreen, null);

                    JFlEvents.getInstance().getBuilder().setCategory("Search")
                            .setAction("Search")
                            .setLabel(etSearch.getText().toString())
                            .setScreenName("Product Search Screen")
                            .sendEvent("search");
                    // The keyword event is skipped for empty text, for example after the field is
                    // cleared.
                    if (editable.toString().length() > 0) {
                        EventBuilder.create("Search")
                                .withObjectAttribute("Keyword", editable.toString())
                                .withScreenName("Product Search Screen")
                                .build();
                    }
                } catch (Exception ex) {
                    // Any exception from filtering or analytics is logged and swallowed, so a text
                    // change cannot end the activity.
                    DominosLog.log(TAG, ex.getMessage());
                }
            }
        });

    }

    /**
     * Enables the sheet's add button when at least one category is selected or the cheese box is
     * ticked; otherwise it is dimmed to 0.4 alpha and disabled. Example: no category selected and
     * the box unticked disables the button, while ticking the box turns it back on.
     */
    private void updateAddToCartState() {
        boolean hasSelection = false;
        for (int i = 0; i < mealCategories.size(); i++) {
            if (mealCategories.get(i).isSelected) {
                hasSelection = true;
                break;
            }
        }
        if (hasSelection || extraCheeseCheckBox.isChecked()) {
            addToCartButton.setAlpha(1.0f);
            addToCartButton.setEnabled(true);
        } else {
            addToCartButton.setAlpha(0.4f);
            addToCartButton.setEnabled(false);
        }
    }

    /**
     * Must run before setupRecyclerView, which attaches the searchAdapter created here. The cheese
     * extra is optional, and mealCategories starts empty until onMakeItMealRequested fills it.
     */
    private void initData() {
        etSearch.setHint(Util.translateText(this, getString(R.string.hint_search)));
        if (getIntent().hasExtra("cheese_toppings")) {
            cheeseToppings = (BaseToppings) getIntent().getSerializableExtra("cheese_toppings");
        }
        mealCategories = new ArrayList<>();
        allMenuItems = new ArrayList<>();
        searchResults = new ArrayList<>();
        searchAdapter = new MenuAdapter(this, (ArrayList<MenuItemModel>) searchResults, "", "Search", null, null
                , 0, null, null, "Product Search Screen");
    }

    /**
     * Returns true when the view's visible rectangle covers its full width and at least half its
     * height, using integer division. Example: a view 100 px tall with 60 px showing passes (50 <=
     * 60), but with 40 px showing it fails. A view that is fully clipped fails at
     * getGlobalVisibleRect.
     */
    private boolean isViewFullyVisible(View view) {
        try {
            Rect r = new Rect();
            if (view.getGlobalVisibleRect(r)) {
                if ((view.getHeight() / 2) <= r.height() && (view.getWidth() == r.width())) {
                    return true;
                }
            }
        } catch (Exception e) {
            DominosLog.log(TAG, e.getMessage());
        }
        return false;
    }

    /**
     * Flies a copy of the tapped icon into the cart bar over 200 ms, but only when the icon is
     * visible enough by isViewFullyVisible; otherwise the cart bar just appears.
     */
    private void animateAddToCart(ImageView mIcon) {
        // Shown before the animation so the target view has a place on screen to move toward.
        cartBar.setVisibility(View.VISIBLE);
        RelativeLayout target = cartBar;
        if (isViewFullyVisible(mIcon)) {
            int duration = 200;
            new CircleAnimationUtil()
                    .attach(SearchActivity.this, SearchActivity.this)
                    .setSourceView(mIcon)
                    .setMoveDuration(duration)
                    .setTargetView(target)
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {
                        }
                    })
                    .start2();
        }
    }

    /**
     * Search mode is switched on for the adapter that was built in initData.
     */
    private void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rvSearchedList.setLayoutManager(layoutManager);
        rvSearchedList.setAdapter(searchAdapter);
        searchAdapter.setSearchMode(true);
    }

    /**
     * Passing true always hides the empty-result panel, which onResume does while the menu loads.
     * Passing false shows the panel only when searchResults is empty.
     */
    private void updateNoResultVisibility(boolean show) {
        if (!show) {
            if (searchResults.size() > 0) {
                llNoResult.setVisibility(View.GONE);
            } else {
                llNoResult.setVisibility(View.VISIBLE);
            }
        } else {
            llNoResult.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCategoryItemUpdated(String extraCheeseName, int extraCheeseToppingId) {

    }

    /**
     * Bounces the cart count and gives haptic feedback once the fly-to-cart animation reports that
     * it has finished.
     */
    @Override
    public void onAnimationFinished() {
        AnimationUtil.applyBounce(this, txtQty);
        txtQty.setHapticFeedbackEnabled(true);
        txtQty.performHapticFeedback(3);
    }

    /**
     * Returns false for every item.
     */
    @Override
    public boolean showMakeItMealUpsell(MenuItemModel menuItemModel, CartActionCallback mealActionListener, View view) {
        return false;
    }

    /**
     * Toggles category index. Tapping the selected one only clears it. Tapping another selects it
     * alone and ticks all of its items. Example: with [A selected, B], onItemAdded(1) gives [A
     * off, B on] with every item in B checked.
     */
    @Override
    public void onItemAdded(int index) {
        if (mealCategories.get(index).isSelected) {
            mealCategories.get(index).isSelected = false;
        } else {
            for (int i = 0; i < mealCategories.size(); i++) {
                if (i == index) {
                    mealCategories.get(i).isSelected = true;
                } else {
                    mealCategories.get(i).isSelected = false;
                }
            }
            for (int i = 0; i < mealCategories.get(index).menuItemModelList.size(); i++) {
                mealCategories.get(index).menuItemModelList.get(i).isChecked = true;
            }
        }
        // The adapter is null until the meal sheet has been built once.
        if (mealCategoryAdapter != null) {
            mealCategoryAdapter.notifyDataSetChanged();
        }
        // Recomputed after each toggle, so deselecting the last category disables the add button
        // unless cheese is ticked.
        updateAddToCartState();
    }

    /**
     * Builds a long-lived snackbar offering the recommended item with its own quantity stepper.
     * The overlay stays visible until Quick add or Cancel is pressed.
     */
    @Override
    public void showRecommendedItemSnackbar(final MenuItemModel menuItem, final CartActionCallback listener) {
        final Snackbar sb = Util.makeSnackbar(this,
                containerLayout,
                "",
                Snackbar.LENGTH_LONG);
        Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) sb.getView();
        layout.setPadding(0, 0, 0, 0);

        TextView snackText = layout.findViewById(R.id.snackbar_text);
        // Hidden so that only the custom layout added below shows.
        snackText.setVisibility(View.INVISIBLE);

        View snackView = getLayoutInflater().inflate(R.layout.recommended_item, null);

        ImageView imageView = snackView.findViewById(R.id.item_image);
        Glide.with(this).load(Util.getImageUrl(menuItem.image, this)).apply(RequestOptions.circleCropTransform()).into(imageView);

        TextView title = (TextView) snackView.findViewById(R.id.title);
        title.setText(menuItem.name);

        TextView desc = (TextView) snackView.findViewById(R.id.content_txt);
        desc.setText(menuItem.description);

        TextView price = (TextView) snackView.findViewById(R.id.price);
        // The price is parsed as a float and truncated toward zero for display. Example: "249.75"
        // is shown as the rupee label followed by 249.
        price.setText(getResources().getString(R.string.rupees) + " " + (int) Float.parseFloat(menuItem.defaultPrice));

        final TextView qtyText = snackView.findViewById(R.id.txt_qty);

        snackView.findViewById(R.id.quick_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sb.dismiss();
                // The quantity is read back from the stepper text at tap time, so it holds
                // whatever plus and minus left there, 0 included.
                menuItem.qty = Integer.valueOf(qtyText.getText().toString());
                listener.addExtraCheese(null, null, menuItem, null);
                mOverlay.setVisibility(View.GONE);
            }
        });

        snackView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sb.dismiss();
                mOverlay.setVisibility(View.GONE);
            }
        });

        // Clamps at zero: "1" becomes "0", and "0" stays "0".
        snackView.findViewById(R.id.minus_qty_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int qty = Integer.valueOf(qtyText.getText().toString()) - 1;
                if (qty <= 0) {
                    qtyText.setText("0");
                } else {
                    qtyText.setText(String.valueOf(qty));
                }
            }
        });

        snackView.findViewById(R.id.plus_qty_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No upper limit is applied.
                int qty = Integer.valueOf(qtyText.getText().toString()) + 1;
                qtyText.setText(String.valueOf(qty));
            }
        });


        // Add the view at the position you need
        layout.addView(snackView, 0);
        sb.setDuration(Snackbar.LENGTH_INDEFINITE);
        sb.show();
        // Stop the user from swiping the snackbar away
        layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewGroup.LayoutParams params = layout.getLayoutParams();
                if (params instanceof CoordinatorLayout.LayoutParams) {
                    ((CoordinatorLayout.LayoutParams) params).setBehavior(new DisableSwipeBehavior());
                    layout.setLayoutParams(params);
                }
                // Removed after the first layout pass, so the behaviour is set once and not on
                // every later layout.
                layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        // Covers the screen behind the snackbar; both buttons hide it again.
        mOverlay.setVisibility(View.VISIBLE);
    }

    @SuppressLint({"CheckResult", "SetTextI18n"})
    private void showMakeMealDialog(MenuItemModel menuItem, CartActionCallback mealActionListener, View view) {
        View sheetView = getLayoutInflater().inflate(R.layout.layout_alert_dialog_make_meal, null);
        BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(this);
        mBottomSheetDialog.setContentView(sheetView);
        // Not cancelable, so the sheet closes only through its two buttons, each of which calls
        // cancel itself.
        mBottomSheetDialog.setCancelable(false);
        addToCartButton = sheetView.findViewById(R.id.tv_add_to_cart);
        TextView noThanksButton = sheetView.findViewById(R.id.tv_no_thanks);
        extraCheeseCheckBox = sheetView.findViewById(R.id.cb_extra_cheese);
        RecyclerView categoryRecyclerView = sheetView.findViewById(R.id.rv_meal_type);
        extraCheeseCheckBox.setText(getResources().getString(R.string.add_extra_cheese_price) + " "
                + getResources().getString(R.string.rupees) + " "
                + cheeseToppings.getPriceBySize(menuItem.selectedSizeId));
        // Ticked before the change listener is attached, so this call does not run
        // updateAddToCartState.
        extraCheeseCheckBox.setChecked(true);

        categoryRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mealCategoryAdapter = new MealCategoryAdapter(this, mealCategories, this::onItemAdded);
        mBottomSheetDialog.show();
        categoryRecyclerView.setAdapter(mealCategoryAdapter);
        extraCheeseCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            updateAddToCartState();
        });
        addToCartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.cancel();
                // Set on both buttons, so any answer to the sheet is recorded.
                PrefUtil.putBoolean(SearchActivity.this, "pref_is_meal_added", true);
                if (extraCheeseCheckBox.isChecked()) {
                    // Cheese is added before the meal items, through the same callback the adapter
                    // supplied.
                    mealActionListener.addExtraCheese(cheeseToppings.name, cheeseToppings.toppingId, menuItem, view);
                }
                // The whole list is passed; the isSelected and isChecked flags tell the receiver
                // what was chosen.
                mealActionListener.addMealItems(mealCategories, view);

                try {
                    // Builds the analytics label from the first selected category only. Example:
                    // category "Sides" with checked "Fries" and "Dip" plus cheese gives "Sides -
                    // Fries, Dip, Extra Cheese". A selected category with nothing checked gives
                    // "Sides - ".
                    String name = "";
                    for (int i = 0; i < mealCategories.size(); i++) {
                        if (mealCategories.get(i).isSelected) {
                            String catName = mealCategories.get(i).name;
                            if (mealCategories.get(i).menuItemModelList != null) {
                                for (int j = 0; j < mealCategories.get(i).menuItemModelList.size(); j++) {
                                    if (mealCategories.get(i).menuItemModelList.get(j).isChecked) {
                                        if (!StringUtils.isEmpty(name)) {
                                            name = (name + ", " + mealCategories.get(i).menuItemModelList.get(j).name);
                                        } else {
                                            name = mealCategories.get(i).menuItemModelList.get(j).name;
                                        }
                                    }
                                }
                            }
                            name = (catName + " - " + name);
                            break;
                        }
                    }

                    if (!StringUtils.isEmpty(name)) {
                        if (extraCheeseCheckBox.isChecked()) {
                            name = name + ", Extra Cheese";
                        }
                    } else {
                        if (extraCheeseCheckBox.isChecked()) {
                            // Cheese alone, with no category, is labelled this way; with neither,
                            // the label stays empty.
                            name = "None - Add Extra Cheese";
                        }
                    }

                    AnalyticsTracker.trackEventWithDimension20(SearchActivity.this,
                            "makeItAMeal",
                            "Make it a meal",
                            "Add To Cart",
                            name,
                            "Product Search Screen",
                            menuItem.name, MyApplication.getInstance().previousScreen);
                    JFlEvents.getInstance().getBuilder().setCategory("Make it a meal")
                            .setAction("Add To Cart")
                            .setLabel(name)
                            .setScreenName("Product Search Screen")
                            .setProductName(menuItem.name)
                            .sendEvent("makeItAMeal");

                } catch (Exception ex) {
                    DominosLog.log(TAG, ex.getMessage());
                }
            }
        });

        noThanksButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    mBottomSheetDialog.cancel();
                    PrefUtil.putBoolean(SearchActivity.this, "pref_is_meal_added", true);
                    // Declining the meal still adds the original item to the cart.
                    mealActionListener.addToCart(menuItem, view);

                    AnalyticsTracker.trackEventWithDimension20(SearchActivity.this,
                            "makeItAMeal",
                            "Make it a meal",
                            "No Thanks",
                            null,
                            "Product Search Screen",
                            menuItem.name, MyApplication.getInstance().previousScreen);
                    JFlEvents.getInstance().getBuilder().setCategory("Make it a meal")
                            .setAction("No Thanks")
                            .setScreenName("Product Search Screen")
                            .setProductName(menuItem.name)
                            .sendEvent("makeItAMeal");

                } catch (Exception ex) {
                    DominosLog.log(TAG, ex.getMessage());
                }
            }
        });
    }

    /**
     * An empty query restores every loaded item. Otherwise the list is rebuilt in place from
     * allMenuItems, keeping the original order. Example: "wrap" matches an item named "Veg Wrap"
     * because both sides are lowercased.
     */
    private void filterItems(String searchText) {
        if (searchText.length() > 0) {
            searchResults.clear();
            for (MenuItemModel item : allMenuItems) {
                // An item matches when its non-empty name or non-empty description contains the
                // text.
                if ((!StringUtils.isEmpty(item.name) && item.name.toLowerCase().trim().contains(searchText)) ||
                        (!StringUtils.isEmpty(item.description) &&
                                item.description.toLowerCase().trim().contains(searchText))) {
                    searchResults.add(item);
                }
            }
        } else {
            searchResults.clear();
            searchResults.addAll(allMenuItems);
        }
        searchAdapter.notifyDataSetChanged();
        // Called after each filter, so a query with no matches shows the empty-result panel.
        updateNoResultVisibility(false);
    }

    /**
     * Offers extra cheese priced for the item's selected size. Add adds the cheese through the
     * callback and No thanks adds the plain item; either one dismisses the snackbar and hides the
     * overlay.
     */
    @Override
    public void showExtraCheeseUpsell(MenuItemModel menuItem, CartActionCallback mealActionListener, View view) {
        // Without cheese toppings the item is added to the cart without the upsell.
        if (cheeseToppings == null) {
            mealActionListener.addToCart(menuItem, view);
            return;
        }
        final Snackbar sb = Util.makeSnackbar(this,
                containerLayout,
                "",
                Snackbar.LENGTH_LONG);
        Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) sb.getView();
        layout.setPadding(0, 0, 0, 0);

        TextView snackText = layout.findViewById(R.id.snackbar_text);
        snackText.setVisibility(View.INVISIBLE);

        View snackView = getLayoutInflater().inflate(R.layout.extra_cheese_add_layout, null);
        CustomTextView addText = snackView.findViewById(R.id.add_extra);
        String extraCheesePrice = getResources().getString(R.string.addedd_extra_cheese_sub_heading);
        // The rupee label and the size price fill the placeholders of the sub-heading string.
        addText.setFormattedText(extraCheesePrice, new String[]{getResources().getString(R.string.rupees), cheeseToppings.getPriceBySize(menuItem.selectedSizeId)});
        ((CheckBox) snackView.findViewById(R.id.check_dont)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The preference simply mirrors the box, so unticking it stores false again.
                if (b) {
                    PrefUtil.putBoolean(SearchActivity.this, "extra_cheese_permanent", true);
                } else {
                    PrefUtil.putBoolean(SearchActivity.this, "extra_cheese_permanent", false);
                }
            }
        });
        snackView.findViewById(R.id.add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sb.dismiss();
                mealActionListener.addExtraCheese(cheeseToppings.name, cheeseToppings.toppingId, menuItem, view);
                mOverlay.setVisibility(View.GONE);
            }
        });
        snackView.findViewById(R.id.no_thanks).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sb.dismiss();
                mealActionListener.addToCart(menuItem, view);
                mOverlay.setVisibility(View.GONE);
            }
        });
        // Add the view at the position you need
        layout.addView(snackView, 0);
        sb.setDuration(Snackbar.LENGTH_INDEFINITE);
        sb.show();
        mOverlay.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        try {
            AnalyticsTracker.trackBackClick(this, "Product Search Screen", true, "Product Search Screen", MyApplication.getInstance().previousScreen);
            JFlEvents.getInstance().getBuilder().setScreenName("Product Search Screen")
                    .setSystemBack(true)
                    .sendBackEvent();
            AnalyticsTracker.trackEvent(this, "search", "Search", "Close", etSearch.getText().toString(),
                    "Product Search Screen", null, null, null, null,
                    null, null, null, MyApplication.getInstance().previousScreen, null);

            JFlEvents.getInstance().getBuilder().setCategory("Search")
                    .setAction("Close")
                    .setLabel(etSearch.getText().toString())
                    .setScreenName("Product Search Screen")
                    .sendEvent("search");
        } catch (Exception ex) {
            DominosLog.log(TAG, ex.getMessage());
        }
        // Set after the analytics, so those events still report the screen that came before
        // search.
        MyApplication.getInstance().previousScreen = "Product Search Screen";
        super.onBackPressed();
    }

    /**
     * Binding must come before initData and the setup calls, which use the bound views. initData
     * must come before setupRecyclerView, which attaches the adapter it creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        setUpToolBar(toolbar);
        initData();
        setupSearchWatcher();
        setupRecyclerView();
        viewModel = ViewModelProviders.of(this).get(SearchViewModel.class);

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Done and Next only hide the keyboard; the search already runs on each text
                // change.
                if (i == EditorInfo.IME_ACTION_DONE || i == EditorInfo.IME_ACTION_NEXT) {
                    Util.hideKeyboard(SearchActivity.this);
                }
                // Returning false lets the default editor-action handling run as well.
                return false;
            }
        });
    }

    /**
     * The toolbar home button finishes the screen and sends the same events as back, with the
     * system-back flag false.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // finish only schedules the close, so the analytics below still run on this
                // instance.
                finish();
                try {
                    AnalyticsTracker.trackBackClick(this, "Product Search Screen", false, "Product Search Screen", MyApplication.getInstance().previousScreen);
                    JFlEvents.getInstance().getBuilder().setScreenName("Product Search Screen")
                            .setSystemBack(false)
                            .sendBackEvent();
                    AnalyticsTracker.trackEvent(this, "search", "Search", "Close", etSearch.getText().toString(),
                            "Product Search Screen", null, null, null, null,
                            null, null, null, MyApplication.getInstance().previousScreen, null);

                    JFlEvents.getInstance().getBuilder().setCategory("Search")
                            .setAction("Close")
                            .setLabel(etSearch.getText().toString())
                            .setScreenName("Product Search Screen")
                            .sendEvent("search");
                } catch (Exception ex) {
                    DominosLog.log(TAG, ex.getMessage());
                }
                MyApplication.getInstance().previousScreen = "Product Search Screen";
                break;
        }
        // The base class still sees every item, home included.
        return super.onOptionsItemSelected(item);
    }

    /**
     * The empty-result panel is hidden while the menu loads. The cart bar is refreshed with a null
     * view, so no animation runs.
     */
    @Override
    protected void onResume() {
        sendScreenViewEvent("Product Search Screen");
        super.onResume();
        updateNoResultVisibility(true);
        // Runs on every resume and registers a new observer each time; the id check inside keeps
        // allMenuItems free of duplicates.
        fetchMenuItems();
        updateQty(null);
    }

    /**
     * The adapter releases its resources whenever the screen stops; onResume sets the data up
     * again.
     */
    @Override
    protected void onStop() {
        if (searchAdapter != null) {
            searchAdapter.release();
        }
        super.onStop();
    }

    /**
     * Clears one category's selection from outside the sheet and refreshes the list and the add
     * button. The index must be valid for mealCategories.
     */
    public void deselectMealCategory(int i) {
        mealCategories.get(i).isSelected = false;
        if (mealCategoryAdapter != null) {
            mealCategoryAdapter.notifyDataSetChanged();
        }
        updateAddToCartState();
    }

    /**
     * When meal categories are available, each category's item ids are resolved to menu items
     * before the sheet opens; otherwise the item is added directly.
     */
    @Override
    public void onMakeItMealRequested(MenuItemModel morePopular, CartActionCallback mAdapter, View addTextView) {
        if (makeMealResponse != null && makeMealResponse.data != null && makeMealResponse.data.size() > 0) {
            mealCategories.clear();
            mealCategories.addAll(makeMealResponse.data);
            for (int i = 0; i < mealCategories.size(); i++) {
                if (mealCategories.get(i).items != null && mealCategories.get(i).items.size() > 0) {
                    ArrayList<MenuItemModel> menuItems = new ArrayList<>();
                    for (int j = 0; j < mealCategories.get(i).items.size(); j++) {
                        // Ids that resolve to null, or to an item with an empty id, are dropped
                        // from the category.
                        MenuItemModel menuItemModel = MenuORM.getMenuItem(this, mealCategories.get(i).items.get(j));
                        if (menuItemModel != null && !StringUtils.isEmpty(menuItemModel.id)) {
                            menuItems.add(menuItemModel);
                        }
                    }
                    // Only categories with ids get a new list; others keep whatever
                    // menuItemModelList they already held.
                    mealCategories.get(i).menuItemModelList = menuItems;
                }
            }
            showMakeMealDialog(morePopular, mAdapter, addTextView);
        } else {
            mAdapter.addToCart(morePopular, addTextView);
            return;
        }
    }

    @Override
    public void onCrossSellRequested(RecyclerView recyclerView, CardView cvMoreSection, LinearLayout llListSection, ShimmerFrameLayout shimmer_view, MenuItemModel morePopular) {

    }

    /**
     * Loads the menu for the current store and merges it into allMenuItems and searchResults. The
     * try covers only the request setup; results are handled in the observer.
     */
    public void fetchMenuItems() {
        try {
            // Menu of the train store when delivering on a train, else of the selected store
            StringBuilder url;
            if (PrefUtil.getBoolean(this, "isDeliverOnTrain", false)) {
                // The store id replaces the "xxx" placeholder in the menu URL. The
                // isDeliverOnTrain flag chooses which stored id is used, and an empty string is
                // used when none is saved.
                url = new StringBuilder(Constants.MENU_URL.replace(
                        "xxx", PrefUtil.getString(this, "irctc_store_id", "")));
            } else {
                url = new StringBuilder(Constants.MENU_URL.replace(
                        "xxx", PrefUtil.getString(this, "pref_store_id", "")));
            }
            Map<String, String> param = new HashMap<>();
            param.put("api_key", Constants.API_KEY);
            final LiveData<BaseMenuModel> response = viewModel.getMenu(param, null, url.toString(), false);
            response.observe(this, new Observer<BaseMenuModel>() {
                @Override
                public void onChanged(BaseMenuModel baseMenuModel) {
                    if (baseMenuModel != null) {
                        // The error dialog does not stop processing; any category data in the same
                        // response is still merged.
                        if (baseMenuModel.isError) {
                            Util.showErrorDialog(SearchActivity.this, baseMenuModel.message, baseMenuModel.header);

                        }
                        if (baseMenuModel.categoryData != null && baseMenuModel.categoryData.size() > 0) {
                            for (MenuCategory categoryModel : baseMenuModel.categoryData) {
                                // Ids of the category whose id is "1" are added to the shared
                                // bestSellerIdList, and only the first such category is read.
                                if (categoryModel.categoryId.equalsIgnoreCase("1")) {
                                    for (MenuItemModel menuItemModel : categoryModel.data) {
                                        FavController.bestSellerIdList.add(menuItemModel.id);
                                    }
                                    break;
                                }
                            }
                            for (int i = 0; i < baseMenuModel.categoryData.size(); i++) {
                                if (baseMenuModel.categoryData.get(i).data != null &&
                                        !baseMenuModel.categoryData.get(i).data.isEmpty()) {
                                    // Flags every item whose id is in the shared best-seller or
                                    // previous-order lists. Items in categories with null or empty
                                    // data are left alone.
                                    if (!FavController.bestSellerIdList.isEmpty()) {
                                        for (int j = 0; j < baseMenuModel.categoryData.get(i).data.size(); j++) {
                                            if (FavController.bestSellerIdList.contains(baseMenuModel.categoryData.get(i).data.get(j).id)) {
                                                baseMenuModel.categoryData.get(i).data.get(j).isBestSeller = true;
                                            }
                                        }

                                    }
                                    if (!GenericApiController.previousOrderIds.isEmpty()) {
                                        for (int j = 0; j < baseMenuModel.categoryData.get(i).data.size(); j++) {
                                            if (GenericApiController.previousOrderIds.contains(baseMenuModel.categoryData.get(i).data.get(j).id)) {
                                                baseMenuModel.categoryData.get(i).data.get(j).isPreviousOrder = true;
                                            }
                                        }

                                    }
                                }
                            }
                            for (MenuCategory item : baseMenuModel.categoryData) {
                                if (item.data == null || item.data.size() <= 0) {
                                    continue;
                                }
                                for (MenuItemModel menuItem : item.data) {
                                    // Linear scan by id, so an item already merged by an earlier
                                    // category or an earlier resume is skipped.
                                    boolean added = false;
                                    for (int i = 0; i < allMenuItems.size(); i++) {
                                        if ((allMenuItems.get(i).id).equals(menuItem.id)) {
                                            added = true;
                                            break;
                                        }
                                    }
                                    if (!added) {
                                        // Check if veg only is set
                                        if (PrefUtil.getBoolean(SearchActivity.this, "pref_veg_only", false)) {
                                            // If non-veg product then don't add to list
                                            if (menuItem.productType != 1) {
                                                allMenuItems.add(menuItem);
                                                searchResults.add(menuItem);
                                            }
                                        } else {
                                            allMenuItems.add(menuItem);
                                            searchResults.add(menuItem);
                                        }
                                    }
                                }


                            }

                        }
                    }
                    // The adapter is told about changes only when something is listed.
                    if (searchResults.size() > 0) {
                        searchAdapter.notifyDataSetChanged();
                    }
                }
            });
        } catch (Exception ex) {
            DominosLog.log(TAG, ex.getMessage());
        }

    }

    /**
     * Both cart buttons set previousScreen and open the cart screen through showCart.
     */
    @OnClick({R.id.btn_go_to_cart, R.id.view_cart_btn})
    void onViewClicked(View view) {
        try {
            switch (view.getId()) {
                case R.id.view_cart_btn:
                case R.id.btn_go_to_cart:
                    MyApplication.getInstance().previousScreen = "Product Search Screen";
                    showCart(NextGenCartActivity.class.getName());
                    break;
            }
        } catch (Exception ex) {
            DominosLog.log(TAG, ex.getMessage());
            DominosLog.log(SearchActivity.class.getSimpleName(), ex.getMessage());        }
    }

    @Override
    public void onItemClick(int size) {

    }

    /**
     * Shows the cart bar with a singular or plural count string, or hides both bars when the cart
     * quantity is zero or less. Example: a quantity of 3 uses the plural format filled with "3".
     */
    @Override
    public void updateQty(View v) {
        int qiantity = MyApplication.getInstance().cartQuantity;

        if (qiantity > 0) {
            newCartBar.setVisibility(View.GONE);

            if (qiantity > 1) {
                cartBar.setVisibility(View.VISIBLE);
                txtQty.setFormattedText(getString(R.string.cart_count_multiple_menu_edv),
                        new String[]{"" + qiantity});
            } else {
                cartBar.setVisibility(View.VISIBLE);
                txtQty.setFormattedText(getString(R.string.cart_count_single_menu_edv),
                        new String[]{"" + qiantity});
            }

        } else {
            cartBar.setVisibility(View.GONE);
            newCartBar.setVisibility(View.GONE);
        }

        // A non-null v is cast to ImageView, so callers must pass the tapped item's image view or
        // null.
        if (v != null) {
            this.animateAddToCart((ImageView) v);
        }
    }
}

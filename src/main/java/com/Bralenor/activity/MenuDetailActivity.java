/*
 * Lets a user customise one menu item: size and crust pickers, added toppings, a panel for
 * replacing a default topping, and extra cheese, with the price recomputed on each change.
 * onCreate reads the item and entry flags from the intent. setupInitialState then derives size and
 * crust lists and calls loadToppingMap, which builds the topping lists through setupToppingLists
 * from the cached catalogue and again when the view model returns a fresh one. Selections live in
 * the isSelected flags of per-screen topping copies, which getPriceForSelection and addToCart
 * read. addToCart writes them back into the item, then either returns it to the caller or writes
 * cart storage, and finishes; a meal bottom sheet can come first.
 */
package com.Bralenor.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Bralenor.MyApplication;
import com.Bralenor.adapters.MealCategoryAdapter;
import com.Bralenor.adapters.SizeCrustAdapter;
import com.Bralenor.adapters.ToppingsAdapter;
import com.Bralenor.analytics.JFlEvents;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.Bralenor.database.CartORM;
import com.Bralenor.database.CustomizedMenuItemORM;
import com.Bralenor.database.FavItemORM;
import com.Bralenor.database.MenuORM;
import com.Bralenor.interfaces.OnIndexSelectedListener;
import com.Bralenor.interfaces.OnRangeChangedListener;
import com.Bralenor.models.BaseToppingMapResponse;
import com.Bralenor.models.BaseToppings;
import com.Bralenor.models.CrustModel;
import com.Bralenor.models.FavController;
import com.Bralenor.models.MakeMealBaseResponse;
import com.Bralenor.models.MakeMealResponse;
import com.Bralenor.models.MenuItemModel;
import com.Bralenor.models.SizeModel;
import com.Bralenor.models.cart.CartItemModel;
import com.Bralenor.utils.AnalyticsLogger;
import com.Bralenor.utils.AnalyticsTracker;
import com.Bralenor.utils.AnimationUtil;
import com.Bralenor.utils.DialogUtil;
import com.Bralenor.utils.DominosLog;
import com.Bralenor.utils.PrefUtil;
import com.Bralenor.utils.StringUtils;
import com.Bralenor.utils.Util;
import com.Bralenor.utils.UtilKt;
import com.Bralenor.utils.event.EventBuilder;
import com.Bralenor.utils.observablescrollview.ObservableScrollView;
import com.Bralenor.utils.observablescrollview.ScrollCallbacks;
import com.Bralenor.utils.observablescrollview.ScrollColorUtil;
import com.Bralenor.utils.observablescrollview.ScrollState;
import com.Bralenor.utils.observablescrollview.ScrollViewUtil;
import com.Bralenor.viewModel.ToppingMapViewModel;
import com.bumptech.glide.Glide;
import com.bralenor.srilanka.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class MenuDetailActivity extends BaseActivity implements ToppingsAdapter.ToppingActionListener, ScrollCallbacks, SizeCrustAdapter.SizeCrustClickListener, OnIndexSelectedListener {

    /**
     * Log tag for every caught exception in this class; getTag exposes it to anonymous callbacks
     * such as the topping map observer.
     */
    private static final String TAG = "MenuDetailActivity";

    @BindView(R.id.tv_add_extra_cheese_price)
    TextView mTvExtraCheesePrice;

    @BindView(R.id.video_dummy_view)
    View mVideoDummyView;

    /**
     * Computed once in onCreate from the item's starting size and crust ids through
     * getSelectedSizeCode; later size or crust taps do not recompute it.
     */
    private String selectedSizeCode = "";

    /**
     * Holds the size name that was active before the latest size tap, so onItemClick can log an
     * "old/new" action such as "A/B".
     */
    private String selectedSizeName = "";

    /**
     * Crust counterpart of selectedSizeName, captured in onItemClick before the crust id changes.
     */
    private String selectedCrustName = "";

    /**
     * Set by getToppingsForType when a catalogue topping's name matches R.string.extra_cheese,
     * ignoring case. It stays null until the topping map has been processed, and while it is null
     * the price lookup and setupExtraCheese never match it.
     */
    private String extraCheeseToppingId;

    static String getTag() {
        return TAG;
    }

    @BindView(R.id.tv_add_extra_cheese)
    TextView mTvAddExtraCheese;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.like_btn)
    ImageView mFavIcon;
    @BindView(R.id.title_txt)
    TextView mTitle;
    @BindView(R.id.title_new)
    TextView mTitleText;
    @BindView(R.id.toolbar_view)
    Toolbar mToolbar;

    @BindView(R.id.content_txt1)
    TextView mContent;
    @BindView(R.id.parallax_image)
    ImageView mThumbnail;

    @BindView(R.id.thumb_video)
    VideoView mThumbVideo;

    @BindView(R.id.textCustomise)
    TextView mTextCustomise;
    @BindView(R.id.scroll_view)
    ObservableScrollView mScrollView;
    @BindView(R.id.veg_non_veg_icon)
    ImageView mVegNonVegIcon;
    /**
     * Not bound by ButterKnife; showMakeMealDialog looks it up in the inflated meal sheet, so
     * updateMealButtonState must not run before that sheet has been built.
     */
    private TextView addToCartMealButton;
    @BindView(R.id.status_bar_view)
    LinearLayout mStatusBarView;
    @BindView(R.id.item_price)
    TextView mPrice;
    @BindView(R.id.vegToppingsList)
    RecyclerView mVegToppingsList;
    @BindView(R.id.non_vegToppingsList)
    RecyclerView mNonVegToppingsList;
    @BindView(R.id.replacedVegToppingsList)
    RecyclerView mReplaceVegToppingsList;
    @BindView(R.id.replacednon_vegToppingsList)
    RecyclerView mReplaceNonVegToppingsList;
    @BindView(R.id.TvVegTopping)
    CustomTextView mTvVegTopping;
    @BindView(R.id.TvNonVegTopping)
    CustomTextView mTvNonVegTopping;
    @BindView(R.id.detailedLabel)
    RelativeLayout detailLabel;
    @BindView(R.id.cardViewAdd)
    CardView cardViewAdd;
    @BindView(R.id.cardViewReplace)
    CardView cardViewReplace;
    @BindView(R.id.add_to_cart_btn)
    Button addToCartBtn;
    @BindView(R.id.oldQtyLayout)
    RelativeLayout oldQtyLayout;
    @BindView(R.id.add_extra_cheese)
    LinearLayout mAddExtraCheese;

    @BindView(R.id.right_dialog_length_icon)
    ImageView mAddIconDown;

    @BindView(R.id.replace_right_dialog_length_icon)
    ImageView mReplaceIconDown;

    @BindView(R.id.addedToppingText)
    TextView mAddedToppingText;
    @BindView(R.id.replacedToppingText)
    CustomTextView mReplacedToppingText;
    @BindView(R.id.replacedNon_VegToppingTv)
    TextView mReplacedNonVegToppingTv;
    @BindView(R.id.DefaulttoppingList)
    RecyclerView mDefaultToppingList;
    @BindView(R.id.replace_topping_header)
    RelativeLayout mReplaceToppingHeader;
    @BindView(R.id.replaced_toppings_view)
    LinearLayout mReplaceToppingView;
    @BindView(R.id.replace_trasparent_Overlay)
    View mReplaceTransparentView;
    @BindView(R.id.add_topping_header)
    RelativeLayout mAddToppingHeader;
    @BindView(R.id.TxtQty)
    CustomTextView txtQty;
    @BindView(R.id.add_toppings_view)
    LinearLayout mAddToppingView;
    @BindView(R.id.total_price)
    TextView total_price;

    /**
     * Read only by showMakeMealOrAddToCart; when it is null or its data list is empty, the meal
     * sheet is skipped and the item goes straight to addToCart.
     */
    private MakeMealBaseResponse makeMealResponse;
    /**
     * Full topping catalogue, taken from MyApplication's cached map or the view model response.
     * Every list on screen is built from copies of these entries, and getToppingCustAttr and the
     * cheese price lookup search it directly, so it must be assigned before setupToppingLists
     * runs.
     */
    public ArrayList<BaseToppings> allToppings;
    /**
     * Copies of the item's default toppings. A set flag here means the topping is to be removed,
     * and addToCart records that removal only when a replacement has also been chosen.
     */
    private ArrayList<BaseToppings> defaultToppings;
    /**
     * Replacement candidates, split by type. Their flags are preselected from the item's saved
     * replaceToppings, and resetToppings also clears their isDisabled flags.
     */
    private ArrayList<BaseToppings> replaceVegToppings;
    private ArrayList<BaseToppings> replaceNonVegToppings;

    /**
     * Set to 1 when the screen opens with a menu item; otherwise it takes the qty of the passed
     * cart item, and stays 0 if neither extra is present. Only the base crust price is multiplied
     * by it in getPriceForSelection(false), and it picks the singular or plural item label.
     */
    private int quantity;
    private MenuItemModel menuItem;
    /**
     * Clone taken in onCreate before any edit. In the next-gen cart path it is passed with the
     * edited item to mergePizzaCategorySections.
     */
    private MenuItemModel originalMenuItem;
    /**
     * Working size and crust ids. setupInitialState seeds them from the item, onItemClick updates
     * them, and addToCart copies them back into the item.
     */
    private String selectedSizeId;
    private String selectedCrustId;
    private ArrayList<BaseToppings> vegToppings;
    private ArrayList<BaseToppings> nonVegToppings;
    private ArrayList<CrustModel> crustList;
    /**
     * Pixel height from R.dimen.parallax_image_height. onScrollChanged divides the scroll offset
     * by it, so the toolbar becomes fully opaque once the user has scrolled that far.
     */
    private int parallaxImageHeight;
    /**
     * Replace adapters for veg and non-veg candidates. setupToppingLists links each as the other's
     * parent when both exist, and onToppingSelected asks both to disable conflicting entries.
     */
    private ToppingsAdapter replaceVegAdapter, replaceNonVegAdapter;
    /**
     * Catalogue entry for extra cheese, kept so onItemClick can refresh its price label for a new
     * size; the cheese row is shown only while this is non-null.
     */
    private BaseToppings extraCheeseTopping;
    /**
     * toggleExtraCheese toggles this, setupExtraCheese seeds it and resetToppings clears it. When
     * it is true, addToCart appends the cheese id to the added ids and getPriceForSelection adds
     * the cheese's size price once, not per unit.
     */
    private boolean extraCheeseSelected;
    /**
     * Snapshot of the item's JSON and cart key, taken in onCreate for the home entry before any
     * edit changes the key. removeHomeCartItem uses them to delete the old cart row after the
     * edited one has been added.
     */
    private String homeCartItemJson, homeCartChecksum;
    private String categoryName, replaceToppingName;
    /**
     * Passed to saveEdvCartItems. When true, each matching cart entry's quantity is split between
     * the old and the edited item; when false, the entry's item is replaced in place.
     */
    private boolean edvItemsAreSame;
    /**
     * List position from the caller, or -1 when that extra is absent. It is returned in the result
     * intent in the edv flow and reported as the position in add-to-cart analytics.
     */
    private int selectedPosition = -1;

    @BindView(R.id.sizeRecyclerView)
    RecyclerView mSizeRecyclerView;
    @BindView(R.id.crustRecyclerView)
    RecyclerView mCrustRecyclerView;

    private ToppingMapViewModel viewModel;
    private ArrayList<MakeMealResponse> mealCategories;
    private MealCategoryAdapter mealCategoryAdapter;
    private ArrayList<SizeModel> sizeList;

    /**
     * Cart entries passed in by the caller; null when the extra is absent, in which case
     * saveEdvCartItems does nothing.
     */
    private ArrayList<CartItemModel> edvMatchingItems = null;

    /**
     * Event name given to logFacebookEvent when a content view is logged from addToCart,
     * addMealItemsToCart and onItemClick.
     */
    static final String FBContentViewID = "fb_mobile_content_view";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_detail_new);
        ButterKnife.bind(this);
        // Activity-scoped view model; loadToppingMap observes its topping map.
        viewModel = ViewModelProviders.of(this).get(ToppingMapViewModel.class);
        if (!getIntent().hasExtra("is_from_edv")) {
            getIntent().hasExtra("is_from_cart");
        }
        mealCategories = new ArrayList<>();
        if (getIntent().hasExtra("category_name")) {
            categoryName = getIntent().getStringExtra("category_name");
        }
        if (getIntent().hasExtra("position")) {
            selectedPosition = getIntent().getIntExtra("position", 0);
        }
        // The item is the Serializable extra_data extra. Without it, null checks skip most of the
        // setup and the quantity comes from extra_cart_data instead.
        menuItem = (MenuItemModel) getIntent().getSerializableExtra("extra_data");
        if (menuItem != null) {
            try {
                // The clone is taken before any field is edited, so originalMenuItem keeps the
                // arrival state; a clone failure becomes a RuntimeException and aborts onCreate.
                originalMenuItem = (MenuItemModel) menuItem.clone();
            } catch (CloneNotSupportedException e) {
                throw new RuntimeException(e);
            }
        }
        if (menuItem != null) {
            selectedSizeCode = menuItem.getSelectedSizeCode(menuItem.selectedSizeId, menuItem.selectedCrustId);
        }
        try {
            // Unchecked cast of the serialized list. A missing extra yields null, and any
            // exception is only logged, which leaves edvMatchingItems null and edvItemsAreSame
            // false.
            edvMatchingItems = (ArrayList<CartItemModel>) getIntent().getSerializableExtra("EDV_ITEMS_MATCHING_WITH_SELECTED_CHILD_EDV_ITEM");
            edvItemsAreSame = getIntent().getBooleanExtra("EDV_ITEMS_ARE_SAME", false);
        } catch (Exception e) {
            DominosLog.logError(TAG, e.getMessage());
        }
        try {
            // Logs the item as JSON to Crashlytics so crash reports carry the item being
            // customised; a serialisation failure is only logged.
            Gson gson = new Gson();
            if (menuItem != null) {
                String menuItemJson = gson.toJson(menuItem);
                FirebaseCrashlytics.getInstance().log("MenuDetail-json ::" + menuItemJson);
            }
        } catch (Exception e) {
            DominosLog.logError(TAG, e.getMessage());
        }
        if (menuItem != null) {
            quantity = 1;
        } else {
            CartItemModel cartItem = (CartItemModel) getIntent().getSerializableExtra("extra_cart_data");
            if (cartItem != null) {
                quantity = cartItem.qty;
            }
        }
        // Favourite toggling is hidden in the edv flow.
        if (getIntent().getBooleanExtra("is_from_edv", false)) {
            mFavIcon.setVisibility(View.GONE);
        } else {
            mFavIcon.setVisibility(View.VISIBLE);
        }
        if (menuItem != null) {
            // The initial heart state comes from whether the item id is in the static
            // FavController.favList.
            if (FavController.favList.contains(menuItem.id)) {
                mFavIcon.setImageResource(R.drawable.favorite_active);
            } else {
                mFavIcon.setImageResource(R.drawable.favorite);
            }
        }
        // All six lists scroll horizontally. Each gets its own LinearLayoutManager because a
        // layout manager can be attached to only one RecyclerView.
        LinearLayoutManager vegLayoutManager = new LinearLayoutManager(this);
        vegLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mVegToppingsList.setLayoutManager(vegLayoutManager);
        LinearLayoutManager nonVegLayoutManager = new LinearLayoutManager(this);
        nonVegLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mNonVegToppingsList.setLayoutManager(nonVegLayoutManager);
        LinearLayoutManager defaultLayoutManager = new LinearLayoutManager(this);
        defaultLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mDefaultToppingList.setLayoutManager(defaultLayoutManager);
        LinearLayoutManager replaceVegLayoutManager = new LinearLayoutManager(this);
        replaceVegLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mReplaceVegToppingsList.setLayoutManager(replaceVegLayoutManager);
        LinearLayoutManager replaceNonVegLayoutManager = new LinearLayoutManager(this);
        replaceNonVegLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mReplaceNonVegToppingsList.setLayoutManager(replaceNonVegLayoutManager);
        LinearLayoutManager sizeLayoutManager = new LinearLayoutManager(this);
        sizeLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mSizeRecyclerView.setLayoutManager(sizeLayoutManager);
        // The size and crust adapters start with null data and index 0. refreshAdapterSelections
        // fills them through updateItems and casts getAdapter() to SizeCrustAdapter, so these must
        // stay SizeCrustAdapter instances.
        mSizeRecyclerView.setAdapter(new SizeCrustAdapter(this, null, 0, this));
        LinearLayoutManager crustLayoutManager = new LinearLayoutManager(this);
        crustLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mCrustRecyclerView.setLayoutManager(crustLayoutManager);
        mCrustRecyclerView.setAdapter(new SizeCrustAdapter(this, null, 0, this));
        // Any of the three edit flows relabels the button as an update; only the home flow also
        // takes a snapshot for later removal.
        if (getIntent().getBooleanExtra("is_from_cart", false) || getIntent().getBooleanExtra("is_from_home", false)
                || getIntent().getBooleanExtra("is_from_next_gen_cart", false)) {
            addToCartBtn.setText(getString(R.string.text_update_cart));
            if (getIntent().getBooleanExtra("is_from_home", false)) {
                try {
                    if (menuItem != null) {
                        // The key and JSON are taken before setupInitialState and before any user
                        // edit, so they identify the cart row as it was stored.
                        homeCartChecksum = Util.buildItemKey(menuItem, "");
                        homeCartItemJson = Util.createGson().toJson(menuItem);
                    }
                } catch (Exception e) {
                    DominosLog.logError(TAG, e.getMessage());
                }
            }
        }
        // The replace card appears only for items flagged isReplaceable.
        if (menuItem != null && menuItem.isReplaceable) {
            cardViewReplace.setVisibility(View.VISIBLE);
        } else {
            cardViewReplace.setVisibility(View.GONE);
        }
        // Order matters here. setupInitialState needs the bound views and the item read above, and
        // it calls loadToppingMap itself. setupToolbarAndParallax then sets parallaxImageHeight
        // and registers the scroll callbacks.
        setupInitialState();
        setupToolbarAndParallax();
        try {
            // The thumbnail video is tried only when the app config has a video base URL. If the
            // config lookup throws, both video views are hidden, as in the null case.
            if (Util.getAppConfig(this).videobaseurl != null) {
                startThumbVideo();
            } else {
                mThumbVideo.setVisibility(View.GONE);
                mVideoDummyView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            mThumbVideo.setVisibility(View.GONE);
            mVideoDummyView.setVisibility(View.GONE);
        }
        // The veg-only preference hides every non-veg list and label. setupToppingLists checks the
        // same preference before showing the replaced non-veg heading again.
        if (PrefUtil.getBoolean2(this, "pref_veg_only", false)) {
            mNonVegToppingsList.setVisibility(View.GONE);
            mReplaceNonVegToppingsList.setVisibility(View.GONE);
            mReplacedNonVegToppingTv.setVisibility(View.GONE);
            mTvNonVegTopping.setVisibility(View.GONE);
        } else {
            mNonVegToppingsList.setVisibility(View.VISIBLE);
            mReplaceNonVegToppingsList.setVisibility(View.VISIBLE);
            mReplacedNonVegToppingTv.setVisibility(View.VISIBLE);
            mTvNonVegTopping.setVisibility(View.VISIBLE);
        }
        // Arrivals from a deep link log a redirect event; the edv variant also carries the cd73
        // and cd74 extras.
        if (getIntent().hasExtra("deeplink_url")) {
            try {
                if (getIntent().getBooleanExtra("is_from_edv", false)) {
                    AnalyticsTracker.trackEventWithCd73To78(this, "Deeplink", "Deeplink", "Redirected to Customisation Screen", getIntent().getStringExtra("deeplink_url"), "Customisation Screen", MyApplication.getInstance().selectedAddressId, getIntent().getStringExtra("cd73"), getIntent().getStringExtra("cd74"), null, null, null, null);
                    JFlEvents.getInstance().getGeneralEvents().setCategory("Deeplink").setAction("Redirected to Customisation Screen").setLabel(getIntent().getStringExtra("deeplink_url")).setScreenName("Customisation Screen").setCustomDimension73(getIntent().getStringExtra("cd73")).setCustomDimension74(getIntent().getStringExtra("cd74")).fireEventByName("Deeplink");
                } else {
                    AnalyticsTracker.trackEvent(this, "Deeplink", "Deeplink", "Redirected to Customisation Screen", getIntent().getStringExtra("deeplink_url"), "Customisation Screen", MyApplication.getInstance().selectedAddressId);
                    JFlEvents.getInstance().getGeneralEvents().setCategory("Deeplink").setAction("Redirected to Customisation Screen").setLabel(getIntent().getStringExtra("deeplink_url")).setScreenName("Customisation Screen").fireEventByName("Deeplink");
                }
            } catch (Exception e) {
                DominosLog.logError(TAG, e.getMessage());
            }
        }
        oldQtyLayout.setVisibility(View.VISIBLE);
        // Stored on the application singleton so the category name outlives this screen.
        MyApplication.getInstance().selectedCategoryName = categoryName;
        showOfferAppliedDialog();
    }

    @OnClick({R.id.add_to_cart_btn, R.id.add_topping_header, R.id.reset, R.id.like_btn, R.id.iv_back, R.id.replace_topping_header, R.id.add_extra_cheese})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.like_btn:
                try {
                    AnimationUtil.applyBounce(MenuDetailActivity.this, mFavIcon);
                    // If the item is already in favList, it is saved with a final argument of 1,
                    // the heart switches to inactive and a Remove event fires. Otherwise it is
                    // saved with 0, the heart turns active and an Add event fires.
                    if (menuItem != null && FavController.favList.contains(menuItem.id)) {
                        FavItemORM.saveFavItem(this, menuItem, menuItem.id, Util.buildItemKey(menuItem, ""), 1);
                        mFavIcon.setImageResource(R.drawable.favorite);
                        if (getIntent().getBooleanExtra("is_from_edv", false)) {
                            AnalyticsTracker.trackEventWithEdvDetails(this, "favourites", "Favourites", "Remove", menuItem.name, "Customisation Screen", null, null, null, null, null, null, null, null, null, getIntent().getStringExtra("cd73"), getIntent().getStringExtra("cd74"));
                            JFlEvents.getInstance().getGeneralEvents().setCategory("Favourites").setAction("Remove").setLabel(menuItem.name).setScreenName("Customisation Screen").setCustomDimension73(getIntent().getStringExtra("cd73")).setCustomDimension74(getIntent().getStringExtra("cd74")).fireEventByName("favourites");
                        } else if (menuItem != null) {
                            AnalyticsTracker.trackEvent(this, "favourites", "Favourites", "Remove", menuItem.name, "Customisation Screen", null, null, null, null, null, null, null, null, null);
                            JFlEvents.getInstance().getGeneralEvents().setCategory("Favourites").setAction("Remove").setLabel(menuItem.name).setScreenName("Customisation Screen").fireEventByName("favourites");
                        }
                    } else {
                        mFavIcon.setImageResource(R.drawable.favorite_active);
                        if (menuItem != null) {
                            FavItemORM.saveFavItem(this, menuItem, menuItem.id, Util.buildItemKey(menuItem, ""), 0);

                            if (getIntent().getBooleanExtra("is_from_edv", false)) {
                                AnalyticsTracker.trackEventWithEdvDetails(this, "favourites", "Favourites", "Add", menuItem.name, "Customisation Screen", null, null, null, null, null, null, null, null, null, getIntent().getStringExtra("cd73"), getIntent().getStringExtra("cd74"));
                                JFlEvents.getInstance().getGeneralEvents().setCategory("Favourites").setAction("Add").setLabel(menuItem.name).setScreenName("Customisation Screen").setCustomDimension73(getIntent().getStringExtra("cd73")).setCustomDimension74(getIntent().getStringExtra("cd74")).fireEventByName("favourites");
                            } else {
                                AnalyticsTracker.trackEvent(this, "favourites", "Favourites", "Add", menuItem.name, "Customisation Screen", null, null, null, null, null, null, null, null, null);
                                JFlEvents.getInstance().getGeneralEvents().setCategory("Favourites").setAction("Add").setLabel(menuItem.name).setScreenName("Customisation Screen").fireEventByName("favourites");
                            }
                        }
                    }
                } catch (Exception e) {
                    DominosLog.logError(TAG, e.getMessage());
                }
                break;
            case R.id.add_to_cart_btn:
                onAddToCartClicked();
                break;
            case R.id.add_topping_header:
                // Expanding the add panel rotates the chevron 180 degrees and shows the panel. The
                // scroll runs 200 ms later, so it targets the panel's bottom plus 200 px after the
                // panel has become visible.
                if (mAddToppingView.getVisibility() == View.GONE) {
                    mAddIconDown.setRotation(180);
                    mAddToppingView.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mScrollView.smoothScrollTo(0, mAddToppingView.getBottom() + 200);

                        }
                    }, 200);
                    try {
                        if (menuItem != null) {
                            if (getIntent().getBooleanExtra("is_from_edv", false)) {
                                AnalyticsTracker.trackEventWithEdvDetails(this, "addToppings", "Add  Toppings", "Expand", null, "Customisation Screen", null, null, null, null, menuItem.name, null, null, null, null, getIntent().getStringExtra("cd73"), getIntent().getStringExtra("cd74"));
                                JFlEvents.getInstance().getGeneralEvents().setCategory("Add  Toppings").setAction("Expand").setScreenName("Customisation Screen").setItemName(menuItem.name).setCustomDimension73(getIntent().getStringExtra("cd73")).setCustomDimension74(getIntent().getStringExtra("cd74")).fireEventByName("addToppings");
                            } else {
                                AnalyticsTracker.trackEvent(this, "addToppings", "Add  Toppings", "Expand", null, "Customisation Screen", null, null, null, null, menuItem.name, null, null, null, null);
                                JFlEvents.getInstance().getGeneralEvents().setCategory("Add  Toppings").setAction("Expand").setScreenName("Customisation Screen").setItemName(menuItem.name).fireEventByName("addToppings");
                            }
                        }
                    } catch (Exception e) {
                        DominosLog.logError(TAG, e.getMessage());
                    }
                    // Opening one panel collapses the other, so at most one of add and replace is
                    // expanded at a time; the replace branch mirrors this.
                    mReplaceToppingView.setVisibility(View.GONE);
                    mReplaceIconDown.setRotation(0);
                } else {
                    mAddIconDown.setRotation(0);
                    mAddToppingView.setVisibility(View.GONE);
                    try {
                        if (menuItem != null) {
                            if (getIntent().getBooleanExtra("is_from_edv", false)) {
                                AnalyticsTracker.trackEventWithEdvDetails(this, "addToppings", "Add  Toppings", "Collapse", null, "Customisation Screen", null, null, null, null, menuItem.name, null, null, null, null, getIntent().getStringExtra("cd73"), getIntent().getStringExtra("cd74"));
                                JFlEvents.getInstance().getGeneralEvents().setCategory("Add  Toppings").setAction("Collapse").setScreenName("Customisation Screen").setItemName(menuItem.name).setCustomDimension73(getIntent().getStringExtra("cd73")).setCustomDimension74(getIntent().getStringExtra("cd74")).fireEventByName("addToppings");
                            } else {

                                AnalyticsTracker.trackEvent(this, "addToppings", "Add  Toppings", "Collapse", null, "Customisation Screen", null, null, null, null, menuItem.name, null, null, null, null);
                                JFlEvents.getInstance().getGeneralEvents().setCategory("Add  Toppings").setAction("Collapse").setScreenName("Customisation Screen").setItemName(menuItem.name).fireEventByName("addToppings");
                            }
                        }
                    } catch (Exception e) {
                        DominosLog.logError(TAG, e.getMessage());
                    }
                }
                // Summaries are shown only for collapsed panels, so the labels are recomputed
                // after every expand or collapse.
                updateToppingLabels();
                break;
            case R.id.replace_topping_header:
                if (mReplaceToppingView.getVisibility() == View.GONE) {
                    mReplaceToppingView.setVisibility(View.VISIBLE);
                    mReplaceIconDown.setRotation(180);

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mScrollView.smoothScrollTo(0, mReplaceToppingView.getBottom() + 200);

                        }
                    }, 200);

                    // The replace-expand event always uses the plain tracker, whatever is_from_edv
                    // says.
                    try {
                        if (menuItem != null) {
                            AnalyticsTracker.trackEvent(this, "replaceToppings", "Replace  Toppings", "Expand", null, "Customisation Screen", null, null, null, null, menuItem.name, null, null, null, null);
                            JFlEvents.getInstance().getGeneralEvents().setCategory("Replace  Toppings").setAction("Expand").setScreenName("Customisation Screen").setItemName(menuItem.name).fireEventByName("replaceToppings");
                        }
                    } catch (Exception e) {
                        DominosLog.logError(TAG, e.getMessage());
                    }

                    mAddIconDown.setRotation(0);
                    mAddToppingView.setVisibility(View.GONE);
                } else {
                    mReplaceToppingView.setVisibility(View.GONE);
                    mReplaceIconDown.setRotation(0);
                    try {
                        if (menuItem != null) {
                            if (getIntent().getBooleanExtra("is_from_edv", false)) {
                                AnalyticsTracker.trackEventWithEdvDetails(this, "replaceToppings", "Replace  Toppings", "Collapse", null, "Customisation Screen", null, null, null, null, menuItem.name, null, null, null, null, getIntent().getStringExtra("cd73"), getIntent().getStringExtra("cd74"));
                                JFlEvents.getInstance().getGeneralEvents().setCategory("Replace  Toppings").setAction("Collapse").setScreenName("Customisation Screen").setItemName(menuItem.name).setCustomDimension73(getIntent().getStringExtra("cd73")).setCustomDimension74(getIntent().getStringExtra("cd74")).fireEventByName("replaceToppings");
                            } else {
                                AnalyticsTracker.trackEvent(this, "replaceToppings", "Replace  Toppings", "Collapse", null, "Customisation Screen", null, null, null, null, menuItem.name, null, null, null, null);
                                JFlEvents.getInstance().getGeneralEvents().setCategory("Replace  Toppings").setAction("Collapse").setScreenName("Customisation Screen").setItemName(menuItem.name).fireEventByName("replaceToppings");
                            }
                        }
                    } catch (Exception e) {
                        DominosLog.logError(TAG, e.getMessage());
                    }
                }
                updateToppingLabels();
                break;
            case R.id.add_extra_cheese:
                toggleExtraCheese();
                break;
            case R.id.reset:
                // Reset clears all topping and cheese selections but keeps the chosen size and
                // crust.
                resetToppings();
                try {
                    if (menuItem != null) {
                        if (getIntent().getBooleanExtra("is_from_edv", false)) {
                            AnalyticsTracker.trackEventWithCd73To78(this, "customiseActions", "Customise Actions", "Reset", menuItem.name, "Customisation Screen", MyApplication.getInstance().selectedAddressId, getIntent().getStringExtra("cd73"), getIntent().getStringExtra("cd74"), null, null, null, null);
                            JFlEvents.getInstance().getGeneralEvents().setCategory("Customise Actions").setAction("Reset").setLabel(menuItem.name).setScreenName("Customisation Screen").setCustomDimension73(getIntent().getStringExtra("cd73")).setCustomDimension74(getIntent().getStringExtra("cd74")).fireEventByName("customiseActions");
                        } else {
                            AnalyticsTracker.trackEvent(this, "customiseActions", "Customise Actions", "Reset", menuItem.name, "Customisation Screen", MyApplication.getInstance().selectedAddressId);
                            JFlEvents.getInstance().getGeneralEvents().setCategory("Customise Actions").setAction("Reset").setLabel(menuItem.name).setScreenName("Customisation Screen").fireEventByName("customiseActions");
                        }
                    }
                } catch (Exception e) {
                    DominosLog.logError(TAG, e.getMessage());
                }
                break;
        }
    }

    /**
     * Only A/B bucket 3, while pref_is_meal_added is still false, goes through the meal offer.
     * Bucket -1, any other bucket, or a user who has already answered the sheet adds directly. For
     * example, bucket 3 on first use shows the sheet; either sheet button then sets the
     * preference, so the next add skips it.
     */
    private void onAddToCartClicked() {
        int vegNonVegFlag = Util.getAbTestBucket(this);
        if (vegNonVegFlag != -1) {
            if (vegNonVegFlag == 3) {
                if (!PrefUtil.getBoolean2(this, "pref_is_meal_added", false)) {
                    showMakeMealOrAddToCart();
                } else {
                    addToCart();
                }
            } else {
                addToCart();
            }
        } else {
            addToCart();
        }
    }

    /**
     * Turns the on-screen selection into the item's topping lists, routes the item by entry flag,
     * logs analytics and finishes. toppingNames gathers added, replacement and cheese names in
     * that order. Added ids and replacement ids are kept in separate lists because they go into
     * separate item fields.
     */
    private void addToCart() {
        ArrayList<String> addedIds = new ArrayList<>();
        ArrayList<String> toppingNames = new ArrayList<>();

        if (vegToppings != null)
            for (BaseToppings m : vegToppings) {
                if (m.isSelected) {
                    addedIds.add(m.toppingId);
                    toppingNames.add(m.name);
                }
            }
        // Set when any non-veg topping is added or chosen as a replacement. It is saved as
        // isNonVegToppingAdded, which setupInitialState uses to pick the icon next time.
        boolean non_vegToppingAdded = false;
        if (nonVegToppings != null) {
            for (BaseToppings m : nonVegToppings) {
                if (m.isSelected) {
                    toppingNames.add(m.name);
                    addedIds.add(m.toppingId);
                    non_vegToppingAdded = true;
                }
            }
        }
        // replaced items
        ArrayList<String> replacedIds = new ArrayList<>();
        if (this.replaceVegToppings != null) {
            for (BaseToppings m : replaceVegToppings) {
                if (m.isSelected) {
                    toppingNames.add(m.name);
                    replacedIds.add(m.toppingId);
                }
            }
        }
        if (this.replaceNonVegToppings != null) {
            for (BaseToppings m : replaceNonVegToppings) {
                if (m.isSelected) {
                    toppingNames.add(m.name);
                    replacedIds.add(m.toppingId);
                    non_vegToppingAdded = true;
                }
            }
        }
        ArrayList<String> deletedIds = new ArrayList<>();
        // Marked default toppings count as deleted only when at least one replacement is selected;
        // a default marked without a replacement is dropped from the item.
        if (replacedIds.size() > 0) {
            for (BaseToppings m : defaultToppings) {
                if (m.isSelected)
                    deletedIds.add(m.toppingId);
            }
        }
        // Cheese is stored as an ordinary added id, which is where setupExtraCheese finds it the
        // next time this item is opened.
        if (extraCheeseSelected && extraCheeseTopping != null) {
            toppingNames.add(extraCheeseTopping.name);
            addedIds.add(extraCheeseTopping.toppingId);
        }

        // Conflict rule: for each default topping whose custAttrField equals that of the first
        // replacement, any added topping with the same attribute stops the save. For example,
        // default A and replacement B both "x" plus added C "x" shows the error; OK resets all
        // toppings, and the early return leaves the item unsaved and the screen open. Ids missing
        // from the catalogue map to "", so such ids match each other.
        if (menuItem != null && deletedIds.size() > 0) {
            for (String defaultToppingId : menuItem.defaultToppings) {
                String defaultToppingCustAttr = getToppingCustAttr(defaultToppingId);

                if (defaultToppingCustAttr.equalsIgnoreCase(getToppingCustAttr(replacedIds.get(0)))) {
                    for (String addedToppingsId : addedIds) {
                        if (getToppingCustAttr(addedToppingsId).equalsIgnoreCase(getToppingCustAttr(defaultToppingId))) {
                            DialogUtil.showDefaultDialog(MenuDetailActivity.this, MenuDetailActivity.this.getResources().getString(R.string.text_error), MenuDetailActivity.this.getResources().getString(R.string.error_message_topping), MenuDetailActivity.this.getResources().getString(R.string.text_ok), "", new OnRangeChangedListener() {
                                @Override
                                public void onRangeChanged(int leftValue, int rightValue) {
                                    resetToppings();
                                }
                            }, 0, 0);
                            return;
                        }
                    }
                }
            }
        }
        // From here on, the item's four topping lists are overwritten wholesale with this screen's
        // selection.
        if (menuItem != null) {
            menuItem.totalToppings = toppingNames;
            menuItem.addToppings = addedIds;
            menuItem.replaceToppings = replacedIds;
            menuItem.deleteToppings = deletedIds;
            // isChecked is true whenever anything is added, replaced or cheese is on; toppingNames
            // already includes replacement and cheese names.
            if (toppingNames.size() > 0 || replacedIds.size() > 0) {
                menuItem.isChecked = true;
            } else {
                menuItem.isChecked = false;
            }
            menuItem.selectedSizeId = this.selectedSizeId;
            menuItem.selectedCrustId = this.selectedCrustId;
            menuItem.isNonVegToppingAdded = non_vegToppingAdded;
            menuItem.isExtraCheeseAdded = extraCheeseSelected;

            // The chosen size and crust become the item's stored defaults, the same fields
            // setupInitialState seeds when none are stored.
            menuItem.defaultselectedSizeId = menuItem.selectedSizeId;
            menuItem.defaultselectedCrustId = menuItem.selectedCrustId;

            Gson gson = Util.createGson();
            String menuItemJson = gson.toJson(menuItem);

            // Edv flow: nothing is written to the cart. The edited item and its list position go
            // back to the caller in the result intent, and the customisation is saved locally.
            if (getIntent().getBooleanExtra("is_from_edv", false)) {
                Intent intent = new Intent();
                intent.putExtra("position", selectedPosition);
                intent.putExtra("DATA", this.menuItem);
                CustomizedMenuItemORM.saveCustomized(this, this.menuItem);


                MyApplication.getInstance().selectedAddressId = "Customisation Screen";
                setResult(RESULT_OK, intent);
            } else {
                // Home flow: the edited item is added as a new row first, then the row matching
                // the onCreate snapshot is removed.
                if (getIntent().getBooleanExtra("is_from_home", false)) {
                    CartORM.addItem(this, menuItem.itemId, menuItemJson, menuItem.id, Util.buildItemKey(menuItem, ""), "1", "", "", menuItem.qtyModifiable, false);
                    removeHomeCartItem();
                    CustomizedMenuItemORM.saveCustomized(this, this.menuItem);
                } else if (getIntent().getBooleanExtra("is_from_next_gen_cart", false)) {
                    saveEdvCartItems(edvItemsAreSame);
                    try {
                        UtilKt.instance.mergePizzaCategorySections(originalMenuItem, menuItem, true);
                    } catch (Exception e) {
                        DominosLog.logError(TAG, e.getMessage());
                    }
                } else {
                    // Plain flow: an item with a non-empty itemId updates its existing cart entry,
                    // otherwise a new entry with quantity "1" is added. When the screen was opened
                    // from the cart, RESULT_OK is also set.
                    CustomizedMenuItemORM.saveCustomized(this, this.menuItem);

                    if (!StringUtils.isEmpty(menuItem.itemId)) {
                        CartORM.updateCartEntry(this, menuItem.itemId, menuItemJson, menuItem.id, Util.buildItemKey(menuItem, ""), "1", "", "");

                    } else {
                        CartORM.addItem(this, menuItem.itemId, menuItemJson, menuItem.id, Util.buildItemKey(menuItem, ""), "1", "", "", menuItem.qtyModifiable, false);
                    }
                    if (getIntent().getBooleanExtra("is_from_cart", false)) {

                        MyApplication.getInstance().selectedAddressId = "Customisation Screen";
                        setResult(RESULT_OK);

                    }
                }
            }
        }

        // Analytics always report the single-unit price. The edv and normal flows log different
        // event shapes, and the normal one adds the personalised and recommended flags.
        try {
            if (menuItem != null) {
                if (getIntent().getBooleanExtra("is_from_edv", false)) {
                    AnalyticsLogger.logItemListEvent(this, "addToCart", "add_to_cart", "Ecommerce", "add", menuItem.id, menuItem.name, categoryName, "" + selectedPosition, "Dominos", menuItem.getSelectedSizeName(menuItem.selectedSizeId), "" + getPriceForSelection(true), categoryName, "1", menuItem.getSelectedCrutName(menuItem.selectedCrustId), null, null, "Customisation Screen", MyApplication.getInstance().selectedAddressId, getIntent().getStringExtra("cd73"), getIntent().getStringExtra("cd74"));
                    JFlEvents.getInstance().getGeneralEvents().setCartId(PrefUtil.getString2(this, "pref_cart_id", "")).setQuantity("1").setPrice("" + getPriceForSelection(true)).setProductId(menuItem.id).setSize(menuItem.getSelectedSizeName(menuItem.selectedSizeId)).setProductName(menuItem.name).setToppings(TextUtils.join(",", toppingNames)).setPosition("" + selectedPosition).setPersonalised(Boolean.FALSE).setRecommended(Boolean.FALSE).setScreenName("Customisation Screen").fireEventByName("Add To Cart");
                    AnalyticsTracker.trackEventWithCd73To78(this, "customiseActions", "Customise Actions", "Add", menuItem.name, "Customisation Screen", MyApplication.getInstance().selectedAddressId, getIntent().getStringExtra("cd73"), getIntent().getStringExtra("cd74"), null, null, null, null);
                    JFlEvents.getInstance().getGeneralEvents().setCategory("Customise Actions").setAction("Add").setLabel(menuItem.name).setScreenName("Customisation Screen").setCustomDimension73(getIntent().getStringExtra("cd73")).setCustomDimension74(getIntent().getStringExtra("cd74")).fireEventByName("customiseActions");
                } else {
                boolean isReceomended = getIntent() != null && getIntent().getBooleanExtra("is_recommended", false);

                if (menuItem != null) {
                    AnalyticsTracker.trackEventWithFlags(this, "addToCart", "add_to_cart", "Ecommerce", "add", "Add To Cart", menuItem.id, menuItem.name, categoryName, selectedPosition + "", "Dominos", menuItem.getSelectedSizeName(menuItem.selectedSizeId), getPriceForSelection(true) + "", categoryName, "1", menuItem.getSelectedCrutName(menuItem.selectedCrustId), null, null, "Customisation Screen", MyApplication.getInstance().selectedAddressId, menuItem.isPersonalised, isReceomended);

                    JFlEvents.getInstance().getGeneralEvents().setCartId(PrefUtil.getString2(this, "pref_cart_id", "")).setQuantity("1").setPosition(selectedPosition + "").setPrice("" + getPriceForSelection(true)).setToppings(TextUtils.join(",", toppingNames)).setPersonalised(menuItem.isPersonalised).setRecommended(isReceomended).setScreenName("Customisation Screen").setProductId(menuItem.id).setSize(menuItem.getSelectedSizeName(menuItem.selectedSizeId)).setProductName(menuItem.name).fireEventByName("Add To Cart");
                    AnalyticsTracker.trackEvent(this, "customiseActions", "Customise Actions", "Add", menuItem.name, "Customisation Screen", MyApplication.getInstance().selectedAddressId);
                    JFlEvents.getInstance().getGeneralEvents().setCategory("Customise Actions").setAction("Add").setLabel(menuItem.name).setScreenName("Customisation Screen").fireEventByName("customiseActions");
                }
                // Content-view logging is skipped when editing from the cart. This call sends the
                // item code, while onItemClick sends the item id.
                if (!getIntent().getBooleanExtra("is_from_cart", false)) {
                    AnalyticsTracker.logFacebookEvent(this, FBContentViewID, menuItem.code, "" + getPriceForSelection(true));
                }
                EventBuilder.create("Customize Product/Product View")
                        .withObjectAttribute("Item ID", menuItem.id)
                        .withObjectAttribute("Product Name", menuItem.name)
                        .withObjectAttribute("MRP", getPriceForSelection(true))
                        .withObjectAttribute("Size", menuItem.getSelectedSizeName(menuItem.selectedSizeId))
                        .withObjectAttribute("Crust", menuItem.getSelectedCrutName(menuItem.selectedCrustId))
                        .withObjectAttribute("Extra Cheese", menuItem.isExtraCheeseAdded)
                        .withObjectAttribute("Veg Topping", Util.getVegToppingNames(toppingNames))
                        .withObjectAttribute("Veg Topping ID", Util.getToppingIds(Util.getVegToppingNames(toppingNames)))
                        .withObjectAttribute("Non Veg Topping", Util.getNonVegToppingNames(toppingNames))
                        .withObjectAttribute("Non Veg Topping ID", Util.getToppingIds(Util.getNonVegToppingNames(toppingNames)))
                        .withObjectAttribute("Product Image URL", Util.resolveCdnUrl(menuItem.image, this))
                        .withObjectAttribute("Entry Screen", MyApplication.getInstance().selectedAddressId)
                        .withObjectAttribute("Quantity", menuItem.qty)
                        .withObjectAttribute("Product Description", menuItem.description)
                        .withScreenName("Customisation Screen")
                        .build();
                }
            }
        } catch (Exception e) {
            DominosLog.logError(TAG, e.getMessage());
        }

        // selectedAddressId is overwritten with the screen name before leaving, and the event
        // builder above sends it as "Entry Screen". selectedStoreId is filled with the item id
        // only when it is empty.
        MyApplication.getInstance().selectedAddressId = "Customisation Screen";
        if (menuItem != null) {
            if (StringUtils.isEmpty(MyApplication.getInstance().selectedStoreId))
                MyApplication.getInstance().selectedStoreId = menuItem.id;
        }
        // Every path that passes the conflict check ends here, so the screen closes after each
        // save.
        finish();
    }

    /**
     * Enables the meal sheet's add button as soon as any category is selected, and dims it to 0.4
     * alpha and disables it otherwise.
     */
    private void updateMealButtonState() {
        for (int index = 0; index < mealCategories.size(); index++) {
            if (mealCategories.get(index).isSelected) {
                addToCartMealButton.setAlpha(1);
                addToCartMealButton.setEnabled(true);
                return;
            }
        }

        addToCartMealButton.setAlpha(0.4f);
        addToCartMealButton.setEnabled(false);
    }

    /**
     * Shows the non-veg icon when any added or replacement non-veg topping is selected, and the
     * veg icon otherwise. Items with productType 1 are left untouched here; setupInitialState
     * gives them the non-veg icon.
     */
    private void updateVegNonVegIcon() {
        boolean isNonVegTopping = false;

        if (nonVegToppings != null) {
            for (BaseToppings m : nonVegToppings) {
                if (m.isSelected) {
                    isNonVegTopping = true;
                    break;
                }
            }
        }
        if (replaceNonVegToppings != null)
            for (BaseToppings m : replaceNonVegToppings) {
                if (m.isSelected) {
                    isNonVegTopping = true;
                }
            }

        if (menuItem != null && menuItem.productType != 1)
            if (isNonVegTopping) {
                mVegNonVegIcon.setImageResource(R.drawable.non_veg);
            } else {
                mVegNonVegIcon.setImageResource(R.drawable.veg);
            }
    }

    /**
     * Rebuilds every topping list from allToppings and the item's saved id lists. loadToppingMap
     * can call this twice, once with the cached map and once with the fresh one. Each call
     * recreates the copies, so any on-screen selection not yet written back by addToCart is
     * replaced by the saved state.
     */
    private void setupToppingLists() {

        // Veg and non-veg toppings
        mVegToppingsList.setHasFixedSize(true);
        ViewCompat.setNestedScrollingEnabled(mVegToppingsList, false);
        mNonVegToppingsList.setHasFixedSize(true);
        ViewCompat.setNestedScrollingEnabled(mNonVegToppingsList, false);

        // The added veg list uses type 0, preselected from addToppings; an empty list hides its
        // heading and list instead of showing an empty row. Non-veg follows with type 1.
        vegToppings = new ArrayList<>(getToppingsForType(0, 0));
        if (vegToppings.size() > 0) {
            ToppingsAdapter adapter = new ToppingsAdapter(this, vegToppings, 0, 0);
            mVegToppingsList.setAdapter(adapter);
        } else {
            mTvVegTopping.setVisibility(View.GONE);
            mVegToppingsList.setVisibility(View.GONE);
        }
        nonVegToppings = new ArrayList<>(getToppingsForType(1, 0));
        if (nonVegToppings.size() > 0) {
            ToppingsAdapter adapter = new ToppingsAdapter(this, nonVegToppings, 0, 1);
            mNonVegToppingsList.setAdapter(adapter);
        } else {
            mTvNonVegTopping.setVisibility(View.GONE);
            mNonVegToppingsList.setVisibility(View.GONE);
        }

        // Default Toppings
        defaultToppings = new ArrayList<>(getDefaultToppingCopies());
        // The default list is always given an adapter, even when empty, with 2 and 2 as its int
        // arguments.
        ToppingsAdapter adapter = new ToppingsAdapter(this, defaultToppings, 2, 2);
        mDefaultToppingList.setAdapter(adapter);

        // Replace Toppings
        replaceVegToppings = new ArrayList<>(getToppingsForType(0, 1));
        // The replacement lists pass selectedMenuType 1, so their flags come from replaceToppings
        // instead of addToppings.
        replaceNonVegToppings = new ArrayList<>(getToppingsForType(1, 1));

        if (replaceVegToppings != null && replaceVegToppings.size() > 0) {
            mReplaceVegToppingsList.setVisibility(View.VISIBLE);
            // Each replace adapter also receives the opposite list, so a choice in one can affect
            // the other. The non-veg replacement heading is shown only outside veg-only mode.
            replaceVegAdapter = new ToppingsAdapter(this, replaceVegToppings, replaceNonVegToppings, 1, 3);
            mReplaceVegToppingsList.setAdapter(replaceVegAdapter);
        } else {
            mReplaceVegToppingsList.setVisibility(View.GONE);
        }


        if (replaceNonVegToppings != null && replaceNonVegToppings.size() > 0) {

            replaceNonVegAdapter = new ToppingsAdapter(this, replaceNonVegToppings, replaceVegToppings, 1, 3);
            mReplaceNonVegToppingsList.setAdapter(replaceNonVegAdapter);
            if (!PrefUtil.getBoolean2(MenuDetailActivity.this, "pref_veg_only", false)) {
                mReplacedNonVegToppingTv.setVisibility(View.VISIBLE);
            }
        } else {
            mReplaceNonVegToppingsList.setVisibility(View.GONE);
            mReplacedNonVegToppingTv.setVisibility(View.GONE);
        }

        // The parents are linked only when both replace lists are non-empty.
        if (replaceVegAdapter != null && replaceNonVegAdapter != null) {
            replaceVegAdapter.setParentAdapter(replaceNonVegAdapter);
            replaceNonVegAdapter.setParentAdapter(replaceVegAdapter);
        }
        // Must run after getToppingsForType, which sets the extraCheeseToppingId that
        // setupExtraCheese compares against.
        setupExtraCheese();

        updateToppingLabels();

    }

    /**
     * Case-insensitive linear search of the catalogue for a topping's custAttrField. It returns ""
     * when no entry matches, and allToppings must be non-null.
     */
    private String getToppingCustAttr(String selectedToppingId) {
        for (BaseToppings base : allToppings) {
            if (selectedToppingId.equalsIgnoreCase(base.toppingId)) {
                return base.custAttrField;
            }
        }
        return "";
    }

    /**
     * Copies each catalogue topping whose id matches one of the item's default ids, skipping the
     * extra cheese entry. A copy is marked selected when its id is in the item's saved
     * deleteToppings. custAttrField is not copied; getToppingCustAttr reads the catalogue, not
     * these copies. On an exception, the copies made so far are returned.
     */
    private List<BaseToppings> getDefaultToppingCopies() {
        List<BaseToppings> list = new ArrayList<>();
        try {
            if (menuItem != null && menuItem.defaultToppings != null)
                for (String c : menuItem.defaultToppings) {
                    for (BaseToppings toppings : allToppings) {
                        BaseToppings copy = new BaseToppings();
                        if (toppings.toppingId.equalsIgnoreCase(c) && !toppings.name.equalsIgnoreCase(getResources().getString(R.string.extra_cheese))) {
                            copy.type = toppings.type;
                            copy.customizable = toppings.customizable;
                            copy.description = toppings.description;
                            copy.images = toppings.images;
                            copy.name = toppings.name;
                            copy.price = toppings.price;
                            copy.toppingId = toppings.toppingId;
                            if ((menuItem.deleteToppings != null) && (menuItem.deleteToppings.contains(toppings.toppingId))) {
                                copy.isSelected = true;
                            }

                            list.add(copy);
                        }
                    }
                }
        } catch (Exception e) {
            DominosLog.logError(TAG, e.getMessage());
        }

        return list;
    }

    /**
     * Clears every selected and disabled flag, turns cheese off, redraws each list that has an
     * adapter, recomputes both prices, restores the replace overlay and refreshes the summaries.
     * The item's saved lists, size and crust are not touched, so leaving without saving keeps the
     * earlier customisation.
     */
    public void resetToppings() {

        try {
            if (vegToppings != null && vegToppings.size() > 0)
                for (BaseToppings b : vegToppings) {
                    b.isSelected = false;
                }
            if (nonVegToppings != null && nonVegToppings.size() > 0) {
                for (BaseToppings b : nonVegToppings) {
                    b.isSelected = false;
                }

            }
            if (replaceVegToppings != null && replaceVegToppings.size() > 0)
                for (BaseToppings b : replaceVegToppings) {
                    b.isSelected = false;
                    b.isDisabled = false;
                }
            if (replaceNonVegToppings != null && replaceNonVegToppings.size() > 0) {
                for (BaseToppings b : replaceNonVegToppings) {
                    b.isSelected = false;
                    b.isDisabled = false;
                }
            }
            if (defaultToppings != null && defaultToppings.size() > 0) {
                for (BaseToppings b : defaultToppings) {
                    b.isSelected = false;
                }
            }
            extraCheeseSelected = false;
            mTvAddExtraCheese.setCompoundDrawablesWithIntrinsicBounds(R.drawable.checkbox, 0, 0, 0);

            if (mVegToppingsList != null && mVegToppingsList.getAdapter() != null)
                mVegToppingsList.getAdapter().notifyDataSetChanged();
            if (mNonVegToppingsList != null && mNonVegToppingsList.getAdapter() != null)
                mNonVegToppingsList.getAdapter().notifyDataSetChanged();
            if (mDefaultToppingList != null && mDefaultToppingList.getAdapter() != null)
                mDefaultToppingList.getAdapter().notifyDataSetChanged();
            if (mReplaceVegToppingsList != null && mReplaceVegToppingsList.getAdapter() != null)
                mReplaceVegToppingsList.getAdapter().notifyDataSetChanged();
            if (mReplaceNonVegToppingsList != null && mReplaceNonVegToppingsList.getAdapter() != null)
                mReplaceNonVegToppingsList.getAdapter().notifyDataSetChanged();

            // total_price shows the price for the whole quantity, and mPrice the price for one
            // unit.
            total_price.setText(getResources().getString(R.string.rupees) + " " + getPriceForSelection(false));
            mPrice.setText(getResources().getString(R.string.rupees) + " " + getPriceForSelection(true));
            mTextCustomise.setVisibility(View.INVISIBLE);
            mReplaceTransparentView.setVisibility(View.VISIBLE);
            updateToppingLabels();
        } catch (Exception e) {
            DominosLog.logError(TAG, e.getMessage());
        }
    }

    /**
     * vegToppingsFlag is the topping type: 0 for veg, 1 for non-veg.
     * selectedMenuType 0 marks toppings already added, any other value marks toppings already used as replacements.
     */
    private List<BaseToppings> getToppingsForType(int vegToppingsFlag, int selectedMenuType) {
        // Builds fresh copies of the catalogue entries of the requested type, except extra cheese,
        // limited to the item's allowedToppings when that list is non-empty. While scanning, it
        // also records the extra cheese entry and its size price and rewrites the per-type price
        // headings. Any exception, such as a null menuItem reached at the price lookups, ends the
        // scan and returns the copies made so far.
        List<BaseToppings> list = new ArrayList<>();
        try {
            for (BaseToppings toppings : allToppings) {
                BaseToppings copy = new BaseToppings();
                if (selectedMenuType == 0) {
                    // The preselect flag is computed for every catalogue entry, but only the
                    // copies that pass the type filter below are returned.
                    if (menuItem != null && (menuItem.addToppings != null) && (menuItem.addToppings.contains(toppings.toppingId))) {
                        copy.isSelected = true;
                    }
                } else {
                    if (menuItem != null && (menuItem.replaceToppings != null) && (menuItem.replaceToppings.contains(toppings.toppingId))) {
                        copy.isSelected = true;
                    }
                }
                if ((toppings.type == vegToppingsFlag) && !toppings.name.equalsIgnoreCase(getResources().getString(R.string.extra_cheese))) {
                    // Example: with allowedToppings [a, b], only catalogue entries a and b of this
                    // type are copied; an id listed twice adds the same copy object twice.
                    if (menuItem != null && menuItem.allowedToppings != null && menuItem.allowedToppings.size() > 0) {
                        for (String b : menuItem.allowedToppings) {
                            if (toppings.toppingId.equalsIgnoreCase(b)) {
                                copy.type = vegToppingsFlag;
                                copy.customizable = toppings.customizable;
                                copy.description = toppings.description;
                                copy.images = toppings.images;
                                copy.name = toppings.name;
                                copy.price = toppings.price;
                                copy.toppingId = toppings.toppingId;


                                list.add(copy);
                            }
                        }
                    } else {
                        copy.type = vegToppingsFlag;
                        copy.customizable = toppings.customizable;
                        copy.description = toppings.description;
                        copy.images = toppings.images;
                        copy.name = toppings.name;
                        copy.price = toppings.price;
                        copy.toppingId = toppings.toppingId;


                        list.add(copy);
                    }
                } else if (toppings.name.equalsIgnoreCase(getResources().getString(R.string.extra_cheese))) {
                    extraCheeseToppingId = toppings.toppingId;
                    mTvAddExtraCheese.setText(getResources().getString(R.string.add_extra_cheese_price));
                    mTvExtraCheesePrice.setText(getResources().getString(R.string.rupees) + " " + toppings.getPriceBySize(menuItem.selectedSizeId));
                    extraCheeseTopping = toppings;
                }
                // The cheese row's visibility is set on every iteration; once cheese has been
                // seen, the row stays visible.
                if (extraCheeseTopping != null) {
                    mAddExtraCheese.setVisibility(View.VISIBLE);
                } else {
                    mAddExtraCheese.setVisibility(View.GONE);
                }
                // Every catalogue topping rewrites its own type's heading, so the shown price is
                // that of the last type-0 or type-1 entry in catalogue order, whatever type was
                // requested.
                if (toppings.type == 0) {
                    mTvVegTopping.setTextWithArgs(getResources().getString(R.string.veg_topping_price),
                            new String[]{getResources().getString(R.string.rupees), toppings.getPriceBySize(menuItem.selectedSizeId)});
                } else if (toppings.type == 1) {
                    mTvNonVegTopping.setTextWithArgs(getResources().getString(R.string.non_veg_topping_price),
                            new String[]{getResources().getString(R.string.rupees), toppings.getPriceBySize(menuItem.selectedSizeId)});
                }
            }
        } catch (Exception e) {
            DominosLog.logError(TAG, e.getMessage());
        }

        return list;
    }

    /**
     * Returns the index of the size whose name matches, ignoring case, or 0 when none does, so an
     * unknown name highlights the first size. The name must be non-null.
     */
    private int findSizeIndex(String selectedSizeName) {
        for (int i = 0; i < sizeList.size(); i++) {
            if (selectedSizeName.equalsIgnoreCase(sizeList.get(i).name))
                return i;
        }
        return 0;
    }

    /**
     * Same lookup for crusts; an empty name also gives 0.
     */
    private int findCrustIndex(String selectedCrustName) {
        if (!StringUtils.isEmpty(selectedCrustName)) {
            for (int i = 0; i < crustList.size(); i++) {
                if (selectedCrustName.equalsIgnoreCase(crustList.get(i).name)) {
                    return i;
                }
            }
        }

        return 0;

    }

    /**
     * Pushes the current size and crust lists to their adapters along with the index of the active
     * choice. sizeList and crustList must already have been set by setupInitialState or
     * onItemClick.
     */
    public void refreshAdapterSelections() {
        if (menuItem != null) {
            int sizeIndex = findSizeIndex(menuItem.getSelectedSizeName(this.selectedSizeId));
            int crustIndex = findCrustIndex(menuItem.getSelectedCrutName(this.selectedCrustId));

            ((SizeCrustAdapter) mSizeRecyclerView.getAdapter()).updateItems(sizeList, sizeIndex);
            ((SizeCrustAdapter) mCrustRecyclerView.getAdapter()).updateItems(crustList, crustIndex);
        }
    }

    /**
     * Price in whole units, truncated: the crust price, times quantity when singleUnit is false,
     * plus cheese, added toppings and replacement surcharges, none of which are multiplied by
     * quantity. For example, crust "299", quantity 2, cheese "50" and one veg topping "40" give
     * 299 × 2 + 50 + 40 = 688 for the total, and 299 + 50 + 40 = 389 per unit. It also shows or
     * hides the customised tag depending on whether anything is selected.
     */
    private int getPriceForSelection(boolean singleUnit) {
        float price = 0;
        float vegToppingsPrice = 0;
        float nonVegPrice = 0;

        boolean toppingSelected = false;

        if (menuItem != null) {
            if (singleUnit) {
                price = Float.parseFloat(menuItem.getPriceForCrust());
            } else {
                price = Float.parseFloat(menuItem.getPriceForCrust()) * quantity;
            }
            String selectedCheesePrice = "";

            // The cheese price is looked up in the catalogue for the current size; if several
            // entries match, the last one wins.
            if (extraCheeseSelected && allToppings != null) {
                for (BaseToppings m : allToppings) {
                    if (m.toppingId.equalsIgnoreCase(extraCheeseToppingId)) {
                        selectedCheesePrice = m.getPriceBySize(menuItem.selectedSizeId);
                    }
                }
                toppingSelected = true;
            }
            if (!StringUtils.isEmpty(selectedCheesePrice)) {
                float cheesePrice = Float.valueOf(selectedCheesePrice);
                price = price + cheesePrice;
            }
            if (vegToppings != null) {
                for (BaseToppings m : vegToppings) {
                    if (m.isSelected) {
                        vegToppingsPrice = vegToppingsPrice + Float.parseFloat(m.getPriceBySize(menuItem.selectedSizeId));
                        toppingSelected = true;
                    }
                }
            }
            if (nonVegToppings != null) {
                for (BaseToppings m : nonVegToppings) {
                    if (m.isSelected) {
                        nonVegPrice = nonVegPrice + Float.parseFloat(m.getPriceBySize(menuItem.selectedSizeId));
                        toppingSelected = true;
                    }
                }
            }
            // For each default marked for removal, the first selected non-veg replacement of a
            // different type adds its price minus the default's. For example, a default at "40"
            // replaced by one at "60" adds 20. Selected veg replacements only mark the selection
            // and add nothing.
            if (defaultToppings != null)
                for (BaseToppings defaultTopping : defaultToppings) {
                    if (defaultTopping.isSelected) {
                        for (BaseToppings replaceNonVegTopping : replaceNonVegToppings) {
                            if (replaceNonVegTopping.isSelected && replaceNonVegTopping.type != defaultTopping.type) {
                                // a replacement of another type costs the price difference
                                price += ((Float.parseFloat(replaceNonVegTopping.getPriceBySize(menuItem.selectedSizeId)) - Float.parseFloat(defaultTopping.getPriceBySize(menuItem.selectedSizeId))));
                                toppingSelected = true;
                                break;
                            }


                        }
                        for (BaseToppings replaceVegTopping : replaceVegToppings) {
                            if (replaceVegTopping.isSelected) {
                                toppingSelected = true;
                            }
                        }
                    }
                }

        }
        // This visibility overrides whatever toggleExtraCheese set just before, so the tag
        // reflects the whole selection.
        if (toppingSelected) {
            mTextCustomise.setVisibility(View.VISIBLE);
        } else {
            mTextCustomise.setVisibility(View.INVISIBLE);
        }
        // The float sums are added before the single int cast, so truncation happens once; for
        // example, 388.9 becomes 388.
        return (int) (price + (vegToppingsPrice + nonVegPrice));
    }

    /**
     * Rewrites each cart entry that matches the edited child item. When the items are not the
     * same, updateDealItem swaps the entry's stored item JSON for the edited one under a key built
     * from the edited item. RESULT_CANCELED is set once per entry, and not at all when the list is
     * null or empty.
     */
    private void saveEdvCartItems(boolean areItemsSame) {
        if (edvMatchingItems != null && !edvMatchingItems.isEmpty()) {
            for (int i = 0; i < edvMatchingItems.size(); i++) {
                CartItemModel localCartItem = edvMatchingItems.get(i);
                // localCartItem and tempItem refer to the same cart entry.
                CartItemModel tempItem = edvMatchingItems.get(i);
                MenuItemModel localMenuItem = edvMatchingItems.get(i).menuItemModel;
                // JSON of the item already stored in this cart entry; the edited item is
                // serialised separately below.
                String menuItemJson = Util.createGson().toJson(localMenuItem);

                if (menuItem != null) {
                    String edvMenuItemJson = Util.createGson().toJson(menuItem);
                    if (areItemsSame) {
                        // When the items are the same, the quantity is split between the unedited
                        // entry and a new entry for the edited item, which takes the odd unit: qty
                        // 4 becomes 2 and 2, qty 3 becomes 1 and 2.
                        CartORM.updateBasicItem(this, tempItem.cartId, menuItemJson, tempItem.productId, tempItem.checksum, tempItem.checksum, tempItem.qty / 2);
                        // The new row's key is built from the edited item and the entry's
                        // promoGroupId, which keeps it apart from the unedited row.
                        CartORM.addItem(this, localCartItem.cartId, edvMenuItemJson, localCartItem.productId, Util.buildItemKey(menuItem, "" + localCartItem.promoGroupId), String.valueOf(localCartItem.qty - localCartItem.qty / 2), localCartItem.dealId, localCartItem.promoGroupId, true, true);
                    } else {
                        CartORM.updateDealItem(this, localCartItem.cartId, menuItemJson, edvMenuItemJson, localCartItem.productId, Util.buildItemKey(menuItem, "" + localCartItem.promoGroupId), localCartItem.qty, localCartItem.dealId, localCartItem.promoGroupId);
                    }
                }
                setResult(RESULT_CANCELED);
            }
        }

    }

    /**
     * Removes the cart row captured in onCreate's snapshot, passing the current item id for both
     * id arguments. If the snapshot failed, both snapshot values are null.
     */
    private void removeHomeCartItem() {
        if (menuItem != null) {
            String id = menuItem.id;
            CartORM.removeItem(this, id, homeCartItemJson, id, homeCartChecksum);
        }
    }

    /**
     * Sends a screen view on each resume. The edv flow sends its own events with the cd73 and cd74
     * extras and returns; other flows use the shared BaseActivity helper.
     */
    private void sendScreenView() {
        try {
            if (getIntent().getBooleanExtra("is_from_edv", false)) {
                AnalyticsTracker.postScreenViewWithEdv(this, "Customisation Screen", MyApplication.getInstance().selectedAddressId, getIntent().getStringExtra("cd73"), getIntent().getStringExtra("cd74"));
                JFlEvents.getInstance().getScreenViewEvents().setPageName("Customisation Screen").setPageCd73(getIntent().getStringExtra("cd73")).setPageCd74(getIntent().getStringExtra("cd74")).sendScreenView();
                return;
            }
            BaseActivity.sendScreenViewEvent("Customisation Screen");
        } catch (Exception e) {
            DominosLog.logError(TAG, e.getMessage());
        }
    }

    /**
     * Flips the cheese flag and checkbox, logs Select or Unselect, then recomputes both prices.
     * getPriceForSelection re-derives the customised tag afterwards, so the tag stays visible if
     * other toppings remain selected.
     */
    private void toggleExtraCheese() {
        try {
            if (extraCheeseSelected) {
                extraCheeseSelected = false;
                mTvAddExtraCheese.setCompoundDrawablesWithIntrinsicBounds(R.drawable.checkbox, 0, 0, 0);
                mTextCustomise.setVisibility(View.INVISIBLE);
                if (menuItem != null) {
                    if (getIntent().getBooleanExtra("is_from_edv", false)) {
                        AnalyticsTracker.trackEventWithEdvDetails(this, "extraCheese", "Extra Cheese", "Unselect", null, "Customisation Screen", menuItem.name, null, null, null, null, null, null, null, null, getIntent().getStringExtra("cd73"), getIntent().getStringExtra("cd74"));
                        JFlEvents.getInstance().getGeneralEvents().setCategory("Extra Cheese").setAction("Unselect").setScreenName("Customisation Screen").setMenuItemName(menuItem.name).setCustomDimension73(getIntent().getStringExtra("cd73")).setCustomDimension74(getIntent().getStringExtra("cd74")).fireEventByName("extraCheese");
                    } else {
                        AnalyticsTracker.trackEvent(this, "extraCheese", "Extra Cheese", "Unselect", null, "Customisation Screen", menuItem.name, null, null, null, null, null, null, null, null);
                        JFlEvents.getInstance().getGeneralEvents().setCategory("Extra Cheese").setAction("Unselect").setScreenName("Customisation Screen").setMenuItemName(menuItem.name).fireEventByName("extraCheese");
                    }
                }
            } else {
                extraCheeseSelected = true;
                mTvAddExtraCheese.setCompoundDrawablesWithIntrinsicBounds(R.drawable.checkbox_select, 0, 0, 0);
                mTextCustomise.setVisibility(View.VISIBLE);
                if (menuItem != null) {
                    if (getIntent().getBooleanExtra("is_from_edv", false)) {

                        AnalyticsTracker.trackEventWithEdvDetails(this, "extraCheese", "Extra Cheese", "Select", null, "Customisation Screen", menuItem.name, null, null, null, null, null, null, null, null, getIntent().getStringExtra("cd73"), getIntent().getStringExtra("cd74"));
                        JFlEvents.getInstance().getGeneralEvents().setCategory("Extra Cheese").setAction("Select").setScreenName("Customisation Screen").setMenuItemName(menuItem.name).setCustomDimension73(getIntent().getStringExtra("cd73")).setCustomDimension74(getIntent().getStringExtra("cd74")).fireEventByName("extraCheese");
                    } else {
                        AnalyticsTracker.trackEvent(this, "extraCheese", "Extra Cheese", "Select", null, "Customisation Screen", menuItem.name, null, null, null, null, null, null, null, null);
                        JFlEvents.getInstance().getGeneralEvents().setCategory("Extra Cheese").setAction("Select").setScreenName("Customisation Screen").setMenuItemName(menuItem.name).fireEventByName("extraCheese");
                    }
                }
            }
            total_price.setText(getResources().getString(R.string.rupees) + " " + getPriceForSelection(false));
            mPrice.setText(getResources().getString(R.string.rupees) + " " + getPriceForSelection(true));
        } catch (Exception e) {
            DominosLog.logError(TAG, e.getMessage());
        }

    }

    /**
     * Loads in two phases. A catalogue cached on MyApplication renders the lists at once, then the
     * view model's map, requested with true, is observed for this activity's lifetime. An error
     * status shows the response's displayMsg and header and hides the cheese row; success replaces
     * the cache and rebuilds the lists.
     */
    public void loadToppingMap() {
        if (MyApplication.getInstance().toppingMap != null) {
            allToppings = MyApplication.getInstance().toppingMap.data;
            setupToppingLists();
        }
        try {
            viewModel.getToppingMap(true).observe(this, new Observer<BaseToppingMapResponse>() {

                @Override
                public void onChanged(BaseToppingMapResponse response) {
                    if (response != null) {
                        try {
                            // The status is compared ignoring case, and an empty status is treated
                            // as success.
                            if (!StringUtils.isEmpty(response.status) && response.status.equalsIgnoreCase("error")) {


                                Util.showErrorDialog(MenuDetailActivity.this, response.displayMsg, response.header);

                                mAddExtraCheese.setVisibility(View.GONE);
                                return;
                            } else {
                                // The cache is replaced even when the fresh data is empty; in that
                                // case the topping section and cheese row are hidden.
                                MyApplication.getInstance().toppingMap = response;
                                if (response.data != null && response.data.size() > 0) {
                                    allToppings = response.data;
                                    detailLabel.setVisibility(View.VISIBLE);
                                    cardViewAdd.setVisibility(View.VISIBLE);
                                    setupToppingLists();
                                } else {
                                    detailLabel.setVisibility(View.GONE);
                                    cardViewAdd.setVisibility(View.GONE);
                                    mAddExtraCheese.setVisibility(View.GONE);
                                }
                            }
                        } catch (Exception e) {
                            DominosLog.logError(getTag(), e.getMessage());
                        }
                    }
                }
            });
        } catch (Exception e) {
            DominosLog.logError(TAG, e.getMessage());
        }
    }

    /**
     * Seeds the cheese flag from the item's saved addToppings: a matching id selects cheese and
     * returns. Each non-matching id resets it, so without a match it ends unselected. With a null
     * or empty list, the current state is left as it is.
     */
    private void setupExtraCheese() {
        if (menuItem != null && menuItem.addToppings != null && menuItem.addToppings.size() > 0) {
            for (String selectedId : menuItem.addToppings) {
                if (selectedId.equalsIgnoreCase(extraCheeseToppingId)) {
                    extraCheeseSelected = true;
                    mTvAddExtraCheese.setCompoundDrawablesWithIntrinsicBounds(R.drawable.checkbox_select, 0, 0, 0);
                    mTextCustomise.setVisibility(View.VISIBLE);
                    return;
                } else {
                    extraCheeseSelected = false;
                    mTvAddExtraCheese.setCompoundDrawablesWithIntrinsicBounds(R.drawable.checkbox, 0, 0, 0);
                    mTextCustomise.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Builds summary texts for the two panels, shown only while a panel is collapsed; an expanded
     * panel shows its prompt instead. Added names are joined with veg first, then non-veg,
     * separated by ", ": veg "A, B" and non-veg "C" give "A, B, C".
     */
    public void updateToppingLabels() {
        String addedToppings = "";
        if (mAddToppingView.getVisibility() == View.GONE) {
            String vegSelectedToppings = "", nonVegSelectedToppings = "";
            ToppingsAdapter vegToppingAdapter = (ToppingsAdapter) mVegToppingsList.getAdapter();
            if (vegToppingAdapter != null) {
                vegSelectedToppings = vegToppingAdapter.getSelectedNames();
            }
            ToppingsAdapter non_vegToppingAdapter = (ToppingsAdapter) mNonVegToppingsList.getAdapter();
            if (non_vegToppingAdapter != null) {
                nonVegSelectedToppings = non_vegToppingAdapter.getSelectedNames();
            }

            if (StringUtils.isEmpty(vegSelectedToppings) && StringUtils.isEmpty(nonVegSelectedToppings)) {
                mAddedToppingText.setText(getString(R.string.you_can_add_more_toppings));
                mAddedToppingText.setTextColor(getResources().getColor(R.color.dom_title_txt_color));
            } else {
                if (!StringUtils.isEmpty(vegSelectedToppings)) {
                    addedToppings = addedToppings + vegSelectedToppings;
                }
                if (!StringUtils.isEmpty(nonVegSelectedToppings)) {
                    if (!StringUtils.isEmpty(addedToppings)) {
                        addedToppings = addedToppings + ", " + nonVegSelectedToppings;
                    } else {
                        addedToppings = nonVegSelectedToppings;
                    }
                }
                mAddedToppingText.setText(addedToppings);
                mAddedToppingText.setTextColor(getResources().getColor(R.color.dom_colorBottomBlue));
            }
        } else {
            mAddedToppingText.setText(getString(R.string.you_can_add_more_toppings));
            mAddedToppingText.setTextColor(getResources().getColor(R.color.dom_title_txt_color));
        }

        // The replaced text combines the defaults marked for removal with the chosen replacement.
        // If both veg and non-veg replacement names are non-empty, the non-veg call runs last, so
        // its text is the one shown.
        if (mReplaceToppingView.getVisibility() == View.GONE) {
            String defaultSelectedToppings = "", vegSelectedToppings = "", nonVegSelectedToppings = "";

            ToppingsAdapter defaultToppingAdapter = (ToppingsAdapter) mDefaultToppingList.getAdapter();
            if (defaultToppingAdapter != null) {
                defaultSelectedToppings = defaultToppingAdapter.getSelectedNames();
            }

            ToppingsAdapter vegToppingAdapter = (ToppingsAdapter) mReplaceVegToppingsList.getAdapter();
            if (vegToppingAdapter != null) {
                vegSelectedToppings = vegToppingAdapter.getSelectedNames();
            }
            ToppingsAdapter non_vegToppingAdapter = (ToppingsAdapter) mReplaceNonVegToppingsList.getAdapter();
            if (non_vegToppingAdapter != null) {
                nonVegSelectedToppings = non_vegToppingAdapter.getSelectedNames();
            }

            if (StringUtils.isEmpty(vegSelectedToppings) && StringUtils.isEmpty(nonVegSelectedToppings)) {
                mReplacedToppingText.setText(getString(R.string.you_can_replace_any_one_topping));
                mReplacedToppingText.setTextColor(getResources().getColor(R.color.dom_title_txt_color));
            } else {

                if (!StringUtils.isEmpty(vegSelectedToppings)) {
                    mReplacedToppingText.setTextWithArgs(getString(R.string.text_replaced_with_toopings), new String[]{defaultSelectedToppings, vegSelectedToppings});
                }

                if (!StringUtils.isEmpty(nonVegSelectedToppings)) {
                    mReplacedToppingText.setTextWithArgs(getString(R.string.text_replaced_with_toopings), new String[]{defaultSelectedToppings, nonVegSelectedToppings});
                }

                mReplacedToppingText.setTextColor(getResources().getColor(R.color.dom_colorBottomBlue));
            }


        } else {
            mReplacedToppingText.setText(getString(R.string.you_can_replace_any_one_topping));
            mReplacedToppingText.setTextColor(getResources().getColor(R.color.dom_title_txt_color));
        }
    }

    /**
     * Hides the overlay over the replace panel; resetToppings makes it visible again.
     */
    public void hideReplaceOverlay() {
        mReplaceTransparentView.setVisibility(View.GONE);
    }

    /**
     * Sets the screen up from the item: overlay, default size and crust, button text, veg icon,
     * quantity label, image, size and crust lists, default-selection analytics, adapters,
     * toppings, title and prices. Order matters: sizeList and crustList must exist before
     * refreshAdapterSelections, and loadToppingMap runs before the prices so that cached toppings
     * are counted.
     */
    public void setupInitialState() {
        // The overlay starts hidden only when the item arrives with both saved replacements and
        // saved removals.
        if (menuItem != null && menuItem.replaceToppings != null && menuItem.replaceToppings.size() > 0) {
            if (menuItem.deleteToppings != null && menuItem.deleteToppings.size() > 0) {
                mReplaceTransparentView.setVisibility(View.GONE);
            }
        }
        // The first opening stores the current size and crust as the defaults; later openings keep
        // what is already stored.
        if (menuItem != null && menuItem.defaultselectedSizeId == null) {
            menuItem.defaultselectedSizeId = menuItem.selectedSizeId;
            menuItem.defaultselectedCrustId = menuItem.selectedCrustId;
        }
        if (getIntent().getBooleanExtra("is_from_edv", false)) {
            addToCartBtn.setText(getString(R.string.text_select));
        }
        // For any productType other than 1, the icon is veg unless a saved customisation records a
        // non-veg topping; productType 1 always shows non-veg.
        if (menuItem != null && menuItem.productType != 1) {


            if (menuItem.addToppings == null && menuItem.replaceToppings == null && menuItem.deleteToppings == null) {
                mVegNonVegIcon.setImageResource(R.drawable.veg);

            } else if (menuItem.isNonVegToppingAdded) {
                mVegNonVegIcon.setImageResource(R.drawable.non_veg);

            } else {
                mVegNonVegIcon.setImageResource(R.drawable.veg);

            }
        } else {
            mVegNonVegIcon.setImageResource(R.drawable.non_veg);
        }

        // Only a quantity above 1 picks the plural string, so 0 and 1 both use the singular.
        if (quantity > 1) {
            txtQty.setTextWithArgs(getString(R.string.items), new String[]{"" + quantity});
        } else {
            txtQty.setTextWithArgs(getString(R.string.item), new String[]{"" + quantity});
        }

        if (menuItem != null) {
            Glide.with(this).load(Util.getImageUrl(menuItem.image, this)).into(mThumbnail);

            selectedCrustId = menuItem.selectedCrustId;
            selectedSizeId = menuItem.selectedSizeId;

            selectedCrustName = menuItem.getSelectedCrutName(selectedCrustId);
            selectedSizeName = menuItem.getSelectedSizeName(selectedSizeId);
            // Sizes are derived from the current crust name and crusts from the current size name;
            // onItemClick repeats this after each tap.
            this.sizeList = menuItem.getSizebyCrust(menuItem.getSelectedCrutName(selectedCrustId), true);
            this.crustList = menuItem.getCrustbySize(menuItem.getSelectedSizeName(selectedSizeId));


        }
        try {
            if (menuItem != null) {
                if (getIntent().getBooleanExtra("is_from_edv", false)) {

                    AnalyticsTracker.trackEventWithEdvDetails(this, "sizeSelection", "Size Selection", "Default", menuItem.getSelectedSizeName(selectedSizeId), "Customisation Screen", null, null, null, null, null, null, null, null, null, getIntent().getStringExtra("cd73"), getIntent().getStringExtra("cd74"));
                    JFlEvents.getInstance().getGeneralEvents().setCategory("Size Selection").setAction("Default").setLabel(menuItem.getSelectedSizeName(selectedSizeId)).setScreenName("Customisation Screen").setCustomDimension73(getIntent().getStringExtra("cd73")).setCustomDimension74(getIntent().getStringExtra("cd74")).fireEventByName("sizeSelection");
                } else {

                    AnalyticsTracker.trackEvent(this, "sizeSelection", "Size Selection", "Default", menuItem.getSelectedSizeName(selectedSizeId), "Customisation Screen", null, null, null, null, null, null, null, null, null);
                    JFlEvents.getInstance().getGeneralEvents().setCategory("Size Selection").setAction("Default").setLabel(menuItem.getSelectedSizeName(selectedSizeId)).setScreenName("Customisation Screen").fireEventByName("sizeSelection");
                }
            }
        } catch (Exception e) {
            DominosLog.logError(TAG, e.getMessage());
        }
        try {
            if (menuItem != null) {
                if (getIntent().getBooleanExtra("is_from_edv", false)) {
                    AnalyticsTracker.trackEventWithEdvDetails(this, "crustSelection", "Crust Selection", "Default", menuItem.getSelectedCrutName(selectedCrustId), "Customisation Screen", null, null, null, null, null, null, null, null, null, getIntent().getStringExtra("cd73"), getIntent().getStringExtra("cd74"));
                    JFlEvents.getInstance().getGeneralEvents().setCategory("Crust Selection").setAction("Default").setLabel(menuItem.getSelectedCrutName(selectedCrustId)).setScreenName("Customisation Screen").setCustomDimension73(getIntent().getStringExtra("cd73")).setCustomDimension74(getIntent().getStringExtra("cd74")).fireEventByName("crustSelection");
                } else {
                    AnalyticsTracker.trackEvent(this, "crustSelection", "Crust Selection", "Default", menuItem.getSelectedCrutName(selectedCrustId), "Customisation Screen", null, null, null, null, null, null, null, null, null);
                    JFlEvents.getInstance().getGeneralEvents().setCategory("Crust Selection").setAction("Default").setLabel(menuItem.getSelectedCrutName(selectedCrustId)).setScreenName("Customisation Screen").fireEventByName("crustSelection");
                }
            }
        } catch (Exception e) {
            DominosLog.logError(TAG, e.getMessage());
        }

        refreshAdapterSelections();

        loadToppingMap();

        if (menuItem != null) {
            mTitle.setText(menuItem.name);
            mContent.setText(menuItem.description);
        }
        total_price.setText(getResources().getString(R.string.rupees) + " " + getPriceForSelection(false));
        mPrice.setText(getResources().getString(R.string.rupees) + " " + getPriceForSelection(true));
    }

    /**
     * Starts the toolbar, status bar strip and title fully transparent (alpha 0) over the parallax
     * image. It also sizes the status bar strip to the device's status bar height and registers
     * this activity for scroll callbacks.
     */
    public void setupToolbarAndParallax() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mToolbar.setBackgroundColor(ScrollColorUtil.getColorWithAlpha(0, getResources().getColor(R.color.colorPrimary)));
        mStatusBarView.setBackgroundColor(ScrollColorUtil.getColorWithAlpha(0, getResources().getColor(R.color.colorPrimary)));
        mTitleText.setTextColor(ScrollColorUtil.getColorWithAlpha(0, getResources().getColor(R.color.dom_white)));

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int statusBarHeight = Util.getStatusBarHeight(this);
        params.height = statusBarHeight;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mStatusBarView.setBackgroundColor(getResources().getColor(R.color.dom_transparent));
        mStatusBarView.setLayoutParams(params);

        parallaxImageHeight = getResources().getDimensionPixelSize(R.dimen.parallax_image_height);
        mScrollView.setScrollViewCallbacks(this);
    }

    /**
     * Returns true so the options menu is enabled, although nothing is inflated into it here.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_settings) {
            return true;
        }
        // The toolbar home button logs a non-device back and finishes directly, bypassing
        // onBackPressed, so the video is not hidden first. In the edv flow, only the
        // AnalyticsTracker event is sent.
        if (id == android.R.id.home) {

            try {
                if (getIntent().getBooleanExtra("is_from_edv", false)) {
                    AnalyticsTracker.trackBackClickWithExtras(this, "Customisation Screen", false, "Customisation Screen", MyApplication.getInstance().selectedAddressId, getIntent().getStringExtra("cd73"), getIntent().getStringExtra("cd74"));
                } else {
                    AnalyticsTracker.trackBackClick(this, "Customisation Screen", false, "Customisation Screen", MyApplication.getInstance().selectedAddressId);
                    JFlEvents.getInstance().getGeneralEvents().setScreenName("Customisation Screen").setDeviceBack(false).fireBackClick();
                }
            } catch (Exception e) {
                DominosLog.logError(TAG, e.getMessage());
            }

            MyApplication.getInstance().selectedAddressId = "Customisation Screen";
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Fades the bars in as the user scrolls and moves the image at half speed. alpha is scrollY
     * divided by parallaxImageHeight, capped at 1: with a 600 px image, 300 px gives 0.5 and 900
     * px gives 1. The thumbnail and video shift by scrollY / 2 in integer division, so 301 px
     * moves them 150 px.
     */
    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        int baseColor = getResources().getColor(R.color.colorPrimary);
        int baseColorDark = getResources().getColor(R.color.colorPrimaryDark);
        int topWhiteColor = getResources().getColor(R.color.dom_white);

        float alpha = Math.min(1, (float) scrollY / parallaxImageHeight);
        mToolbar.setBackgroundColor(ScrollColorUtil.getColorWithAlpha(alpha, baseColor));
        mStatusBarView.setBackgroundColor(ScrollColorUtil.getColorWithAlpha(alpha, baseColorDark));
        mTitleText.setTextColor(ScrollColorUtil.getColorWithAlpha(alpha, topWhiteColor));

        ScrollViewUtil.setTranslationY(mThumbnail, scrollY / 2);
        ScrollViewUtil.setTranslationY(mThumbVideo, scrollY / 2);
    }

    @Override
    public void onScrollEnded() {

    }

    @Override
    public void onScrollStateChanged(ScrollState scrollState) {

    }

    /**
     * Any topping toggle recomputes both prices and the veg icon.
     */
    @Override
    public void onToppingChanged(BaseToppings toppings) {
        total_price.setText(getResources().getString(R.string.rupees) + " " + getPriceForSelection(false));
        mPrice.setText(getResources().getString(R.string.rupees) + " " + getPriceForSelection(true));
        updateVegNonVegIcon();

    }

    /**
     * Remembers the tapped topping's name for trackReplaceTopping and tells both replace adapters
     * to disable entries that conflict with it. Only selections are logged, not deselections.
     */
    @Override
    public void onToppingSelected(BaseToppings toppings, boolean isSelected) {
        replaceToppingName = toppings.name;
        if (replaceNonVegAdapter != null) {
            replaceNonVegAdapter.disableConflicting(toppings, isSelected);
        }
        if (replaceVegAdapter != null) {
            replaceVegAdapter.disableConflicting(toppings, isSelected);
        }
        try {
            if (isSelected && menuItem != null) {
                EventBuilder.create("replaceToppings").action("Selected Topping").category("Replace Toppings").label(replaceToppingName)
                        .screenName("Customisation Screen").withDefaults().withDimension74(getIntent().getStringExtra("cd74"))
                        .withStringAttribute("productName", menuItem.name).withSessionParams().track();
                JFlEvents.getInstance().getGeneralEvents().setCategory("Replace Toppings").setAction("Selected Topping").setLabel(replaceToppingName).setScreenName("Customisation Screen").setCustomDimension74(getIntent().getStringExtra("cd74")).setItemName(menuItem.name).fireEventByName("replaceToppings");
            }
        } catch (Exception e) {
            DominosLog.logError(TAG, e.getMessage());
        }
    }

    /**
     * Logs a replacement, using the name from the last onToppingSelected call as the action; that
     * name is null if no topping has been selected yet.
     */
    public void trackReplaceTopping(int position, String toppingName, int toppingIndex) {
        try {
            if (menuItem != null) {
                if (getIntent().getBooleanExtra("is_from_edv", false)) {
                    AnalyticsTracker.trackEventWithEdvDetails(this, "replaceToppings", "Replace  Toppings", replaceToppingName, toppingName, "Customisation Screen", null, null, null, null, menuItem.name, "" + toppingIndex, null, null, null, getIntent().getStringExtra("cd73"), getIntent().getStringExtra("cd74"));
                    JFlEvents.getInstance().getGeneralEvents().setCategory("Replace  Toppings").setAction(replaceToppingName).setLabel(toppingName).setScreenName("Customisation Screen").setItemName(menuItem.name).setToppingIndex("" + toppingIndex).setCustomDimension73(getIntent().getStringExtra("cd73")).setCustomDimension74(getIntent().getStringExtra("cd74")).fireEventByName("replaceToppings");
                    return;
                }
                AnalyticsTracker.trackEvent(this, "replaceToppings", "Replace  Toppings", replaceToppingName, toppingName, "Customisation Screen", null, null, null, null, menuItem.name, "" + toppingIndex, null, null, null);
                JFlEvents.getInstance().getGeneralEvents().setCategory("Replace  Toppings").setAction(replaceToppingName).setLabel(toppingName).setScreenName("Customisation Screen").setItemName(menuItem.name).setToppingIndex("" + toppingIndex).fireEventByName("replaceToppings");
            }
        } catch (Exception e) {
            DominosLog.logError(TAG, e.getMessage());
        }
    }

    /**
     * Handles taps from both pickers: a SizeModel is a size tap, and anything else is cast to
     * CrustModel. Each branch records the old name for the "old/new" log, saves the new id on this
     * screen and on the item, rebuilds both lists, refreshes the adapters and recomputes the
     * prices.
     */
    @Override
    public void onItemClick(Object item, int position) {

        if (item instanceof SizeModel) {
            SizeModel size = (SizeModel) item;

            if (menuItem != null) {
                this.selectedSizeName = menuItem.getSelectedSizeName(this.selectedSizeId);
            }

            mSizeRecyclerView.smoothScrollToPosition(position);


            this.selectedSizeId = size.sizeId;

            // The id is written to menuItem at once, so every later price lookup by selectedSizeId
            // uses the new size.
            menuItem.selectedSizeId = this.selectedSizeId;


            if (menuItem != null) {
                this.crustList = menuItem.getCrustbySize(menuItem.getSelectedSizeName(this.selectedSizeId));
                this.sizeList = menuItem.getSizebyCrust(menuItem.getSelectedCrutName(this.selectedCrustId), true);
            }

            refreshAdapterSelections();
            mPrice.setText(getResources().getString(R.string.rupees) + " " + getPriceForSelection(true));
            total_price.setText(getResources().getString(R.string.rupees) + " " + getPriceForSelection(false));
            try {
                if (menuItem != null) {
                    if (getIntent().getBooleanExtra("is_from_edv", false)) {
                        AnalyticsTracker.trackEventWithEdvDetails(this, "sizeSelection", "Size Selection", selectedSizeName + "/" + size.name, menuItem.name, "Customisation Screen", null, null, null, null, null, null, null, null, null, getIntent().getStringExtra("cd73"), getIntent().getStringExtra("cd74"));
                        JFlEvents.getInstance().getGeneralEvents().setCategory("Size Selection").setAction(selectedSizeName + "/" + size.name).setLabel(menuItem.name).setScreenName("Customisation Screen").setCustomDimension73(getIntent().getStringExtra("cd73")).setCustomDimension74(getIntent().getStringExtra("cd74")).fireEventByName("sizeSelection");
                    } else {
                        AnalyticsTracker.trackEvent(this, "sizeSelection", "Size Selection", selectedSizeName + "/" + size.name, menuItem.name, "Customisation Screen", null, null, null, null, null, null, null, null, null);
                        JFlEvents.getInstance().getGeneralEvents().setCategory("Size Selection").setAction(selectedSizeName + "/" + size.name).setLabel(menuItem.name).setScreenName("Customisation Screen").fireEventByName("sizeSelection");
                    }
                }
            } catch (Exception e) {
                DominosLog.logError(TAG, e.getMessage());
            }


            //Extra cheese
            if (extraCheeseTopping != null) {
                // Cheese and topping price headings are refreshed for the new size; the topping
                // headings use the first entry of each list.
                mAddExtraCheese.setVisibility(View.VISIBLE);
                mTvAddExtraCheese.setText(getResources().getString(R.string.add_extra_cheese_price));
                mTvExtraCheesePrice.setText(getResources().getString(R.string.rupees) + " " + extraCheeseTopping.getPriceBySize(menuItem.selectedSizeId));
            } else {
                mAddExtraCheese.setVisibility(View.GONE);
            }

            //Veg Toppings
            if (vegToppings != null && vegToppings.size() > 0) {
                mTvVegTopping.setTextWithArgs(getResources().getString(R.string.veg_topping_price),
                        new String[]{getResources().getString(R.string.rupees), vegToppings.get(0).getPriceBySize(menuItem.selectedSizeId)});
            }
            //NonVeg Toppings
            if (nonVegToppings != null && nonVegToppings.size() > 0) {
                mTvNonVegTopping.setTextWithArgs(getResources().getString(R.string.non_veg_topping_price),
                        new String[]{getResources().getString(R.string.rupees), nonVegToppings.get(0).getPriceBySize(menuItem.selectedSizeId)});
            }
        } else {
            CrustModel crust = (CrustModel) item;

            if (menuItem != null) {
                selectedCrustName = menuItem.getSelectedCrutName(this.selectedCrustId);

                mCrustRecyclerView.smoothScrollToPosition(position);

                this.selectedCrustId = crust.crustId;


                menuItem.selectedCrustId = this.selectedCrustId;

                this.sizeList = menuItem.getSizebyCrust(menuItem.getSelectedCrutName(this.selectedCrustId), true);
                this.crustList = menuItem.getCrustbySize(menuItem.getSelectedSizeName(this.selectedSizeId));


            }
            refreshAdapterSelections();
            mPrice.setText(getResources().getString(R.string.rupees) + " " + getPriceForSelection(true));
            total_price.setText(getResources().getString(R.string.rupees) + " " + getPriceForSelection(false));

            try {
                if (menuItem != null) {
                    if (getIntent().getBooleanExtra("is_from_edv", false)) {
                        AnalyticsTracker.trackEventWithEdvDetails(this, "crustSelection", "Crust Selection", selectedCrustName + "/" + crust.name, menuItem.name, "Customisation Screen", null, null, null, null, null, null, null, null, null, getIntent().getStringExtra("cd73"), getIntent().getStringExtra("cd74"));
                        JFlEvents.getInstance().getGeneralEvents().setCategory("Crust Selection").setAction(selectedCrustName + "/" + crust.name).setLabel(menuItem.name).setScreenName("Customisation Screen").setCustomDimension73(getIntent().getStringExtra("cd73")).setCustomDimension74(getIntent().getStringExtra("cd74")).fireEventByName("crustSelection");
                    } else {
                        AnalyticsTracker.trackEvent(this, "crustSelection", "Crust Selection", selectedCrustName + "/" + crust.name, menuItem.name, "Customisation Screen", null, null, null, null, null, null, null, null, null);
                        JFlEvents.getInstance().getGeneralEvents().setCategory("Crust Selection").setAction(selectedCrustName + "/" + crust.name).setLabel(menuItem.name).setScreenName("Customisation Screen").fireEventByName("crustSelection");
                    }
                }
            } catch (Exception e) {
                DominosLog.logError(TAG, e.getMessage());
            }


        }

        // Outside the cart and home edit flows, every size or crust change logs a content view
        // with the current single-unit price.
        if (!getIntent().getBooleanExtra("is_from_cart", false) && !getIntent().getBooleanExtra("is_from_home", false) && !getIntent().getBooleanExtra("is_from_next_gen_cart", false)) {
            String categoryName = getIntent() != null && !StringUtils.isEmpty(getIntent().getStringExtra("categoryId")) ? getIntent().getStringExtra("categoryId") : "";

            if (menuItem != null)
                AnalyticsTracker.logFacebookEvent(this, FBContentViewID, menuItem.id, getPriceForSelection(true) + "");

        }
    }

    /**
     * After a restore, the restored scroll position is applied again to the toolbar colours and
     * parallax offsets.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        try {
            onScrollChanged(mScrollView.getCurrentScrollY(), false, false);
        } catch (Exception e) {
            DominosLog.logError(TAG, e.getMessage());
        }
    }

    /**
     * Stops playback and clears the field. The delayed runnable in startThumbVideo checks for
     * null, so a destroy within its delay skips the video setup.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mThumbVideo.stopPlayback();
        mThumbVideo = null;
    }

    /**
     * Hides the video before the back transition, logs a device back, then lets the base class
     * handle it.
     */
    @Override
    public void onBackPressed() {
        mThumbVideo.setVisibility(View.GONE);
        try {

            if (getIntent().getBooleanExtra("is_from_edv", false)) {
                AnalyticsTracker.trackBackClickWithExtras(this, "Customisation Screen", true, "Customisation Screen", MyApplication.getInstance().selectedAddressId, getIntent().getStringExtra("cd73"), getIntent().getStringExtra("cd74"));
            } else {
                AnalyticsTracker.trackBackClick(this, "Customisation Screen", true, "Customisation Screen", MyApplication.getInstance().selectedAddressId);
                JFlEvents.getInstance().getGeneralEvents().setScreenName("Customisation Screen").setDeviceBack(true).fireBackClick();
            }
        } catch (Exception e) {
            DominosLog.logError(TAG, e.getMessage());
        }
        MyApplication.getInstance().selectedAddressId = "Customisation Screen";
        super.onBackPressed();
    }

    /**
     * Starts the item's thumbnail video after a 1000 ms delay. Once prepared, the placeholder goes
     * transparent, playback starts and the still image fades out over 500 ms and stays hidden. On
     * completion, the image fades back in over 100 ms. The error listener returns true, so the
     * error counts as handled and no completion callback follows. A path is set only when the
     * local file path for the item id plus ".mp4" is non-empty.
     */
    public void startThumbVideo() {

        try {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mThumbVideo == null) {
                        return;
                    }
                    mThumbVideo.setVisibility(View.VISIBLE);
                    mThumbVideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mediaPlayer) {
                            DominosLog.logError("OnPrepare", "");
                            mVideoDummyView.setAlpha(0);
                            mThumbVideo.start();
                            onWindowFocusChanged(true);
                            AlphaAnimation anim1 = new AlphaAnimation(1, 0);
                            anim1.setDuration(500);
                            anim1.setFillAfter(true);
                            mThumbnail.startAnimation(anim1);
                        }
                    });

                    mThumbVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            DominosLog.logError("onCompletion", "");
                            AlphaAnimation anim1 = new AlphaAnimation(0, 1);
                            anim1.setDuration(100);
                            anim1.setFillAfter(true);
                            mThumbnail.startAnimation(anim1);

                        }
                    });

                    mThumbVideo.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                        @Override
                        public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                            DominosLog.logInfo("video", "setOnErrorListener ");
                            return true;
                        }
                    });
                    if (menuItem != null && !StringUtils.isEmpty(Util.getVideoFilePath(menuItem.id + ".mp4", MenuDetailActivity.this))) {
                        mThumbVideo.setVideoPath(Util.getVideoFilePath(menuItem.id + ".mp4", MenuDetailActivity.this));
                        MediaController mc = new MediaController(MenuDetailActivity.this);
                        mc.setAnchorView(mThumbVideo);
                        mc.setMediaPlayer(mThumbVideo);

                    }
                }
            }, 1000);
        } catch (Exception e) {
            DominosLog.logError(TAG, e.getMessage());
        }

    }

    /**
     * A screen view is sent on every resume, including returns from other screens.
     */
    @Override
    protected void onResume() {
        sendScreenView();
        super.onResume();
    }

    /**
     * Adds each checked item of the selected meal category as its own cart row, with quantity "1"
     * and no deal, and logs add-to-cart for those items. The content view is logged for every item
     * of the category, checked or not. addToCart for the customised item runs last and finishes
     * the screen; if an exception occurs first, that call is skipped and the screen stays open.
     */
    public void addMealItemsToCart(ArrayList<MakeMealResponse> mealCategories) {
        try {
            for (int i = 0; i < mealCategories.size(); i++) {
                if (mealCategories.get(i).isSelected) {
                    for (int j = 0; j < mealCategories.get(i).menuItemModelList.size(); j++) {
                        if (mealCategories.get(i).menuItemModelList.get(j).isChecked) {

                            String productId = mealCategories.get(i).menuItemModelList.get(j).itemId;
                            String pricingJson = Util.createGson().toJson(mealCategories.get(i).menuItemModelList.get(j));
                            String categoryId = mealCategories.get(i).menuItemModelList.get(j).id;
                            String sku = Util.buildItemKey(mealCategories.get(i).menuItemModelList.get(j), "");
                            String qty = "1";
                            String dealId = "";
                            String promoGroupId = "";

                            CartORM.addItem(this, productId, pricingJson, categoryId, sku, qty, dealId, promoGroupId, mealCategories.get(i).menuItemModelList.get(j).qtyModifiable, false);
                        }

                        // tracked for every checked item of the selected meal category
                        if (menuItem != null && mealCategories.get(i).menuItemModelList.get(j).isChecked) {
                            AnalyticsTracker.trackEventWithFlags(this, "addToCart", "add_to_cart", "Ecommerce", "add", "Add To Cart", mealCategories.get(i).menuItemModelList.get(j).id, mealCategories.get(i).menuItemModelList.get(j).name, "Meal", "", "Dominos", "", mealCategories.get(i).menuItemModelList.get(j).defaultPrice + "", "Meal", "1", "", null, null, "Customisation Screen", MyApplication.getInstance().selectedAddressId, menuItem.isPersonalised, false);

                            ArrayList<String> toppings = menuItem.totalToppings;
                            String ta = "";
                            if (toppings != null) {
                                ta = TextUtils.join(",", toppings);
                            }
                            JFlEvents.getInstance().getGeneralEvents().setCartId(PrefUtil.getString2(this, "pref_cart_id", "")).setQuantity("1").setPrice(mealCategories.get(i).menuItemModelList.get(j).defaultPrice + "").setToppings(ta).setPersonalised(menuItem.isPersonalised).setRecommended(Boolean.FALSE).setPosition("").setScreenName("Customisation Screen").setProductId(mealCategories.get(i).menuItemModelList.get(j).id).setSize(mealCategories.get(i).menuItemModelList.get(j).getSelectedSizeName(mealCategories.get(i).menuItemModelList.get(j).selectedSizeId)).setProductName(mealCategories.get(i).menuItemModelList.get(j).name).fireEventByName("Add To Cart");
                        }
                        AnalyticsTracker.logFacebookEvent(this, FBContentViewID, mealCategories.get(i).menuItemModelList.get(j).id, mealCategories.get(i).menuItemModelList.get(j).defaultPrice + "");
                    }
                }
            }

            addToCart();
        } catch (Exception e) {
            DominosLog.logError(TAG, e.getMessage());
        }
    }

    /**
     * Clears one category's selection, then redraws the sheet and the add button state.
     */
    public void unselectMealCategory(final int position) {
        mealCategories.get(position).isSelected = false;
        if (mealCategoryAdapter != null) {
            mealCategoryAdapter.notifyDataSetChanged();
        }
        updateMealButtonState();
    }

    /**
     * Builds a non-cancelable bottom sheet, so only its two buttons close it. The add button stays
     * disabled until onIndexSelected selects a category. Both buttons set pref_is_meal_added, so
     * onAddToCartClicked does not offer the sheet again.
     */
    @SuppressLint({"CheckResult", "SetTextI18n"})
    private void showMakeMealDialog() {

        View dialogView = getLayoutInflater().inflate(R.layout.layout_alert_dialog_make_meal, null);
        RecyclerView mealTypeList = dialogView.findViewById(R.id.rv_meal_type);
        LinearLayout extraCheeseLayout = dialogView.findViewById(R.id.ll_extra_cheese);
        addToCartMealButton = dialogView.findViewById(R.id.tv_add_to_cart);
        TextView noThanksView = dialogView.findViewById(R.id.tv_no_thanks);
        extraCheeseLayout.setVisibility(View.GONE);

        addToCartMealButton.setAlpha(0.4f);
        addToCartMealButton.setEnabled(false);

        mealTypeList.setLayoutManager(new LinearLayoutManager(MenuDetailActivity.this, LinearLayoutManager.VERTICAL, false));

        mealCategoryAdapter = new MealCategoryAdapter(MenuDetailActivity.this, mealCategories, MenuDetailActivity.this);

        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(MenuDetailActivity.this);
        bottomSheetDialog.setContentView(dialogView);
        bottomSheetDialog.setCancelable(false);

        bottomSheetDialog.show();

        mealTypeList.setAdapter(mealCategoryAdapter);

        addToCartMealButton.setOnClickListener(view -> {

            bottomSheetDialog.cancel();
            PrefUtil.setBoolean(MenuDetailActivity.this, "pref_is_meal_added", true);
            addMealItemsToCart(mealCategories);
            // Builds the analytics label from the first selected category as "Name - item1,
            // item2"; this runs after addMealItemsToCart.
            String itemNames = "";
            try {
                for (int i = 0; i < mealCategories.size(); i++) {
                    if (mealCategories.get(i).isSelected) {
                        String mealName = mealCategories.get(i).name;
                        if (mealCategories.get(i).menuItemModelList != null)
                            for (int j = 0; j < mealCategories.get(i).menuItemModelList.size(); j++) {
                                if (mealCategories.get(i).menuItemModelList.get(j).isChecked) {
                                    if (!StringUtils.isEmpty(itemNames))
                                        itemNames = itemNames + ", " + mealCategories.get(i).menuItemModelList.get(j).name;
                                    else
                                        itemNames = mealCategories.get(i).menuItemModelList.get(j).name;

                                }
                            }
                        itemNames = mealName + " - " + itemNames;
                        break;
                    }
                }
                if (menuItem != null) {

                    AnalyticsTracker.trackEventWithDimension20(MenuDetailActivity.this, "makeItAMeal", "Make it a meal", "Add To Cart", itemNames, "Customisation Screen", menuItem.name, MyApplication.getInstance().selectedAddressId);
                    JFlEvents.getInstance().getGeneralEvents().setCategory("Make it a meal").setAction("Add To Cart").setLabel(itemNames).setScreenName("Customisation Screen").setMenuItemName(menuItem.name).fireEventByName("makeItAMeal");
                }
            } catch (Exception e) {
                DominosLog.logError(getTag(), e.getMessage());
            }

        });

        noThanksView.setOnClickListener(view -> {
            try {
                // No thanks adds only the customised item.
                bottomSheetDialog.cancel();
                PrefUtil.setBoolean(MenuDetailActivity.this, "pref_is_meal_added", true);
                addToCart();
                if (menuItem != null) {
                    AnalyticsTracker.trackEventWithDimension20(MenuDetailActivity.this, "makeItAMeal", "Make it a meal", "No Thanks", null, "Customisation Screen", menuItem.name, MyApplication.getInstance().selectedAddressId);
                    JFlEvents.getInstance().getGeneralEvents().setCategory("Make it a meal").setAction("No Thanks").setScreenName("Customisation Screen").setMenuItemName(menuItem.name).fireEventByName("makeItAMeal");
                }
            } catch (Exception e) {
                DominosLog.logError(getTag(), e.getMessage());
            }
        });
    }

    /**
     * Single-select toggle: tapping the selected category clears it, and tapping another selects
     * it, clears the rest and checks all of its items. For example, with categories 0 and 1 and 0
     * selected, tapping 1 leaves only 1 selected with every item checked; tapping 1 again leaves
     * none selected.
     */
    @Override
    public void onIndexSelected(int position) {
        if (mealCategories.get(position).isSelected) {
            mealCategories.get(position).isSelected = false;
        } else {
            for (int index = 0; index < mealCategories.size(); index++) {
                if (index == position) {
                    mealCategories.get(index).isSelected = true;
                } else {
                    mealCategories.get(index).isSelected = false;

                }
            }
            for (int index = 0; index < mealCategories.get(position).menuItemModelList.size(); index++) {
                mealCategories.get(position).menuItemModelList.get(index).isChecked = true;
            }
        }
        if (mealCategoryAdapter != null) {
            mealCategoryAdapter.notifyDataSetChanged();
        }
        updateMealButtonState();
    }

    /**
     * Fills mealCategories from makeMealResponse, resolving each category's product ids through
     * MenuORM and keeping only items found with a non-empty id, then shows the sheet. A missing
     * response or empty data falls back to addToCart.
     */
    public void showMakeMealOrAddToCart() {
        if (makeMealResponse != null) {
            if (makeMealResponse.data != null && makeMealResponse.data.size() > 0) {
                mealCategories.clear();
                mealCategories.addAll(makeMealResponse.data);
                for (int i = 0; i < mealCategories.size(); i++) {
                    // Categories without item ids keep their existing menuItemModelList.
                    if (mealCategories.get(i).items != null && mealCategories.get(i).items.size() > 0) {
                        ArrayList<MenuItemModel> menuItemModels = new ArrayList<>();
                        for (int j = 0; j < mealCategories.get(i).items.size(); j++) {
                            MenuItemModel menuItemModel = MenuORM.getMenuItemByProductId(this, mealCategories.get(i).items.get(j));
                            if (menuItemModel != null && !StringUtils.isEmpty(menuItemModel.id)) {
                                menuItemModels.add(menuItemModel);
                            }
                        }
                        mealCategories.get(i).menuItemModelList = menuItemModels;
                    }
                }
                showMakeMealDialog();
            } else {
                addToCart();
            }
        } else {
            addToCart();
        }
    }
}

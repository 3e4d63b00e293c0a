/*
 * Shows the menu items of one category in a RecyclerView, driven by an arguments bundle (category
 * id, optional crust id, product id and limit texts) and by the parent MenuActivity's menuModel,
 * whose matching MenuCategory list is used directly as categoryItems. Category "0" gets an
 * empty-state panel and, for logged-in users with previous-order ids, a second group of previously
 * ordered items behind a spacer item. A productId argument marks only that item selected and
 * scrolls to it; a fling or selectAll marks every category item selected again. The parent pushes
 * new data through updateMenuItems, setVegOnly and refreshList, which need onCreateView to have
 * bound the views first.
 */
package com.Bralenor.activity.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Bralenor.Controllers.GenericApiController;
import com.Bralenor.MyApplication;
import com.Bralenor.activity.MenuActivity;
import com.Bralenor.adapters.MenuAdapter;
import com.Bralenor.analytics.JFlEvents;
import com.Bralenor.database.MenuORM;
import com.Bralenor.models.MenuCategory;
import com.Bralenor.models.MenuItemModel;
import com.Bralenor.utils.AnalyticsTracker;
import com.Bralenor.utils.DominosLog;
import com.Bralenor.utils.PrefUtil;
import com.bralenor.srilanka.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class MenuListFragment extends Fragment {


    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
    @BindView(R.id.rl_no_data) RelativeLayout mNodataLayout;
    @BindView(R.id.iv_no_data_icon) ImageView mNoDataIcon;
    @BindView(R.id.tv_no_data) TextView mNoDataText;
    @BindView(R.id.tv_data_desc) TextView mNodataDesc;
    @BindView(R.id.tv_add) TextView mAddButton;
    @BindView(R.id.menu_error_view) TextView menuErrorTxt;


    private LinearLayoutManager layoutManager;
    /**
     * Position of the item whose id matches the productId argument; stays 0 when there is no
     * match, and only values above 1 cause a scroll.
     */
    private int selectedIndex = 0;

    /**
     * Taken from the matching MenuCategory and passed to every adapter and to the slot analytics
     * event.
     */
    private String categoryName = "";

    private ArrayList<MenuItemModel> items = new ArrayList<>();
    /**
     * Comes from the "requested_crust_id" argument and stays null when that key is absent; handed
     * to each MenuAdapter.
     */
    private String crustId = null;


    /**
     * Last value given to setVegOnly, applied to adapters created later in onActivityCreated or
     * loadPreviousOrderItems.
     */
    private boolean vegOnly = false;
    private Set<MenuItemModel> selectedItems = new HashSet<>();
    /**
     * After a match this is the same list object as category.data in the parent's model, so
     * isSelected changes here show in the shared items.
     */
    private ArrayList<MenuItemModel> categoryItems;
    private String limitExceedHeader;
    private String limitErrorMessage;

    /**
     * Built by loadPreviousOrderItems and kept so updateMenuItems can re-append the same items
     * after the category list changes.
     */
    private ArrayList<MenuItemModel> previousOrderItems;
    /**
     * Category "0" list as shown: category items, one spacer, then previous-order items; e.g. 3
     * category items and 2 previous give 6 rows with the spacer at position 3.
     */
    private ArrayList<MenuItemModel> displayItems;

    public MenuListFragment() {
        // Required empty public constructor
    }

    /**
     * Looks up the given product ids in the menu database, flags each as a previous order and
     * builds displayItems; it creates the adapter when none is set yet, otherwise replaces the
     * adapter's items. When no previous-order items remain after filtering, nothing on screen
     * changes.
     */
    private void loadPreviousOrderItems(ArrayList<String> PREVIOUS_ORDER_PRODUCT_IDS) {

        // Skips the work when detached or finishing, because getActivity() is needed for the
        // database lookup and preferences.
        if (getActivity() == null || getActivity().isFinishing())
            return;

        previousOrderItems = new ArrayList<>();
        displayItems = new ArrayList<>();
        ArrayList<MenuItemModel> prevItems = MenuORM.getMenuItemsByIds(getActivity(), PREVIOUS_ORDER_PRODUCT_IDS);
        for (MenuItemModel item : prevItems) {
            item.isPreviousOrder = true;
            // With the "pref_veg_only" preference on, items whose productType is 1 are left out of
            // the previous-order group.
            if (PrefUtil.getBoolean(getActivity(), "pref_veg_only", false)) {

                if (item.productType != 1) {
                    previousOrderItems.add(item);
                }
            } else {
                previousOrderItems.add(item);
            }

        }
        // onActivityCreated calls this before its own adapter check, so the adapter set here holds
        // displayItems and is kept there instead of being replaced by a category-only one.
        if (previousOrderItems.size() > 0 && mRecyclerView.getAdapter() == null) {
            // spacer item between the category items and the previous order items
            MenuItemModel spaceItem = new MenuItemModel();
            // The id "-999" marks the separator; its other fields keep MenuItemModel defaults.
            spaceItem.id = "-999";
            displayItems.addAll(categoryItems);
            displayItems.add(spaceItem);
            displayItems.addAll(previousOrderItems);

            // categoryLimit falls back to 0 when the argument is absent; "Menu Screen" is the
            // screen name passed through.
            MenuAdapter listAdapter = new MenuAdapter((AppCompatActivity) getActivity(), displayItems, getArguments().getString("categoryId"), categoryName, this, crustId, getArguments().getInt("categoryLimit", 0), limitExceedHeader, limitErrorMessage,
                    "Menu Screen");
            mRecyclerView.setAdapter(listAdapter);
            // The stored veg flag is applied right after the adapter is created so the first draw
            // already honours it.
            listAdapter.setVegOnly(vegOnly);
        } else if (previousOrderItems.size() > 0 && mRecyclerView.getAdapter() != null) {
            MenuItemModel spaceItem = new MenuItemModel();
            spaceItem.id = "-999";
            displayItems.addAll(categoryItems);
            displayItems.add(spaceItem);
            displayItems.addAll(previousOrderItems);
            MenuAdapter menuAdapter = (MenuAdapter) mRecyclerView.getAdapter();
            // Reuses the existing adapter so its state is kept, then refreshes the empty panel
            // using the combined count, spacer included.
            menuAdapter.updateItems(displayItems);
            updateEmptyView("0", displayItems.size());
        }

    }


    /**
     * Callers supply the bundle: "categoryId" must be present because onActivityCreated calls
     * equalsIgnoreCase on it, while the crust id, productId, "categoryLimit" and limit texts are
     * optional.
     */
    public static MenuListFragment newInstance(final Bundle bundle) {

        MenuListFragment listFragment = new MenuListFragment();
        listFragment.setArguments(bundle);

        return listFragment;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        // Starts empty so the code below still works when no category in the parent's model
        // matches the id.
        categoryItems = new ArrayList<>();

        String categoryId = getArguments().getString("categoryId");
        if (getArguments().getString("requested_crust_id") != null)
            this.crustId = getArguments().getString("requested_crust_id");


        limitExceedHeader = getArguments().getString("categoryLimit_exceed_header");
        limitErrorMessage = getArguments().getString("categoryLimit_exceed_error_message");
        MenuActivity parent = (MenuActivity) getActivity();
        // The id match ignores case and stops at the first match (the break below); when the
        // parent or its model is missing, the list stays empty.
        if (parent != null && parent.menuModel != null && parent.menuModel.categoryData != null) {
            for (MenuCategory category : parent.menuModel.categoryData) {
                if (category.categoryId.equalsIgnoreCase(categoryId)) {
                    categoryName = category.categoryName;
                    categoryItems = category.data;

                    // For a category without a delivery slot, shows its message above the list and
                    // records analytics; tracking errors are caught and logged so setup continues.
                    if (category.deliverySlotNotAvaliable) {
                        menuErrorTxt.setVisibility(View.VISIBLE);
                        menuErrorTxt.setText(category.slotNotAvaliableMsg);
                        try {
                            AnalyticsTracker.trackEventWithDimensions(getActivity(), "Time_slot", "Time slot", categoryName, "Undeliverable slot", "Menu Screen", MyApplication.getInstance().sourceScreen, PrefUtil.getString(getActivity(), "pref_store_id", ""), null, null, null, null);

                            JFlEvents.getInstance().eventBuilder().setCategory("Time slot").setAction(categoryName).setLabel("Undeliverable slot").setScreenName("Menu Screen")
                                    .setEventName("Time_slot");
                        } catch (Exception e) {
                            DominosLog.error("MenuListFragment", e.getMessage());
                        }

                    }
                    break;
                }
            }
        }

        if (categoryId.equalsIgnoreCase("0")) {

            // Only a logged-in user (the "is_login" preference) with at least one stored
            // previous-order id loads the second group; every other case just sets the empty panel
            // from the category count.
            if (PrefUtil.getBoolean(getActivity(), "is_login", false)) {
                if (GenericApiController.previousOrderProductIds.size() > 0) {
                    loadPreviousOrderItems(GenericApiController.previousOrderProductIds);
                } else {
                    updateEmptyView("0", categoryItems.size());
                }
            } else {
                updateEmptyView("0", categoryItems.size());
            }
        }

        // Finds the product by case-insensitive id and makes it the only selected item; e.g. a
        // match on the third item gives selectedIndex 2, items 0 and 1 get isSelected false, item
        // 2 true, and the list scrolls to position 2. Without a match, the selection flags stay as
        // they were.
        if (getArguments().getString("productId") != null) {
            int index = 0;
            for (MenuItemModel item : categoryItems) {
                if (item.id.equalsIgnoreCase(getArguments().getString("productId"))) {
                    selectedIndex = index;
                    try {
                        // Any exception while building or sending the product-click event is
                        // logged and does not stop the selection.
                        AnalyticsTracker.trackEventWithFlags(getActivity(), "productClick", "select_content", "Ecommerce", "click", "Product Click", item.id,
                                item.name, "BestSeller", selectedIndex + "", "PizzaCo", item.getSelectedSizeName(item.selectedSizeId), Float.parseFloat(item.getPriceForCrust(item.selectedCrustId, item.selectedSizeId)) + "", "BestSeller", null, item.getSelectedCrutName(item.selectedCrustId), null,
                                "category", "Menu Screen", MyApplication.getInstance().sourceScreen, item.isPersonalised, false);
                    } catch (Exception e) {
                        DominosLog.error("MenuListFragment", e.getMessage());
                    }
                    for (int i = 0; i < categoryItems.size(); i++) {
                        MenuItemModel item1 = categoryItems.get(i);
                        if (i == index) {
                            item1.isSelected = true;
                        } else {
                            item1.isSelected = false;
                        }
                    }
                    break;
                } else {
                    index++;
                }
            }
        }

        // Keeps an adapter already set by loadPreviousOrderItems; otherwise shows only the
        // category items.
        MenuAdapter listAdapter = (MenuAdapter) mRecyclerView.getAdapter();
        if (listAdapter == null) {
            listAdapter = new MenuAdapter((AppCompatActivity) getActivity(), categoryItems, getArguments().getString("categoryId"), categoryName, this, crustId, getArguments().getInt("categoryLimit", 0), limitExceedHeader, limitErrorMessage,
                    "Menu Screen");
            mRecyclerView.setAdapter(listAdapter);
            listAdapter.setVegOnly(vegOnly);
        }

        // Positions 0 and 1 are already visible at the top, so only later indexes are scrolled to.
        if (selectedIndex > 1) {
            mRecyclerView.scrollToPosition(selectedIndex);
        }

        // The anonymous listener can only capture a final local, so the adapter is copied here.
        final MenuAdapter finalListAdapter = listAdapter;
        // on fling, mark every item of the category as selected again
        mRecyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                // Clears the single-product highlight by marking every category item selected;
                // returning false lets RecyclerView carry out its normal fling.
                for (int index = 0; index < categoryItems.size(); index++) {
                    MenuItemModel item = categoryItems.get(index);

                    item.isSelected = true;

                    finalListAdapter.notifyDataSetChanged();
                }
                return false;
            }
        });
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // ButterKnife.bind fills the @BindView fields through MenuListFragment_ViewBinding; every
        // other method needs those fields set.
        View view = inflater.inflate(R.layout.fragment_menu_list, container, false);

        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        DominosLog.debug("on_pause_called", "onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        // Lets the adapter run its own stop handling first; any exception is logged so
        // super.onStop() still runs.
        try {
            if (mRecyclerView != null) {
                MenuAdapter menuAdapter = ((MenuAdapter) mRecyclerView.getAdapter());
                if (menuAdapter != null) {
                    menuAdapter.onStop();
                }
            }
        } catch (Exception e) {
            DominosLog.error("MenuListFragment", e.getMessage());
        }

        super.onStop();

    }

    /**
     * For category "0" this writes the new list into the parent's category data, rebuilds
     * displayItems (new items, then spacer and kept previous-order items) and refreshes the empty
     * panel; e.g. 4 new items with 2 previous give 7 rows. Other categories only get the adapter's
     * items replaced. Nothing happens before the view and adapter exist.
     */
    public void updateMenuItems(ArrayList<MenuItemModel> items) {

        MenuActivity parent = (MenuActivity) getActivity();
        if (getArguments().getString("categoryId").equalsIgnoreCase("0")) {
            if (mRecyclerView != null && mRecyclerView.getAdapter() != null) {
                MenuAdapter menuAdapter = (MenuAdapter) mRecyclerView.getAdapter();
                for (MenuCategory category : parent.menuModel.categoryData) {
                    if (category.categoryId.equalsIgnoreCase("0")) {
                        category.data = items;
                        displayItems = new ArrayList<>();
                        displayItems.addAll(items);

                        if (previousOrderItems != null && previousOrderItems.size() > 0) {
                            MenuItemModel spaceItem = new MenuItemModel();
                            spaceItem.id = "-999";
                            displayItems.add(spaceItem);
                            displayItems.addAll(previousOrderItems);
                        }

                        menuAdapter.updateItems(displayItems);
                        updateEmptyView("0", displayItems.size());
                    }
                }

            }
        } else {
            if (mRecyclerView != null && mRecyclerView.getAdapter() != null) {
                ((MenuAdapter) mRecyclerView.getAdapter()).updateItems(items);
            }
        }
    }

    /**
     * Redraws every row from the adapter's current data; the flag is not read.
     */
    public void refreshList(boolean isTopRefresh) {

        if (mRecyclerView != null) {
            MenuAdapter menuAdapter1 = ((MenuAdapter) mRecyclerView.getAdapter());
            menuAdapter1.notifyDataSetChanged();
        }
    }

    /**
     * Acts only while a productId argument is still set. It marks all category items selected,
     * then clears productId in the arguments so later calls return early and a recreated view,
     * which reads the same bundle in onActivityCreated, does not reselect the single product.
     */
    public void selectAll() {


        if (getArguments() == null || getArguments().getString("productId") == null || categoryItems == null) {
            return;
        }

        for (int index = 0; index < categoryItems.size(); index++) {
            MenuItemModel item1 = categoryItems.get(index);

            item1.isSelected = true;
        }
        getArguments().putString("productId", null);
        if (mRecyclerView != null) {
            MenuAdapter menuAdapter = (MenuAdapter) mRecyclerView.getAdapter();
            if (menuAdapter != null)
                menuAdapter.notifyDataSetChanged();

        }
    }

    /**
     * For a count of zero or less, shows the R.string.no_fav_set panel with the empty_fav icon and
     * hides the add button, but only for category id "0"; other ids leave the panel as it is. Any
     * positive count hides it. E.g. ("0", 0) shows it, ("5", 0) changes nothing, ("0", 3) hides
     * it. The method does nothing before the views are bound.
     */
    public void updateEmptyView(String categoryId, int itemCount) {
        if (mNodataLayout != null) {
            if (itemCount <= 0) {
                if (categoryId.equalsIgnoreCase("0")) {
                    mNodataLayout.setVisibility(View.VISIBLE);
                    mNoDataText.setText(getResources().getString(R.string.no_fav_set));
                    mNodataDesc.setText(getResources().getString(R.string.no_fav_desc));
                    mNoDataIcon.setImageResource(R.drawable.empty_fav);
                    mAddButton.setVisibility(View.GONE);
                }

            } else {
                mNodataLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Applies the filter to the current adapter when one exists and stores it for adapters created
     * later, so it can be called before the view is built.
     */
    public void setVegOnly(boolean vegOnly) {

        if (mRecyclerView != null) {
            MenuAdapter menuAdapter = ((MenuAdapter) mRecyclerView.getAdapter());
            if (menuAdapter != null) {
                menuAdapter.setVegOnly(vegOnly);
            }
        }
        this.vegOnly = vegOnly;

    }
}

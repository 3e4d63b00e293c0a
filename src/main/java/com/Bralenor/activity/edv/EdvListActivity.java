/*
 * Binds the views, fetches the deal's items through EdvListViewModel and shows them in a
 * ProductListAdapter. firstItem, secondItem and quantityByItemId hold the selection. Within this
 * class they change only in addItemToCart, removeItem and resetSelection, and each of those ends
 * in updateSelectedItemsView. That method redraws the bottom bar from the two slots alone. The
 * cart button works only with both slots filled. After a successful add, the list gives way to the
 * after-order panel until the user starts over or leaves for the menu.
 */
package com.Bralenor.activity.edv;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Bralenor.activity.BaseActivity;
import com.Bralenor.activity.MenuActivity;
import com.Bralenor.adapters.ProductListAdapter;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.Bralenor.database.CartORM;
import com.Bralenor.models.MenuItemModel;
import com.Bralenor.models.edv.BaseEdvListResponse;
import com.Bralenor.utils.DialogUtil;
import com.Bralenor.utils.DominosLog;
import com.Bralenor.utils.StringUtils;
import com.Bralenor.utils.Util;
import com.Bralenor.viewModel.EdvListViewModel;
import com.bralenor.srilanka.R;
import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The old EDV deal screen: the deal's items in a list, two of them picked into the bar at the
 * bottom and added to the cart as one pair (the same pair rules as Edv49Activity).
 */
public class EdvListActivity extends BaseActivity {

    /**
     * Tag for the log line written when removeItem fails.
     */
    public static final String TAG = "EdvListActivity";

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.shimmer_layout)
    ShimmerFrameLayout mShimmerFrameLayout;
    @BindView(R.id.cart_bar)
    LinearLayout mCartBar;
    @BindView(R.id.product_layout)
    LinearLayout mProductlayout;
    @BindView(R.id.after_order_button_layout)
    LinearLayout mAfterOrderBtnLayout;
    @BindView(R.id.after_order_layout)
    LinearLayout mAfterOrderLayout;
    @BindView(R.id.item_bar)
    RelativeLayout mItemBar;
    @BindView(R.id.trans_layout)
    View mTransLayout;
    @BindView(R.id.title_first)
    TextView mFirstTitle;
    @BindView(R.id.title_second)
    TextView mSecondTitle;
    @BindView(R.id.sec_pizza)
    TextView mSecondPizzaText;
    @BindView(R.id.price_first)
    TextView mFirstPrice;
    @BindView(R.id.price_second)
    TextView mSecondPrice;
    @BindView(R.id.image_first)
    ImageView mFirstImage;
    @BindView(R.id.image_second)
    ImageView mSecondImage;
    @BindView(R.id.delete_btn_first)
    ImageView mFirstDelete;
    @BindView(R.id.delete_btn_second)
    ImageView mSecondDelete;
    @BindView(R.id.add_to_cart_btn)
    Button mAddToCart;
    @BindView(R.id.btn_go_to_edv)
    CustomTextView btnGoToEdv;
    @BindView(R.id.bottom_text)
    TextView mBottomText;
    @BindView(R.id.rel_sec)
    RelativeLayout secondRel;

    public EdvListViewModel viewModel;
    /**
     * Null until the first usable response arrives, which is why every notifyDataSetChanged call
     * checks it.
     */
    public ProductListAdapter adapter;
    public ArrayList<MenuItemModel> menuItems = new ArrayList<>();
    /**
     * Holds a copy made by copyItem, not the list's own object.
     */
    public MenuItemModel firstItem;
    /**
     * Set only while firstItem is set; removeItem moves it up instead of leaving a gap in the
     * first slot.
     */
    public MenuItemModel secondItem;
    /** How many of the two slots each item id fills (1 or 2); read by ProductListAdapter. */
    public HashMap<String, Integer> quantityByItemId = new HashMap<>();
    /**
     * Stamped when the first slot is filled and passed to CartORM with the pair. Filling or
     * emptying the second slot does not change it.
     */
    public long selectionTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edv_list);
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setUpToolBar(toolbar);
        // A category_name extra wins as the title; handleEdvList falls back to the response title
        // only when this extra is empty.
        if (getSupportActionBar() != null && !StringUtils.isEmpty(getIntent().getStringExtra("category_name"))) {
            getSupportActionBar().setTitle(getIntent().getStringExtra("category_name"));
        }
        viewModel = ViewModelProviders.of(this).get(EdvListViewModel.class);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Drawn before any data arrives, so the empty bar starts hidden with placeholder images.
        updateSelectedItemsView();
        loadEdvList();
    }

    /** The deal's link: the "url" extra, or the "url" of the offer bundle OffersActivity passes. */
    private String getDealUrl() {
        String url = getIntent().getStringExtra("url");
        Bundle couponDetail = getIntent().getBundleExtra("coupon_detail");
        if (StringUtils.isEmpty(url) && couponDetail != null) {
            url = couponDetail.getString("url");
        }
        return url;
    }

    public void loadEdvList() {
        // Offline, only a message is shown; the shimmer never starts, so there is nothing to undo.
        if (!Util.isNetworkAvailable(this)) {
            DialogUtil.showMessage(getResources().getString(R.string.no_internet), this);
            return;
        }
        mShimmerFrameLayout.setVisibility(View.VISIBLE);
        mShimmerFrameLayout.startShimmerAnimation();
        // The result is delivered to handleEdvList through observe, bound to this activity's
        // lifecycle.
        viewModel.fetchEdvList(getDealUrl()).observe(this, this::handleEdvList);
    }

    private void handleEdvList(BaseEdvListResponse response) {
        // The shimmer is stopped before the response is checked, so a failed load hides it too.
        mShimmerFrameLayout.stopShimmerAnimation();
        mShimmerFrameLayout.setVisibility(View.GONE);
        if (response == null || response.data == null) {
            // Prefers the server's displayMsg and falls back to the generic error when the
            // response or its message is null.
            DialogUtil.showMessage(response != null && response.displayMsg != null ? response.displayMsg
                    : getResources().getString(R.string.something_went_wrong), this);
            return;
        }
        menuItems = response.data;
        if (getSupportActionBar() != null && StringUtils.isEmpty(getIntent().getStringExtra("category_name"))
                && !StringUtils.isEmpty(response.title)) {
            getSupportActionBar().setTitle(response.title);
        }
        // A new adapter is built for each response and replaces the previous one on the list.
        adapter = new ProductListAdapter(this, menuItems, response.title, response.dealId, "EDV");
        mRecyclerView.setAdapter(adapter);
        mProductlayout.setVisibility(View.VISIBLE);
    }

    /** Puts the item into the first free slot of the pair; nothing happens while both are taken. */
    public void addItemToCart(MenuItemModel itemModel) {
        if (firstItem != null && secondItem != null) {
            return;
        }
        // A copy is stored, so the slot is independent of the row object passed in.
        MenuItemModel selected = copyItem(itemModel);
        if (firstItem == null) {
            firstItem = selected;
            selectionTime = System.currentTimeMillis();
            // A fresh map for a fresh pair, so counts from an earlier pair never carry over.
            quantityByItemId = new HashMap<>();
            quantityByItemId.put(itemModel.id, 1);
        } else {
            secondItem = selected;
            // The count is 2 when the first slot already holds this id. For example, picking A and
            // then A again gives {A: 2}, while picking A then B gives {A: 1, B: 1}.
            quantityByItemId.put(itemModel.id, quantityByItemId.containsKey(itemModel.id) ? 2 : 1);
        }
        updateSelectedItemsView();
    }

    /**
     * Takes one copy of the item out of the pair. The slot is found by the item's id (the list's
     * minus button passes true for any item); isFirstItem picks the first slot when both hold it.
     * When the first slot empties the second item moves up, so the second slot is never filled
     * while the first is empty.
     */
    public void removeItem(MenuItemModel item, boolean isFirstItem) {
        if (item == null) {
            return;
        }
        try {
            // Ids are compared without case, both here and in the list's minus button.
            boolean inFirst = firstItem != null && firstItem.id.equalsIgnoreCase(item.id);
            boolean inSecond = secondItem != null && secondItem.id.equalsIgnoreCase(item.id);
            if (!inFirst && !inSecond) {
                return;
            }
            // A count of 2 drops to 1, and otherwise the id disappears; with A in both slots, {A:
            // 2} becomes {A: 1}.
            Integer count = quantityByItemId.get(item.id);
            if (count != null && count > 1) {
                quantityByItemId.put(item.id, 1);
            } else {
                quantityByItemId.remove(item.id);
            }
            // Trace with A first and B second, removing A: firstItem becomes B and secondItem
            // null. With A in both slots and isFirstItem false, this is skipped and only the
            // second slot empties.
            if (inFirst && (isFirstItem || !inSecond)) {
                firstItem = secondItem;
            }
            // Clearing the second slot is right in every remaining case. Either the item was
            // there, or its contents just moved up into the first slot.
            secondItem = null;
            updateSelectedItemsView();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } catch (Exception ex) {
            DominosLog.log(TAG, ex.getMessage());
        }
    }

    /**
     * Copies only the listed fields, and object-valued fields point to the same objects as the
     * source. Fields not listed keep MenuItemModel's defaults.
     */
    private MenuItemModel copyItem(MenuItemModel itemModel) {
        MenuItemModel item = new MenuItemModel();
        item.id = itemModel.id;
        item.code = itemModel.code;
        item.addToppings = itemModel.addToppings;
        item.replaceToppings = itemModel.replaceToppings;
        item.isExtraCheeseAdded = itemModel.isExtraCheeseAdded;
        item.isCustomizable = itemModel.isCustomizable;
        item.crust = itemModel.crust;
        item.defaultToppings = itemModel.defaultToppings;
        item.selectedSizeId = itemModel.selectedSizeId;
        item.selectedCrustId = itemModel.selectedCrustId;
        item.default_crust = itemModel.default_crust;
        item.defaultPrice = itemModel.defaultPrice;
        item.deleteToppings = itemModel.deleteToppings;
        item.isChecked = itemModel.isChecked;
        item.itemId = itemModel.itemId;
        item.qty = itemModel.qty;
        item.totalSizes = itemModel.totalSizes;
        item.totalToppings = itemModel.totalToppings;
        item.totalToppingsid = itemModel.totalToppingsid;
        item.name = itemModel.name;
        item.image = itemModel.image;
        item.discount = itemModel.discount;
        item.dealId = itemModel.dealId;
        item.mrp = itemModel.mrp;
        item.price = itemModel.price;
        return item;
    }

    private String getShownPrice(MenuItemModel item) {
        // With a crust set, the shown price comes from getTotalPrice; otherwise it is the plain
        // price field.
        return getResources().getString(R.string.rupees) + " " + (item.crust != null ? item.getTotalPrice(item) : item.price);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public void updateSelectedItemsView() {
        // The bar is hidden while the first slot is empty, and by removeItem's order the second is
        // then empty too.
        mCartBar.setVisibility(firstItem != null ? View.VISIBLE : View.GONE);
        if (firstItem == null) {
            mTransLayout.setVisibility(View.GONE);
            mFirstDelete.setVisibility(View.GONE);
            secondRel.setVisibility(View.GONE);
            // The images are reset to placeholders because Glide's last image would otherwise stay
            // on the emptied slots.
            mFirstImage.setImageDrawable(getResources().getDrawable(R.drawable.edv_item_placeholder));
            mSecondImage.setImageDrawable(getResources().getDrawable(R.drawable.edv_item_placeholder));
            return;
        }
        mFirstTitle.setText(firstItem.name);
        mFirstPrice.setText(getShownPrice(firstItem));
        Glide.with(this).load(Util.getImageUrl(firstItem.image, this)).into(mFirstImage);
        mFirstDelete.setVisibility(View.VISIBLE);
        if (secondItem != null) {
            mTransLayout.setVisibility(View.VISIBLE);
            mSecondPizzaText.setVisibility(View.GONE);
            secondRel.setVisibility(View.VISIBLE);
            mSecondDelete.setVisibility(View.VISIBLE);
            mSecondTitle.setText(secondItem.name);
            mSecondPrice.setText(getShownPrice(secondItem));
            Glide.with(this).load(Util.getImageUrl(secondItem.image, this)).into(mSecondImage);
            // The savings text sums both discounts into the XX slot after the rupee sign;
            // discounts of 50 and 70 give the sign followed by 120.
            mBottomText.setText(Util.getLocalizedText(this, getString(R.string.yay_you_saved_val))
                    .replace("XX", getResources().getString(R.string.rupees) + (firstItem.discount + secondItem.discount)));
            // The cart button is enabled only when both slots are filled.
            mAddToCart.setEnabled(true);
        } else {
            mTransLayout.setVisibility(View.GONE);
            mSecondPizzaText.setVisibility(View.VISIBLE);
            secondRel.setVisibility(View.GONE);
            mSecondDelete.setVisibility(View.GONE);
            mSecondImage.setImageDrawable(getResources().getDrawable(R.drawable.edv_item_placeholder));
            // With one slot filled, only the first item's discount is shown, with a prompt to add
            // a second.
            mBottomText.setText(Util.getLocalizedText(this, getString(R.string.you_saved_val_till_now_add_second_item))
                    .replace("XX", getResources().getString(R.string.rupees) + firstItem.discount));
            mAddToCart.setEnabled(false);
        }
    }

    /** Clears both slots and the counts, and shows the list again. */
    public void resetSelection() {
        firstItem = null;
        secondItem = null;
        // The map is cleared in place rather than replaced, so any holder of this map sees it
        // empty.
        quantityByItemId.clear();
        // This undoes the after-order state set by a successful cart add.
        mAfterOrderLayout.setVisibility(View.GONE);
        mProductlayout.setVisibility(View.VISIBLE);
        updateSelectedItemsView();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** ProductListAdapter opens an item's detail for request 100; the detail hands the customised item back in "DATA". */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK && data != null && data.getSerializableExtra("DATA") != null) {
            // addItemToCart silently ignores the item when both slots are already taken.
            addItemToCart((MenuItemModel) data.getSerializableExtra("DATA"));
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @OnClick(value = {R.id.delete_btn_first, R.id.delete_btn_second, R.id.add_to_cart_btn, R.id.btn_go_to_edv,
            R.id.btn_go_to_menu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.delete_btn_first:
                // true lets the first slot be emptied even when both slots hold the same id.
                removeItem(firstItem, true);
                break;
            case R.id.delete_btn_second:
                // false keeps the first slot when both slots hold the same id, so only the second
                // empties.
                removeItem(secondItem, false);
                break;
            case R.id.add_to_cart_btn:
                // The button is disabled unless both slots are filled, but this guard still
                // protects the cart call from a missing item.
                if (firstItem == null || secondItem == null) {
                    break;
                }
                DialogUtil.showProgressDialog(this, true);
                // The result is used right away, so the progress dialog only covers this call
                // while it runs here.
                boolean added = CartORM.addEdvItemsToCart(this, firstItem, secondItem, firstItem.dealId, secondItem.dealId, selectionTime);
                DialogUtil.hideProgressDialog();
                // On failure, nothing changes on screen and the pair stays selected, so the button
                // can be tapped again.
                if (added) {
                    mCartBar.setVisibility(View.GONE);
                    mProductlayout.setVisibility(View.GONE);
                    mAfterOrderLayout.setVisibility(View.VISIBLE);
                    mAfterOrderBtnLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn_go_to_edv:
                resetSelection();
                break;
            case R.id.btn_go_to_menu:
                startActivity(new Intent(this, MenuActivity.class));
                // finish removes this screen, so going back from the menu does not return to a
                // finished deal.
                finish();
                break;
        }
    }
}

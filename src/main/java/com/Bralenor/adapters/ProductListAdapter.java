/*
 * Backs a RecyclerView list of menu items inside an EdvListActivity, which it casts to read
 * quantities and to add or remove cart items. Items with a crust get a full card with price, crust
 * picker, customisation summary, quantity stepper and favourite toggle; other items get a card
 * with only a title and an image. computePrice returns the price and also writes the shared
 * oldPrice field, so every caller reads oldPrice only after calling it. Crust popups write the
 * picked crust into the shared crusts, selectedCrustId and selectedCrustName fields and into the
 * row's model before refreshing the whole list. Attached rows are collected as impressions and
 * sent in batches, with flushImpressions sending the remainder.
 */
package com.Bralenor.adapters;

import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.Bralenor.Constants;
import com.Bralenor.MyApplication;
import com.Bralenor.activity.MenuDetailActivity;
import com.Bralenor.activity.edv.EdvListActivity;
import com.Bralenor.analytics.JFlEvents;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.Bralenor.database.FavItemORM;
import com.Bralenor.models.BaseConfigResponse;
import com.Bralenor.models.BaseToppings;
import com.Bralenor.models.CrustModel;
import com.Bralenor.models.FavController;
import com.Bralenor.models.MenuItemModel;
import com.Bralenor.utils.AnalyticsTracker;
import com.Bralenor.utils.AnimationUtil;
import com.Bralenor.utils.DominosLog;
import com.Bralenor.utils.StringUtils;
import com.Bralenor.utils.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bralenor.srilanka.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The hosting activity must be an EdvListActivity, because binding a crust row and its cart
 * buttons cast the activity to that type.
 */
public class ProductListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept by reference, not copied; the click listeners change these models in place, so the
     * changes show on later binds and in the caller's list.
     */
    private List<MenuItemModel> items;
    private String selectedSizeId;
    /**
     * Crust id last picked in any row's popup; the delete button copies it into an item that has
     * no crust id of its own.
     */
    String selectedCrustId;
    /**
     * Shared by all rows: it holds the crusts for the size of the row whose crust popup was opened
     * last, and indexOfCrust and the popup's item click both index into it.
     */
    ArrayList<CrustModel> crusts;
    private BaseConfigResponse config;
    /**
     * Second result of computePrice: it is reset and recomputed on every call, so read it right
     * after the computePrice call for the same item.
     */
    float oldPrice;
    AppCompatActivity activity;
    /**
     * Pending impression batch; trackImpressions replaces it with a new empty set after each
     * successful send.
     */
    Set<MenuItemModel> viewedItems = new HashSet<>();
    private String categoryName = "";
    private int categoryId;
    private String contentName;
    /**
     * Every item counted as seen since the last flushImpressions, matched by id, so an item that
     * scrolls back into view is not counted twice.
     */
    private ArrayList<MenuItemModel> attachedItems = new ArrayList<>();
    /**
     * Crust name from before the latest change, used as the "old" half of the "old/new" crust
     * analytics action.
     */
    String selectedCrustName = "";


    /**
     * Stores the list reference and the labels used in analytics and in the detail intent, and
     * reads the cached config once.
     */
    public ProductListAdapter(AppCompatActivity mcontext, List<MenuItemModel> models, String categoryName, int categoryId, String contentName) {
        this.activity = mcontext;
        items = models;
        this.categoryName = categoryName;
        this.categoryId = categoryId;
        this.contentName = contentName;
        config = Util.getCachedConfigResponse(mcontext);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View itemView;

        // View type 1 inflates the full product card and type 2 the simple card; any other type
        // falls back to the full card.
        switch (viewType) {
            case 1:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_menu, parent, false);

                return new ProductViewHolder(itemView);
            case 2:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_menu_others, parent, false);

                return new SimpleViewHolder(itemView);
            default:

                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_menu, parent, false);

                return new ProductViewHolder(itemView);
        }

    }

    @Override
    public int getItemViewType(int position) {
        MenuItemModel menuItem = items.get(position);

        // An item with a crust gets the full card (type 1); any item without one gets the simple
        // card (type 2).
        if (menuItem.crust != null) {
            return 1;
        }

        return 2;
    }

    /**
     * Click handler for one row's crust view: it loads the crusts for the row's current size into
     * the shared crusts field and opens a popup list anchored to the crust view.
     */
    class CrustSpinnerClickListener implements View.OnClickListener {
        final ProductListAdapter adapter;
        final MenuItemModel model;
        final ProductViewHolder holder;

        @Override
        public void onClick(View v) {

            // The lookup key is the size text shown in the row, not an id. The shared field is
            // replaced here, before indexOfCrust and the popup's item click read it.
            crusts = model.getCrustbySize(holder.sizeSpinner.getText().toString());
            // Analytics failures are caught and logged, so the popup still opens.
            try {
                AnalyticsTracker.trackEvent(activity, "crustSelection", "Crust Selection",
                        "Selection", Util.translateToEnglish(activity, holder.crustSpinner.getText().toString()),
                        "Every Day Value Offers Product List Screen", null, null, null,
                        null, null, null, null, null, null);

                JFlEvents.getInstance().getGeneralEvents()
                        .setCategory("Crust Selection")
                        .setAction("Selection")
                        .setLabel(Util.translateToEnglish(activity,holder.crustSpinner.getText().toString()))
                        .setScreenName("Every Day Value Offers Product List Screen")
                        .sendEvent("crustSelection");

            } catch (Exception e) {
                DominosLog.logError(ProductListAdapter.class.getSimpleName(), e.getMessage());
            }
            // Position of the currently shown crust, matched case-insensitively; for crusts [Thin,
            // Pan] and text "pan" it is 1, and 0 when nothing matches.
            int n = indexOfCrust(holder.crustSpinner.getText().toString());
            SizeCrustSpinnerAdapter sizeSpnrAdptr = new SizeCrustSpinnerAdapter(activity, R.layout.customspinneritem, crusts, 1, n);
            ListPopupWindow listPopupWindow = new ListPopupWindow(activity);
            // The popup is 200 dp wide, converted to pixels for the current screen density.
            listPopupWindow.setWidth(Util.dpToPx(200.0F,activity));
            listPopupWindow.setAnchorView(holder.crustSpinner);
            listPopupWindow.setAdapter(sizeSpnrAdptr);
            listPopupWindow.setOnItemClickListener(new CrustItemClickListener(this, listPopupWindow));
            listPopupWindow.show();
        }

        /**
         * Applies the crust picked in the popup: it updates the row's text and prices, stores the
         * crust id and refreshes the list.
         */
        class CrustItemClickListener implements AdapterView.OnItemClickListener {
            final CrustSpinnerClickListener clickListener;
            final ListPopupWindow window;

            CrustItemClickListener(CrustSpinnerClickListener listener, ListPopupWindow popup) {
                clickListener = listener;
                window = popup;
            }

            @Override
            public void onItemClick(AdapterView<?> adapterView, View v, int position, long l) {
                // Reads the name for the model's current crust id before the id is overwritten
                // below, so the analytics can report the old and the new crust.
                selectedCrustName = clickListener.model.getSelectedCrutName(clickListener.model.selectedCrustId);
                clickListener.holder.crustSpinner.setText(clickListener.adapter.crusts.get(position).name);
                // Position indexes the shared crusts list, which matches this popup because it was
                // loaded when the popup opened. The id is written to both the adapter field and
                // the row's model.
                clickListener.adapter.selectedCrustId = clickListener.adapter.crusts.get(position).crustId;
                clickListener.model.selectedCrustId = clickListener.adapter.selectedCrustId;

                // computePrice runs first and refreshes oldPrice, which the next statement shows;
                // swapping the two would show the previous item's old price.
                clickListener.holder.priceText.setText(clickListener.adapter.activity.getResources().getString(R.string.rupees) +
                        " " + clickListener.adapter.computePrice(clickListener.model, clickListener.holder.selectCheckBox.isChecked())
                        + "");
                clickListener.holder.oldPriceText.setText(clickListener.adapter.activity.getResources().getString(R.string.rupees)
                        + " " + (int) clickListener.adapter.oldPrice
                );

                window.dismiss();

                // After the popup closes, the whole list is rebound so every row reflects the
                // changed model.
                clickListener.adapter.notifyDataSetChanged();
                try {
                    AnalyticsTracker.trackEvent(clickListener.adapter.activity, "crustSelection", "Crust Selection",
                            clickListener.adapter.selectedCrustName + "/" + clickListener.adapter.crusts.get(position).name, clickListener.model.name,
                            "Every Day Value Offers Product List Screen", null, null, null,
                            null, null, null, null, null, null);

                    JFlEvents.getInstance().getGeneralEvents()
                            .setCategory("Crust Selection")
                            .setAction(clickListener.adapter.selectedCrustName + "/" + clickListener.adapter.crusts.get(position).name)
                            .setLabel(clickListener.model.name)
                            .setScreenName("Every Day Value Offers Product List Screen")
                            .sendEvent("crustSelection");
                } catch (Exception e) {
                    DominosLog.logError(ProductListAdapter.class.getSimpleName(), e.getMessage());
                }
            }
        }

        CrustSpinnerClickListener(ProductListAdapter listAdapter, MenuItemModel mIM, ProductViewHolder productViewHolder) {
            adapter = listAdapter;
            model = mIM;
            holder = productViewHolder;
        }

    }

    /**
     * Case-insensitive linear search over the shared crusts list, which must be loaded first. It
     * returns 0 both for a match at the first entry and for no match, including an empty list.
     */
    final int indexOfCrust(String name) {
        for (int i = 0; i < crusts.size(); i++) {
            if (name.equalsIgnoreCase(crusts.get(i).name))
                return i;
        }
        return 0;
    }

    // Adds the added toppings and, for a replacement of another type, the price difference
    final int computePrice(MenuItemModel item, boolean isCustomizeChecked) {
        // Reset on every call so that an item without an old price leaves 0 here instead of the
        // previous item's value.
        oldPrice = 0;
        float price;
        // The price comes from a string, so a value that is not a number makes Float.parseFloat
        // throw NumberFormatException.
        price = Float.parseFloat(item.getPriceForCrust());

        if (!StringUtils.isNullOrEmpty(item.getOldPriceForCrust())) {
            oldPrice = Float.parseFloat(item.getOldPriceForCrust());
        }


        // With customisation off, toppings are ignored and the crust price is returned truncated
        // to an int, for example 499.9 gives 499.
        if (!isCustomizeChecked) {
            return (int) price;
        }

        // If the topping catalogue is not loaded, no extra charges apply and the base price is
        // returned.
        if (MyApplication.getInstance().toppingMap != null && MyApplication.getInstance().toppingMap.data != null) {
            float addCharges = 0, deleteCharges = 0, replaceCharges = 0;

            if (item.addToppings != null && item.addToppings.size() > 0) {

                // Every catalogue entry is compared with every added id, and each match adds that
                // topping's price for the selected size. With ids matching toppings priced "40"
                // and "60", addCharges is 100; an id listed twice is charged twice.
                for (BaseToppings baseToppings : MyApplication.getInstance().toppingMap.data) {
                    for (String addedToppingId : item.addToppings) {
                        if (addedToppingId.equalsIgnoreCase(baseToppings.toppingId)) {
                            addCharges = addCharges + Float.parseFloat(baseToppings.getPriceBySize(item.selectedSizeId));

                        }
                    }
                }
            }
            if (item.deleteToppings != null && item.deleteToppings.size() > 0) {
                BaseToppings deletedTopping = null, replacedTopping = null;

                for (BaseToppings baseToppings : MyApplication.getInstance().toppingMap.data) {
                    // Only the first deleted id and the first replacement id are looked up; any
                    // further entries in either list do not affect the price.
                    if (baseToppings.toppingId.equalsIgnoreCase(item.deleteToppings.get(0))) {
                        deletedTopping = baseToppings;
                    }
                    if (item.replaceToppings != null && item.replaceToppings.size() > 0) {
                        if (baseToppings.toppingId.equalsIgnoreCase(item.replaceToppings.get(0))) {
                            replacedTopping = baseToppings;
                        }
                    }
                }
                // A swap costs the difference only when the two toppings differ in type. For a
                // replacement priced 80 and a deleted topping priced 50 the charge is 30; a
                // cheaper replacement gives a negative charge.
                if (deletedTopping != null && replacedTopping != null && deletedTopping.type != replacedTopping.type) {
                    replaceCharges = Float.parseFloat(replacedTopping.getPriceBySize(item.selectedSizeId)) - Float.parseFloat(deletedTopping.getPriceBySize(item.selectedSizeId));
                }
            }


            // The same extras are added to both prices, so the struck-through price stays in step:
            // base 500, old 600 and +100 of toppings give 600 and 700.
            price = price + replaceCharges + addCharges + deleteCharges;
            oldPrice = oldPrice + replaceCharges + addCharges + deleteCharges;
        }
        return (int) price;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Fills the customisation card with names from the topping catalogue, which the caller checks
     * is loaded. It shows the added list, and the replace text if a replacement exists.
     */
    private void bindToppings(MenuItemModel item, TextView addedToppingsTextView, LinearLayout addedToppingsLayout,
                              CustomTextView replacedtoppingsView, LinearLayout replacedLayout) {
        String addedToppings = "", deleteToppings = "", replaceToppings = "";


        if (item.addToppings != null && item.addToppings.size() > 0) {

            for (BaseToppings baseToppings : MyApplication.getInstance().toppingMap.data) {
                for (String addedToppingId : item.addToppings) {
                    if (baseToppings.toppingId.equalsIgnoreCase(addedToppingId)) {
                        addedToppings = addedToppings + Util.translateText(activity, baseToppings.name) + ", ";
                    }
                }
            }
            addedToppingsLayout.setVisibility(View.VISIBLE);
            // Names are joined as "A, B, " and the trailing separator is cut, giving "A, B"; if no
            // id matched, the empty string is shown as is.
            addedToppingsTextView.setText(addedToppings.length() >= 2 ? addedToppings.substring(0, addedToppings.length() - 2) : addedToppings);
        }

        // Only the last matching replaced name and the last matching deleted name are kept. The
        // loop over deleteToppings assumes that list is non-null whenever replaceToppings is
        // non-empty.
        if (item.replaceToppings != null && item.replaceToppings.size() > 0) {
            for (BaseToppings baseToppings : MyApplication.getInstance().toppingMap.data) {
                for (String replacedToppingId : item.replaceToppings) {
                    if (baseToppings.toppingId.equalsIgnoreCase(replacedToppingId)) {
                        replaceToppings = baseToppings.name;
                    }
                }
            }
            for (BaseToppings baseToppings : MyApplication.getInstance().toppingMap.data) {
                for (String deletedToppingId : item.deleteToppings) {
                    if (baseToppings.toppingId.equalsIgnoreCase(deletedToppingId)) {
                        deleteToppings = baseToppings.name;
                    }
                }
            }

            replacedLayout.setVisibility(View.VISIBLE);
            // The string resource is formatted with the deleted name first and the replacement
            // second, both translated.
            replacedtoppingsView.setFormattedText(activity.getString(R.string.text_replaced_with_toopings), new String[]{Util.translateText(activity, deleteToppings), Util.translateText(activity, replaceToppings)});
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // Only view type 1 wires any listeners; simple rows get just a title and an image.
        final MenuItemModel item = items.get(position);

        int type = viewHolder.getItemViewType();
        switch (type) {
            case 1:
                final ProductViewHolder productHolder = (ProductViewHolder) viewHolder;

                // The activity's map from item id to quantity decides the layout: a positive count
                // shows the quantity stepper and hides the select and add controls, while no entry
                // or zero shows the SELECT button.
                if (((EdvListActivity) activity).quantityByItemId != null &&
                        ((EdvListActivity) activity).quantityByItemId.get(item.id) != null &&
                        ((EdvListActivity) activity).quantityByItemId.get(item.id) > 0) {
                    productHolder.quantityLayout.setVisibility(View.VISIBLE);
                    productHolder.quickAddButton.setVisibility(View.GONE);
                    productHolder.addLayout.setVisibility(View.GONE);


                    productHolder.quantityText.setText(((EdvListActivity) activity).quantityByItemId.get(item.id) + "");
                } else {
                    productHolder.quantityLayout.setVisibility(View.GONE);
                    productHolder.quickAddButton.setVisibility(View.VISIBLE);
                    productHolder.addLayout.setVisibility(View.VISIBLE);
                    productHolder.quickAddButton.setText("SELECT");
                }

                // With no customisation lists the card is hidden; the topping summary is bound
                // only when the item has toppings and the catalogue is loaded.
                if ((item.addToppings == null && item.deleteToppings == null && item.replaceToppings == null)) {
                    productHolder.customizedCardView.setVisibility(View.GONE);
                } else if ((item.totalToppings == null || item.totalToppings.size() <= 0) || MyApplication.getInstance().toppingMap == null
                        || MyApplication.getInstance().toppingMap.data == null) {
                } else {
                    bindToppings(item, productHolder.addedToppingsText, productHolder.addedLayout, productHolder.replacedToppingsView,
                            productHolder.replacedLayout);
                    productHolder.customizedCardView.setVisibility(View.VISIBLE);
                }

                // The old listener is removed first because this view may be recycled; otherwise
                // setChecked below would fire the previous row's listener and change another
                // item's isChecked.
                productHolder.selectCheckBox.setOnCheckedChangeListener(null);
                if (item.isChecked) {
                    productHolder.selectCheckBox.setChecked(true);
                    productHolder.customiseText.setVisibility(View.VISIBLE);
                } else {
                    productHolder.selectCheckBox.setChecked(false);
                    productHolder.customiseText.setVisibility(View.GONE);
                }
                productHolder.likeButton.setVisibility(View.INVISIBLE);


                // computePrice must run before the old price is shown on the next line, since it
                // writes oldPrice.
                productHolder.priceText.setText(activity.getResources().getString(R.string.rupees) + " " + computePrice(item, productHolder.selectCheckBox.isChecked()) + "");
                productHolder.oldPriceText.setText(activity.getResources().getString(R.string.rupees) +
                        " " + (int) oldPrice + "");

                productHolder.oldPriceText.setVisibility(View.VISIBLE);
                // The strike-through flag is OR-ed into the existing paint flags, so other flags
                // on the text stay set.
                productHolder.oldPriceText.setPaintFlags(productHolder.oldPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                productHolder.sizeSpinner.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

                productHolder.titleText.setText(item.name);
                productHolder.descriptionText.setText(item.description);
                productHolder.sizeSpinner.setText(item.getSelectedSizeName(item.selectedSizeId));
                productHolder.crustSpinner.setText(item.getSelectedCrutName(item.selectedCrustId));

                // A productType of 1 shows the non-veg icon and any other value the veg icon;
                // bindVegIcon below sets the final icon, which also depends on customisation.
                if (item.productType != 1) {
                    productHolder.vegButton.setImageResource(R.drawable.veg);
                } else {
                    productHolder.vegButton.setImageResource(R.drawable.non_veg);
                }

                // Glide shows the placeholder while the image loads and also if loading fails.
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.placeholder(R.drawable.place_holder);
                requestOptions.error(R.drawable.place_holder);
                Glide.with(this.activity)
                        .setDefaultRequestOptions(requestOptions)
                        .load(Util.resolveCdnUrl(item.image, activity))
                        .into(productHolder.thumbnail);

                // The favourite icon depends on whether the item id is in FavController.favList.
                if (FavController.favList.contains(item.id)) {
                    productHolder.likeButton.setImageResource(R.drawable.favorite_active);
                } else {
                    productHolder.likeButton.setImageResource(R.drawable.favorite);
                }

                bindVegIcon(productHolder, item);
                // A thumbnail tap sends several analytics events and then opens the detail screen
                // for this item.
                productHolder.thumbnail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Every analytics call is inside one try, so a failure is logged and the
                        // detail screen still opens.
                        try {
                            AnalyticsTracker.trackEventWithFlags(activity, "productClick", "select_content", "Ecommerce",
                                    "click", "Product Click",
                                    item.id, item.name, categoryName, position + "",
                                    "Dominos", item.getSelectedSizeName(item.selectedSizeId), computePrice(item, productHolder.selectCheckBox.isChecked()) + "",
                                    categoryName, null, item.getSelectedCrutName(item.selectedCrustId),
                                    null, "EDV", "Every Day Value Offers Product List Screen", MyApplication.getInstance().selectedAddressId,
                                    false, false);

                            AnalyticsTracker.trackEventWithFlags(activity, "productDetail", "view_item", "Ecommerce",
                                    "detail", "Product Detail",
                                    item.id, item.name, categoryName, position + "",
                                    "Dominos", item.getSelectedSizeName(item.selectedSizeId), computePrice(item, productHolder.selectCheckBox.isChecked()) + "",
                                    categoryName, null, item.getSelectedCrutName(item.selectedCrustId),
                                    null, null, "Every Day Value Offers Product List Screen"
                                    , MyApplication.getInstance().selectedAddressId,
                                    false, false);

                            AnalyticsTracker.trackEventWithCd3(activity, "customiseClick", "Customise Click",
                                    "Every Day Value Offers Product List Screen", item.name, "Every Day Value Offers Product List Screen",
                                    MyApplication.getInstance().selectedAddressId);

                            JFlEvents.getInstance().getGeneralEvents()
                                    .setCategory("Customise Click")
                                    .setAction("Every Day Value Offers Product List Screen")
                                    .setLabel(item.name)
                                    .setScreenName("Every Day Value Offers Product List Screen")
                                    .sendEvent("customiseClick");

                            AnalyticsTracker.logFacebookEvent(activity, "fb_mobile_content_view", item.id, computePrice(item, productHolder.selectCheckBox.isChecked()) + "");

                            HashMap<String, Object> customEvent = new HashMap<>();
                            customEvent.put("content", contentName);
                            // A negative categoryId is sent as an empty string instead of a
                            // number.
                            if (categoryId > -1) {
                                customEvent.put("content_id", categoryId);
                            } else {
                                customEvent.put("content_id", "");
                            }

                            customEvent.put("item_id", item.id);
                            customEvent.put("price", computePrice(item, productHolder.selectCheckBox.isChecked()) + "");
                            if (item.productType != 1) {
                                customEvent.put("content_type", "VEG");
                            } else {
                                customEvent.put("content_type", "NON-VEG");
                            }
                            AnalyticsTracker.trackSingularEvent(activity, customEvent, "Product View");

                        } catch (Exception e) {
                            DominosLog.logError(ProductListAdapter.class.getSimpleName(), e.getMessage());
                        }

                        Intent intent = new Intent(activity, MenuDetailActivity.class);
                        intent.putExtra("category_name", categoryName);
                        intent.putExtra("position", position);
                        // When customisation is off, the toppings are cleared on the list's own
                        // model before it is sent, so later binds of this row also show no
                        // customisation.
                        if (productHolder.selectCheckBox.isChecked())
                            intent.putExtra("extra_data", item);
                        else {
                            item.totalToppings = null;
                            item.addToppings = null;
                            item.replaceToppings = null;
                            intent.putExtra("extra_data", item);
                        }
                        intent.putExtra("is_from_edv", true);

                        // The card is shared with the detail screen under the transition name
                        // "thumbnail", and the result comes back with request code 100.
                        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                                productHolder.cardView, "thumbnail");
                        activity.startActivityForResult(intent, 100, options.toBundle());
                        MyApplication.getInstance().selectedAddressId = "Every Day Value Offers Product List Screen";
                    }
                });

                productHolder.crustSpinner.setOnClickListener(new CrustSpinnerClickListener(this, item, productHolder));
                // Drops the item's customisation and unchecks it, fills the crust and size from
                // the adapter fields only if the item has no crust id, and rebinds the list.
                productHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        item.deleteToppings = null;
                        item.replaceToppings = null;
                        item.addToppings = null;
                        item.isChecked = false;
                        item.isExtraCheeseAdded = false;
                        if (item.selectedCrustId == null) {
                            item.selectedCrustId = selectedCrustId;
                            item.selectedSizeId = selectedSizeId;
                        }

                        try {
                            AnalyticsTracker.trackEventWithCd3(activity, "deleteCustomisation",
                                    "Delete Customisation", item.name,
                                    "Every Day Value Offers Product List Screen",
                                    "Every Day Value Offers Product List Screen",
                                    MyApplication.getInstance().selectedAddressId);

                            JFlEvents.getInstance().getGeneralEvents()
                                    .setCategory("Delete Customisation")
                                    .setAction(item.name)
                                    .setLabel("Every Day Value Offers Product List Screen")
                                    .setScreenName("Every Day Value Offers Product List Screen")
                                    .sendEvent("deleteCustomisation");
                        } catch (Exception e) {
                            DominosLog.logError(ProductListAdapter.class.getSimpleName(), e.getMessage());
                        }

                        notifyDataSetChanged();

                    }
                });

                // Adds the row's own model to the cart through the activity. With customisation
                // off, the toppings are first cleared on that model, so the cart gets the plain
                // item.
                productHolder.plusButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MenuItemModel menuItemModel;
                        if (productHolder.selectCheckBox.isChecked()) {
                            menuItemModel = item;
                        } else {

                            menuItemModel = item;
                            menuItemModel.totalToppings = null;
                            menuItemModel.addToppings = null;
                            menuItemModel.replaceToppings = null;
                            menuItemModel.selectedCrustId = menuItemModel.selectedCrustId;
                            menuItemModel.selectedSizeId = menuItemModel.selectedSizeId;
                        }
                        ((EdvListActivity) activity).addItemToCart(menuItemModel);
                        // Shows the activity's updated count; the full rebind that follows also
                        // switches this row to the quantity stepper.
                        productHolder.quantityText.setText(((EdvListActivity) activity).quantityByItemId.get(item.id) + "");
                        notifyDataSetChanged();
                    }
                });

                // Removes one of this item through the activity; the rebind then hides the stepper
                // again once the count is no longer positive.
                productHolder.minusButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((EdvListActivity) activity).removeItem(item, true);

                        productHolder.quantityText.setText(((EdvListActivity) activity).quantityByItemId.get(item.id) + "");
                        notifyDataSetChanged();

                    }
                });

                // Same as the plus button: the plain or customised model is handed to the
                // activity's cart, and the list is rebound.
                productHolder.quickAddButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        MenuItemModel menuItemModel;
                        if (productHolder.selectCheckBox.isChecked()) {
                            menuItemModel = item;
                        } else {

                            menuItemModel = item;
                            menuItemModel.totalToppings = null;
                            menuItemModel.addToppings = null;
                            menuItemModel.replaceToppings = null;
                            menuItemModel.selectedCrustId = menuItemModel.selectedCrustId;
                            menuItemModel.selectedSizeId = menuItemModel.selectedSizeId;
                        }


                        ((EdvListActivity) activity).addItemToCart(menuItemModel);

                        productHolder.quantityText.setText(((EdvListActivity) activity).quantityByItemId.get(item.id) + "");
                        notifyDataSetChanged();
                    }
                });

                // Stores the checkbox state on the model so it survives recycling, then recomputes
                // both prices with or without toppings.
                productHolder.selectCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        item.isChecked = isChecked;

                        productHolder.priceText.setText(activity.getResources().getString(R.string.rupees) + " " + computePrice(item, isChecked) + "");
                        productHolder.oldPriceText.setText(activity.getResources().getString(R.string.rupees) +
                                " " + (int) oldPrice + "");
                        if (isChecked) {
                            productHolder.customiseText.setVisibility(View.VISIBLE);
                        } else {
                            productHolder.customiseText.setVisibility(View.GONE);
                        }

                    }
                });

                // Toggles the favourite by checking whether the id is in favList: it saves with
                // flag 1 and shows the empty icon if the item was a favourite, and saves with flag
                // 0 and shows the filled icon if not.
                productHolder.likeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {

                            AnimationUtil.applyBounce(activity, productHolder.likeButton);
                            if (FavController.favList.contains(item.id)) {
                                FavItemORM.saveFavItem(activity, item, item.id, Util.buildItemKey(item, ""), 1);
                                productHolder.likeButton.setImageResource(R.drawable.favorite);
                                AnalyticsTracker.trackEvent(activity, "favourites", "Favourites", "Remove", item.name, "Every Day Value Offers Product List Screen", null, null, null, null, null, null, null, null, null);

                                JFlEvents.getInstance().getGeneralEvents()
                                        .setCategory("Favourites")
                                        .setAction("Remove")
                                        .setLabel(item.name)
                                        .setScreenName("Every Day Value Offers Product List Screen")
                                        .sendEvent("favourites");
                            } else {
                                productHolder.likeButton.setImageResource(R.drawable.favorite_active);
                                FavItemORM.saveFavItem(activity, item, item.id, Util.buildItemKey(item, ""), 0);
                                AnalyticsTracker.trackEvent(activity, "favourites", "Favourites", "Add", item.name, "Every Day Value Offers Product List Screen", null, null, null, null, null, null, null, null, null);

                                JFlEvents.getInstance().getGeneralEvents()
                                        .setCategory("Favourites")
                                        .setAction("Add")
                                        .setLabel(item.name)
                                        .setScreenName("Every Day Value Offers Product List Screen")
                                        .sendEvent("favourites");
                            }
                        } catch (Exception e) {
                            DominosLog.logError(ProductListAdapter.class.getSimpleName(), e.getMessage());
                        }
                    }
                });
                break;
            case 2:
                SimpleViewHolder simpleViewHolder = (SimpleViewHolder) viewHolder;

                simpleViewHolder.titleText.setText(item.name);

                // Unlike full rows, the image path here is prefixed with Constants.BASE_URL before
                // being resolved.
                Glide.with(activity).
                        load(Util.resolveCdnUrl(Constants.BASE_URL + item.image, activity))
                        .into(simpleViewHolder.thumbnail);

                break;
        }
    }


    /**
     * Looks up each view of the full card once, so binding only sets values and listeners.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText, descriptionText, priceText;
        public ImageView thumbnail, likeButton, deleteButton, plusButton, minusButton, vegButton;
        public TextView sizeSpinner, crustSpinner, customizeButton, quickAddButton, oldPriceText, customiseText;
        public CardView cardView, customizedCardView;
        public TextView quantityText;
        public CheckBox selectCheckBox;
        public LinearLayout quantityLayout, addLayout, addedLayout, replacedLayout;
        CustomTextView replacedToppingsView;
        public TextView addedToppingsText;

        public ProductViewHolder(View view) {
            super(view);

            titleText = (TextView) view.findViewById(R.id.title_txt);
            descriptionText = (TextView) view.findViewById(R.id.content_txt);
            thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
            priceText = (TextView) view.findViewById(R.id.txt_price);

            sizeSpinner = (TextView) view.findViewById(R.id.size_spinner);
            crustSpinner = (TextView) view.findViewById(R.id.crust_spinner);

            cardView = (CardView) view.findViewById(R.id.card_view);
            likeButton = (ImageView) view.findViewById(R.id.like_btn);
            customizedCardView = (CardView) view.findViewById(R.id.customized_cardView);
            deleteButton = (ImageView) view.findViewById(R.id.delete_btn);
            customizeButton = (TextView) view.findViewById(R.id.btn_customize);
            plusButton = (ImageView) view.findViewById(R.id.plus_qty_btn);
            minusButton = (ImageView) view.findViewById(R.id.minus_qty_btn);
            quantityText = (TextView) view.findViewById(R.id.txt_qty);
            quantityLayout = (LinearLayout) view.findViewById(R.id.layout_qty);
            quickAddButton = (TextView) view.findViewById(R.id.quick_add);
            selectCheckBox = (CheckBox) view.findViewById(com.facebook.R.id.checkbox);
            vegButton = (ImageView) view.findViewById(R.id.veg_btn);
            addLayout = (LinearLayout) view.findViewById(R.id.add_layout);
            oldPriceText = (TextView) view.findViewById(R.id.txt_old_price);

            addedLayout = (LinearLayout) view.findViewById(R.id.addedlayout);
            replacedLayout = (LinearLayout) view.findViewById(R.id.replacedlayout);
            addedToppingsText = (TextView) view.findViewById(R.id.added_toppings);
            replacedToppingsView = (CustomTextView) view.findViewById(R.id.replaced_toppings);
            customiseText = (TextView) view.findViewById(R.id.txt_customise);

        }
    }

    /**
     * Product type 1 always shows non-veg. Other products show non-veg only when they have
     * customisation lists, the checkbox is on and isNonVegToppingAdded is set; every other case
     * shows veg.
     */
    private void bindVegIcon(final ProductListAdapter.ProductViewHolder viewHolder, final MenuItemModel item) {

        if (item.productType != 1) {
            if (item.addToppings != null || item.replaceToppings != null || item.deleteToppings != null) {
                if (item.isChecked) {
                    if (item.isNonVegToppingAdded) {
                        viewHolder.vegButton.setImageResource(R.drawable.non_veg);
                    } else {
                        viewHolder.vegButton.setImageResource(R.drawable.veg);
                    }
                } else {
                    viewHolder.vegButton.setImageResource(R.drawable.veg);
                }
            } else {
                viewHolder.vegButton.setImageResource(R.drawable.veg);
            }
        } else {
            viewHolder.vegButton.setImageResource(R.drawable.non_veg);
        }

    }

    /**
     * Only titleText and thumbnail are bound for simple rows.
     */
    public class SimpleViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText, descriptionText, priceText;
        public ImageView thumbnail;
        public TextView quickAddButton;

        public SimpleViewHolder(View view) {
            super(view);

            titleText = (TextView) view.findViewById(R.id.title_txt);
            descriptionText = (TextView) view.findViewById(R.id.content_txt);
            thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
            priceText = (TextView) view.findViewById(R.id.txt_price);
            quickAddButton = (TextView) view.findViewById(R.id.quick_add);
        }
    }

    /**
     * Records the row's adapter position on its model and counts each item once by id. When the
     * batch reaches five, it is sent: four pending items plus a new one trigger a send, while
     * re-attaching an item already seen adds nothing.
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        MenuItemModel menuItem = items.get(holder.getAdapterPosition());
        menuItem.position = holder.getAdapterPosition();


        boolean contains = false;
        for (MenuItemModel modle : attachedItems) {
            if (modle.id.equals(menuItem.id)) {
                contains = true;
                break;
            }
        }

        if (!contains) {
            attachedItems.add(menuItem);
            viewedItems.add(menuItem);
        }

        // impressions are sent in batches of at least five items
        if (viewedItems.size() >= 5) {
            trackImpressions();

        }

        // The base implementation is called after the impression bookkeeping.
        super.onViewAttachedToWindow(holder);
    }

    /**
     * Sends the pending set and then replaces it with an empty one. If the send throws, the set is
     * kept and goes out at a later send.
     */
    private void trackImpressions() {
        try {
            if (viewedItems.size() > 0) {
                AnalyticsTracker.trackProductImpressions(activity, "productImpression", "view_search_results",
                        viewedItems, categoryName, "EDV", "Every Day Value Offers Product List Screen", MyApplication.getInstance().selectedAddressId);
                viewedItems = new HashSet<>();
            }
        } catch (Exception e) {
            DominosLog.logError(ProductListAdapter.class.getSimpleName(), e.getMessage());
        }
    }

    /**
     * Sends any batch smaller than five, then forgets which items were seen, so they count again
     * the next time they attach.
     */
    public void flushImpressions() {
        if (viewedItems != null && viewedItems.size() > 0) {
            trackImpressions();
        }
        attachedItems.clear();
    }

    /**
     * Swaps the backing list by reference and rebinds every row; the impression bookkeeping is
     * left as it is.
     */
    public void updateItems(ArrayList<MenuItemModel> menuItems) {
        this.items = menuItems;
        notifyDataSetChanged();
    }
}

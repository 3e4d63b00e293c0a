/*
 * Shows each product of a cart group as a RecyclerView row. A row has the image, name,
 * description, size and crust, a veg or non-veg mark, the price before and after discount, topping
 * changes, and an optional offer to move the product to an upgrade crust. The constructor reads
 * the upgrade settings from the base config. Binding uses them, and it looks up the product's menu
 * entry to price the upgrade for the product's size. User actions go to the CartItemActionListener
 * as a position and an action code. The caller owns the product list, so any change to it must be
 * followed by the matching RecyclerView notify call.
 */
package com.Bralenor.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Bralenor.activity.cart.CartOneClickOrderActivity;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.Bralenor.database.MenuORM;
import com.Bralenor.interfaces.CartItemActionListener;
import com.Bralenor.models.BaseConfigResponse;
import com.Bralenor.models.MenuItemModel;
import com.Bralenor.models.UpgradeCrust;
import com.Bralenor.models.cart.ServerCartItem;
import com.Bralenor.utils.StringUtils;
import com.Bralenor.utils.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bralenor.srilanka.R;

import java.util.ArrayList;

public class CartGroupableItemListAdapter extends RecyclerView.Adapter<CartGroupableItemListAdapter.ViewHolder> {

    /**
     * Used for inflation, resources, image loading and menu lookups. When it is null, binding and
     * button clicks return early and the checkbox sends no action.
     */
    private Context context;
    /**
     * The caller's list itself, not a copy; positions passed to the listener index into this list.
     */
    private ArrayList<ServerCartItem.Product> products;
    private boolean isGroupable;
    private CartItemActionListener listener;
    /**
     * Upgrade settings from the base config. It stays null when the config or its upgrade part is
     * missing, and then isCrustUpgradable returns false for every product.
     */
    private UpgradeCrust upgradeCrust;
    private BaseConfigResponse baseConfig;

    public CartGroupableItemListAdapter(Context context, ArrayList<ServerCartItem.Product> products, boolean isGroupable, CartItemActionListener listener) {
        this.context = context;
        this.products = products;
        this.isGroupable = isGroupable;
        this.listener = listener;
        BaseConfigResponse baseConfigResponse = Util.getBaseConfigResponse(context);
        // The field is assigned only when the upgrade part exists, so otherwise it keeps its
        // default null.
        if (baseConfigResponse != null && baseConfigResponse.upgradeCrust != null) {
            this.upgradeCrust = baseConfigResponse.upgradeCrust;
        }
        this.baseConfig = Util.getBaseConfigResponse(context);
    }

    /**
     * Returns true when an upgrade crust id is configured and the product's crust is not in the
     * excluded list. Example: with excluded ids [A, B], a product on crust "b" gets false, because
     * matching ignores case. A null or empty excluded list lets any crust through.
     */
    private boolean isCrustUpgradable(ServerCartItem.Product product) {
        if (upgradeCrust != null && !StringUtils.isEmpty(upgradeCrust.updateCartCrustId)) {
            // The size check runs first, so isNonUpgradableCrust is only reached with a non-null,
            // non-empty list.
            return !(upgradeCrust.nonUpgradableCrusts != null && upgradeCrust.nonUpgradableCrusts.size() > 0 && isNonUpgradableCrust(product));
        }
        return false;
    }

    private boolean hasAddedToppings(ServerCartItem.Product product) {
        // Both a null list and an empty list count as having no added toppings.
        return product.addTopngs != null && product.addTopngs.size() > 0;
    }

    /**
     * A non-empty list of removed, replaced or added toppings is enough for the row to count as
     * customized.
     */
    private boolean hasCustomizations(ServerCartItem.Product product) {
        return (product.remTopngs != null && product.remTopngs.size() > 0) ||
                (product.repTopngs != null && product.repTopngs.size() > 0) ||
                (product.addTopngs != null && product.addTopngs.size() > 0);
    }

    /**
     * Requires both a removed list and a replacement list, because the row shows one removed name
     * next to its replacement.
     */
    private boolean hasReplacedToppings(ServerCartItem.Product product) {
        return (product.remTopngs != null && product.remTopngs.size() > 0) &&
                (product.repTopngs != null && product.repTopngs.size() > 0);
    }

    /**
     * Returns the localized names in list order. A null or empty input gives an empty list, never
     * null.
     */
    private ArrayList<String> getToppingNames(ArrayList<ServerCartItem.Items> list) {
        ArrayList<String> arrayList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (ServerCartItem.Items item : list) {
                arrayList.add(Util.getLocalizedText(context, item.name));
            }
        }
        return arrayList;
    }

    private boolean isNonUpgradableCrust(ServerCartItem.Product product) {
        // A product with no crust or no crust id never counts as excluded.
        if (product.crust != null && product.crust.id != null) {
            for (String nonUpgradableCrust : upgradeCrust.nonUpgradableCrusts) {
                if (nonUpgradableCrust.equalsIgnoreCase(product.crust.id)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The "added" badge shows only when the product already has the upgrade crust and its product
     * id is among CartOneClickOrderActivity's applied offers. For any other crust the badge is
     * hidden. Callers reach this only while isCrustUpgradable is true, so upgradeCrust is
     * non-null.
     */
    private void updateExtraCheeseAddedVisibility(LinearLayout llExtraCheeseAdded, ServerCartItem.Product product) {
        // Becomes true when any applied offer id matches the product id, compared without case.
        // Outside CartOneClickOrderActivity it stays false.
        boolean isFreeUpgradeAvailable = false;
        if (context instanceof CartOneClickOrderActivity) {
            for (String offerProductId : ((CartOneClickOrderActivity) context).appliedOffers) {
                if (offerProductId.equalsIgnoreCase(product.product.id)) {
                    isFreeUpgradeAvailable = true;
                    break;
                }
            }
        }

        if (product.crust != null && product.crust.id.equals(upgradeCrust.updateCartCrustId)) {
            if (isFreeUpgradeAvailable)
                llExtraCheeseAdded.setVisibility(View.VISIBLE);
            else
                llExtraCheeseAdded.setVisibility(View.GONE);
        } else {
            llExtraCheeseAdded.setVisibility(View.GONE);
        }
    }

    private void showView(TextView tv) {
        tv.setVisibility(View.VISIBLE);
    }

    /**
     * Holds one row's views, which ButterKnife binds from the row layout, and turns taps into
     * listener actions.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_item) ImageView ivItem;
        @BindView(R.id.cv_iv_image) CardView cvIvImage;
        @BindView(R.id.rl_item_image) RelativeLayout rlItemImage;
        @BindView(R.id.iv_veg_nonveg) ImageView ivVegNonveg;
        @BindView(R.id.tv_item_name) TextView tvItemName;
        @BindView(R.id.tv_item_desc) TextView tvItemDesc;
        @BindView(R.id.tv_item_size) TextView tvItemSize;
        @BindView(R.id.minus_qty_btn) ImageView minusQtyBtn;
        @BindView(R.id.txt_qty) TextView txtQty;
        @BindView(R.id.plus_qty_btn) ImageView plusQtyBtn;
        @BindView(R.id.layout_qty) LinearLayout layoutQty;
        @BindView(R.id.tv_old_amount) TextView tvOldAmount;
        @BindView(R.id.tv_amount) TextView tvAmount;
        @BindView(R.id.rl_normal_qty_amount) RelativeLayout rlNormalQtyAmount;
        @BindView(R.id.tv_edv_quantity) TextView tvEdvQuantity;
        @BindView(R.id.tv_edv_old_amount) TextView tvEdvOldAmount;
        @BindView(R.id.tv_edv_amount) TextView tvEdvAmount;
        @BindView(R.id.rl_edv_qty_amount) RelativeLayout rlEdvQtyAmount;
        @BindView(R.id.rl_item_detail) RelativeLayout rlItemDetail;
        @BindView(R.id.tv_added_toppings) TextView tvAddedToppings;
        @BindView(R.id.ll_add) LinearLayout llAdd;
        @BindView(R.id.tv_replaced_toppings) CustomTextView tvReplacedToppings;
        @BindView(R.id.ll_replaced) LinearLayout llReplaced;
        @BindView(R.id.ll_customization) LinearLayout llCustomization;
        @BindView(R.id.tv_normal_quantity) TextView tvNormalQuantity;
        @BindView(R.id.rl_customisation) RelativeLayout rlCustomisation;
        @BindView(R.id.ll_extra_cheese) LinearLayout llExtraCheese;
        @BindView(R.id.cb_extra_cheese) CheckBox cbExtraCheese;
        @BindView(R.id.customize_header_view) RelativeLayout customizeHeaderLL;
        @BindView(R.id.ll_extra_cheese_added) LinearLayout llExtraCheeseAdded;
        @BindView(R.id.details_customization_layout) LinearLayout mDetailCustomizationLayout;
        @BindView(R.id.customization_tag) TextView mCustomizationTag;
        @BindView(R.id.your_cust_tag) TextView mCustmoizationText;
        @BindView(R.id.customize_ic_down_arrow) ImageView mDropDownArrow;

        ViewHolder(View itemView) {
            super(itemView);
            // Binding must happen before the checkbox listener is attached, because cbExtraCheese
            // is null until then.
            ButterKnife.bind(this, itemView);
            cbExtraCheese.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Only checking the box triggers the upgrade. Unchecking, including the reset
                    // to false during binding, sends nothing.
                    if (isChecked && context != null) {
                        // action 3: upgrade the crust
                        listener.onItemAction(getAdapterPosition(), 3);
                    }
                }
            });
        }

        @OnClick({R.id.minus_qty_btn, R.id.plus_qty_btn})
        public void onViewClicked(View view) {
            // Ignores the tap when the context is gone, when the holder has no adapter position
            // (for example while its row is being removed), or when the product is disabled.
            if (context == null) {
                return;
            }

            if (getAdapterPosition() == RecyclerView.NO_POSITION)
                return;

            // Reads the product at the current adapter position, so the list must match what the
            // adapter was last told about.
            if (!products.get(getAdapterPosition()).enabled)
                return;

            switch (view.getId()) {
                case R.id.minus_qty_btn:
                    // action 1: decrease quantity
                    listener.onItemAction(getAdapterPosition(), 1);
                    break;
                case R.id.plus_qty_btn:
                    // action 2: increase quantity
                    listener.onItemAction(getAdapterPosition(), 2);
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the shared list directly.
        return products.size();
    }

    @SuppressLint({"SetTextI18n", "CheckResult"})
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Most views are set on both branches of each check, because holders are reused and a view
        // left untouched would keep an earlier product's state.
        ServerCartItem.Product product = products.get(position);

        if (context == null) {
            return;
        }
        RequestOptions options = new RequestOptions();
        // The same placeholder shows while the image loads and when the load fails.
        options.placeholder(R.drawable.place_holder);
        options.error(R.drawable.place_holder);

        // A disabled product hides its amounts, the upgrade offer and the added badge.
        if (product.enabled) {
            holder.tvEdvAmount.setVisibility(View.VISIBLE);
            showView(holder.tvEdvOldAmount);

            if (isCrustUpgradable(product)) {
                // The offer is considered only for a customizable product whose crust exists and
                // is not already the upgrade crust. It is then shown only if the menu entry prices
                // the upgrade crust at the product's size above the current crust.
                if (product.crust != null && !product.crust.id.equals(upgradeCrust.updateCartCrustId) && product.customizable) {
                    MenuItemModel menuItem = MenuORM.getMenuItem(context, product.product.id);
                    if (menuItem != null && menuItem.crust != null && menuItem.crust.size() > 0) {
                        boolean isUpgradeAvailable = false;
                        float newCrustPrice = 0;
                        String upgradeCrustName = null;

                        // Finds the upgrade crust's price for the product's size. The break leaves
                        // only the size loop, so if the menu lists the upgrade crust twice, the
                        // last match wins.
                        for (int i = 0; i < menuItem.crust.size(); i++) {
                            if (menuItem.crust.get(i).crustId.equals(upgradeCrust.updateCartCrustId)) {
                                if (menuItem.crust.get(i).sizes != null && menuItem.crust.get(i).sizes.size() > 0) {
                                    for (int j = 0; j < menuItem.crust.get(i).sizes.size(); j++) {
                                        if (menuItem.crust.get(i).sizes.get(j).sizeId.equals(product.size.id)) {
                                            // Menu prices are stored as strings and are parsed
                                            // here.
                                            newCrustPrice = Float.parseFloat(menuItem.crust.get(i).sizes.get(j).price);
                                            upgradeCrustName = menuItem.crust.get(i).name;
                                            isUpgradeAvailable = true;
                                            break;
                                        }
                                    }
                                }
                            }
                        }

                        if (isUpgradeAvailable) {
                            float oldCrustPrice = 0;
                            // Looks up the current crust's price for the same size. If none is
                            // found it stays 0, and the difference then equals the full upgrade
                            // price.
                            for (int i = 0; i < menuItem.crust.size(); i++) {
                                if (menuItem.crust.get(i).crustId.equals(product.crust.id)) {
                                    if (menuItem.crust.get(i).sizes != null && menuItem.crust.get(i).sizes.size() > 0) {
                                        for (int j = 0; j < menuItem.crust.get(i).sizes.size(); j++) {
                                            if (menuItem.crust.get(i).sizes.get(j).sizeId.equals(product.size.id)) {
                                                oldCrustPrice = Float.parseFloat(menuItem.crust.get(i).sizes.get(j).price);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }

                            // Example: an upgrade crust at 1200 and a current crust at 1000 for
                            // this size give 200 per item. With quantity "3", the message shows
                            // 600, rounded to a whole number.
                            float extraCheesePrice = newCrustPrice - oldCrustPrice;
                            if (extraCheesePrice > 0) {

                                holder.llExtraCheese.setVisibility(View.VISIBLE);

                                String text = upgradeCrust.upgradeCrustMessage;
                                // Only a message that contains the $PRICE token gets the amount
                                // inserted; any other message is shown as configured.
                                if (text.contains("$PRICE")) {
                                    text = text.replace("$PRICE", context.getResources().getString(R.string.rupees) + " " + Math.round(extraCheesePrice * Integer.parseInt(product.quantity)));
                                }
                                // Reset to unchecked so a reused holder does not keep an earlier
                                // tick. The listener ignores false, so this reset sends no action.
                                holder.cbExtraCheese.setChecked(false);
                                holder.cbExtraCheese.setText(text);
                            } else {
                                // A zero or negative difference shows no offer. The crust here is
                                // not the upgrade crust, so the helper ends up hiding the badge.
                                holder.llExtraCheese.setVisibility(View.GONE);
                                updateExtraCheeseAddedVisibility(holder.llExtraCheeseAdded, product);
                            }
                        } else {
                            holder.llExtraCheese.setVisibility(View.GONE);
                            holder.llExtraCheeseAdded.setVisibility(View.GONE);
                        }
                    } else {
                        holder.llExtraCheese.setVisibility(View.GONE);
                        updateExtraCheeseAddedVisibility(holder.llExtraCheeseAdded, product);
                    }
                } else {
                    // Reached when the crust is missing, is already the upgrade crust, or the
                    // product is not customizable. Of these cases, only a customizable product on
                    // the upgrade crust can show the badge.
                    holder.llExtraCheese.setVisibility(View.GONE);
                    if (product.crust != null && product.customizable) {
                        updateExtraCheeseAddedVisibility(holder.llExtraCheeseAdded, product);
                    } else {
                        holder.llExtraCheeseAdded.setVisibility(View.GONE);
                    }
                }
            } else {
                holder.llExtraCheese.setVisibility(View.GONE);
                holder.llExtraCheeseAdded.setVisibility(View.GONE);
            }
        } else {
            holder.tvEdvAmount.setVisibility(View.GONE);
            holder.tvEdvOldAmount.setVisibility(View.GONE);
            holder.llExtraCheese.setVisibility(View.GONE);
            holder.llExtraCheeseAdded.setVisibility(View.GONE);
        }

        // This row always uses the Edv price block and always hides the normal quantity block.
        holder.rlEdvQtyAmount.setVisibility(View.VISIBLE);
        holder.rlNormalQtyAmount.setVisibility(View.GONE);

        if (!StringUtils.isEmpty(product.totalPriceAfterDiscount) && !StringUtils.isEmpty(product.totalPriceBeforeDiscount)) {

            holder.tvEdvAmount.setText(context.getResources().getString(R.string.rupees) + " " + product.totalPriceAfterDiscount);

            // The prices are compared as text, so "500" and "500.00" count as different and a
            // struck-through old price is shown.
            if (product.totalPriceAfterDiscount.equals(product.totalPriceBeforeDiscount)) {
                holder.tvEdvOldAmount.setVisibility(View.GONE);
            } else {
                showView(holder.tvEdvOldAmount);
                holder.tvEdvOldAmount.setText(context.getResources().getString(R.string.rupees) + " " + product.totalPriceBeforeDiscount);
                // The strike flag is added to the existing paint flags and is not removed in this
                // method; when the prices match, the old amount is hidden instead.
                holder.tvEdvOldAmount.setPaintFlags(holder.tvEdvOldAmount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        } else {
            holder.tvEdvAmount.setVisibility(View.GONE);
            holder.tvEdvOldAmount.setVisibility(View.GONE);
        }

        // An empty image URL skips loading and shows the placeholder.
        if (!StringUtils.isEmpty(product.product.imageUrl)) {
            Glide.with(context).setDefaultRequestOptions(options).load(Util.getImageUrl(product.product.imageUrl, context)).into(holder.ivItem);
        } else {
            // Clearing cancels any load still running for a reused holder, which could otherwise
            // replace the placeholder when it finishes.
            Glide.with(context).clear(holder.ivItem);
            holder.ivItem.setImageResource(R.drawable.place_holder);
        }

        holder.tvItemName.setText(product.product.name);
        holder.tvItemDesc.setText(product.product.description);

        if (product.size != null && product.crust != null) {
            holder.tvItemSize.setVisibility(View.VISIBLE);
            // Shows size and crust on one line split by a bar, for example "Medium  |  Thin". If
            // either is missing, the line is hidden.
            holder.tvItemSize.setText(Util.getLocalizedText(context, product.size.name) + "  |  " + Util.getLocalizedText(context, product.crust.name));
        } else {
            holder.tvItemSize.setVisibility(View.GONE);
        }

        if (product.nonVeg) {
            holder.ivVegNonveg.setImageResource(R.drawable.non_veg);
        } else {
            holder.ivVegNonveg.setImageResource(R.drawable.veg);
        }

        if(hasCustomizations(product)){
            // When toppings were changed, the header reads as detail-and-customize and shows the
            // customization sub-tag. Otherwise it reads as product detail and both topping rows
            // are hidden.
            holder.mCustomizationTag.setText(context.getResources().getString(R.string.detail_and_customize));
            holder.mCustmoizationText.setVisibility(View.VISIBLE);
            holder.llCustomization.setVisibility(View.VISIBLE);

            if (hasAddedToppings(product)) {
                // Example: added toppings A and B give "A, B", after each name is localized.
                String addedToppings = TextUtils.join(", ", getToppingNames(product.addTopngs));
                holder.tvAddedToppings.setText(addedToppings);
                holder.llAdd.setVisibility(View.VISIBLE);
            } else {
                holder.llAdd.setVisibility(View.GONE);
            }

            if (hasReplacedToppings(product)) {
                String added = "";
                String removed = "";
                // Each loop keeps only the name of its last entry, so one replacement name and one
                // removed name reach the text.
                for (ServerCartItem.Items topping : product.repTopngs) {
                    added = topping.name;
                }

                for (ServerCartItem.Items topping : product.remTopngs) {
                    removed = topping.name;
                }

                // The removed name is passed first and the replacement second, to fill the format
                // string in that order.
                holder.tvReplacedToppings.setFormattedText(context.getString(R.string.text_replaced_with_toopings),
                        new String[]{Util.getLocalizedText(context, removed), Util.getLocalizedText(context, added)});
                holder.llReplaced.setVisibility(View.VISIBLE);
            } else {
                holder.llReplaced.setVisibility(View.GONE);
            }
        }else{
            holder.mCustomizationTag.setText(context.getResources().getString(R.string.product_detail));
            holder.mCustmoizationText.setVisibility(View.GONE);
            holder.llAdd.setVisibility(View.GONE);
            holder.llReplaced.setVisibility(View.GONE);
        }

        // Set again on every bind so the click acts on this holder's views. Bind does not set the
        // details section's visibility, so its open or closed state stays with the holder when it
        // is reused.
        holder.customizeHeaderLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.mDetailCustomizationLayout.getVisibility() == View.VISIBLE) {
                    holder.mDetailCustomizationLayout.setVisibility(View.GONE);
                    holder.mDropDownArrow.setRotation(0);
                } else {
                    holder.mDetailCustomizationLayout.setVisibility(View.VISIBLE);
                    holder.mDropDownArrow.setRotation(180);
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent to get its layout params but does not attach, because
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.row_cart_groupable_items, parent, false);
        return new ViewHolder(view);
    }
}

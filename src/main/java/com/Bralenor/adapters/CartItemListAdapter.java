/*
 * Feeds the cart RecyclerView. getItemViewType picks a layout from each product's isMultiple flag
 * and onCreateViewHolder inflates it. onBindViewHolder then fills the row from the shared products
 * list: prices, quantity controls, topping summaries, crust-upgrade offers priced from the local
 * menu table, and EDV discount banners for groups. Holders read products, context and upgradeCrust
 * from the outer adapter at tap time, so the list must match the adapter positions.
 * leftOptionVisible and edvDiscountFormat change through setEditMode and setDisplayOptions, and
 * each of those rebinds every row.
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

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Bralenor.MyApplication;
import com.Bralenor.activity.cart.CartOneClickOrderActivity;
import com.Bralenor.analytics.JFlEvents;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.Bralenor.database.MenuORM;
import com.Bralenor.interfaces.CartItemActionListener;
import com.Bralenor.models.BaseConfigResponse;
import com.Bralenor.models.MenuItemModel;
import com.Bralenor.models.UpgradeCrust;
import com.Bralenor.models.cart.ServerCartItem;
import com.Bralenor.utils.AnalyticsTracker;
import com.Bralenor.utils.DominosLog;
import com.Bralenor.utils.PrefUtil;
import com.Bralenor.utils.StringUtils;
import com.Bralenor.utils.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bralenor.srilanka.R;

import java.util.ArrayList;

/**
 * Binds cart rows in two layouts. Single products use NormalViewHolder. Products flagged
 * isMultiple use GroupableViewHolder, which nests a CartGroupableItemListAdapter over the
 * product's groupableList. Row actions reach the cart only when the context is a CartOneClickOrderActivity;
 * with any other context most buttons only toggle views inside the row.
 */
public class CartItemListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These values are returned by getItemViewType. onCreateViewHolder compares only against
     * groupableViewType, so any other value gets the normal layout.
     */
    private static int normalViewType = 0;
    private static int groupableViewType = 1;
    private Context context;
    private ArrayList<ServerCartItem.Product> products;
    /**
     * Set by the constructor, setDisplayOptions and setEditMode. It decides whether rows show
     * their edit/remove column.
     */
    private boolean leftOptionVisible;
    /**
     * Stays null until setDisplayOptions is called. In the group banner, its "XX" marker is
     * replaced by the summed EDV discount.
     */
    private String edvDiscountFormat;
    /**
     * A scratch sum that exists only while one EDV group is being bound. It is reset to 0 at the
     * end of that bind, so groups do not add to each other's totals.
     */
    private float edvDiscountTotal;
    private BaseConfigResponse baseConfig;
    /**
     * Null when the base config or its upgradeCrust entry is missing. In that case
     * isCrustUpgradable returns false and no crust-upgrade offer is shown.
     */
    private UpgradeCrust upgradeCrust;

    public CartItemListAdapter(Context context, 
                               ArrayList<ServerCartItem.Product> products, 
                               boolean leftOptionVisible) {
        this.context = context;
        this.products = products;
        this.leftOptionVisible = leftOptionVisible;
        // The config is read once here. Later changes to the stored config are not seen by this
        // adapter instance.
        baseConfig = Util.getBaseConfig(context);
        if(baseConfig != null && baseConfig.upgradeCrust != null) {
            upgradeCrust = baseConfig.upgradeCrust;
        }
    }

    /**
     * Returns true only when an upgrade crust id is configured and the product's crust is not
     * excluded. With no exclusion list, or an empty one, every product qualifies. For example,
     * with the exclusion list ["thin"], a product on a "THIN" crust is not upgradable.
     */
    private boolean isCrustUpgradable(ServerCartItem.Product product) {
        if (upgradeCrust != null && !StringUtils.isEmpty(upgradeCrust.updateCartCrustId)) {
            // The size checks come first. Because of short-circuit evaluation,
            // isNonUpgradableCrust only ever iterates a non-null, non-empty list.
            return upgradeCrust.nonUpgradableCrusts == null ||
                    upgradeCrust.nonUpgradableCrusts.size() <= 0 ||
                    !isNonUpgradableCrust(product);
        }
        return false;
    }

    private boolean hasAddToppings(ServerCartItem.Product product) {
        // A null list and an empty list both count as having no added toppings.
        return (product.addTopngs != null && product.addTopngs.size() > 0);
    }

    private boolean hasCustomizations(ServerCartItem.Product product) {
        // Any removed, replaced or added topping counts as a customization, which is enough to
        // show the "detail and customize" header.
        return (product.remTopngs != null && product.remTopngs.size() > 0) ||
                (product.repTopngs != null && product.repTopngs.size() > 0) ||
                (product.addTopngs != null && product.addTopngs.size() > 0);
    }

    private boolean hasReplacedToppings(ServerCartItem.Product product) {
        // A replacement is shown only when both the removed list and the replacement list are
        // non-empty. A removal alone does not show the "replaced" line.
        return (product.remTopngs != null && product.remTopngs.size() > 0) &&
                (product.repTopngs != null && product.repTopngs.size() > 0);
    }

    /**
     * Returns the localized names in list order. A null or empty list yields an empty list, and
     * joining that produces "".
     */
    private ArrayList<String> getToppingNames(ArrayList<ServerCartItem.Items> toppingList) {
        ArrayList<String> filteredToppings = new ArrayList<>();
        if (toppingList != null && toppingList.size() > 0) {
            for (ServerCartItem.Items cartItem : toppingList) {
                filteredToppings.add(Util.getLocalizedText(context, cartItem.name));
            }
        }
        return filteredToppings;
    }

    /**
     * Matches crust ids without regard to case. A product with no crust or no crust id is never
     * treated as excluded. The caller guarantees that nonUpgradableCrusts is non-null.
     */
    private boolean isNonUpgradableCrust(ServerCartItem.Product product) {
        if (product.crust != null && product.crust.id != null) {
            for (String crust : upgradeCrust.nonUpgradableCrusts) {
                if (crust.equalsIgnoreCase(product.crust.id)) return true;
            }
        }
        return false;
    }

    /**
     * Acts only when the product already has the upgrade crust; for any other crust the view keeps
     * whatever visibility it had. The indicator shows only if the product id is in
     * CartOneClickOrderActivity.appliedOffers, which the cbExtraCheese listener fills. With any other context
     * it is hidden.
     */
    private void updateExtraCheeseAddedVisibility(LinearLayout llExtraCheeseAdded, ServerCartItem.Product product) {
        boolean isOffersApplied = false;
        if (context instanceof CartOneClickOrderActivity) {
            // appliedOffers is searched case-insensitively for this product's id.
            for (String productId : ((CartOneClickOrderActivity) context).appliedOffers) {
                if (productId.equalsIgnoreCase(product.product.id)) {
                    isOffersApplied = true;
                    break;
                }
            }
        }
        // The comparison with the upgrade crust id is case-sensitive, unlike the offer lookup
        // above.
        if (product.crust != null && product.crust.id.equals(upgradeCrust.updateCartCrustId)) {
            if (isOffersApplied) llExtraCheeseAdded.setVisibility(View.VISIBLE);
            else llExtraCheeseAdded.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Each product is one row. Grouped products take a single row and list their members in a
        // nested list.
        return products.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Grouped products get the groupable layout; everything else uses the normal layout.
        return products.get(position).isMultiple
                ? groupableViewType : normalViewType;
    }

    @SuppressLint({"SetTextI18n", "CheckResult"})
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // position is captured as final because the nested group listener below uses it later,
        // instead of the holder's current position.
        ServerCartItem.Product product = products.get(position);
        // With a null context nothing is bound, so a recycled holder keeps its previous content.
        if (context != null) {
            // The same placeholder drawable is used both while an image loads and when the load
            // fails.
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.place_holder_image_ngh);
            options.error(R.drawable.place_holder_image_ngh);
            if (holder instanceof NormalViewHolder) {
                ((NormalViewHolder) holder).cbExtraCheese.setChecked(false);
                if (leftOptionVisible) {
                    ((NormalViewHolder) holder).llLeftOption.setVisibility(View.VISIBLE);
                    // Edit is offered only for products that are both customizable and enabled.
                    if (product.customizable && product.enabled)
                        ((NormalViewHolder) holder).ivEdit.setVisibility(View.VISIBLE);
                    else ((NormalViewHolder) holder).ivEdit.setVisibility(View.GONE);
                } else ((NormalViewHolder) holder).llLeftOption.setVisibility(View.GONE);
                // Enabled rows show their price and hide the not-available strip. The
                // crust-upgrade block below then decides between two states: the offer checkbox
                // (llExtraCheese), or the already-upgraded indicator (llExtraCheeseAdded).
                if (product.enabled) {
                    ((NormalViewHolder) holder).llProducts.setAlpha(1.0f);
                    if (leftOptionVisible)
                        ((NormalViewHolder) holder).llLeftOption.setVisibility(View.VISIBLE);
                    else ((NormalViewHolder) holder).llLeftOption.setVisibility(View.GONE);
                    ((NormalViewHolder) holder).tvAmount.setVisibility(View.VISIBLE);
                    ((NormalViewHolder) holder).mItemNotAvailableLayout.setVisibility(View.GONE);
                    if (isCrustUpgradable(product)) {
                        // The offer is considered only when the product is not already on the
                        // upgrade crust and is customizable. Otherwise the row may show the
                        // already-upgraded indicator instead.
                        if (product.crust != null &&
                                !product.crust.id.equals(upgradeCrust.updateCartCrustId)
                                && product.customizable) {
                            // Menu prices come from the local menu table keyed by product id. If
                            // that item is missing or has no crusts, no offer is shown.
                            MenuItemModel menuItem = MenuORM.getMenuItem(context, product.product.id);
                            if (menuItem != null && menuItem.crust != null && menuItem.crust.size() > 0) {
                                boolean isPriceVisible = false;
                                float upgradePrice = 0.0f;
                                // Finds the upgrade crust's price for the product's size. The
                                // inner break ends only the size loop, so a later crust entry with
                                // the same id would override the price. If no entry matches,
                                // isPriceVisible stays false and both views are hidden.
                                for (int i = 0; i < menuItem.crust.size(); i++) {
                                    if (menuItem.crust.get(i).crustId.equals(upgradeCrust.updateCartCrustId)
                                            && menuItem.crust.get(i).sizes != null && menuItem.crust.get(i).sizes.size() > 0) {
                                        for (int j = 0; j < menuItem.crust.get(i).sizes.size(); j++) {
                                            if (menuItem.crust.get(i).sizes.get(j).sizeId.equals(product.size.id)) {
                                                isPriceVisible = true;
                                                // Menu price strings must parse as floats.
                                                upgradePrice = Float.parseFloat(menuItem.crust.get(i).sizes.get(j).price);
                                                break;
                                            }
                                        }
                                    }
                                }
                                if (isPriceVisible) {
                                    // If the current crust or size has no menu entry, currentPrice
                                    // stays 0. The difference then equals the full upgrade price.
                                    float currentPrice = 0.0f;
                                    for (int i = 0; i < menuItem.crust.size(); i++) {
                                        if (menuItem.crust.get(i).crustId.equals(product.crust.id) &&
                                                menuItem.crust.get(i).sizes != null && menuItem.crust.get(i).sizes.size() > 0) {
                                            for (int j = 0; j < menuItem.crust.get(i).sizes.size(); j++) {
                                                if (menuItem.crust.get(i).sizes.get(j).sizeId.equals(product.size.id)) {
                                                    currentPrice = Float.parseFloat(menuItem.crust.get(i).sizes.get(j).price);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                    // Example: an upgrade price of 120.5 and a current price of
                                    // 100 give a difference of 20.5. Only a positive difference
                                    // shows the offer; zero or negative falls through to the
                                    // indicator check.
                                    float difference = upgradePrice - currentPrice;
                                    if (difference > 0) {
                                        ((NormalViewHolder) holder).llExtraCheese.setVisibility(View.VISIBLE);
                                        ((NormalViewHolder) holder).llExtraCheeseAdded.setVisibility(View.GONE);
                                        String message = upgradeCrust.upgradeCrustMessage;
                                        // The $PRICE marker is replaced by the rupees string
                                        // followed by the rounded total for the whole quantity.
                                        // For example, 20.5 × quantity "3" = 61.5, which rounds to
                                        // 62. A message without the marker is used as it is.
                                        if (message.contains("$PRICE")) {
                                            message = message.replace("$PRICE",
                                                    context.getResources().getString(R.string.rupees) + " "
                                                            + Math.round(difference * Integer.parseInt(product.quantity)));
                                        }
                                        ((NormalViewHolder) holder).cbExtraCheese.setText(message);
                                    } else {
                                        ((NormalViewHolder) holder).llExtraCheese.setVisibility(View.GONE);
                                        // There is no extra charge here, so only the
                                        // already-applied indicator can appear, and only if this
                                        // product's crust is already the upgrade crust.
                                        updateExtraCheeseAddedVisibility(((NormalViewHolder) holder).llExtraCheeseAdded, product);
                                    }
                                } else {
                                    ((NormalViewHolder) holder).llExtraCheese.setVisibility(View.GONE);
                                    ((NormalViewHolder) holder).llExtraCheeseAdded.setVisibility(View.GONE);
                                }
                            } else {
                                ((NormalViewHolder) holder).llExtraCheese.setVisibility(View.GONE);
                                updateExtraCheeseAddedVisibility(((NormalViewHolder) holder).llExtraCheeseAdded, product);
                            }
                        } else {
                            ((NormalViewHolder) holder).llExtraCheese.setVisibility(View.GONE);
                            // The product is either already on the upgrade crust or not
                            // customizable. The indicator is checked only when there is a crust
                            // and the product is customizable; otherwise it is hidden.
                            if(product.crust != null && product.customizable)
                                updateExtraCheeseAddedVisibility(((NormalViewHolder) holder).llExtraCheeseAdded, product);
                            else
                                ((NormalViewHolder) holder).llExtraCheeseAdded.setVisibility(View.GONE);
                        }
                    } else {
                        ((NormalViewHolder) holder).llExtraCheese.setVisibility(View.GONE);
                        ((NormalViewHolder) holder).llExtraCheeseAdded.setVisibility(View.GONE);
                    }
                } else {
                    ((NormalViewHolder) holder).ivEdit.setVisibility(View.GONE);
                    ((NormalViewHolder) holder).tvAmount.setVisibility(View.GONE);
                    ((NormalViewHolder) holder).mItemNotAvailableLayout.setVisibility(View.VISIBLE);
                    ((NormalViewHolder) holder).llExtraCheese.setVisibility(View.GONE);
                    ((NormalViewHolder) holder).llExtraCheeseAdded.setVisibility(View.GONE);
                    // A server message replaces the generic not-available text only when the first
                    // error is marked for cart display and has text. Later errors are ignored.
                    if (product.errors != null && product.errors.size() > 0 && product.errors.get(0).displayOnCart
                            && !StringUtils.isEmpty(product.errors.get(0).displayMsg)) {
                        ((NormalViewHolder) holder).tvNotAvailable.setText(product.errors.get(0).displayMsg);
                    } else {
                        ((NormalViewHolder) holder).tvNotAvailable.setText(context.getText(R.string.text_item_not_available_at_this_time));
                    }
                }
                // Free items always show the quantity stepper with a "FREE" label, and the price
                // gets a strike-through. The plus button is given zero margins and a grey
                // background.
                if (product.potpFreeItem) {
                    ((NormalViewHolder) holder).layoutQty.setVisibility(View.VISIBLE);
                    ((NormalViewHolder) holder).tvNormalQuantity.setVisibility(View.GONE);
                    ((NormalViewHolder) holder).tvPotpFree.setVisibility(View.VISIBLE);
                    ((NormalViewHolder) holder).tvPotpFree.setText("FREE");

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(0, 0, 0, 0);
                    ((NormalViewHolder) holder).plusQtyBtn.setLayoutParams(params);
                    ((NormalViewHolder) holder).tvAmount.setPaintFlags(((NormalViewHolder) holder).tvOldAmount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    ((NormalViewHolder) holder).plusQtyBtn.setBackground(holder.itemView.getResources().getDrawable(R.drawable.grey_right_cornor));
                } else {
                    ((NormalViewHolder) holder).tvPotpFree.setVisibility(View.GONE);
                    ((NormalViewHolder) holder).tvAmount.setPaintFlags(0);

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(Util.dpToPx(2.0f, context), Util.dpToPx(2.0f, context),
                            Util.dpToPx(2.0f, context), Util.dpToPx(2.0f, context));
                    ((NormalViewHolder) holder).plusQtyBtn.setLayoutParams(params);
                    ((NormalViewHolder) holder).plusQtyBtn.setBackground(holder.itemView.getResources().getDrawable(R.drawable.white_right_cornor));
                    ((NormalViewHolder) holder).plusQtyBtn.setBackgroundColor(holder.itemView.getResources().getColor(R.color.dom_white));
                    // Only products with qtyModifiable get the stepper. The others show a
                    // read-only "Qty : n" label.
                    if(product.qtyModifiable) {
                        ((NormalViewHolder) holder).layoutQty.setVisibility(View.VISIBLE);
                        ((NormalViewHolder) holder).tvNormalQuantity.setVisibility(View.GONE);
                    } else {
                        ((NormalViewHolder) holder).layoutQty.setVisibility(View.GONE);
                        ((NormalViewHolder) holder).tvNormalQuantity.setVisibility(View.VISIBLE);
                    }
                }
                // When the image URL is empty no load is started and the placeholder image is
                // shown instead.
                if (!StringUtils.isEmpty(product.product.imageUrl)) {
                    Glide.with(context).setDefaultRequestOptions(options)
                            .load(Util.getProductImageUrl(product.product.imageUrl, context)).into(((NormalViewHolder) holder).ivItem);
                } else {
                    // Clearing cancels any load still pending for this recycled view, so it cannot
                    // later overwrite the placeholder.
                    Glide.with(context).clear(((NormalViewHolder) holder).ivItem);
                    ((NormalViewHolder) holder).ivItem.setImageResource(R.drawable.place_holder_image_ngh);
                }

                ((NormalViewHolder) holder).tvItemName.setText(product.product.name);
                ((NormalViewHolder) holder).tvItemDesc.setText(product.product.description);

                // The size and crust line appears only when both are present, joined as "size  |
                // crust".
                if (product.size != null && product.crust != null) {
                    ((NormalViewHolder) holder).tvItemSize.setVisibility(View.VISIBLE);
                    ((NormalViewHolder) holder).tvItemSize.setText(Util.getLocalizedText(context, product.size.name)
                            + "  |  " + Util.getLocalizedText(context, product.crust.name));
                } else {
                    ((NormalViewHolder) holder).tvItemSize.setVisibility(View.GONE);
                }

                // Prices are set only when both strings are present; otherwise tvAmount keeps its
                // previous text. The comparison is exact string equality, so "100" and "100.0"
                // would show both prices.
                if (!StringUtils.isEmpty(product.totalPriceAfterDiscount) &&
                        !StringUtils.isEmpty(product.totalPriceBeforeDiscount)) {
                    ((NormalViewHolder) holder).tvAmount.setText(context.getResources().getString(R.string.rupees)
                            + " " + product.totalPriceAfterDiscount);
                    if (product.totalPriceAfterDiscount.equals(product.totalPriceBeforeDiscount)) {
                        ((NormalViewHolder) holder).tvOldAmount.setVisibility(View.GONE);
                    } else {
                        ((NormalViewHolder) holder).tvOldAmount.setVisibility(View.VISIBLE);
                        ((NormalViewHolder) holder).tvOldAmount.setText(context.getResources().getString(R.string.rupees)
                                + " " + product.totalPriceBeforeDiscount);
                        ((NormalViewHolder) holder).tvOldAmount.setPaintFlags(
                                ((NormalViewHolder) holder).tvOldAmount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    }
                }
                ((NormalViewHolder) holder).txtQty.setText("" + product.quantity);
                ((NormalViewHolder) holder).tvNormalQuantity.setText("Qty : " + product.quantity);
                // Quantity "1" swaps the minus button for the delete-style button. Both route to
                // the same handler, which opens the removal strip instead of decreasing to 0.
                if (product.quantity.equalsIgnoreCase("1")) {
                    ((NormalViewHolder) holder).deteteIcon.setVisibility(View.VISIBLE);
                    ((NormalViewHolder) holder).minusQtyBtn.setVisibility(View.GONE);
                } else {
                    ((NormalViewHolder) holder).deteteIcon.setVisibility(View.GONE);
                    ((NormalViewHolder) holder).minusQtyBtn.setVisibility(View.VISIBLE);
                }
                if (product.nonVeg) {
                    ((NormalViewHolder) holder).ivVegNonveg.setImageResource(R.drawable.non_veg);
                } else {
                    ((NormalViewHolder) holder).ivVegNonveg.setImageResource(R.drawable.veg);
                }
                // The header text switches between "detail and customize" and "product detail".
                // The add and replaced lines are shown only for the lists they summarise.
                if (hasCustomizations(product)) {
                    ((NormalViewHolder) holder).mCustomizationTag.setText(context.getResources().getString(R.string.detail_and_customize));
                    ((NormalViewHolder) holder).mCustmoizationText.setVisibility(View.VISIBLE);
                    ((NormalViewHolder) holder).llCustomization.setVisibility(View.VISIBLE);
                    if (hasAddToppings(product)) {
                        String addedTopping = TextUtils.join(", ",
                                getToppingNames(product.addTopngs));
                        ((NormalViewHolder) holder).tvAddedTopings.setText(addedTopping);
                        ((NormalViewHolder) holder).llAdd.setVisibility(View.VISIBLE);
                    } else {
                        ((NormalViewHolder) holder).llAdd.setVisibility(View.GONE);
                    }
                    // Each loop keeps only the name of the last entry. The format string is filled
                    // with the removed name first and the replacement second, both localized.
                    if(hasReplacedToppings(product)) {
                        String addedTopping = "";
                        for(ServerCartItem.Items items : product.repTopngs) {
                            addedTopping = items.name;
                        }
                        String removedTopping = "";
                        for(ServerCartItem.Items items : product.remTopngs) {
                            removedTopping = items.name;
                        }
                        ((NormalViewHolder) holder).tvReplacedTopings.setFormattedText(context.getString(R.string.text_replaced_with_toopings),
                                new String[] {  Util.getLocalizedText(context, removedTopping),
                                        Util.getLocalizedText(context, addedTopping)
                                });
                        ((NormalViewHolder) holder).llReplaced.setVisibility(View.VISIBLE);
                    } else {
                        ((NormalViewHolder) holder).llReplaced.setVisibility(View.GONE);
                    }
                } else {
                    ((NormalViewHolder) holder).mCustomizationTag.setText(context.getResources().getString(R.string.product_detail));
                    ((NormalViewHolder) holder).mCustmoizationText.setVisibility(View.GONE);
                    ((NormalViewHolder) holder).llAdd.setVisibility(View.GONE);
                    ((NormalViewHolder) holder).llReplaced.setVisibility(View.GONE);
                }

                ((NormalViewHolder) holder).customizeHeaderLL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is set again on every bind, replacing the previous one. It
                        // toggles the details panel and rotates the arrow to 180° when open or 0°
                        // when closed. It sends a matching "Show" or "Hide" event to both
                        // trackers. Exceptions are only logged.
                        try {
                            if (((NormalViewHolder) holder).mDetailCustomizationLayout.getVisibility() == View.VISIBLE) {
                                ((NormalViewHolder) holder).mDetailCustomizationLayout.setVisibility(View.GONE);
                                ((NormalViewHolder) holder).mDropDownArrow.setRotation(0.0f);
                                AnalyticsTracker.trackEvent(context, "cartDropdown", "Cart Dropdown", "Product Details", "Hide", "Cart Screen", MyApplication.getInstance().lastScreenName);
                                JFlEvents.getInstance().newEvent()
                                        .setCategory("Cart Dropdown")
                                        .setAction("Product Details")
                                        .setLabel("Hide")
                                        .setScreenName("Cart Screen").send("cartDropdown");
                            } else {
                                ((NormalViewHolder) holder).mDetailCustomizationLayout.setVisibility(View.VISIBLE);
                                ((NormalViewHolder) holder).mDropDownArrow.setRotation(180.0f);
                                AnalyticsTracker.trackEvent(context, "cartDropdown", "Cart Dropdown", "Product Details", "Show", "Cart Screen", MyApplication.getInstance().lastScreenName);
                                JFlEvents.getInstance().newEvent()
                                        .setCategory("Cart Dropdown")
                                        .setAction("Product Details")
                                        .setLabel("Show")
                                        .setScreenName("Cart Screen").send("cartDropdown");
                            }
                        } catch (Exception e) {
                            DominosLog.log(CartItemListAdapter.class.getSimpleName(), e.getMessage());
                        }

                    }
                });
            } else if (holder instanceof GroupableViewHolder) {
                // The banner total is the sum of the members' non-empty totalDiscount strings. For
                // example, "40" and "25.5" give 65.5. With a format of "Save XX", the text becomes
                // "Save 65.5"; a whole total such as 65 prints as "65.0" because it is a float.
                if (product.isEDVOApplied) {
                    //Add all edv discount price
                    for (ServerCartItem.Product innerProduct : product.groupableList)
                        if (StringUtils.isNotEmpty(innerProduct.totalDiscount))
                            edvDiscountTotal += Float.parseFloat(innerProduct.totalDiscount);
                    //Show edv banner
                    ((GroupableViewHolder) holder).clEDVBannerContainer.setVisibility(View.VISIBLE);
                    // A configured tag URL takes priority. Otherwise a bundled tag is chosen: the
                    // English image when the saved language code is "en", and the other bundled
                    // image for any other code.
                    if(baseConfig != null && baseConfig.edvRebranding != null) {
                        if(!StringUtils.isEmpty(baseConfig.edvRebranding.cartTagUrl)) {
                            Glide.with(context)
                                    .load(Util.getBannerImageUrl(baseConfig.edvRebranding.cartTagUrl, context))
                                    .into(((GroupableViewHolder) holder).ivEdv);
                        } else {
                            if(PrefUtil.getString(context, "selected_language_code", "en")
                                    .equals("en"))
                                ((GroupableViewHolder) holder).ivEdv.setImageResource(R.drawable.edv_tag_new);
                            else ((GroupableViewHolder) holder).ivEdv.setImageResource(R.drawable.edv_tag_new_hindi);
                        }
                    } else {
                        if(PrefUtil.getString(context, "selected_language_code", "en")
                                .equals("en"))
                            ((GroupableViewHolder) holder).ivEdv.setImageResource(R.drawable.edv_tag_new);
                        else ((GroupableViewHolder) holder).ivEdv.setImageResource(R.drawable.edv_tag_new_hindi);
                    }
                    // A gradient background is used only when a discount format is set. Without
                    // one, the text is cleared and the background is plain white.
                    if (StringUtils.isNotEmpty(edvDiscountFormat)) {
                        ((GroupableViewHolder) holder).tvEdvDiscount.setText(
                                HtmlCompat.fromHtml(Util.formatHtmlText(edvDiscountFormat.replace("XX",
                                        String.valueOf(edvDiscountTotal))), HtmlCompat.FROM_HTML_MODE_LEGACY));
                        ((GroupableViewHolder) holder).clEDVBannerContainer.setBackground(
                                ContextCompat.getDrawable(context, R.drawable.green_white_gradient)
                        );
                    } else {
                        ((GroupableViewHolder) holder).tvEdvDiscount.setText("");
                        ((GroupableViewHolder) holder).clEDVBannerContainer.setBackground(
                                ContextCompat.getDrawable(context, R.color.dom_white)
                        );
                    }
                    //Reset edv discount price
                    edvDiscountTotal = 0;
                } else
                    ((GroupableViewHolder) holder).clEDVBannerContainer.setVisibility(View.GONE);
                //Left Option Visibility
                if (leftOptionVisible)
                    ((GroupableViewHolder) holder).llLeftOption.setVisibility(View.VISIBLE);
                else ((GroupableViewHolder) holder).llLeftOption.setVisibility(View.GONE);
                //Dim the group when it is not enabled
                if (product.enabled) {
                    ((GroupableViewHolder) holder).rvGroupableItems.setAlpha(1.0f);
                    if (leftOptionVisible)
                        ((GroupableViewHolder) holder).llLeftOption.setVisibility(View.VISIBLE);
                    else ((GroupableViewHolder) holder).llLeftOption.setVisibility(View.GONE);
                    ((GroupableViewHolder) holder).mItemNotAvailableLayout.setVisibility(View.GONE);
                } else {
                    ((GroupableViewHolder) holder).rvGroupableItems.setAlpha(0.2f);
                    ((GroupableViewHolder) holder).llLeftOption.setVisibility(View.VISIBLE);
                    ((GroupableViewHolder) holder).mItemNotAvailableLayout.setVisibility(View.VISIBLE);
                    if (product.errors != null && product.errors.size() > 0 && product.errors.get(0).displayOnCart
                            && !StringUtils.isEmpty(product.errors.get(0).displayMsg)) {
                        ((GroupableViewHolder) holder).tvNotAvailable.setText(product.errors.get(0).displayMsg);
                    } else {
                        ((GroupableViewHolder) holder).tvNotAvailable.setText(context.getText(R.string.text_item_not_available_at_this_time));
                    }
                }
                ((GroupableViewHolder) holder).rvGroupableItems.setLayoutManager(
                        new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                ((GroupableViewHolder) holder).rvGroupableItems.setAdapter(new CartGroupableItemListAdapter(context,
                        product.groupableList,
                        leftOptionVisible,
                        new CartItemActionListener() {
                            @Override
                            public void onItemAction(int listPosition, int actionType) {
                                try {
                                    //Action type 3 selects the crust upgrade
                                    if (context != null && actionType == 3) {
                                        // The crust update and the addedItems record happen only
                                        // with a CartOneClickOrderActivity host; analytics are sent for any
                                        // non-null context.
                                        if(context instanceof CartOneClickOrderActivity) {
                                            ((CartOneClickOrderActivity)context).updateCrust(products.get(position).groupableList.get(listPosition), upgradeCrust.updateCartCrustId);
                                            ((CartOneClickOrderActivity)context).addedItems.add(products.get(position).groupableList.get(listPosition).itemId);
                                        }

                                        AnalyticsTracker.trackEvent(context, "upgradeCrust",
                                                "Update Crust", "Select",
                                                products.get(position).groupableList.get(listPosition).product.name, null, products.get(position).groupableList.get(listPosition).product.name, null, null, null, null, null, null, null, null);
                                        JFlEvents.getInstance().newEvent()
                                                .setCategory("Update Crust")
                                                .setAction("Select")
                                                .setLabel(products.get(position).groupableList.get(listPosition).product.name)
                                                .setProductName(products.get(position).groupableList.get(listPosition).product.name)
                                                .send("upgradeCrust");

                                    }
                                } catch (Exception e) {
                                    DominosLog.log(CartItemListAdapter.class.getSimpleName(), e.getMessage());
                                }
                            }
                        }));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both layouts are inflated without attaching them, because the RecyclerView attaches the
        // row itself.
        if (viewType == groupableViewType) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.layout_row_cart_groupable_items, parent, false);
            return new GroupableViewHolder(view);
        } else {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.row_cart_items_new, parent, false);
            return new NormalViewHolder(view);
        }
    }

    /**
     * For Showing left-option & EDV discount banner
     */
    public void setDisplayOptions(boolean leftOptionVisible, String edvDiscountFormat) {
        this.leftOptionVisible = leftOptionVisible;
        this.edvDiscountFormat = edvDiscountFormat;
        notifyDataSetChanged();
    }

    /**
     * Holds the views of a grouped row. The fields are filled by ButterKnife from the annotated
     * ids.
     */
    class GroupableViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_left_option)
        RelativeLayout llLeftOption;
        @BindView(R.id.remove_layout)
        LinearLayout remove_layout;
        @BindView(R.id.btn_remove_item)
        TextView mButtonRemoveItem;
        @BindView(R.id.iv_delete)
        TextView ivDelete;
        @BindView(R.id.iv_edit)
        TextView ivEdit;
        @BindView(R.id.iv_edv)
        AppCompatImageView ivEdv;
        @BindView(R.id.tv_edv_discount)
        TextView tvEdvDiscount;
        @BindView(R.id.cl_banner_container)
        ConstraintLayout clEDVBannerContainer;
        @BindView(R.id.rv_groupable_items)
        RecyclerView rvGroupableItems;
        @BindView(R.id.cv_groupable_items)
        CardView cvGroupableItems;
        @BindView(R.id.item_not_available_layout)
        LinearLayout mItemNotAvailableLayout;
        @BindView(R.id.tv_not_available)
        TextView tvNotAvailable;

        GroupableViewHolder(View itemView) {
            super(itemView);
            // Binding happens here, once per holder. Clicks on iv_delete, btn_remove_item, btn_no
            // and btn_yes arrive at onViewClicked.
            ButterKnife.bind(this, itemView);
        }

        @OnClick
        public void onViewClicked(View itemView) {
            // iv_delete only opens the confirmation strip. btn_yes closes it and passes the row's
            // adapter position to CartOneClickOrderActivity.confirmRemoveItem. btn_no only closes it.
            if (context != null) {
                switch (itemView.getId()) {
                    case R.id.iv_delete:
                        if (context instanceof CartOneClickOrderActivity)
                            remove_layout.setVisibility(View.VISIBLE);
                        break;
                    case R.id.btn_yes:
                        remove_layout.setVisibility(View.GONE);
                        ((CartOneClickOrderActivity) context).confirmRemoveItem(getAdapterPosition());
                        break;
                    case R.id.btn_no:
                        remove_layout.setVisibility(View.GONE);
                        break;
                    // Here the remove button asks the activity to remove the row directly, without
                    // the confirmation strip.
                    case R.id.btn_remove_item:
                        ((CartOneClickOrderActivity) context).confirmRemoveItem(getAdapterPosition());
                        break;
                }
            }
        }
    }


    /**
     * Holds the views of a single-product row. The extra-cheese checkbox listener is set up once,
     * in the constructor, and is not replaced on bind.
     */
    class NormalViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_left_option)
        RelativeLayout llLeftOption;
        @BindView(R.id.ll_products)
        LinearLayout llProducts;
        @BindView(R.id.iv_item)
        ImageView ivItem;
        @BindView(R.id.cv_iv_image)
        CardView cvIvImage;
        @BindView(R.id.rl_item_image)
        RelativeLayout rlItemImage;
        @BindView(R.id.iv_veg_nonveg)
        ImageView ivVegNonveg;
        @BindView(R.id.tv_item_name)
        TextView tvItemName;
        @BindView(R.id.tv_item_desc)
        TextView tvItemDesc;
        @BindView(R.id.tv_item_size)
        TextView tvItemSize;
        @BindView(R.id.minus_qty_btn)
        ImageView minusQtyBtn;
        @BindView(R.id.delete_minus_qty_btn)
        RelativeLayout deteteIcon;
        @BindView(R.id.txt_qty)
        TextView txtQty;
        @BindView(R.id.plus_qty_btn)
        ImageView plusQtyBtn;
        @BindView(R.id.layout_qty)
        LinearLayout layoutQty;
        @BindView(R.id.tv_amount)
        TextView tvAmount;
        @BindView(R.id.tv_old_amount)
        TextView tvOldAmount;
        @BindView(R.id.rl_item_detail)
        RelativeLayout rlItemDetail;
        @BindView(R.id.rl_customisation)
        RelativeLayout rlCustomisation;
        @BindView(R.id.tv_added_toppings)
        TextView tvAddedTopings;
        @BindView(R.id.ll_customization)
        LinearLayout llCustomization;
        @BindView(R.id.ll_add)
        LinearLayout llAdd;
        @BindView(R.id.ll_replaced)
        LinearLayout llReplaced;
        @BindView(R.id.tv_replaced_toppings)
        CustomTextView tvReplacedTopings;
        @BindView(R.id.iv_edit)
        TextView ivEdit;
        @BindView(R.id.iv_delete)
        TextView ivDelete;
        @BindView(R.id.btn_remove_item)
        TextView mButtonRemoveItem;
        @BindView(R.id.remove_layout)
        LinearLayout remove_layout;
        @BindView(R.id.tv_normal_quantity)
        TextView tvNormalQuantity;
        @BindView(R.id.item_not_available_layout)
        LinearLayout mItemNotAvailableLayout;
        @BindView(R.id.tv_not_available)
        TextView tvNotAvailable;
        @BindView(R.id.potp_free_text)
        TextView tvPotpFree;

        @BindView(R.id.ll_extra_cheese)
        LinearLayout llExtraCheese;
        @BindView(R.id.ll_extra_cheese_added)
        LinearLayout llExtraCheeseAdded;
        @BindView(R.id.cb_extra_cheese)
        CheckBox cbExtraCheese;

        @BindView(R.id.customize_header_view)
        RelativeLayout customizeHeaderLL;
        @BindView(R.id.edit_cart_item)
        ImageView mEditCartView;
        @BindView(R.id.details_customization_layout)
        LinearLayout mDetailCustomizationLayout;
        @BindView(R.id.customization_tag)
        TextView mCustomizationTag;
        @BindView(R.id.customize_ic_down_arrow)
        ImageView mDropDownArrow;

        @BindView(R.id.your_cust_tag)
        TextView mCustmoizationText;


        NormalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The listener reads the holder's position when it fires, so it follows the row after
            // moves. Unchecking does nothing. When checked, the activity updates the crust and
            // records the product id in appliedOffers, which the already-applied indicator checks.
            // Analytics are sent for any non-null context.
            cbExtraCheese.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    try {
                        if (isChecked) {
                            if (context != null) {
                                if(context instanceof CartOneClickOrderActivity) {
                                    ((CartOneClickOrderActivity)context).updateCrust(products.get(getAdapterPosition()), upgradeCrust.updateCartCrustId);
                                    ((CartOneClickOrderActivity)context).appliedOffers.add(products.get(getAdapterPosition()).product.id);
                                }

                                AnalyticsTracker.trackEvent(context, "upgradeCrust",
                                        "Update Crust", "Select",
                                        products.get(getAdapterPosition()).product.name, null, products.get(getAdapterPosition()).product.name, null, null, null, null, null, null, null, null);
                                JFlEvents.getInstance().newEvent()
                                        .setCategory("Update Crust")
                                        .setAction("Select")
                                        .setLabel(products.get(getAdapterPosition()).product.name)
                                        .setProductName(products.get(getAdapterPosition()).product.name)
                                        .send("upgradeCrust");

                            }
                        }
                    } catch (Exception e) {
                        DominosLog.log(CartItemListAdapter.class.getSimpleName(), e.getMessage());
                    }
                }
            });

        }

        @OnClick
        public void onViewClicked(View itemView) {
            // Taps while the holder has no adapter position (-1), for example during removal, are
            // ignored.
            if (getAdapterPosition() > -1 && context != null) {
                switch (itemView.getId()) {
                    // The edit icon, the edit image and the product image all open customisation
                    // for this row.
                    case R.id.iv_edit:
                    case R.id.edit_cart_item:
                    case R.id.iv_item:
                        if (context instanceof CartOneClickOrderActivity)
                            ((CartOneClickOrderActivity) context).customiseItem(getAdapterPosition());
                        break;
                    case R.id.iv_delete:
                        if (context instanceof CartOneClickOrderActivity)
                            remove_layout.setVisibility(View.VISIBLE);
                        break;
                    case R.id.btn_yes:
                        remove_layout.setVisibility(View.GONE);
                        ((CartOneClickOrderActivity) context).confirmRemoveItem(getAdapterPosition());
                        break;
                    case R.id.btn_no:
                        remove_layout.setVisibility(View.GONE);
                        break;
                    case R.id.btn_remove_item:
                        if (context instanceof CartOneClickOrderActivity)
                            ((CartOneClickOrderActivity) context).confirmRemoveItem(getAdapterPosition());
                        break;
                    case R.id.minus_qty_btn:
                    case R.id.delete_minus_qty_btn:
                        // Disabled products ignore the tap. Example: quantity "3" becomes 2 and is
                        // decreased through CartOneClickOrderActivity; "1" becomes 0 and opens the removal
                        // confirmation instead.
                        if (products.get(getAdapterPosition()).enabled && context instanceof CartOneClickOrderActivity) {
                            // The quantity string must parse as an integer.
                            int qty = Integer.parseInt(products.get(getAdapterPosition()).quantity) - 1;
                            if (qty > 0)
                                ((CartOneClickOrderActivity) context).decreaseQuantity(getAdapterPosition(), products.get(getAdapterPosition()));
                            else
                                remove_layout.setVisibility(View.VISIBLE);
                        }
                        break;
                    case R.id.plus_qty_btn:
                        // Increasing needs the product to be enabled and quantity-modifiable, and
                        // the host must be a CartOneClickOrderActivity. Otherwise the tap does
                        // nothing.
                        if (products.get(getAdapterPosition()).enabled &&
                                products.get(getAdapterPosition()).qtyModifiable &&
                                context instanceof CartOneClickOrderActivity) {
                            ((CartOneClickOrderActivity) context).increaseQuantity(getAdapterPosition(), products.get(getAdapterPosition()));
                        }
                        break;
                }
            }
        }
    }

    /** In edit mode every row shows its left options (edit/remove). */
    public void setEditMode(boolean editMode) {
        // Calls notifyDataSetChanged so that every row rebinds with the new left-option
        // visibility. edvDiscountFormat is left unchanged.
        this.leftOptionVisible = editMode;
        notifyDataSetChanged();
    }
}

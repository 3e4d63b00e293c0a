/*
 * Shows a horizontal strip of cross-sell products for one parent product and turns taps on each
 * row into cart changes, navigation requests and analytics events. Each row reads the app-wide
 * productQuantities map to choose between an add button and a quantity stepper. Add and remove
 * clicks write to CartORM, rebind the row and report ActionNotifyUpdatedProduct to the host
 * through clickListener. Category and image taps only ask the host to scroll or navigate.
 * Impressions are deduplicated by item id in the shared visitedScreens set, while click and cart
 * events fire on every tap.
 */
package com.Bralenor.activity.fragment.next_gen_home.modules.product.cross_sell

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.MyApplication
import com.Bralenor.activity.fragment.next_gen_home.NextGenHomeViewModel
import com.Bralenor.activity.fragment.next_gen_home.utils.HomePageAction
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.database.CartORM
import com.Bralenor.databinding.CrossSellItemBinding
import com.Bralenor.models.MenuItemModel
import com.Bralenor.models.PizzaUpgradeMediumEvents
import com.Bralenor.tikTokEvent.TikTokEventHandler
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.ViewUtils
import com.bralenor.srilanka.R
import java.util.Locale

/**
 * itemPosition is the parent card's index in the outer list; it is sent as a 1-based section
 * position, so index 0 becomes "1". fromCollections hides the category link on every row.
 */
class CrossSellAdapter(
    val clickListener: (HomePageAction) -> Unit,
    val ctx: Activity,
    val itemPosition: Int,
    var parentProduct: MenuItemModel,
    var crossSellItems: List<MenuItemModel>,
    val currentNGHScreenName: String,
    val fromCollections: Boolean
) : RecyclerView.Adapter<CrossSellAdapter.CrossSellViewHolder>() {

    /**
     * bind calls this on every rebind, including after notifyItemChanged, so the visitedScreens
     * check limits each item id to one impression for as long as that application-level set keeps
     * the id.
     */
    private fun trackImpression(menuItem: MenuItemModel) {
        if (MyApplication.getInstance().visitedScreens.contains(menuItem.id)) {
            return
        }

        // The id is recorded before the event is built, so an exception inside the event chain
        // still counts the item as seen.
        MyApplication.getInstance().visitedScreens.add(menuItem.id)
        try {
            // The category is the parent's category name plus " card", lowercased; "Pizza" gives
            // "pizza card", and a null name gives "null card".
            JFlEvents.getInstance().generalEvents       // JFL Events
                .setUserAction("Impression")
                .setLabel("complete your order now")
                .setCategory("${parentProduct.categoryName} card".lowercase())
                .setItemName(menuItem.name.lowercase())
                .setParentProductName(parentProduct.name)
                .setPrice(menuItem.getTotalPrice(menuItem).toString())
                .setCrossSellAlgo(DominosPreferences.getInstance().getString("pref_ds_cross_sell_algo", ""))
                .setCohortId(DominosPreferences.getInstance().getString("pref_cohort_id", ""))
                .setQuantityInCart((MyApplication.getInstance().productQuantities?.get(menuItem.id) ?: 0).toString())
                .setScreenName(currentNGHScreenName)
                .setPreviousScreen(MyApplication.getInstance().previousScreenName.lowercase())
                .fireEventByName("Impression")

        } catch (ex: Exception) {
            // Errors are only logged, so a failing analytics call never interrupts binding.
            DominosLog.logError(NextGenHomeViewModel.TAG, ex.message)
        }
    }

    /**
     * The action prefix chooses the event: anything starting with "add+" is an add, and every
     * other value, including "add-", is reported as a removal. Both positions arrive as 1-based
     * strings.
     */
    private fun trackCartEvent(
        menuItem: MenuItemModel,
        action: String,
        parentPosition: String,
        childPosition: String
    ) {
        try {
            val cohortID =
                DominosPreferences.getInstance().getString("pref_cohort_id", "")
            val userFreq =
                DominosPreferences.getInstance().getString("pref_user_frequency", "") as String
            val generalEvents = JFlEvents.getInstance().generalEvents
            if (action.startsWith("add+", ignoreCase = true)) {
                generalEvents.action("Add To Cart")
            } else {
                generalEvents.action("Remove Item From Cart")
            }
            generalEvents.setLabel("complete your order now")
            generalEvents.setCategory("${parentProduct.categoryName} card".lowercase())
            generalEvents.setScreenName(currentNGHScreenName)
            generalEvents.setEventCategory("ecommerce")
            generalEvents.setPreviousScreen(MyApplication.getInstance().previousScreenName.lowercase())
            generalEvents.productId(menuItem.id)
            generalEvents.productName = menuItem.name
            generalEvents.setItemName(menuItem.name.lowercase())
            // Quantity is always "1" because each tap changes the cart by exactly one unit.
            generalEvents.quantity = "1"
            generalEvents.setPrice(menuItem.getTotalPrice(menuItem).toString())
            generalEvents.setCrossSellAlgo(
                DominosPreferences.getInstance().getString("pref_ds_cross_sell_algo", "")
            )
            generalEvents.setCohortId(DominosPreferences.getInstance().getString("pref_cohort_id", ""))
            generalEvents.cartId = PrefUtil.getString2(
                MyApplication.getInstance(),
                "pref_cart_id", ""
            )
            generalEvents.size = menuItem.getSelectedSizeName(menuItem.selectedSizeId)
            generalEvents.crust = menuItem.getSelectedCrutName(menuItem.selectedCrustId)
            generalEvents.setPosition(parentPosition)
            generalEvents.setPositionWithinSection(childPosition)
            // The cohort id read at the top is applied again here, and this later value is the one
            // the event carries.
            generalEvents.setCohortId(cohortID)
            generalEvents.userFrequency = userFreq


            // Only additions also go to TikTok and to the generic "add_to_cart" analytics event;
            // removals fire just the JFL event.
            if (action.startsWith("add+", ignoreCase = true)) {
                generalEvents.fireEventByName("Add To Cart")

                TikTokEventHandler.trackAddToCart(
                    menuItem,
                    parentPosition,
                    "complete your order now",
                    "${parentProduct.categoryName} card".lowercase(),
                    null,
                    childPosition,
                    null,
                    null,
                    null,
                    null,
                    "nextgen search screen"
                )

                val adAnalyticsParams = Util.buildAnalyticsParams(
                    menuItem, menuItem.totalToppings, menuItem.getTotalPrice(
                        menuItem
                    ).toString()
                )

                Util.sendAnalyticsEvent(
                    MyApplication.getInstance().applicationContext,
                    "add_to_cart", adAnalyticsParams
                )
            } else {
                generalEvents.fireEventByName("Remove Item From Cart")
            }
        } catch (ex: Exception) {
            DominosLog.logError("CrossSellAdapter", ex.message)
        }
    }

    override fun getItemCount(): Int = crossSellItems.size

    override fun onBindViewHolder(holder: CrossSellViewHolder, position: Int) =
        holder.bind(crossSellItems[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CrossSellViewHolder =
        CrossSellViewHolder(
            CrossSellItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    /**
     * An inner class, so it can read the adapter's items, ctx, clickListener and positions. One
     * listener serves five views, and onClick dispatches by view id.
     */
    inner class CrossSellViewHolder(private val binding: CrossSellItemBinding) :
        RecyclerView.ViewHolder(binding.root),
        View.OnClickListener {

        init {
            binding.ivQtyMinus.setOnClickListener(this)
            binding.ivQtyPlus.setOnClickListener(this)
            binding.btnCrossSellAdd.setOnClickListener(this)
            binding.rlCategory.setOnClickListener(this)
            binding.ivProduct.setOnClickListener(this)
        }

        // The item is serialized to JSON and stored with quantity "1"; the rebind that follows
        // rereads the row's quantity from productQuantities to switch between add button and
        // stepper.
        private fun addToCart(menuItem: MenuItemModel) {
            val productStr = Util.createGson().toJson(menuItem)
            CartORM.addItem(
                ctx,
                null,
                productStr,
                menuItem.id,
                Util.buildItemKey(
                    menuItem,
                    ""
                ),
                "1",
                "",
                "",
                menuItem.qtyModifiable,
                false
            )

            notifyItemChanged(bindingAdapterPosition)
            clickListener.invoke(HomePageAction.ActionNotifyUpdatedProduct(menuItem))
            // The section name falls back to the selected outlet name; the !! below throws if both
            // are null.
            val sectionName =
                menuItem.categoryName ?: MyApplication.getInstance().selectedOutletName
            val subSection = MyApplication.getInstance().resources.getString(R.string.lbl_cross_sell)
                .lowercase(Locale.ROOT)
            UtilKt.savePizzaCategorySection(
                UtilKt.buildItemKey(menuItem),
                sectionName!!,
                subSection
            )
            // Records "cross sell" as the upgrade medium for this item id. Only additions record
            // it; removeFromCart has no matching step.
            UtilKt.savePizzaUpgradeMediumEvent(
                menuItem.id,
                PizzaUpgradeMediumEvents(menuItem.categoryName ?: "", "cross sell")
            )
        }

        // Fires a Click event for every tap, then a cart event for add+/add- actions. For example,
        // the third row of the parent at index 0 reports section "1" and position within section
        // "3".
        private fun trackClick(menuItem: MenuItemModel, actionType: String) {
            try {
                JFlEvents.getInstance().generalEvents       // JFL Events
                    .setUserAction("Click")
                    .setLabel("complete your order now")
                    .setCategory("${parentProduct.categoryName} card".lowercase())
                    .setPositionWithinSection((bindingAdapterPosition + 1).toString())
                    .setItemName(menuItem.name.lowercase())
                    .setParentProductName(parentProduct.name)
                    .setPrice(menuItem.getTotalPrice(menuItem).toString())
                    .setActionType(actionType)
                    .setCrossSellAlgo(DominosPreferences.getInstance().getString("pref_ds_cross_sell_algo", ""))
                    .setCohortId(DominosPreferences.getInstance().getString("pref_cohort_id", ""))
                    .setQuantityInCart((MyApplication.getInstance().productQuantities?.get(menuItem.id) ?: 0).toString())
                    .setScreenName(currentNGHScreenName)
                    .setPreviousScreen(MyApplication.getInstance().previousScreenName.lowercase())
                    .fireEventByName("Click")

                when {
                    actionType.startsWith("add+", ignoreCase = true) ||
                            actionType.startsWith("add-", ignoreCase = true) -> {
                        trackCartEvent(
                            menuItem,
                            actionType,
                            (itemPosition + 1).toString(),
                            (bindingAdapterPosition + 1).toString()
                        )
                    }
                }
            } catch (ex: Exception) {
                DominosLog.logError(NextGenHomeViewModel.TAG, ex.message)
            }
        }

        // Mirrors addToCart for one unit, but notifies the host last and leaves the upgrade-medium
        // record in place.
        private fun removeFromCart(menuItem: MenuItemModel) {
            CartORM.removeItem(
                ctx,
                menuItem.id,
                Util.createGson().toJson(menuItem),
                menuItem.id, Util.buildItemKey(
                    menuItem,
                    ""
                )
            )
            notifyItemChanged(bindingAdapterPosition)
            val sectionName =
                menuItem.categoryName ?: MyApplication.getInstance().selectedOutletName
            val subSection = MyApplication.getInstance().resources.getString(R.string.lbl_cross_sell)
                .lowercase(Locale.ROOT)
            // Undoes the category-section entry saved by addToCart, using the same item key,
            // outlet fallback and cross-sell label.
            UtilKt.removePizzaCategorySection(
                UtilKt.buildItemKey(menuItem),
                sectionName!!,
                subSection
            )
            clickListener.invoke(HomePageAction.ActionNotifyUpdatedProduct(menuItem))
        }

        // Prefers the image whose mediaSize is "CrosssellV1". It falls back to product.image when
        // the product or its images are null or no image matches.
        private fun bindImage(product: MenuItemModel?) {
            val imagePath = product?.let { menuItem ->
                menuItem.images?.firstOrNull {
                    "CrosssellV1" == it.mediaSize
                }?.mediaPath
            }
            if (imagePath == null)
                Util.loadImageVectorCrossFade(product?.image, binding.ivProduct)
            else
                Util.loadImageVectorCrossFade(imagePath, binding.ivProduct)
        }

        private fun bindVegIcon(menuItem: MenuItemModel) {
            // && binds tighter than ||, so productType 1 is always non-veg. Other types count as
            // veg when both topping lists are non-null and empty, or when no non-veg topping was
            // added. For example, type 2 with a chicken topping added and isNonVegToppingAdded
            // true fails both tests and shows the non-veg icon.
            val isVeg = menuItem.productType != 1 && (menuItem.addToppings?.isEmpty() == true &&
                    menuItem.replaceToppings?.isEmpty() == true || !menuItem.isNonVegToppingAdded)

            binding.productTypeIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    ctx,
                    if (isVeg) R.drawable.ic_veg else R.drawable.ic_non_veg
                )
            )
        }

        // Quantity comes from productQuantities by item id, with 0 when the map or the entry is
        // missing. A positive count shows the stepper with that number; otherwise the add button
        // shows.
        @SuppressLint("SetTextI18n")
        fun bind(crossSellItem: MenuItemModel) {
            val quantity = MyApplication.getInstance().productQuantities?.get(crossSellItem.id) ?: 0
            if (quantity > 0) {
                binding.llQty.visibility = View.VISIBLE
                binding.btnCrossSellAdd.visibility = View.GONE
                binding.qtyText.text = quantity.toString()

            } else {
                binding.llQty.visibility = View.GONE
                binding.btnCrossSellAdd.visibility = View.VISIBLE
            }
            binding.productNameText.text = crossSellItem.name

            // The label is filled before the visibility check, so it holds text even when the
            // category row ends up hidden.
            binding.categoryNameText.text = ctx
                .getString(R.string.lbl_all_category)
                .format(crossSellItem.categoryName)

            // The category link appears only outside collections and only for items with a
            // non-empty category name.
            if (!fromCollections && (!crossSellItem.categoryName.isNullOrEmpty())) {
                ViewUtils.showView(binding.rlCategory)
                binding.categoryNameText.text = ctx
                    .getString(R.string.lbl_all_category)
                    .format(crossSellItem.categoryName)
            } else {
                ViewUtils.hide(binding.rlCategory)
            }

            // The displayed price uses defaultPrice, while the analytics events report
            // getTotalPrice.
            binding.productPriceText.text = ctx.getString(R.string.rs_symbol_prefix).format(
                UtilKt.formatPrice(crossSellItem.defaultPrice.toDouble())
            )
            bindImage(crossSellItem)
            bindVegIcon(crossSellItem)
            // Runs on every bind; trackImpression's own check drops repeats.
            trackImpression(crossSellItem)
        }

        // actionType stays "na" for any unmatched view id. Every branch reads the item at the
        // current bindingAdapterPosition, so the action always targets the row as it is bound at
        // tap time.
        override fun onClick(v: View?) {
            var actionType = "na"
            when (v?.id) {
                R.id.btnCrossSellAdd -> {
                    addToCart(crossSellItems[bindingAdapterPosition])
                    actionType = "add+"
                }

                R.id.ivQtyPlus -> {
                    addToCart(crossSellItems[bindingAdapterPosition])
                    actionType = "add+"
                }

                R.id.ivQtyMinus -> {
                    removeFromCart(crossSellItems[bindingAdapterPosition])
                    actionType = "add-"
                }

                R.id.rlCategory -> {
                    val categoryID = crossSellItems[bindingAdapterPosition].categoryId
                    clickListener.invoke(
                        HomePageAction.ActionScrollToCategory(categoryID)
                    )
                    // For category taps the action type is the visible category label, not a fixed
                    // keyword.
                    actionType = binding.categoryNameText.text.toString()
                }

                R.id.ivProduct -> {
                    val widgetItemModel = crossSellItems[bindingAdapterPosition]

                    // Requires a non-null parentProduct.name. Positions go to the host both raw
                    // and as 1-based strings.
                    clickListener.invoke(
                        HomePageAction.NavToNonCustomizableDetailPage(
                            itemPos = itemPosition,
                            product = widgetItemModel,
                            crossSellPos = bindingAdapterPosition,
                            sectionName = "complete your order now",
                            subCategory = parentProduct.name!!,
                            sectionPos = (itemPosition + 1).toString(),
                            posWithInSection = (bindingAdapterPosition + 1).toString()
                        )
                    )

                    // Image taps are reported with the action type "banner".
                    actionType = "banner"
                }
            }

            // The click is tracked after the action has run, so the event reflects any change the
            // tap has just made.
            trackClick(crossSellItems[bindingAdapterPosition], actionType)
        }
    }
}

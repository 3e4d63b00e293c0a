/*
 * Shows a horizontal "reorder" strip of menu items on the home screen, capped by a configured
 * count, and turns taps on each card into cart changes or navigation requests. The adapter holds
 * the item list, section title and position, and passes every outcome out through the
 * `clickListener` callback as a `HomePageAction`. Each view holder reads the item's cart quantity
 * from application state when bound, then lays out price, savings, veg icon and the add or
 * quantity controls. Taps refresh the item's customisation details through `CustomizedMenuItemORM`
 * and then emit one cart analytics action. Every bind also fires impression events.
 */
package com.Bralenor.activity.fragment.next_gen_home.modules.reorder

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.MyApplication
import com.Bralenor.activity.fragment.next_gen_home.utils.HomePageAction
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.database.CartORM
import com.Bralenor.database.CustomizedMenuItemORM
import com.Bralenor.databinding.ReorderProductItemBinding
import com.Bralenor.models.MenuItemModel
import com.Bralenor.models.next_gen_home.ModuleProps
import com.Bralenor.tikTokEvent.TikTokEventHandler
import com.Bralenor.utils.DialogUtil
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.extension.getTranslated
import com.Bralenor.utils.extension.isNotBlankString
import com.Bralenor.utils.extension.toCardName
import com.Bralenor.utils.UtilKt.formatPrice
import com.bralenor.srilanka.R

/**
 * `sectionPosition` is this strip's index among home sections; it is sent as a string in
 * navigation and analytics actions.
 */
class ReorderAdapter(
    val activity: Activity,
    items: ArrayList<MenuItemModel>?,
    val moduleProps: ModuleProps?,
    val sectionPosition: Int,
    val clickListener: (HomePageAction) -> Unit,
) : RecyclerView.Adapter<ReorderAdapter.ReorderViewHolder>() {
    /**
     * Only `updateItems` can replace the list from outside, so that each replacement is paired
     * with a full redraw.
     */
    var items: ArrayList<MenuItemModel>? = items
        private set
    /**
     * The module's `titlev2` wins when present; otherwise the localized "previous order" label is
     * used. The result doubles as the section name in actions and analytics.
     */
    val title = moduleProps?.titlev2 ?: activity.getString(R.string.lbl_previous_order)
    /**
     * Falls back to 5 when no cached config response exists or its count is null.
     */
    private val quickOrderCount: Int = Util.getCachedConfigResponse(activity)?.quickOrderCount ?: 5

    /**
     * Shows at most `quickOrderCount` cards. For example, 8 items with a limit of 5 gives 5, 3
     * items give 3, and a null list gives 0.
     */
    override fun getItemCount(): Int {
        val itemsSize = items?.size ?: 0
        return if (itemsSize > quickOrderCount) quickOrderCount else itemsSize
    }

    override fun onBindViewHolder(
        holder: ReorderViewHolder,
        position: Int,
    ) {
        // A null list or a null element leaves the holder as it was last bound.
        items?.get(position)?.let {
            holder.bind(it)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ReorderViewHolder {
        val binding =
            ReorderProductItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return ReorderViewHolder(binding)
    }

    /**
     * Swaps the list reference rather than copying it, and redraws every row because no per-item
     * diff is computed.
     */
    fun updateItems(list: ArrayList<MenuItemModel>?) {
        items = list
        notifyDataSetChanged()
    }

    /**
     * An inner class, so it reads the adapter's `items`, `title`, `moduleProps` and
     * `clickListener` directly. One instance serves as the listener for all six tappable views.
     */
    inner class ReorderViewHolder(
        private val binding: ReorderProductItemBinding,
    ) : RecyclerView.ViewHolder(binding.root),
        View.OnClickListener {
        /**
         * The cart quantity captured at bind time. `addToCart` and `dispatchProductAction` use it
         * to tell a new pizza from one already in the cart.
         */
        private var quantity = 0
        private val context: Context = binding.root.context
        /**
         * Read once per holder, so a change to this setting only affects holders created
         * afterwards.
         */
        private val isDefaultCustomize = UtilKt.instance.isAddOpenCustomisationRegular()
        /**
         * Set to true only when a tap actually added or removed a cart entry. It is reported in
         * the cart event and reset at the end of `onClick`.
         */
        private var wasAdded = false

        init {
            binding.ivQtyPlus.setOnClickListener(this)
            binding.ivQtyMinus.setOnClickListener(this)
            binding.btnAdd.setOnClickListener(this)
            binding.tvCustomized.setOnClickListener(this)
            binding.cvProduct.setOnClickListener(this)
            binding.clProduct.setOnClickListener(this)
        }

        @SuppressLint("SetTextI18n")
        fun bind(product: MenuItemModel) {
            // Width is chosen from the full list size, not the capped count. With several items
            // each card takes a fraction of the screen; a lone item spans the screen minus both
            // margins.
            if ((items?.size ?: 0) > 1) {
                setItemWidth()
            } else {
                setItemWidthWithMargins()
            }

            // Falls back to 0 when the shared quantity map is null or has no entry for this id,
            // which shows the Add button.
            quantity = MyApplication.getInstance().productQuantities?.get(product.id) ?: 0
            bindVegIcon(product)
            loadImage(product)

            // "Previously ordered" takes priority over "bestseller"; an item with neither gets an
            // empty tag, which analytics later reports as "na".
            val tag = when {
                product.isPreviousOrder -> context.getString(R.string.previously_ordered)
                product.isBestSeller -> context.getString(R.string.bestseller)
                else -> ""
            }

            val finalPrice = product.getTotalPrice(product).toString()

            binding.tvPrice.text =
                String.format(context.getString(R.string.rs_symbol_prefix), finalPrice)

            // `getPriceSaving` gives whether to show a strike-through price and the amount saved.
            // For pizzas the struck price comes from `mOldPriceOfPizza`, for other items from
            // `originalPrice`.
            val (strikeVisible, saveAmount) = UtilKt.instance.getPriceSaving(product)
            if (strikeVisible) {
                val originalPrice = if (product.isItemPizza()) {
                    formatPrice(product.mOldPriceOfPizza)
                } else {
                    product.originalPrice
                }
                binding.tvOriginalPrice.visibility = View.VISIBLE
                binding.frameStrike.visibility = View.VISIBLE
                binding.tvSavePrice.visibility = View.VISIBLE

                binding.tvOriginalPrice.text =
                    String.format(context.getString(R.string.rs_symbol_prefix), originalPrice)
                // The strike flag is OR-ed into the existing paint flags. Recycled views keep it
                // set, but the view is hidden when there is no saving.
                binding.tvOriginalPrice.paintFlags =
                    binding.tvOriginalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

                val saving =
                    String.format(context.getString(R.string.rs_symbol_prefix), saveAmount)
                binding.tvSavePrice.text = "Save $saving"
            } else {
                binding.tvOriginalPrice.visibility = View.GONE
                binding.frameStrike.visibility = View.GONE
                binding.tvSavePrice.visibility = View.GONE
            }

            // Either the Add button or the quantity stepper is visible, never both, depending on
            // the cart quantity found at bind time.
            if (quantity > 0) {
                binding.btnAdd.visibility = View.GONE
                binding.llQty.visibility = View.VISIBLE
                binding.tvQty.text = quantity.toString()
            } else {
                binding.btnAdd.visibility = View.VISIBLE
                binding.llQty.visibility = View.GONE
            }

            when (product.isCustomizable) {
                true -> {
                    binding.tvCustomized.visibility =
                        if (product.isPizzaCustomized()) View.VISIBLE else View.GONE
                    // Records the current size and crust as defaults only while no default crust
                    // is stored. Later binds keep that first snapshot even if the selection
                    // changes. The size default is not checked on its own.
                    if (product.defaultselectedCrustId.isNullOrEmpty()) {
                        product.apply {
                            defaultselectedSizeId = selectedSizeId
                            defaultselectedCrustId = selectedCrustId
                        }
                    }
                }

                false -> {
                    binding.tvCustomized.visibility = View.GONE
                }
            }

            // Both impression events fire on every bind, so scrolling a card back into view
            // reports it again.
            product.trackImpression(tag)
            // Unlike the cart event in `onClick`, the impression always carries original price,
            // final price and saving, even when no saving is shown.
            trackReorderImpression(
                product,
                tag,
                Triple(
                    if (product.isItemPizza()) {
                        formatPrice(
                            product.mOldPriceOfPizza
                        )
                    } else {
                        product.originalPrice
                    },
                    finalPrice,
                    saveAmount
                )
            )
        }

        /**
         * Sets both the veg or non-veg icon and the translated product name.
         */
        private fun bindVegIcon(menuItem: MenuItemModel) {
            // Product type 1 always gets the non-veg icon
            var isVegIconCheck = false
            // Veg is assumed when both topping lists are present and empty. If either list is null
            // the item goes to the topping check instead.
            if (menuItem.productType != 1) {
                if (menuItem.addToppings?.isEmpty() == true && menuItem.replaceToppings?.isEmpty() == true) {
                    isVegIconCheck = true
                } else {
                    // Only pizzas are scanned for non-veg toppings. Added toppings are checked
                    // before replaced ones, and either hit marks the model as non-veg.
                    if (menuItem.isItemPizza()) {
                        when {
                            menuItem.addToppings?.isNotEmpty() == true && Util.getNonVegToppings(
                                menuItem.addToppings
                            ).isNotEmpty() -> {
                                menuItem.isNonVegToppingAdded = true
                            }

                            menuItem.replaceToppings?.isNotEmpty() == true && Util.getNonVegToppings(
                                menuItem.replaceToppings
                            ).isNotEmpty() -> {
                                menuItem.isNonVegToppingAdded = true
                            }
                        }
                    }

                    // The flag lives on the model and is never cleared here, so an item marked
                    // non-veg earlier keeps the non-veg icon.
                    if (!menuItem.isNonVegToppingAdded) {
                        isVegIconCheck = true
                    }
                }
            }

            binding.ivProductType.setImageResource(
                if (isVegIconCheck) R.drawable.ic_veg_small else R.drawable.ic_non_veg_small
            )
            binding.tvProductName.text = menuItem.name.getTranslated()
        }

        /**
         * Prefers the media path and uses the plain image field only when the path is null.
         */
        private fun loadImage(product: MenuItemModel?) {
            if (product?.productImageMediaPath != null) {
                Util.loadImage2(product.productImageMediaPath, binding.ivProduct)
            } else {
                Util.loadImage2(product?.image, binding.ivProduct)
            }
        }

        /**
         * A customized pizza already in the cart opens the add/edit screen without the
         * customization panel, using the raw adapter position. Any other item opens the
         * customization screen with a 1-based position within the section.
         */
        private fun dispatchProductAction(
            product: MenuItemModel,
            tag: String,
        ) {
            if (product.isPizzaCustomized() && quantity > 0) {
                clickListener(
                    HomePageAction.NavToAddEditFragment(
                        showCustomization = false,
                        itemPosition = bindingAdapterPosition,
                        menuItem = product,
                        sectionName = title,
                        subCategory = tag,
                        sectionPos = sectionPosition.toString(),
                        posWithInSection = bindingAdapterPosition,
                        actionWidgetType = "reorder",
                    )
                )
            } else {
                clickListener(
                    HomePageAction.NavToCustomization(
                        itemPosition = bindingAdapterPosition,
                        sectionName = title,
                        menuItem = product,
                        subCategory = tag,
                        sectionPos = sectionPosition.toString(),
                        posWithInSection = (bindingAdapterPosition + 1),
                        actionWidgetType = "reorder",
                    )
                )
            }
        }

        /**
         * Every tap sends its own action first, then sends one `ActionProductCartEvent` carrying
         * the tap tag and the `wasAdded` flag.
         */
        override fun onClick(v: View?) {
            val position = bindingAdapterPosition
            // `bindingAdapterPosition` is -1 while the holder is detached or being re-laid out, so
            // taps in that window are ignored.
            if (bindingAdapterPosition == -1 || items?.get(position) == null) return
            val menuItem = items!![position]
            // Acts on the item as returned by `CustomizedMenuItemORM.fillCustomizedDetails`, not
            // on the raw list element, so navigation and cart writes see its customization
            // details.
            val product =
                CustomizedMenuItemORM.fillCustomizedDetails(context, menuItem, false)

            var tag = ""

            // `tag` names the tapped control (size/crust, customize, add+, add-, banner) for
            // analytics. A view id with no branch leaves it empty.
            when (v?.id) {
                R.id.ivArrow, R.id.tvSizeCrust -> {
                    dispatchProductAction(product, "crust&size").also {
                        tag = "crust&size"
                    }
                }

                R.id.tvCustomized, R.id.tvNotCustomized -> {
                    dispatchProductAction(product, "customize").also {
                        tag = "customize"
                    }
                }

                R.id.ivQtyPlus -> {
                    addToCart(product).also {
                        tag = "add+"
                    }
                }

                R.id.ivQtyMinus -> {
                    reduceOrRemove(product).also {
                        tag = "add-"
                    }
                }

                R.id.btnAdd -> {
                    addToCart(product).also {
                        tag = "add+"
                    }
                }

                // Tapping the card body sends pizzas through the same routing as customize taps.
                // Other items open a detail page with a 1-based position given as a string.
                R.id.cvProduct, R.id.clProduct -> {
                    if (product.isItemPizza()) {
                        dispatchProductAction(product, "banner").also {
                            tag = "banner"
                        }
                    } else {
                        clickListener(
                            HomePageAction.NavToNonCustomizableDetailPage(
                                itemPos = bindingAdapterPosition,
                                product = product,
                                sectionName = title,
                                subCategory = "banner",
                                sectionPos = sectionPosition.toString(),
                                posWithInSection = (bindingAdapterPosition + 1).toString(),
                                actionWidgetType = "reorder",
                            )
                        ).also {
                            tag = "banner"
                        }
                    }
                }
            }

            if (v?.id == R.id.llUpSellHeader) return
            if (v?.id == R.id.shadowView) return
            if (v?.id == R.id.tvToppings) return

            // The cart event carries the price triple only when a saving is shown; otherwise it
            // sends null.
            val (showSaving, saveAmount) = UtilKt.instance.getPriceSaving(product)
            val triple = if (showSaving) {
                val finalPrice = product.getTotalPrice(product)
                val originalPrice = if (product.isItemPizza()) {
                    formatPrice(product.mOldPriceOfPizza)
                } else {
                    product.originalPrice
                }
                Triple(originalPrice, finalPrice, saveAmount)
            } else {
                null
            }
            // Sent after the action above, with the 1-based position and whether a cart entry
            // changed.
            clickListener(
                HomePageAction.ActionProductCartEvent(
                    product,
                    title,
                    tag,
                    sectionPosition.toString(),
                    position + 1,
                    wasAdded,
                    "reorder",
                    triple
                )
            )
            // Reset so the next tap reports no change unless that tap changes the cart itself.
            wasAdded = false
        }

        /**
         * Used for a single card. Margins come from the module in dp, converted to px, else from
         * `margin12`. For example, a 1080 px screen with 36 px margins on each side gives 1080 −
         * 72 = 1008 px.
         */
        private fun setItemWidthWithMargins() {
            val leftMarginPx =
                moduleProps?.leftMargin?.let { Util.dpToPx(it.toInt(), context) }
                    ?: context.resources.getDimensionPixelSize(R.dimen.margin12)
            val rightMarginPx =
                moduleProps?.rightMargin?.let { Util.dpToPx(it.toInt(), context) }
                    ?: context.resources.getDimensionPixelSize(R.dimen.margin12)
            binding.flAddCta.layoutParams.width =
                Util.getScreenSize(context).x - (leftMarginPx + rightMarginPx)
        }

        /**
         * Fits `itemsInScreen` cards across the screen, less the left margin. For example, 1080 px
         * / 2.5 = 432, minus a 36 px margin gives 396 px. With no module props the divisor is 1.
         */
        private fun setItemWidth() {
            val size = moduleProps?.itemsInScreen ?: 1f
            val leftMarginPx =
                moduleProps?.leftMargin?.let { Util.dpToPx(it.toInt(), context) }
                    ?: context.resources.getDimensionPixelSize(R.dimen.margin12)
            (binding.flAddCta.layoutParams as ViewGroup.MarginLayoutParams).width =
                ((Util.getScreenSize(context).x / size) - leftMarginPx).toInt()
        }

        /**
         * Decides between opening a screen and adding directly. `wasAdded` is set only on the
         * direct-add path.
         */
        private fun addToCart(product: MenuItemModel) {
            // A customized pizza already in the cart opens the add/edit screen with the
            // customization panel shown, instead of adding another copy.
            val customized = product.isPizzaCustomized() && quantity > 0
            if (customized) {
                clickListener(
                    HomePageAction.NavToAddEditFragment(
                        showCustomization = true,
                        itemPosition = bindingAdapterPosition,
                        menuItem = product,
                        sectionName = title,
                        subCategory = "Add+",
                        sectionPos = sectionPosition.toString(),
                        posWithInSection = bindingAdapterPosition,
                        actionWidgetType = "reorder",
                    )
                )
                return
            }

            var addedProductIds = UtilKt.instance.getExcludedPizzaSet()

            val isPizza = product.isItemPizza() && quantity == 0
            // True when the product has more than one crust, or exactly one crust that offers more
            // than one size. For example, one crust with three sizes counts.
            val hasMultipleCrust = product.crust != null && product.crust.isNotEmpty() &&
                    (product.crust.size > 1 || (product.crust.size == 1 && product.crust[0].sizes != null && product.crust[0].sizes.isNotEmpty() && product.crust[0].sizes.size > 1))

            val isAlreadyAdded = !addedProductIds.isNullOrEmpty() &&
                    !product.id.isNullOrEmpty() &&
                    addedProductIds.contains(product.id)
            // A pizza not yet in the cart, with a real crust or size choice, the default-customize
            // setting on, not in the excluded set, and with a non-blank model other than
            // "PIZZA-MANIA" goes to customization first. All six conditions must hold.
            if (isPizza && hasMultipleCrust && isDefaultCustomize && !isAlreadyAdded &&
                product.productModel.isNotBlankString() && product.productModel != "PIZZA-MANIA"
            ) {
                clickListener(
                    HomePageAction.NavToCustomization(
                        itemPosition = bindingAdapterPosition,
                        sectionName = title,
                        menuItem = product,
                        subCategory = "add+",
                        sectionPos = sectionPosition.toString(),
                        posWithInSection = (bindingAdapterPosition + 1),
                        actionWidgetType = "reorder",
                    )
                )
                return
            }
            wasAdded = true

            // The product is stored as its Gson JSON together with the key from
            // `Util.buildItemKey`.
            CartORM.addItem(
                context, null, Util.createGson().toJson(product), product.id,
                Util.buildItemKey(product, ""), "1", "", "", product.qtyModifiable, false
            )

            // Records which category and card the item was added from, keyed by
            // `UtilKt.buildItemKey`. This is the entry that `reduceOrRemove` removes again.
            val productLabel = UtilKt.buildItemKey(product)
            UtilKt.instance.savePizzaCategorySection(
                productLabel,
                product.categoryName ?: MyApplication.getInstance().selectedOutletName,
                title.toCardName()
            )

            // Customized pizzas also keep their customization so it can be restored later.
            if (product.isPizzaCustomized()) {
                CustomizedMenuItemORM.saveCustomized(activity, product)
            }

            // Asks the host to refresh this product's shown state after the cart change.
            clickListener(
                HomePageAction.ActionNotifyUpdatedProduct(product)
            )
        }

        /**
         * With more than one cart entry for this id, the user is asked to go to the cart rather
         * than have one removed here. Otherwise the single entry is removed. If removal fails, the
         * same dialog is shown.
         */
        private fun reduceOrRemove(product: MenuItemModel) {
            if (CartORM.countByProductId(activity, product.id) > 1) {
                DialogUtil.showDefaultDialog(
                    activity,
                    context.resources.getString(R.string.reduce_quantity_header),
                    context.resources.getString(R.string.reduce_quantity_message),
                    context.resources.getString(R.string.text_yes),
                    context.resources.getString(R.string.text_no),
                    { _, _ ->
                        clickListener(
                            HomePageAction.NavToCartActivity(
                                product,
                                sectionPosition,
                                title,
                            )
                        )
                    },
                    0,
                    33
                )
            } else if (CartORM.removeItem(
                    activity,
                    product.id,
                    Util.createGson().toJson(product),
                    product.id,
                    Util.buildItemKey(product, "")
                )
            ) {
                // Marks the tap as a cart change so the cart event reports it.
                wasAdded = true
                val productLabel = UtilKt.buildItemKey(product)
                UtilKt.instance.removePizzaCategorySection(
                    productLabel,
                    product.categoryName ?: MyApplication.getInstance().selectedOutletName,
                    title.toCardName()
                )
            } else {
                DialogUtil.showDefaultDialog(
                    activity,
                    context.resources.getString(R.string.reduce_quantity_header),
                    context.resources.getString(R.string.reduce_quantity_message),
                    context.resources.getString(R.string.text_yes),
                    context.resources.getString(R.string.text_no),
                    { _, _ ->
                        clickListener(
                            HomePageAction.NavToCartActivity(
                                product,
                                sectionPosition,
                                title,
                            )
                        )
                    },
                    0,
                    33
                )
            }
            // Sent in every branch, including the ones that only show a dialog.
            clickListener(HomePageAction.ActionNotifyUpdatedProduct(product))
        }

        /**
         * Fires the reorder-specific impression. Bestsellers get the formatted "trending" category
         * label, everything else "na". Any exception is logged and the event is dropped.
         */
        private fun trackReorderImpression(
            product: MenuItemModel?,
            tag: String,
            tripleStrikeEvents: Triple<String?, String?, String?>?,
        ) {
            try {
                val productCategory = if (product?.isBestSeller == true) {
                    String.format(
                        context.getString(R.string.lbl_trending_item).getTranslated(),
                        product.categoryName.getTranslated()
                    )
                } else {
                    "na"
                }
                JFlEvents
                    .factory
                    .get()
                    .generalEvents
                    .setUserAction("nghReorder Impression")
                    .setScreenName("$title card")
                    .setSectionPosition(sectionPosition.toString())
                    .setItemPosition((bindingAdapterPosition + 1).toString())
                    .setProductName(product?.name?.lowercase())
                    .setSourceScreen("nextgen home screen")
                    .setProductType(if (tag.isNotEmpty()) tag else "na")
                    .setProductCategory(productCategory.lowercase())
                    .setPreviousScreen(MyApplication.getInstance().previousScreenName.lowercase())
                    .setTripleStrikeFirst(tripleStrikeEvents?.first ?: "")
                    .setTripleStrikeSecond(tripleStrikeEvents?.second ?: "")
                    .setTripleStrikeThird(tripleStrikeEvents?.third ?: "")
                    .setProductRating(product?.productRating ?: "")
                    .setProductRatingType(product?.productRatingType ?: "")
                    .fireEventByName("nghReorder Impression")
            } catch (e: Exception) {
                DominosLog.logError("REORDER PRODUCT", e.message)
            }
        }

        /**
         * General impression, sent to both TikTok and the in-app analytics with the card name and
         * a 1-based item position. A null category becomes "na", and exceptions are logged under
         * the section title.
         */
        private fun MenuItemModel.trackImpression(tag: String) {
            try {
                val productCategory = if (this.isBestSeller) {
                    String.format(
                        context.getString(R.string.lbl_trending_item).getTranslated(),
                        this.categoryName.getTranslated()
                    )
                } else {
                    null
                }
                val cardName = title + " card"
                val itemPos = (bindingAdapterPosition + 1).toString()
                TikTokEventHandler.trackProductImpression(cardName, sectionPosition, itemPos, tag, this)
                JFlEvents.factory.get().generalEvents
                    .setUserAction("Impression")
                    .setScreenName(cardName)
                    .setSectionPosition(sectionPosition.toString())
                    .setItemPosition((bindingAdapterPosition + 1).toString())
                    .setProductName(this.name?.lowercase())
                    .setSourceScreen("nextgen home screen")
                    .setProductType(if (tag.isNotEmpty()) tag else "na")
                    .setProductCategory(productCategory?.lowercase() ?: "na")
                    .setPreviousScreen(MyApplication.getInstance().previousScreenName.lowercase())
                    .setProductRating(this.productRating ?: "")
                    .setProductRatingType(this.productRatingType ?: "")
                    .fireEventByName("Impression")
            } catch (e: Exception) {
                DominosLog.logError(title + " PRODUCT", e.message)
            }
        }
    }
}

/*
 * Renders one product row of a RecyclerView and turns taps on it into EdvAction events for the
 * host. bind stores the product in menuItem and the caller's index in position. It then fills the
 * name with a veg or non-veg icon, the image, the description, prices, the size and crust label,
 * either the add button or the quantity stepper, the customization labels and an optional upsell
 * list. onClick later rebuilds menuItem through CustomizedMenuItemORM.fillCustomizedDetails and
 * sends either a navigation action or an add/remove action through clickListener, so bind must run
 * before any tap is handled. bind and its helpers catch exceptions and log them through AppLogger.
 */
package com.Bralenor.edv.presentation.viewholder

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.activity.fragment.next_gen_home.modules.product.SpannableCache
import com.Bralenor.database.CustomizedMenuItemORM
import com.Bralenor.databinding.ProductBigSmallBinding
import com.Bralenor.edv.data.actions.EdvAction
import com.Bralenor.edv.presentation.adapter.ProductListAdapter
import com.Bralenor.models.MenuItemModel
import com.Bralenor.models.next_gen_home.SuggestionsItem
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.SpaceItemDecoration
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.Util
import com.Bralenor.utils.ViewUtils.hide
import com.Bralenor.utils.ViewUtils.isVisible
import com.Bralenor.utils.ViewUtils.setVisibleOrGone
import com.Bralenor.utils.ViewUtils.showView
import com.Bralenor.utils.extension.getTranslated
import com.Bralenor.utils.extension.isNotBlankString
import com.bralenor.srilanka.R

/**
 * Registers itself once, in init, as the click listener for the row's tappable views, so each bind
 * of a recycled row only refreshes content and does not attach listeners again.
 */
class ProductViewHolder(
    private val context: Context,
    private val binding: ProductBigSmallBinding,
    val clickListener: (EdvAction) -> Unit
) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

    /**
     * Set on each bind and read by onClick; because it is lateinit, a tap handled before the first
     * bind would throw.
     */
    private lateinit var menuItem: MenuItemModel
    /**
     * Index supplied by the caller in bind and passed into every EdvAction; navigation also sends
     * bindingAdapterPosition, which is a separate value.
     */
    private var position = 0
    /**
     * Screen width in pixels, read once at construction and used as the target width when resizing
     * the home image.
     */
    private val screenWidth = Util.getScreenSize(context).x
    /**
     * Sent unchanged with every NavToCustomization; nothing in this class assigns it again.
     */
    private var lastSelectedId ="-1"
    init {
      showView(binding.cvItem2)
        binding.cta.qtyPlusIcon.setOnClickListener(this)
        binding.cta.qtyMinusIcon.setOnClickListener(this)
        binding.cta.btnAdd.setOnClickListener(this)
        binding.cta.sizeCrustText.setOnClickListener(this)
        binding.cta.arrowIcon.setOnClickListener(this)
        binding.tvCustomized.setOnClickListener(this)
        binding.tvNotCustomized.setOnClickListener(this)
        binding.clProduct.setOnClickListener(this)
        binding.tvToppings.setOnClickListener(this)
        binding.upSell.titleView.setOnClickListener(this)
        binding.upSell.actionView.setOnClickListener(this)
        binding.tvToppings.setOnClickListener(this)

    }

    /**
     * Key for the quantity map passed to bind: id and selected size joined by '#'. For example, id
     * 12 with size "M" gives "12#M", id 12 with no size gives "12#", and a null item gives an
     * empty key.
     */
    private fun productKey(menuItem: MenuItemModel?): String {
        return menuItem?.let { "${it.id}#${it.selectedSizeId ?: ""}" } ?: ""
    }

    /**
     * The adapter position is sent 1-based, so the first row sends 1.
     */
    private fun sendProductAction(product: MenuItemModel, subCategory: String) {
        try {
            clickListener.invoke(
                EdvAction.NavToCustomization(
                    position,
                    product.categoryName,
                    product,
                    subCategory,
                    lastSelectedId,
                    bindingAdapterPosition + 1
                )
            )
        } catch (e: Exception) {
            AppLogger.logError(TAG, throwable = e)
        }
    }

    private fun loadProductImage(product: MenuItemModel?) {
        try {
            // Uses the first image whose mediaSize is "HomeProductV1"; if there is none, or no
            // images at all, it falls back to product.image.
            val homeMedia = product?.images?.find { "HomeProductV1" == it.mediaSize }?.mediaPath
            if (homeMedia != null) {
                Util.loadImageResizedFromPath(
                    screenWidth,
                    homeMedia,
                    binding.productImage
                )
            } else {
                Util.loadImageWithCrossFadeOrPlaceholder(product?.image, binding.productImage)
            }
        } catch (e: Exception) {
            AppLogger.logError(TAG, throwable = e)
        }
    }

    private fun showFoodTypeIcon(menuItem: MenuItemModel?) {
        if (menuItem == null) return
        try {
            // Veg requires productType other than 1, and then either both topping lists present
            // and empty or isNonVegToppingAdded false. If either topping list is null, only the
            // flag decides.
            val vegIcon = menuItem.productType != 1 &&
                ((menuItem.addToppings?.isEmpty() == true && menuItem.replaceToppings?.isEmpty() == true) ||
                    !menuItem.isNonVegToppingAdded)
            val myVectorDrawable =
                ContextCompat.getDrawable(context, if (vegIcon) R.drawable.ic_veg else R.drawable.ic_non_veg)
            myVectorDrawable?.let { it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight) }
            // The first of the two leading spaces is replaced by the icon through the span over
            // 0..1; the second separates the icon from the name.
            val text = SpannableString("  " + menuItem.name.getTranslated())
            // If the drawable lookup returned null, the !! throws and the catch logs it, so the
            // name keeps whatever text the view already had.
            text.setSpan(
                ImageSpan(myVectorDrawable!!, ImageSpan.ALIGN_BASELINE),
                0,
                1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.productName.setText(text)
        } catch (e: Exception) {
            AppLogger.logError(TAG, throwable = e)
        }
    }

    private fun showUpSellSection(show: Boolean, product: MenuItemModel) {
        try {
            if (show) {
                // A fresh adapter is built on every call from filterUpSell's result; its callback
                // reports the whole product as updated.
                val upsellAdapter = ProductListAdapter(
                    context,
                    { clickListener(EdvAction.NotifyUpdatedProduct(product)) },
                    filterUpSell(product),
                    "EDV Product list screen"
                )
                binding.upSell.rvUpSell.apply {
                    // The adapter is null only the first time this view is used, so the spacing
                    // decoration is added once instead of stacking on every bind.
                    if (adapter == null) {
                        this.addItemDecoration(
                            SpaceItemDecoration(
                                context.resources.getDimensionPixelSize(R.dimen.margin12),
                                isHorizontal = false
                            )
                        )
                    }
                    adapter = upsellAdapter
                }
                // The section is visible only when the new adapter reports at least one item.
                setVisibleOrGone(binding.upSell.root, upsellAdapter.itemCount > 0)
                hide(binding.marginShadowView)
            } else {
                hide(binding.upSell.root)
                // Without upsell, the shadow spacer shows only when the cross-sell block is not
                // visible.
                setVisibleOrGone(binding.marginShadowView, !isVisible(binding.crossSell.root))
            }
        } catch (e: Exception) {
            AppLogger.logError(TAG, throwable = e)
        }
    }

    /**
     * Keeps only the suggestions this product can take: toppings found in allowedToppings, sizes
     * found in totalSizesMap and crusts found in the crust list; any other type is dropped. The
     * product's upSellData is overwritten in place and the same object is returned, so a repeat
     * call filters an already filtered list. On an exception, upSellData is left unchanged.
     */
    private fun filterUpSell(product: MenuItemModel): MenuItemModel? {
        try {
            val upSellList = ArrayList<SuggestionsItem>()
            product.upSellData?.forEach { upSellItem ->
                when (upSellItem.type) {
                    "TOPPINGS" -> {
                        product.allowedToppings?.let { allowedTopping ->
                            if (allowedTopping.contains(upSellItem.itemId)) {
                                upSellList.add(upSellItem)
                            }
                        }
                    }
                    "SIZE" -> {
                        // Refreshes totalSizesMap before the lookup; this runs once for each SIZE
                        // suggestion.
                        product.setTotalSizesIdArrayList()
                        if (product.totalSizesMap[upSellItem.itemId] != null) {
                            upSellList.add(upSellItem)
                        }
                    }
                    "CRUST" -> {
                        product.crust?.filter { it.crustId == upSellItem.itemId }
                            ?.let { filteredList ->
                                if (filteredList.isNotEmpty()) {
                                    upSellList.add(upSellItem)
                                }
                            }
                    }
                }
            }
            // Mutates the shared model, so the filtered list is also what every other holder of
            // this object sees.
            product.upSellData = upSellList
            return product
        } catch (e: Exception) {
            AppLogger.logError(TAG, throwable = e)
        }
        return product
    }

    fun bind(
        product: MenuItemModel?,
        itemPosition: Int,
        productQuantity: HashMap<String, Int>
    ) {
        // A null product returns early, leaving the views showing the previous binding's content.
        if (product == null) return
        try {
            menuItem = product
            // A product with no entry in the map counts as quantity 0.
            val currentProductQty = productQuantity[productKey(product)] ?: 0
            this.position = itemPosition
            showFoodTypeIcon(product)
            loadProductImage(product)
            if(isNotBlankString(product.description)) {
                binding.ingredients.tvDescription.text = product.description.getTranslated()
                showView(binding.ingredients.tvDescription)
            } else {
                hide(binding.ingredients.tvDescription)
            }
            // These rating and tag decorations are always hidden in this row type.
            hide(binding.llRating)
            hide(binding.rlLeftTagContainer)
            hide(binding.rlBottomTagContainer)
            hide(binding.ivRightTopTag)
            binding.cta.apply {
                val totalPrice = menuItem.getTotalPrice(menuItem)
                priceText.text = String.format(
                    context.getString(R.string.rs_symbol_prefix),
                    totalPrice.toString()
                )
                // The struck-through original price appears only for a positive discount.
                // mOldPriceOfPizza is truncated by toInt, so 1299.9 shows as 1299.
                if (menuItem.discount > 0) {
                    showView(tvOriginalPrice)
                    showView(frameStrike)
                    tvOriginalPrice.text = String.format(
                        context.getString(R.string.rs_symbol_prefix),
                        menuItem.mOldPriceOfPizza.toInt()
                    )
                    savePriceText.text = context.getString(R.string.save_price, menuItem.discount.toString())
                } else {
                    hide(tvOriginalPrice)
                    hide(frameStrike)
                }
                sizeCrustText.text = context.getString(R.string.item_one_item_two,
                    menuItem.getSelectedSizeName(menuItem.selectedSizeId).getTranslated(),
                    menuItem.getSelectedCrutName(menuItem.selectedCrustId).getTranslated())
                addText.text = context.getString(R.string.text_select)
                // Any positive quantity swaps the add button for the stepper showing the count.
                if (currentProductQty > 0) {
                    hide(btnAdd)
                    showView(llQty)
                    qtyText.text = currentProductQty.toString()
                } else {
                    showView(btnAdd)
                    hide(llQty)
                }
            }
            if (menuItem.isCustomizable) {
                val toppingInfoCount = menuItem.toppingInfoCount
                // The label text comes from SpannableCache, keyed by the topping count; a null or
                // empty result hides the label.
                val result = SpannableCache.getSpannable(toppingInfoCount)
                setVisibleOrGone(binding.tvToppings, !result.isNullOrEmpty())
                binding.tvToppings.text = result
                setVisibleOrGone(binding.tvCustomized, menuItem.isPizzaCustomized)
                setVisibleOrGone(binding.tvNotCustomized, !menuItem.isPizzaCustomized)
                // Defaults are captured only while the default crust is still empty, so the
                // selection present at the first bind becomes the default.
                if (menuItem.defaultselectedCrustId.isNullOrEmpty()) {
                    menuItem.defaultselectedSizeId = menuItem.selectedSizeId
                    menuItem.defaultselectedCrustId = menuItem.selectedCrustId
                }
                // Handles the case where a default crust exists but the default size is empty.
                if (StringUtils.isEmpty(menuItem.defaultselectedSizeId)) {
                    menuItem.defaultselectedSizeId = menuItem.selectedSizeId
                }
            } else {
                hide(binding.tvToppings)
                hide(binding.tvCustomized)
                hide(binding.tvNotCustomized)
            }
            // Shown here before showUpSellSection, which may hide it again.
            showView(binding.marginShadowView)
            // Upsell appears only for pizzas with exactly one in the cart; a quantity of 0 or 2
            // hides it.
            showUpSellSection(
                menuItem.isItemPizza && currentProductQty == 1,
                menuItem
            )
           (binding.llRoot.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = context.resources.getDimensionPixelSize(
                R.dimen.margin14)
        } catch (e: Exception) {
            AppLogger.logError(TAG, throwable = e)
        }
    }

    override fun onClick(view: View?) {
        // Each tap rebuilds the product with its customization details (passing true), and every
        // branch sends this rebuilt object rather than menuItem.
        val product = CustomizedMenuItemORM.fillCustomizedDetails(context, menuItem, true)
        view?.let {
            when (it.id) {
                R.id.clProduct -> {
                  // Banner taps navigate only for pizzas; taps on other products are ignored.
                  if(product.isItemPizza) sendProductAction(product, "banner")
                }
                R.id.tvCustomized, R.id.tvNotCustomized -> {
                    sendProductAction(product, "customize")
                }
                R.id.tvSizeCrust, R.id.ivArrow -> {
                    sendProductAction(product, "crust&size")
                }
                // The plus icon and btnAdd both send AddRemoveItems with true (add); the minus
                // icon sends false.
                R.id.ivQtyPlus -> {
                    clickListener(
                        EdvAction.AddRemoveItems(
                            product,
                            position,
                            true
                        )
                    )
                }
                R.id.ivQtyMinus -> {
                    clickListener(
                        EdvAction.AddRemoveItems(
                            product,
                            position,
                            false
                        )
                    )
                }
                R.id.btnAdd -> {
                    clickListener(
                        EdvAction.AddRemoveItems(
                            product,
                            position,
                            true
                        )
                    )
                }
            }
        }
    }

    companion object {
        private val TAG = ProductViewHolder::class.java.simpleName
    }
}

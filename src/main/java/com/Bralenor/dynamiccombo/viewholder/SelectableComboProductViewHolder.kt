/*
 * Draws one selectable product card inside a combo section and turns taps on it into ComboAction
 * callbacks. The adapter calls bind with the product, the section's default item and section
 * labels, and the currently selected id. These are kept in fields so onClick can report analytics
 * and build actions later. Prices are computed relative to lowestPricePizza, which is fixed when
 * the holder is constructed. The card's border, select/unselect buttons, veg icon, rating and
 * customise tags are all set on each bind. Every branch writes both shown and hidden states, so
 * recycled holders stay consistent.
 */
package com.Bralenor.dynamiccombo.viewholder

import android.app.Activity
import android.graphics.Paint
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.MyApplication
import com.Bralenor.databinding.LayoutDynamicComboProductBinding
import com.Bralenor.dynamiccombo.utils.ComboAction
import com.Bralenor.dynamiccombo.utils.ComboAnalytics
import com.Bralenor.models.MenuItemModel
import com.Bralenor.utils.UtilKt.formatPrice as formatAmount
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.ViewUtils.hide
import com.Bralenor.utils.ViewUtils.showView
import com.Bralenor.utils.extension.isNotBlankString
import com.bralenor.srilanka.R

class SelectableComboProductViewHolder(
  private var selectedProductId: String?,
  private val lowestPricePizza: MenuItemModel?,
  private val ctxActivity: Activity,
  private val clickListener: (ComboAction) -> Unit,
  private val binding: LayoutDynamicComboProductBinding,

  ) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

  private var product: MenuItemModel? = null
  private var defaultItem: MenuItemModel? = null
  private var subSection: String? = null
  private var sectionName: String? = null
  private var type: String? = null
  /**
   * Read once per holder, so the rating row cannot change for this holder during its lifetime.
   */
  private val isRatingVariant = UtilKt.isNghRatingsVariant()

  /**
   * All four views share this holder as their listener, and onClick tells them apart by view id.
   */
  init {
    binding.btnSelect.setOnClickListener(this)
    binding.btnUnselect.setOnClickListener(this)
    binding.clProduct.setOnClickListener(this)
    binding.ivProduct.setOnClickListener(this)
  }

  fun bind(
    productData: MenuItemModel,
    isEDVCombo: Boolean,
    defaultItem: MenuItemModel?,
    subSection: String?,
    sectionName: String?,
    type: String?,
    selectedProductId: String?,
  ) {

    // Every field is refreshed before drawing so that a later click reports the product bound
    // last, not an earlier one.
    this.selectedProductId = selectedProductId
    this.product = productData
    this.defaultItem = defaultItem
    this.subSection = subSection
    this.sectionName = sectionName
    this.type = type

    // Uses the SearchProductV1 image first and falls back to HomeProductV1. If neither exists, the
    // path is an empty string. The result is written back onto the model itself.
    productData.productImageMediaPath = productData.images.firstOrNull { it.mediaSize == "SearchProductV1" }?.let {
      Util.getCatalogImageUrl(it.mediaPath, MyApplication.getInstance())
    } ?: productData.images.firstOrNull { it.mediaSize == "HomeProductV1" }?.let {
      Util.getCatalogImageUrl(it.mediaPath, MyApplication.getInstance())
    } ?: ""

    Util.loadImageWithCrossFade(productData.productImageMediaPath, binding.ivProduct)

    binding.tvProductName.text = productData.name
    binding.tvProductDesc.text = productData.description

    // Pizzas are priced with their current selections, and other items use defaultPrice, which
    // falls back to 0.0 when null.
    val productFinalPrice =
      if (productData.isItemPizza) productData.getTotalPrice(productData).toDouble()
      else productData.defaultPrice?.toDouble() ?: 0.0

    val productOriginalPrice =
      if (productData.isItemPizza) productData.mOldPriceOfPizza.toDouble()
      else productData.originalPrice?.toDouble() ?: 0.0


    // The baseline for the extra-cost label. With no lowestPricePizza, the baseline is 0.0, so the
    // full price shows as the extra.
    val lowestPrice = if (lowestPricePizza?.isItemPizza == true)
      lowestPricePizza.getTotalPrice(lowestPricePizza)?.toDouble() ?: 0.0
    else lowestPricePizza?.defaultPrice?.toDouble() ?: 0.0

    val lowestOriginalPrice = if (lowestPricePizza?.isItemPizza == true)
      lowestPricePizza.mOldPriceOfPizza.toDouble()
    else lowestPricePizza?.originalPrice?.toDouble() ?: 0.0


    // Savings appear only on EDV combos and only when the original price exceeds the final price.
    // For example, 600 against 450 shows a saving of 150.
    if (isEDVCombo) {
      val priceDiff = productOriginalPrice - productFinalPrice
      if (priceDiff > 0) {
        binding.tvSavings.showView()
        binding.tvSavings.text = itemView.context.resources.getString(
          R.string.save_product_rupee,
          priceDiff.formatAmount(),
        )
      } else {
        binding.tvSavings.hide()
      }
    } else {
      binding.tvSavings.hide()
    }

    // A zero final price hides both price labels.
    if (productFinalPrice > 0.0) {
      binding.tvPrice.showView()
      if (isEDVCombo) {
        binding.tvPrice.text = ctxActivity.resources.getString(
          R.string.rupees_balance,
          productFinalPrice.formatAmount(),
        )
      } else {
        // The label shows the extra over the cheapest option. For example, 549 against 399 shows
        // the add label with 150. A difference of zero or less shows the plain label with 0.
        val productToppingsPrice = productFinalPrice - lowestPrice
        binding.tvPrice.text = ctxActivity.resources.getString(
          if (productToppingsPrice > 0) R.string.add_rupees_balance
          else R.string.rupees_balance,
          if (productToppingsPrice > 0) productToppingsPrice.formatAmount()
          else 0,
        )

      }
      // The strike-through flag is OR-ed in, so it is kept alongside any existing paint flags.
      if (productOriginalPrice > productFinalPrice) {
        binding.tvOriginalPrice.showView()
        binding.tvOriginalPrice.text = ctxActivity.resources.getString(
          R.string.rupees_balance,
          productOriginalPrice.formatAmount(),
        )
        binding.tvOriginalPrice.paintFlags = binding.tvOriginalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
      } else {
        binding.tvOriginalPrice.hide()
      }

    } else {
      binding.tvPrice.hide()
      binding.tvOriginalPrice.hide()
    }
    // Type 1 is always shown as non-veg. Any other product is veg if both topping lists are
    // non-null and empty, or if no non-veg topping was added.
    val isVegProduct = if (productData.productType == 1)
      false
    else
      (productData.addToppings?.isEmpty() == true && productData.replaceToppings?.isEmpty() == true) || !productData.isNonVegToppingAdded
    binding.tvProductTypeIcon.setImageResource(
      if (isVegProduct) R.drawable.ic_veg_small else R.drawable.ic_non_veg_small,
    )


    if (isRatingVariant) {
      bindRating(productData)
    } else {
      binding.llRating.hide()
    }
    // Custom tag titles fall back to string resources when blank. Of the two tags, at most one is
    // shown, and only for customizable products.
    if (productData.isCustomizable) {
      binding.tvCustomizedTitle.text =
        if (productData.customisedTagTitle.isNotBlankString()) productData.customisedTagTitle else itemView.context.resources.getString(
          R.string.text_customized
        )
      binding.tvCustomizeTitle.text =
        if (productData.customiseTagTitle.isNotBlankString()) productData.customiseTagTitle else itemView.context.resources.getString(
          R.string.text_customize
        )
      if (productData.isPizzaCustomized) {
        binding.tvCustomized.showView()
        binding.tvNotCustomized.hide()
      } else {
        binding.tvCustomized.hide()
        binding.tvNotCustomized.showView()
      }
    } else {
      binding.tvCustomized.hide()
      binding.tvNotCustomized.hide()
    }

    // The selected card gets the blue border and an unselect button. Other cards get a white
    // border on EDV combos and a gray one otherwise.
    if (selectedProductId == productData.id) {
      binding.clProduct.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_rounded_blue_border_12)
      binding.btnSelect.hide()
      binding.btnUnselect.showView()
    } else {
      binding.clProduct.background = ContextCompat.getDrawable(
        itemView.context, if (isEDVCombo) R.drawable.bg_rounded_white_border_12 else R.drawable.bg_rounded_gray_border_12
      )
      binding.btnSelect.showView()
      binding.btnUnselect.hide()
    }

    // When a customise tag takes space, the name is limited to one line instead of two.
    if (binding.tvNotCustomized.isVisible || binding.tvCustomized.isVisible) {
      binding.tvProductName.maxLines = 1
    } else {
      binding.tvProductName.maxLines = 2
    }
  }

  private fun bindRating(productData: MenuItemModel) {
    // A null rating, or one containing "-1.0", hides the rating row.
    if (productData.productRating != null && !productData.productRating.contains("-1.0")) {
      binding.llRating.showView()
      binding.tvRating.text = productData.productRating
      // The separator and count appear only when the rating text is non-blank.
      if (UtilKt.getProductRatingText(productData).isNotBlankString()) {
        binding.viewRatingSeparator.visibility = View.VISIBLE
        binding.tvRatingCount.visibility = View.VISIBLE
        binding.tvRatingCount.text = UtilKt.getProductRatingText(productData)
      } else {
        binding.viewRatingSeparator.visibility = View.GONE
        binding.tvRatingCount.visibility = View.GONE
      }
    } else {
      binding.llRating.hide()
    }
  }

  /**
   * Each branch records the position first, then sends analytics, then invokes the listener.
   * Clicks on any other view do nothing.
   */
  override fun onClick(v: View?) {
    when (v?.id) {
      R.id.btn_select -> {
        reportPosition()
        ComboAnalytics.trackItemSelection(
          "select", defaultItem, product, subSection, sectionName, (bindingAdapterPosition + 1).toString()
        )
        // isSelect is true here and false for the unselect button. The listener decides what
        // changes.
        clickListener.invoke(ComboAction.ActionSelect(data = product, isSelect = true))
      }

      R.id.btn_unselect -> {
        reportPosition()
        ComboAnalytics.trackItemSelection(
          "selected", defaultItem, product, subSection, sectionName, (bindingAdapterPosition + 1).toString()
        )
        clickListener.invoke(ComboAction.ActionSelect(data = product, isSelect = false))
      }

      // Tapping the card and tapping the image both open customisation with the same data. Only
      // the analytics label differs.
      R.id.clProduct -> {
        reportPosition()
        ComboAnalytics.trackItemSelection(
          "customise", defaultItem, product, subSection, sectionName, (bindingAdapterPosition + 1).toString()
        )
        clickListener.invoke(
          ComboAction.ActionNavToCustomisation(
            data = product,
            position = bindingAdapterPosition,
            lowestPricePizza = lowestPricePizza
          )
        )
      }

      R.id.ivProduct -> {
        reportPosition()
        ComboAnalytics.trackItemSelection(
          "banner", defaultItem, product, subSection, sectionName, (bindingAdapterPosition + 1).toString()
        )
        clickListener.invoke(
          ComboAction.ActionNavToCustomisation(
            data = product, position = bindingAdapterPosition, lowestPricePizza = lowestPricePizza
          )
        )
      }
    }
  }


  /**
   * Stores a one-based index on a shared ComboAnalytics field. BEST_SELLER sections add 1 and
   * others add 4, so adapter position 2 records 3 or 6.
   */
  private fun reportPosition() {
    if (type == "BEST_SELLER") ComboAnalytics.selectedIndex = bindingAdapterPosition + 1
    else ComboAnalytics.selectedIndex = bindingAdapterPosition + 4
  }
}

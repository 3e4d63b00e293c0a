/*
 * Shows one chosen product in the combo savings summary: its name, a size and crust line for
 * pizzas only, and its original price with the currency prefix. bind is the only entry point and
 * overwrites every shown field, so a recycled holder keeps nothing from the previous product.
 */
package com.Bralenor.dynamiccombo.viewholder

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.LayoutDynamicComboSavingsBinding
import com.Bralenor.dynamiccombo.utils.ComboAction
import com.Bralenor.models.MenuItemModel
import com.Bralenor.utils.UtilKt.formatPrice as formatAmount
import com.Bralenor.utils.ViewUtils.hide
import com.Bralenor.utils.ViewUtils.showView
import com.bralenor.srilanka.R

class ComboSummaryViewHolder(
  private val ctxActivity: Activity,
  private val clickListener: (ComboAction) -> Unit,
  private val binding: LayoutDynamicComboSavingsBinding,


  ) : RecyclerView.ViewHolder(binding.root) {


  /**
   * Replaced on every bind with the product currently shown.
   */
  private var selectedProduct: MenuItemModel? = null


  fun bind(
    productData: MenuItemModel,
  ) {

    this.selectedProduct = productData

    binding.tvProductName.text = productData.name

    // Hiding the description for non-pizzas matters because a recycled holder may still show an
    // earlier pizza's text.
    if (productData.isItemPizza){
      binding.tvProductDesc.showView()
      binding.tvProductDesc.text=productData.getSelectedSizeName(productData.selectedSizeId)+" | "+productData.getSelectedCrutName(productData.selectedCrustId)
    }else{
        binding.tvProductDesc.hide()
    }

    productData.getTotalPrice(productData)

    // Pizzas use their stored old price and other items use originalPrice. A null originalPrice
    // shows as 0.0.
    val productOriginalPrice =
      if (productData.isItemPizza) productData.mOldPriceOfPizza.toDouble()
      else productData.originalPrice?.toDouble() ?: 0.0


    // An empty string fills the placeholder if formatting returns null.
    binding.tvPrice.text = ctxActivity.resources.getString(
      R.string.rs_symbol_prefix,
      productOriginalPrice.formatAmount() ?: ""
    )


  }



}

package com.Bralenor.activity.fragment.next_gen_home.modules.product

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.MyApplication
import com.Bralenor.activity.fragment.next_gen_home.utils.HomePageAction
import com.Bralenor.database.CartORM
import com.Bralenor.databinding.ProductBigSmallBinding
import com.Bralenor.models.MenuItemModel
import com.Bralenor.models.next_gen_home.ModuleProps
import com.Bralenor.utils.DialogUtil
import com.Bralenor.utils.Util
import com.bralenor.srilanka.R
import com.google.android.exoplayer2.MediaItem

/**
 * One product card of the home list (view type 105): image, name, description, price and the Add
 * control. Add puts the product in the cart, or opens its customisation when it is a pizza with a
 * choice of crust or size; once in the cart the card shows the cart quantity, which + and −
 * change. The holder is the row's tag, so ExoplayerRecyclerView can play the product's video in
 * its video container.
 */
class ProductViewHolder(
    private val context: Activity,
    private val clickListener: (HomePageAction) -> Unit,
    val binding: ProductBigSmallBinding,
    private val currentScreenName: String = "nextgen home screen",
    private val sectionName: String? = null,
    private val isCollection: Boolean = false
) : RecyclerView.ViewHolder(binding.root) {

    private var product: MenuItemModel? = null

    init {
        itemView.tag = this
    }


    fun getProductId(): String = product?.id ?: ""

    fun getMenuItem(): MenuItemModel = product!!

    /** The config's video loop count: 2 replays the video once more after it ends. */
    fun getVariant(): Int = Util.getBaseConfig()?.nghVideoLoopCount ?: 0

    fun getVideoMediaItem(): MediaItem? =
        product?.productVideoMediaPath?.takeIf { it.isNotBlank() }?.let { MediaItem.fromUri(it) }

    /** The collection landing's row: the same card, named after the collection's section. */
    fun bind(
        position: Int,
        product: MenuItemModel,
        crossSellItems: List<MenuItemModel>?,
        selectedItemId: String,
        moduleProps: ModuleProps?,
        selectedItemTitle: String?,
        selectedOptionId: String?,
        upSellItems: List<MenuItemModel>?,
        isFirstRow: Boolean
    ) = bindProduct(position, product, crossSellItems, selectedItemId, moduleProps, selectedItemTitle ?: "")

    fun bindProduct(
        position: Int,
        product: MenuItemModel,
        crossSellItems: List<MenuItemModel>?,
        selectedItemId: String,
        moduleProps: ModuleProps?,
        selectedItemTitle: String = "",
        isAboveCategoryTitle: Boolean = false
    ) {
        this.product = product
        itemOffset = (binding.cvItem2.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
        binding.tvProductName.text = product.name
        binding.tvToppings.text = product.description
        Util.loadImage2(product.productImageMediaPath ?: product.image, binding.ivProduct)
        Util.loadImage2(product.productImageMediaPath ?: product.image, binding.thumbnailView)
        binding.layoutCta.priceText.text = String.format(
            context.getString(R.string.rs_symbol_prefix), product.getTotalPrice(product).toString()
        )
        val quantity = MyApplication.getInstance().productQuantities?.get(product.id) ?: 0
        binding.layoutCta.btnAdd.visibility = if (quantity > 0) View.GONE else View.VISIBLE
        binding.layoutCta.llQty.visibility = if (quantity > 0) View.VISIBLE else View.GONE
        binding.layoutCta.qtyText.text = quantity.toString()
        val rowSection = moduleProps?.title ?: sectionName ?: currentScreenName
        binding.layoutCta.btnAdd.setOnClickListener { addToCart(product, position, rowSection) }
        binding.layoutCta.qtyPlusIcon.setOnClickListener { addToCart(product, position, rowSection) }
        binding.layoutCta.qtyMinusIcon.setOnClickListener { removeFromCart(product, position, rowSection) }
    }

    /** Takes one away, as the home rails do; a product on more than one cart line asks to reduce it in the cart. */
    private fun removeFromCart(product: MenuItemModel, position: Int, sectionName: String) {
        if (CartORM.countByProductId(context, product.id) > 1 || !CartORM.removeItem(
                context, product.id, Util.createGson().toJson(product), product.id, Util.buildItemKey(product, "")
            )
        ) {
            DialogUtil.showDefaultDialog(
                context, context.getString(R.string.reduce_quantity_header), context.getString(R.string.reduce_quantity_message),
                context.getString(R.string.text_yes), context.getString(R.string.text_no),
                { _, _ -> clickListener(HomePageAction.NavToCartActivity(product, position, sectionName)) }, 0, 33
            )
        } else {
            clickListener(HomePageAction.ActionNotifyUpdatedProduct(product, false, "ITEM_REMOVED_FROM_MENU"))
        }
    }

    private fun addToCart(product: MenuItemModel, position: Int, sectionName: String) {
        // A customised pizza already in the cart asks to repeat or change it, as the home rails do.
        if (product.isPizzaCustomized && (MyApplication.getInstance().productQuantities?.get(product.id) ?: 0) > 0) {
            clickListener(HomePageAction.NavToAddEditFragment(true, position, product, sectionName, "Add+", position.toString(), position))
            return
        }
        val hasChoice = product.crust?.let { it.size > 1 || (it.size == 1 && (it[0].sizes?.size ?: 0) > 1) } == true
        if (product.isItemPizza && hasChoice && !product.isPizzaCustomized) {
            clickListener(
                HomePageAction.NavToCustomization(
                    position, sectionName, product, "add+", position.toString(),
                    actionWidgetType = if (isCollection) "collection" else ""
                )
            )
            return
        }
        CartORM.addItem(
            context, null, Util.createGson().toJson(product), product.id, Util.buildItemKey(product, ""),
            "1", "", "", product.qtyModifiable, false
        )
        clickListener(HomePageAction.ActionNotifyUpdatedProduct(product, false, "ITEM_ADDED_FROM_MENU"))
    }

    companion object {
        /** The top margin of the last bound card: how far a scroll to a product row lifts it. */
        private var itemOffset = 0

        fun getItemOffset(): Int = itemOffset
    }
}

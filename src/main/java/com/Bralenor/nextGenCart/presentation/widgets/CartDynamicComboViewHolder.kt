/*
 * Renders one combo cart line and, when it is expanded, a nested list of the items that make up
 * the combo. bind fills the row from the module's validItem and wires every button to the shared
 * moduleActionEventListener. It then restores the saved expand state without firing the layout
 * callback. Expand and collapse flip module.isExpanded, so the state lives on the module and
 * survives rebinding, and then hand off to updateExpandedState, which swaps the arrow and label
 * and attaches a ComboStructureAdapter. That adapter builds one styled text per child: the title
 * with the combo quantity, then crust size, added toppings and replaced toppings, each on its own
 * line.
 */
package com.Bralenor.nextGenCart.presentation.widgets

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.CartDynamicComboBinding
import com.Bralenor.databinding.ItemDynamicComboChildBinding
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.ChildLineItem
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.ProductMetadata
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.ValidItem
import com.Bralenor.nextGenCart.data.models.cmsModels.CartDynamicComboModule
import com.Bralenor.nextGenCart.domain.CartUtil
import com.Bralenor.nextGenCart.presentation.adapter.ModuleAction
import com.Bralenor.utils.ViewUtils
import com.bralenor.srilanka.R

/**
 * Most controls send two events per tap: a specific ModuleAction, then an
 * OnClickActionForCartDynamicComboWidget carrying a fixed label, the savings text and the item.
 */
class CartDynamicComboViewHolder(
    private val binding: CartDynamicComboBinding,
    private val moduleActionEventListener: (ModuleAction) -> Unit,
) : CartItemViewHolder(binding.root) {
    fun bind(module: CartDynamicComboModule, onItemExpand: () -> Unit) {
        val context = binding.root.context
        // Captured by the click listeners below. Kotlin lambdas capture the variable itself, not
        // its current value, so the listeners see whatever bindSavings assigns further down, and
        // null when savings are turned off.
        var savingsQuantity: String? = null
        ViewUtils.hide(binding.itemOriginalPrice)
        // The label reports expand or collapse with itemIdentifier and sends nothing else. The
        // arrow icon below reports with skuId and also sends a show/hide details click event. Both
        // fall back to an empty id.
        binding.showDetailsText.setOnClickListener {
            module.isExpanded = !module.isExpanded
            if (module.isExpanded) {
                moduleActionEventListener(
                    ModuleAction.ExpandCombo(
                        module.validItem.itemIdentifier?:"",
                        module.validItem.productMetadata?.name
                    )
                )
            } else {
                moduleActionEventListener(
                    ModuleAction.ContractCombo(
                        module.validItem.itemIdentifier?:"",
                        module.validItem.productMetadata?.name
                    )
                )

            }
            // Called after the flag flips, with expandCollapseOnWidgetLoad left false, so
            // onItemExpand is invoked for this user toggle.
            updateExpandedState(context, module.validItem, module.isExpanded, onItemExpand)
        }
        binding.showDetailsIcon.setOnClickListener {
            module.isExpanded = !module.isExpanded
            if (module.isExpanded) {
                moduleActionEventListener(
                    ModuleAction.ExpandCombo(
                        module.validItem.skuId?:"",
                        module.validItem.productMetadata?.name
                    )
                )
                moduleActionEventListener(
                    ModuleAction.OnClickActionForCartDynamicComboWidget(
                        "show details",
                        savingsQuantity,
                        module.validItem,
                        )
                )
            } else {
                moduleActionEventListener(
                    ModuleAction.ContractCombo(
                        module.validItem.skuId?:"",
                        module.validItem.productMetadata?.name
                    )
                )
                moduleActionEventListener(
                    ModuleAction.OnClickActionForCartDynamicComboWidget(
                        "hide details",
                        savingsQuantity,
                        module.validItem,
                        )
                )
            }
            updateExpandedState(context, module.validItem, module.isExpanded, onItemExpand)
        }
        // Cleared first because the holder is reused: when savings are off for this module, text
        // from a previously bound combo would otherwise stay visible and be sent by the quantity
        // buttons.
        ViewUtils.hide(binding.comboSavingsText)
        binding.comboSavingsText.text = ""

        val item = module.validItem
        setVegNonVegIcon(item, binding.vegNonVegIcon)
        setTitleAndQuantity(item, binding.itemTitle, textViewQuantity = binding.quantityText)
        bindPrices(context, item, binding.itemPrice, binding.itemOriginalPrice)
        val savingsSubtitle = context.getString(R.string.savings_with_combo_subtitle)
        // Savings are shown unless the module explicitly says false; a null moduleProps or a null
        // flag both count as showing.
        if (module.moduleProps?.showSavingsForCombo != false)
            savingsQuantity = bindSavings(context, item, binding.comboSavingsText, savingsSubtitle)

        // Passing true restores the saved expand state without calling onItemExpand, so binding
        // alone never triggers the expand callback.
        updateExpandedState(context, item, module.isExpanded, onItemExpand, true)

        binding.increaseQuantityIcon.setOnClickListener {
            // Sends the savings text currently on screen, which is empty when savings are hidden.
            moduleActionEventListener(
                ModuleAction.OnDynamicComboQuantityIncreased(
                    module.validItem,
                    binding.comboSavingsText.text?.toString()
                )
            )
            moduleActionEventListener(
                ModuleAction.OnClickActionForCartDynamicComboWidget(
                    "add+",
                    savingsQuantity,
                    module.validItem,
                )
            )
        }

        binding.reduceQuantityIcon.setOnClickListener {
            moduleActionEventListener(
                ModuleAction.OnDynamicComboQuantityDecreased(
                    module.validItem,
                    binding.comboSavingsText.text?.toString()
                )
            )
            moduleActionEventListener(
                ModuleAction.OnClickActionForCartDynamicComboWidget(
                    "add-",
                    savingsQuantity,
                    module.validItem,
                    )
            )
        }

        binding.editComboText.setOnClickListener {
            moduleActionEventListener(ModuleAction.OnDynamicComboEditAction(module.validItem))
            moduleActionEventListener(
                ModuleAction.OnClickActionForCartDynamicComboWidget(
                    "edit",
                    savingsQuantity,
                    module.validItem,
                )
            )
        }

        binding.editComboIcon.setOnClickListener {
            moduleActionEventListener(ModuleAction.OnDynamicComboEditAction(module.validItem))
            moduleActionEventListener(
                ModuleAction.OnClickActionForCartDynamicComboWidget(
                    "edit",
                    savingsQuantity,
                    module.validItem,
                    )
            )
        }
    }

    /**
     * Applies one expand state to the views. Expanding with a null or empty childLineItems list
     * changes only the arrow and label; no adapter is attached and the callback is not called.
     * Collapsing always hides the recycler. The callback runs only when expandCollapseOnWidgetLoad
     * is false.
     */
    private fun updateExpandedState(
        context: Context,
        validItem: ValidItem,
        isExpanded: Boolean,
        onItemExpandCollapse: () -> Unit,
        expandCollapseOnWidgetLoad: Boolean = false,
    ) {
        if (isExpanded) {
            binding.showDetailsIcon.setImageResource(R.drawable.ic_arrow_up_grey)
            binding.showDetailsText.text = context.getString(R.string.hide_details)
            val childItems = ArrayList<ChildLineItem>()
            val emptyChild = ChildLineItem()
            childItems.add(emptyChild)
            childItems.add(emptyChild)
            val validChild = validItem.childLineItems
            if (!validChild.isNullOrEmpty()) {
                // A missing parent quantity counts as 1. The adapter shows this same quantity on
                // every child row, so a combo of quantity 3 lists each child as name x 3.
                val quantity = validItem.quantity ?: 1
                val childAdapter = ComboStructureAdapter(validChild,quantity)
                // A new layout manager and adapter are created on each expand, so the child list
                // reflects the current validItem.
                binding.comboStructureRecycler.layoutManager = LinearLayoutManager(context)
                binding.comboStructureRecycler.adapter = childAdapter
                ViewUtils.showView(binding.comboStructureRecycler)
                if (!expandCollapseOnWidgetLoad)
                    onItemExpandCollapse()
            }
        } else {
            binding.showDetailsText.text = context.getString(R.string.show_details)
            binding.showDetailsIcon.setImageResource(R.drawable.ic_arrow_down_grey)
            ViewUtils.hide(binding.comboStructureRecycler)
            if (!expandCollapseOnWidgetLoad)
                onItemExpandCollapse()
        }
    }

    /**
     * Lists the children of one combo; count is the parent's quantity and is applied to all rows
     * alike.
     */
    class ComboStructureAdapter(
        private val listChildren: List<ChildLineItem>,
        private val count: Int,
    ) : RecyclerView.Adapter<ComboStructureAdapter.ComboStructureViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ComboStructureViewHolder {
            val binding = ItemDynamicComboChildBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return ComboStructureViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ComboStructureViewHolder, position: Int) {
            val item = listChildren[position].productMetadata
            // Rows whose child has no productMetadata are left unbound.
            item?.let {
                bindItem(holder, it, count)
            }
        }

        override fun getItemCount() = listChildren.size

        private fun bindItem(holder: ComboStructureViewHolder, item: ProductMetadata, quantity: Int) {
            val context = holder.itemView.rootView.context
            val binding = holder.binding
            val itemText = buildItemText(context, item, quantity)
            binding.tvItemDetails.text = itemText
        }

        private fun buildItemText(context: Context, item: ProductMetadata, quantity: Int): SpannableStringBuilder {
            // Kotlin evaluates setSpan's arguments left to right. The start is therefore read as 0
            // before the title is appended, and the end is read after it, so the black span covers
            // exactly the title. For example, name Pizza with quantity 2 gives Pizza x 2 and a
            // span from 0 to 9.
            val builder = SpannableStringBuilder()
            //title
            builder.setSpan(
                ForegroundColorSpan(Color.BLACK),
                builder.length,
                builder.append(item.name ?: "").append(" x ").append(quantity.toString()).length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )

            // An add-on with no replaceAddOn counts as added, possibly with a null name. One with
            // a replaceAddOn becomes text such as A with B.
            val addedItems = mutableListOf<String?>()
            val replacedItems = mutableListOf<String>()
            item.customisedAddOns?.forEach {
                val replaceAddOnItem = it.replaceAddOn
                if (replaceAddOnItem == null) {
                    addedItems.add(it.name)
                } else {
                    replacedItems.add(replaceAddOnItem.name + " with " + it.name)
                }
            }

            //crust size
            val crustSize = CartUtil.getCrustSizeText(item.productAttributes)
            // Each extra section starts with a newline, so the title, crust size, added toppings
            // and replaced toppings sit on separate lines in that order.
            if (crustSize.isNotEmpty()) {
                builder.append("\n")
                builder.append(crustSize)
            }

            // Both topping texts are built even when their lists are empty; the checks below
            // decide whether they are appended.
            val addedItemsSpannables = CartUtil.buildAddedToppingsText(context, ArrayList(addedItems.filterNotNull()))
            val replacedItemsSpannables = CartUtil.buildReplacedToppingsText(context, ArrayList(replacedItems))
            //added
            if (addedItems.isNotEmpty()) {
                builder.append("\n")
                builder.append(addedItemsSpannables)
            }
            //replaced
            if (replacedItems.isNotEmpty()) {
                builder.append("\n")
                builder.append(replacedItemsSpannables)
            }
            return builder
        }

        class ComboStructureViewHolder(val binding: ItemDynamicComboChildBinding) :
            RecyclerView.ViewHolder(binding.root)
    }
}

/*
 * Bottom sheet that shows a customised cart item and asks whether to repeat the last customisation
 * or add a new one. newInstance packs the stored cart item and the server item into the arguments,
 * and lazy properties read them back once the view exists. onViewCreated creates the analytics
 * ViewModel, then populateViews fills in the price, title, subtitle, veg icon and topping lines
 * and wires the buttons. The buttons call the registered DuplicateOrderListener and dismiss the
 * sheet. Closing through the icon or cancelling the dialog sends an analytics event carrying the
 * item type.
 */
package com.Bralenor.nextGenCart.presentation.bottomSheet

import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.Bralenor.databinding.RepeatCustomizationBinding
import com.Bralenor.models.cart.CartItemModel
import com.Bralenor.nextGenCart.domain.CartServerItemForSingleItem
import com.Bralenor.nextGenCart.domain.CartUtil
import com.Bralenor.nextGenCart.presentation.CartScreenEvent
import com.Bralenor.utils.ViewUtils
import com.bralenor.srilanka.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RepeatCustomizationBottomSheetForNonEDVItem : Hilt_RepeatCustomizationBottomSheetForNonEDVItem() {

    /**
     * Set in onCreateView. Any access before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding : RepeatCustomizationBinding

    /**
     * Assigned in onViewCreated before populateViews wires the click handlers that use it.
     */
    lateinit var viewModel : CartAnalyticsTrackerViewModel

    /**
     * The cast is nullable, so a missing or null argument reads as null when the repeat button is
     * tapped, and the button then does nothing.
     */
    private val cartItemInDb by lazy {
        arguments?.getSerializable(CART_ITEM_IN_DB) as CartItemModel?
    }

    private val cartServerItem by lazy {
        // The !! throws NullPointerException on first access if the argument is missing. Both
        // populateViews and onCancel trigger that access.
        arguments?.getParcelable<CartServerItemForSingleItem>(SERVER_ITEM_RESPONSE)!!
    }

    /**
     * Held only as a field, so it is not restored with the arguments. After the fragment is
     * recreated it stays null until setListener is called again, and button taps then only
     * dismiss.
     */
    private var listener : DuplicateOrderListener? = null
    fun setListener(repeatCustomizationListener : DuplicateOrderListener){
        listener = repeatCustomizationListener
    }

    companion object{
        private const val CART_ITEM_IN_DB = "CART_ITEM_IN_DB"
        private const val SERVER_ITEM_RESPONSE = "SERVER_ITEM_RESPONSE"

        /**
         * The cart item may be null, but the server item is required because its lazy reader
         * asserts non-null.
         */
        fun newInstance(cartItemInDb: CartItemModel?, cartServerItemData: CartServerItemForSingleItem): RepeatCustomizationBottomSheetForNonEDVItem {
            val args = Bundle().apply {
                putSerializable(CART_ITEM_IN_DB , cartItemInDb)
                putParcelable(SERVER_ITEM_RESPONSE, cartServerItemData)
            }

            return RepeatCustomizationBottomSheetForNonEDVItem().apply {
                arguments = args
            }
        }
    }

    /**
     * A null isNonVeg counts as veg. A null argument leaves the icon untouched.
     */
    private fun updateVegNonVegIcon(cartServerItemData: CartServerItemForSingleItem?) {
        cartServerItemData?.let { cartServerItem ->
            if (cartServerItem.isNonVeg == true) {
                binding.vegNonVegIcon.setImageResource(R.drawable.ic_non_veg)
            } else {
                binding.vegNonVegIcon.setImageResource(R.drawable.ic_veg)
            }
        }
    }

    /**
     * Example: [Cheese, Olives] gives the label in charcoal grey, a space, then "Cheese, Olives".
     * An empty list gives an empty builder, which populateViews uses to hide the line.
     */
    private fun buildAddedToppingsText(context: Context, addedToppings: ArrayList<String>): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        for (i in addedToppings.indices) {
            if (i == 0) {
                val startIndex = builder.length
                val newString = context.getString(R.string.added_toppings_cart_item_widget)
                val color = ContextCompat.getColor(context, R.color.charcoal_grey)
                val colorSpan = ForegroundColorSpan(color)
                builder.append(newString)
                // The exclusive end keeps the colour on the label only, so text appended
                // afterwards stays uncoloured.
                builder.setSpan(colorSpan, startIndex, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                builder.append(" ")
            }
            builder.append(addedToppings[i])
            if (i != addedToppings.size - 1) { // add separator
                builder.append(", ")
            }
        }
        return builder
    }

    /**
     * Same layout as buildAddedToppingsText but with the replaced label. Each entry already reads
     * "old with new".
     */
    private fun buildReplacedToppingsText(context: Context, replacedToppings: ArrayList<String>): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        for (i in replacedToppings.indices) {
            if (i == 0) {
                val startIndex = builder.length
                val newString = context.getString(R.string.replaced_toppings_cart_item_wigdet_label)
                val color = ContextCompat.getColor(context, R.color.charcoal_grey)
                val colorSpan = ForegroundColorSpan(color)
                builder.append(newString)
                builder.setSpan(colorSpan, startIndex, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                builder.append(" ")
            }
            builder.append(replacedToppings[i])
            if (i != replacedToppings.size - 1) { // add separator
                builder.append(", ")
            }
        }
        return builder
    }


    private fun populateViews() {
        val customisedAddOns = cartServerItem.customisedAddOns
        // When customisedAddOns is null, both topping views keep their layout defaults.
        customisedAddOns?.let {
            val addedToppings = ArrayList<String>()
            val replacedToppings = ArrayList<String>()
            for (addOn in customisedAddOns) {
                // An add-on with no replaceAddOn counts as added. Otherwise it goes into the
                // replaced list as, for example, "Onion with Capsicum".
                if (addOn.replaceAddOn == null) {
                    addedToppings.add(addOn.name)
                } else {
                    val replacedWith = "${addOn.replaceAddOn.name} with ${addOn.name}"
                    replacedToppings.add(replacedWith)
                }
            }
            // Both topping lines get the default typeface before their text is applied.
            val faceItemWidget = Typeface.DEFAULT
            binding.customizationsAddedText.typeface = faceItemWidget
            binding.customizationsReplacedText.typeface = faceItemWidget
            val addedToppingsText = buildAddedToppingsText(requireContext(), addedToppings)
            val replacedToppingsText = buildReplacedToppingsText(requireContext(), replacedToppings)

            if (addedToppingsText.isNotEmpty()) {
                binding.customizationsAddedText.text = addedToppingsText
                ViewUtils.showView(binding.customizationsAddedText)
            } else {
                ViewUtils.hide(binding.customizationsAddedText)
            }
            if (replacedToppingsText.isNotEmpty()) {
                binding.customizationsReplacedText.text = replacedToppingsText
                ViewUtils.showView(binding.customizationsReplacedText)
            } else {
                ViewUtils.hide(binding.customizationsReplacedText)
            }
        }
        updateVegNonVegIcon(cartServerItem)
        // The rs_symbol_prefix string is used as a format pattern and filled with currentPrice.
        binding.itemPrice.text = String.format(String.format(requireActivity().getString(R.string.rs_symbol_prefix), cartServerItem.currentPrice))
        binding.itemTitle.text = cartServerItem.title
        // The base-price note is set only when both prices are present and the base price is
        // lower. For example, a base of 200 and a current price of 250 show it. Otherwise the view
        // keeps its layout text.
        if (cartServerItem.basePrice != null && cartServerItem.currentPrice != null && cartServerItem.basePrice!!.toDouble() < cartServerItem.currentPrice!!.toDouble()){
            val basePriceText = String.format(requireActivity().getString(R.string.rs_symbol_prefix) , cartServerItem.basePrice)
            val basePriceMessageToDisplay = getString(R.string.including_base_price_message)+" "+basePriceText
            binding.itemBasePriceMessage.text = basePriceMessageToDisplay
        }
        CartUtil.updateSubtitle(
            cartServerItem.productAttributes,
            binding.itemSubtitle
        )

        binding.closeIcon.setOnClickListener {
            // Calling dismiss() does not go through onCancel, so this is the only analytics event
            // on the close-icon path.
            dismiss()
            viewModel.handleAnalyticsEvent(CartScreenEvent.CloseRepeatCustomizationBottomSheet(cartServerItem.itemType))
        }
        binding.repeatLastButton.setOnClickListener {
            // When no stored cart item was passed, a repeat tap is ignored entirely and the sheet
            // is not dismissed.
            cartItemInDb?.let {
                listener?.onPrimaryAction()
                dismiss()
            }
        }
        binding.addNewButton.setOnClickListener {
            // Unlike repeat, add new does not depend on the stored cart item.
            listener?.onSecondaryAction()
            dismiss()
        }
    }

    override fun getTheme(): Int {
        return R.style.CustomBottomSheetDialogRounded8dp
    }

    /**
     * Runs when the dialog is cancelled, for example by tapping outside or pressing back, but not
     * on dismiss().
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        viewModel.handleAnalyticsEvent(CartScreenEvent.TouchOutsideCustomizationBottomSheet(cartServerItem.itemType))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = RepeatCustomizationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, so the ViewModel is cleared when the sheet is destroyed. It
        // must exist before populateViews wires handlers that use it.
        viewModel = ViewModelProvider(this)[CartAnalyticsTrackerViewModel::class.java]
        populateViews()
    }
}

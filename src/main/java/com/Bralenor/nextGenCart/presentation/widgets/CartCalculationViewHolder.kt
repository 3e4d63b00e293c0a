/*
 * Binds a cart price-summary module into one RecyclerView row, using either an "abstract" layout
 * or a default layout. bind stores the module in a field and shows or hides the section title. It
 * then picks the layout from the variation name stored under "packaging_charges_2", falling back
 * to the module's isAbstractPricingSwitchedOn flag. Each layout branch fills totals and messages,
 * may show one of two BPG blocks while hiding the other, and reports events through the listener.
 * Because rows are recycled, every branch resets the visibility and margins that an earlier bind
 * may have changed.
 */
package com.Bralenor.nextGenCart.presentation.widgets

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.ab.XLabsState
import com.Bralenor.databinding.BpgBinding
import com.Bralenor.databinding.WidgetCartCalculationsBinding
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.CartMessage
import com.Bralenor.nextGenCart.data.models.cmsModels.CartCalculationModule
import com.Bralenor.nextGenCart.presentation.adapter.CartCalculationItemAdapter
import com.Bralenor.nextGenCart.presentation.adapter.CartMessageAdapter
import com.Bralenor.nextGenCart.presentation.adapter.ModuleAction
import com.Bralenor.nextGenCart.util.setGradientBackground
import com.Bralenor.nextGenCart.util.setTextOrHide
import com.Bralenor.nextGenCart.util.toCartMessage
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt.dpToPx
import com.Bralenor.utils.UtilKt.toSpannedHtml
import com.Bralenor.utils.ViewUtils.hide
import com.Bralenor.utils.ViewUtils.setSafeClickListener
import com.Bralenor.utils.ViewUtils.showView
import com.Bralenor.utils.extension.isNotBlankString
import com.Bralenor.utils.extension.setStrikeThrough
import com.bralenor.srilanka.R

/**
 * The lambda passed in is the holder's only outbound channel: taps, impressions and the selected
 * optional charges all leave as ModuleAction values.
 */
class CartCalculationViewHolder(
    private val binding: WidgetCartCalculationsBinding,
    private val moduleActionEventListener: (ModuleAction) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Holds the module from the latest bind. The private helpers read totals and messages from
     * this field, so bind must assign it before calling them.
     */
    private var cartCalculationModule = CartCalculationModule()

    /**
     * Read once at construction, before any bind changes it. The no-BPG branch restores it after a
     * recycled row had its margin set to 16dp.
     */
    private val defaultTotalTitleTopMargin =
        (binding.tvAbstractPricingTotalTitle.layoutParams as ViewGroup.MarginLayoutParams).topMargin

    /**
     * Captured the same way so the default layout's item list can return to its XML top margin
     * once BPG is no longer shown.
     */
    private val defaultCartItemTopMargin =
        (binding.rvCartItem.layoutParams as ViewGroup.MarginLayoutParams).topMargin

    /**
     * Shows the view-details group and hides the arrow and the tax title. A tap asks the listener
     * to show the tip sheet.
     */
    private fun setupAbstractPricingCta() {
        showView(binding.grpAbstractPricingViewDetailsCta)
        hide(binding.ivAbstractPricingArrowCta)
        hide(binding.tvAbstractPricingIncludingTaxTitle)

        binding.viewDetailCta.setSafeClickListener {
            moduleActionEventListener(ModuleAction.ShowTipSheet)
        }
    }

    /**
     * Whichever section is passed as shown becomes visible and the other is hidden, so the
     * abstract and default BPG blocks never appear together. Every call also fires an impression
     * event with "yes".
     */
    private fun bindBpgSection(
        shownSection: BpgBinding,
        hiddenSection: BpgBinding,
        calculationModule: CartCalculationModule
    ) {
        showView(shownSection.container)

        // When bpgCartData or a dimension is null, the image falls back to 28dp high and 136dp
        // wide.
        shownSection.ivBpg.layoutParams.height =
            (calculationModule.bpgCartData?.bpgImageHeight ?: 28).dpToPx()
        shownSection.ivBpg.layoutParams.width =
            (calculationModule.bpgCartData?.bpgImageWidth ?: 136).dpToPx()
        Util.loadImageNoAnimate(
            calculationModule.bpgCartData?.bpgImageUrl,
            shownSection.ivBpg
        )
        shownSection.tvBpgKnowMore.text = toSpannedHtml(calculationModule.bpgCartData?.bpgUserActionLabel)

        // The title view is only set and shown here when the title is non-blank.
        if (calculationModule.bpgCartData?.bpgTitle.isNotBlankString()) {
            shownSection.tvBpgTitle.text =
                toSpannedHtml(calculationModule.bpgCartData?.bpgTitle)
            showView(shownSection.tvBpgTitle)
        }
        shownSection.tvBpg.text = toSpannedHtml(calculationModule.bpgCartData?.bpgSubtitle)

        hide(hiddenSection.container)

        moduleActionEventListener(ModuleAction.SendBpgImpressionEvent("yes"))
    }

    /**
     * Both layouts get the listener because either BPG block may be the visible one. Both listeners
     * are cleared when userAction is blank.
     */
    private fun bindBpgKnowMore(userAction: String?, context: Context, bpgMessage: String) {
        if (userAction.isNotBlankString()) {
            binding.itemBpgSectionDefault.tvBpgKnowMore.setSafeClickListener {
                moduleActionEventListener(
                    ModuleAction.NavToBenefitsPage(
                        userAction,
                        context,
                        bpgMessage
                    )
                )
            }
            binding.itemBpgSectionAbstract.tvBpgKnowMore.setSafeClickListener {
                moduleActionEventListener(
                    ModuleAction.NavToBenefitsPage(
                        userAction,
                        context,
                        bpgMessage
                    )
                )
            }
        } else {
            // Clearing both handlers keeps a recycled row from reusing a previous module's
            // userAction when the current one is blank.
            binding.itemBpgSectionDefault.tvBpgKnowMore.setOnClickListener(null)
            binding.itemBpgSectionAbstract.tvBpgKnowMore.setOnClickListener(null)
        }
    }

    /**
     * Only reached when the variation map gives no recognised name; the module's own flag then
     * chooses the layout.
     */
    private fun bindPricing(
        calculationModule: CartCalculationModule,
        context: Context
    ) {
        if (calculationModule.isAbstractPricingSwitchedOn) {
            bindAbstractPricing(calculationModule, context)
        } else {
            bindOriginalPricing(calculationModule, context)
        }
    }

    private fun bindAbstractPricing(
        calculationModule: CartCalculationModule,
        context: Context
    ) {
        hide(binding.clLayoutDefault)
        showView(binding.clLayoutAbstract)

        // Falls back to the to_pay_text resource when no pay title is supplied.
        binding.tvAbstractPricingTotalTitle.text =
            calculationModule.abstractPricingPayTitle ?: context.getString(R.string.to_pay_text)
        // A null total formats an empty string, so only the format's own text remains.
        binding.tvAbstractPriceTotalValue.text =
            String.format(context.getString(R.string.rs_symbol_prefix), cartCalculationModule.total ?: "")

        setTextOrHide(binding.tvAbstractPricingIncludingTaxTitle,
            cartCalculationModule.moduleProps?.taxesAndChargesLabel
        )

        // The struck-through original total appears only when a non-blank strike value exists, and
        // it is hidden otherwise.
        if (cartCalculationModule.cartTotalStrikeValue.isNotBlankString()) {
            showView(binding.tvAbstractPricingStrikeThroughAmount)
            binding.tvAbstractPricingStrikeThroughAmount.setStrikeThrough()
            binding.tvAbstractPricingStrikeThroughAmount.text = context.getString(
                R.string.rupees_balance, cartCalculationModule.cartTotalStrikeValue
            )
        } else {
            hide(binding.tvAbstractPricingStrikeThroughAmount)
        }

        // Sent on every bind of this layout, even when no optional charge is selected.
        notifySelectedOptionals()

        // The tag needs a non-blank displayMessage. The gradient is built from the message's start
        // and end colours, either of which may be null.
        if (cartCalculationModule.savingsMessage != null &&
            cartCalculationModule.savingsMessage?.displayMessage.isNotBlankString()
        ) {
            showView(binding.totalSavingsTag.root)
            binding.totalSavingsTag.savingMessage.text =
                toSpannedHtml(calculationModule.savingsMessage?.displayMessage)
            val startGradColor = cartCalculationModule.savingsMessage?.properties?.startColor
            val endGradColor = cartCalculationModule.savingsMessage?.properties?.endColor
            setGradientBackground(
                binding.totalSavingsTag.root,
                startGradColor,
                endGradColor,
                4
            )
        } else {
            hide(binding.totalSavingsTag.root)
        }

        // Each cart message is mapped with toCartMessage into a fresh list for a new adapter; a
        // null or empty list hides the view.
        if (cartCalculationModule.cartMessages.isNullOrEmpty().not()) {
            showView(binding.rvAbstractPricingCartMessage)
            binding.rvAbstractPricingCartMessage.adapter = CartMessageAdapter(
                ArrayList(cartCalculationModule.cartMessages?.map {
                    it.toCartMessage()
                } ?: emptyList())
            )
        } else {
            hide(binding.rvAbstractPricingCartMessage)
        }

        setupAbstractPricingCta()

        if (calculationModule.bpgCartData?.showBpgOnCart == true) {
            bindBpgSection(
                shownSection = binding.itemBpgSectionAbstract,
                hiddenSection = binding.itemBpgSectionDefault,
                calculationModule
            )
            // With BPG shown, the total title gets a 16dp top margin; the else branch puts back
            // the margin captured at construction.
            val tvTotalTitleLayoutParam =
                (binding.tvAbstractPricingTotalTitle.layoutParams as ViewGroup.MarginLayoutParams)
            tvTotalTitleLayoutParam.setMargins(0, 16.dpToPx(), 0, 0)
            binding.tvAbstractPricingTotalTitle.layoutParams = tvTotalTitleLayoutParam
        } else {
            val tvTotalTitleLayoutParam =
                (binding.tvAbstractPricingTotalTitle.layoutParams as ViewGroup.MarginLayoutParams)
            tvTotalTitleLayoutParam.topMargin = defaultTotalTitleTopMargin
            binding.tvAbstractPricingTotalTitle.layoutParams = tvTotalTitleLayoutParam
            // Both containers are hidden because a previous bind in the other layout may have
            // shown either one.
            hide(binding.itemBpgSectionAbstract.container)
            hide(binding.itemBpgSectionDefault.container)
        }
    }

    private fun bindOriginalPricing(
        calculationModule: CartCalculationModule,
        context: Context
    ) {
        showView(binding.clLayoutDefault)
        hide(binding.clLayoutAbstract)

        // The default layout shows the title and total from the stored module, laid out like the
        // abstract branch.
        binding.tvTotalTitle.text = cartCalculationModule.cartTotalTitle
        binding.tvTotal.text =
            String.format(context.getString(R.string.rs_symbol_prefix), cartCalculationModule.total ?: "")

        val cartCalculation = cartCalculationModule.cartCalculation
        // A new adapter is created on each bind. It receives the listener so rows inside it can
        // send their own actions.
        binding.rvCartItem.adapter =
            CartCalculationItemAdapter(cartCalculation, calculationModule.moduleProps, moduleActionEventListener)

        notifySelectedOptionals()

        val cartMessagesHashMap = cartCalculationModule.cartMessagesHashmap
        val cartMessage = ArrayList<CartMessage>()
        // Only the "delivery_discount" entry is shown, so at most one message appears and any
        // other keys in the map are ignored.
        cartMessagesHashMap?.get("delivery_discount")?.let { cartMessage.add(it) }

        if (cartMessage.size > 0) {
            binding.rvCartMessage.adapter = CartMessageAdapter(cartMessage)
            showView(binding.rvCartMessage)
        } else {
            hide(binding.rvCartMessage)
        }

        if (calculationModule.bpgCartData?.showBpgOnCart == true) {
            bindBpgSection(
                shownSection = binding.itemBpgSectionDefault,
                hiddenSection = binding.itemBpgSectionAbstract,
                calculationModule
            )
            val cartItemLayoutParams =
                (binding.rvCartItem.layoutParams as ViewGroup.MarginLayoutParams)
            // Mirrors the abstract branch: the item list gets 16dp top margin while BPG shows,
            // else its original margin.
            cartItemLayoutParams.setMargins(0, 16.dpToPx(), 0, 0)
            binding.rvCartItem.layoutParams = cartItemLayoutParams
        } else {
            val cartItemLayoutParams =
                (binding.rvCartItem.layoutParams as ViewGroup.MarginLayoutParams)
            cartItemLayoutParams.topMargin = defaultCartItemTopMargin
            binding.rvCartItem.layoutParams = cartItemLayoutParams
            hide(binding.itemBpgSectionAbstract.container)
            hide(binding.itemBpgSectionDefault.container)
        }
    }

    /**
     * Keeps the keys of items that are both optional and selected and skips null keys. For
     * example, items (optional, selected, "x"), (optional, unselected, "y") and (optional,
     * selected, null) give ["x"].
     */
    private fun notifySelectedOptionals() {
        val cartCalculation = cartCalculationModule.cartCalculation
        val optionalSelectedArray = ArrayList<String>()
        cartCalculation?.forEach {
            if (it.optional && it.selected) it.key?.let {
                optionalSelectedArray.add(it)
            }
        }
        moduleActionEventListener(ModuleAction.StoreOptionalChargesInPref(optionalSelectedArray))
    }

    fun bind(calculationModule: CartCalculationModule) {
        val context = binding.root.context
        cartCalculationModule = calculationModule

        // Null or empty hides the header, but a title made only of spaces is still shown.
        if (calculationModule.moduleTitle.isNullOrEmpty()) {
            hide(binding.itemSection.root)
        } else {
            showView(binding.itemSection.root)
            binding.itemSection.viewSectionTitle.text = calculationModule.moduleTitle.toString()
        }

        val abstractOrOriginalPricing =
            calculationModule.targetFeatureToVariationMap?.get("packaging_charges_2")

        // A null map, a missing key or an unmatched name all fall through to bindPricing and its
        // flag.
        when (abstractOrOriginalPricing?.variation?.name) {
            XLabsState.OriginalAbstractVariant.VARIANT_ABSTRACT.value -> bindAbstractPricing(calculationModule, context)
            XLabsState.OriginalAbstractVariant.VARIANT_ORIGINAL.value -> bindOriginalPricing(calculationModule, context)
            else -> bindPricing(calculationModule, context)
        }

        val bpgUserAction = calculationModule.bpgCartData?.bpgUserAction
        // Title and subtitle are joined with no separator, and nulls become empty. For example,
        // title "A" with a null subtitle gives "A".
        val bpgMessage =
            "${calculationModule.bpgCartData?.bpgTitle ?: ""}${cartCalculationModule.bpgCartData?.bpgSubtitle ?: ""}"

        // The click handlers are wired on both BPG blocks whichever one the pricing branch left
        // visible, and both are cleared when the action is blank.
        bindBpgKnowMore(bpgUserAction, context, bpgMessage)
    }
}

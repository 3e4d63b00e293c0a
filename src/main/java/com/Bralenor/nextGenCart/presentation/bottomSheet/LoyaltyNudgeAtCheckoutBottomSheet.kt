/*
 * Shows a checkout sheet that nudges the user toward a loyalty reward by listing cross-sell
 * products, a progress bar toward the earn MOV and a pay button. The host builds it through
 * newInstance, whose bundle is unpacked in onCreateView, and later pushes fresher cart data
 * through updateCrossSellBottomSheetData. Once onViewCreated has created the view model, each
 * emission of uiStateFlow reruns one fixed chain of update methods, which redraw the adapter,
 * shimmer, error view, titles, progress, pay button and expand control from the state flags. The
 * title text is also sent as the reward message in analytics events. The sheet can be cancelled
 * only while the MOV is reached.
 */
package com.Bralenor.nextGenCart.presentation.bottomSheet

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.Bralenor.MyApplication
import com.Bralenor.base.BaseDialogFragment
import com.Bralenor.databinding.LoyaltyAtCheckoutFragmentBinding
import com.Bralenor.nextGenCart.data.models.CrossSellBottomSheetData
import com.Bralenor.nextGenCart.data.models.Data
import com.Bralenor.nextGenCart.data.models.Product
import com.Bralenor.nextGenCart.presentation.CartScreenEvent
import com.Bralenor.nextGenCart.presentation.CartEvent
import com.Bralenor.nextGenCart.presentation.adapter.ProductListAdapter
import com.Bralenor.nextGenCart.util.addScrollEndListener
import com.Bralenor.nextGenCart.util.getLineItemId
import com.Bralenor.nextGenCart.util.collapseWithAnimation
import com.Bralenor.nextGenCart.util.expandWithAnimation
import com.Bralenor.nextGenCart.util.parseColorOrNull
import com.Bralenor.nextGenCart.util.toValidItem
import com.Bralenor.nextGenCart.util.stringToDouble
import com.Bralenor.nextGenCart.util.setCompleted
import com.Bralenor.nextGenCart.util.resetProgress
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.ViewUtils.hide
import com.Bralenor.utils.ViewUtils.makeInvisible
import com.Bralenor.utils.ViewUtils.setSafeClickListener
import com.Bralenor.utils.ViewUtils.showView
import com.Bralenor.utils.extension.hasValue
import com.Bralenor.utils.extension.setStrikeThrough
import com.bumptech.glide.Glide
import com.bralenor.srilanka.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class LoyaltyNudgeAtCheckoutBottomSheet : Hilt_LoyaltyNudgeAtCheckoutBottomSheet() {

    companion object {
        val TAG: String = LoyaltyNudgeAtCheckoutBottomSheet::class.java.simpleName

        /**
         * The bundle keys written here must match the ones read back in onCreateView. The two
         * booleans only choose which pay button variant updatePayCtaUi draws.
         */
        fun newInstance(
            crossSellBottomSheetData: CrossSellBottomSheetData,
            crossSellList: Data,
            isThroughCashHandlingUi: Boolean,
            isThroughCashPayCtaUi: Boolean
        ): LoyaltyNudgeAtCheckoutBottomSheet {
            return LoyaltyNudgeAtCheckoutBottomSheet().apply {
                val bundle = Bundle()
                bundle.putParcelable("cross_sell_data", crossSellBottomSheetData)
                bundle.putParcelable("cross_sell_list_response", crossSellList)
                bundle.putBoolean("is_through_cash_handling_ui", isThroughCashHandlingUi)
                bundle.putBoolean("is_through_cash_pay_cta_ui", isThroughCashPayCtaUi)
                arguments = bundle
            }
        }
    }

    /**
     * Callbacks to the host. The listener is handed to each ProductListAdapter built in the state
     * collector, and onClose runs after the place-order button dismisses the sheet.
     */
    interface BottomSheetListener {
        fun onProductSelected(product: Product, positionForEvent: Int, isVeg: Boolean, saving: String?)
        fun onClose()
    }

    override fun getTheme(): Int = R.style.SheetDialog

    /**
     * Seeded from the arguments, then replaced with each new product list from the state flow. Its
     * product count feeds the analytics counts and the comparison in sendCrossSell.
     */
    private var crossSellListResponse: Data? = null
    private var listener: BottomSheetListener? = null
    lateinit var binding: LoyaltyAtCheckoutFragmentBinding
    private var crossSellData: CrossSellBottomSheetData? = null
    private var isThroughCashHandlingUi = false
    private var isThroughCashPayCtaUi = false
    /**
     * Set to true only when the user expands the list by hand. After that, updateExpandCollapseUi
     * stops collapsing the list when the MOV is reached.
     */
    private var isProductsCollapsed = false

    /**
     * Assigned in onViewCreated, so updateCrossSellBottomSheetData and onCancel throw
     * UninitializedPropertyAccessException if they run before the view exists.
     */
    lateinit var viewModel: LoyaltyNudgeAtCheckoutViewModel
    /**
     * Product from the latest add tap. It waits here until updated cart data confirms it was
     * added.
     */
    private var selectedProduct: Product? = null
    /**
     * Products confirmed as added. They are reported in the close, dismiss and
     * applied-successfully events, and duplicates can be added if the same product is confirmed
     * twice.
     */
    private var addedProducts = arrayListOf<Product>()

    fun setLoyaltyNudgeBottomSheetListener(loyaltyNudgeBottomSheetListener: BottomSheetListener) {
        listener = loyaltyNudgeBottomSheetListener
    }

    /**
     * The order matters: crossSellData is replaced first, so the later title and pay redraws read
     * the new values, and the added product is recorded before the view model rebinds.
     */
    fun updateCrossSellBottomSheetData(crossSellBottomSheetData: CrossSellBottomSheetData) {
        crossSellData = crossSellBottomSheetData
        updateAddedProducts(crossSellBottomSheetData)
        viewModel.bindCrossSellData(crossSellBottomSheetData)
    }

    /**
     * Reached only through back or outside taps once isCancelable is true. Closing through the
     * cross icon goes through onSubmitClick, and the two paths differ in isCloseButtonPressed.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        viewModel.onCartAnalyticEvent(
            CartScreenEvent.SendLoyaltyNudgeCloseDismissEvent(
                isCloseButtonPressed = false,
                deficitAmount = crossSellData?.deficitAmount,
                noOfItemsAvailable = crossSellListResponse?.products?.size,
                rewardMessage = binding.tvTitle.text.toString(),
                productsAdded = addedProducts
            )
        )
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // With no arguments, both flags keep false and both data fields stay null. Every later
        // read uses safe calls, so the sheet still draws default titles and pay text.
        arguments?.let {
            crossSellData = it.getParcelable("cross_sell_data")
            crossSellListResponse = it.getParcelable("cross_sell_list_response")
            isThroughCashHandlingUi = it.getBoolean("is_through_cash_handling_ui")
            isThroughCashPayCtaUi = it.getBoolean("is_through_cash_pay_cta_ui")
        }
        binding = LoyaltyAtCheckoutFragmentBinding.inflate(inflater, container, false)
        // The sheet starts uncancelable. updateExpandCollapseUi turns cancelling on only once the
        // MOV is reached.
        isCancelable = false
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The 200 dp height matches the target that the expand animation uses further down, so a
        // re-expanded list returns to its first size.
        binding.rvProducts.layoutParams = binding.rvProducts.layoutParams.apply {
            height = UtilKt.dpToPx(200) }
        // The view model is scoped to this fragment, so it lives and ends with the sheet.
        viewModel = ViewModelProvider(this)[LoyaltyNudgeAtCheckoutViewModel::class.java]
        viewModel.preLoadImageUrls(
            crossSellData?.loyaltyModuleProps
        )

        // collectLatest cancels a redraw that is still running when a newer state arrives. Inside
        // the block the steps run in a fixed order: analytics, then shimmer and error view,
        // titles, progress, pay button, expand control, and last the empty-list handling, which
        // may dismiss the sheet.
        lifecycleScope.launch {
            viewModel.uiStateFlow.collectLatest { state ->
                state.products?.let { products ->
                    binding.rvProducts.adapter = ProductListAdapter(
                        products,
                        listener,
                        ::handleLoyaltyNudgeBottomSheetEvent
                    )
                    // This must run before crossSellListResponse is replaced, because it compares
                    // the new count with the previous one. It reads tvTitle before refreshTitles
                    // runs for this state, so the event carries the earlier title.
                    sendCrossSell(crossSellData, state.products?.size)
                    crossSellListResponse = Data("", "", products)
                }
                // The same update methods first run directly below with the argument data, so the
                // sheet is drawn before the view model emits.
                updateShimmerUi(state.showProductsShimmer)
                updateProductsUi(state.doShowApiFailedUI, state.showProductsShimmer)
                refreshTitles(state.isMovReached)
                updateMovProgressUi(state.isMovReached)
                updatePayCtaUi(state.showCtaLoader)
                updateExpandCollapseUi(state.isMovReached, state.showProductsShimmer)
                handleCollapse(state.noProductAvailable, state.isMovReached)
            }
        }
        // Initial draw from the arguments. A missing isMovReached counts as not reached.
        updateMovProgressUi(crossSellData?.isMovReached ?: false)
        updateShimmerUi(true)
        updatePayCtaUi(false)
        // The title must be set here, before the impression event below reads tvTitle as its
        // reward message.
        refreshTitles(crossSellData?.isMovReached ?: false)
        updateExpandCollapseUi(crossSellData?.isMovReached ?: false, false)
        // The list from the arguments is written into the view model state with shimmer and error
        // off, so the collector can draw it without a network fetch.
        viewModel.uiState.value = viewModel.uiState.value.copy(
            products = crossSellListResponse?.products,
            showProductsShimmer = false,
            doShowApiFailedUI = false
        )
        val requestData = crossSellData
        requestData?.let {
            viewModel.onCartAnalyticEvent(
                CartScreenEvent.SendLoyaltyNudgeCrossSellImpressionEvent(
                    isRefreshed = false, it, binding.tvTitle.text.toString(), crossSellListResponse?.products?.size ?: 0
                )
            )
        }
        binding.clExpandCollapse.setSafeClickListener {
            // The tag is compared with a literal string, so the check relies on the collapse and
            // expand helpers keeping that exact tag value.
            if (binding.rvProducts.tag != "collapsed") {
                binding.rvProducts.collapseWithAnimation(500) {}
                binding.ivChevron.setImageResource(R.drawable.chevron_down_grey)
                viewModel.onCartAnalyticEvent(
                    CartScreenEvent.SendCrossSellNudgeExpandCollapseEvent(
                        crossSellData,
                        binding.tvTitle.text.toString(),
                        false
                    )
                )
            } else {
                binding.rvProducts.expandWithAnimation(500, UtilKt.dpToPx(200))
                // Setting this flag keeps later MOV-reached states from collapsing the list again.
                isProductsCollapsed = true
                binding.ivChevron.setImageResource(R.drawable.chevron_up)
                viewModel.onCartAnalyticEvent(
                    CartScreenEvent.SendCrossSellNudgeExpandCollapseEvent(
                        crossSellData,
                        binding.tvTitle.text.toString(),
                        true
                    )
                )
            }
        }

        // Dismisses before telling the host, so the sheet is gone when onClose runs.
        binding.layoutPlaceOrder.root.setSafeClickListener {
            safeDismiss()
            listener?.onClose()
        }

        binding.ivCrossTap.setOnClickListener {
            onSubmitClick(it)
        }

        // Fires when the product list is scrolled to its end, using the current product count and
        // title.
        binding.rvProducts.addScrollEndListener {
            viewModel.onCartAnalyticEvent(
                CartScreenEvent.SendLoyaltyNudgeCrossSellReachedEndEvent(
                    crossSellData?.deficitAmount,
                    crossSellListResponse?.products?.size,
                    binding.tvTitle.text.toString()
                )
            )
        }
    }

    private fun onSubmitClick(view: View) {
        viewModel.onCartAnalyticEvent(
            CartScreenEvent.SendLoyaltyNudgeCloseDismissEvent(
                isCloseButtonPressed = true,
                deficitAmount = crossSellData?.deficitAmount,
                noOfItemsAvailable = crossSellListResponse?.products?.size,
                rewardMessage = binding.tvTitle.text.toString(),
                productsAdded = addedProducts
            )
        )
        // Sets the opened preference before dismissing, as handleCollapse also does when no
        // products remain.
        viewModel.setLoyaltyNudgeOpenedPrefTrue()
        safeDismiss()
    }

    /**
     * Receives the adapter's events. Only adds and impressions are handled, and every other
     * CartEvent is ignored.
     */
    private fun handleLoyaltyNudgeBottomSheetEvent(event: CartEvent) {
        when (event) {
            is CartEvent.OnAddItem -> {
                // Kept until updateAddedProducts finds its line item id in refreshed cart data. A
                // second tap before that replaces it.
                selectedProduct = event.product
                viewModel.onCartAnalyticEvent(
                    CartScreenEvent.SendAddLoyaltyNudgeAddItemsEvent(
                        rewardMessage = binding.tvTitle.text.toString(),
                        deficitAmount = crossSellData?.deficitAmount,
                        product = event.product,
                        position = event.position,
                        noOfItemsAvailable = crossSellListResponse?.products?.size
                    )
                )
            }
            is CartEvent.SendImpressionEvent -> {
                // Impressions are suppressed while the shimmer covers the list, because the rows
                // underneath are not visible.
                if (viewModel.uiState.value.showProductsShimmer.not()) {
                    viewModel.onCartAnalyticEvent(
                        CartScreenEvent.SendAddLoyaltyNudgeItemImpressionEvent(
                            rewardMessage = binding.tvTitle.text.toString(),
                            deficitAmount = crossSellData?.deficitAmount,
                            product = event.product,
                            position = event.position,
                            noOfItemsAvailable = crossSellListResponse?.products?.size
                        )
                    )
                }
            }
            else -> {}
        }
    }

    /**
     * If products remain, nothing happens. If the list is empty and the MOV is reached, the list
     * collapses and its toggle is hidden but the sheet stays open. If the list is empty and the
     * MOV is not reached, the sheet is dismissed.
     */
    private fun handleCollapse(noProduct: Boolean, isMovAchieved: Boolean) {
        if (noProduct && isMovAchieved) {
            binding.rvProducts.collapseWithAnimation {
                binding.clExpandCollapse.hide()
            }
            viewModel.setLoyaltyNudgeOpenedPrefTrue()
        } else if (noProduct) {
            viewModel.setLoyaltyNudgeOpenedPrefTrue()
            safeDismiss()
        }
    }

    private fun sendCrossSell(tempCrossSellData: CrossSellBottomSheetData?, crossSellProductSize: Int?) {
        // A refreshed impression is sent only when the list shrank. A null size counts as 0. For
        // example, 8 products before and 5 now sends an event with 5. Going from 5 to 8, or
        // staying the same, sends nothing.
        if ((crossSellProductSize ?: 0) < (crossSellListResponse?.products?.size ?: 0)) {
            tempCrossSellData?.let {
                viewModel.onCartAnalyticEvent(
                    CartScreenEvent.SendLoyaltyNudgeCrossSellImpressionEvent(
                        true, it, binding.tvTitle.text.toString(), crossSellProductSize ?: 0
                    )
                )
            }
        }
    }


    /**
     * The error view wins over everything else and returns early. The list is shown again only
     * when the call neither failed nor is still loading.
     */
    private fun updateProductsUi(doShowApiFailedUI: Boolean, showProductsShimmer: Boolean) {
        if (doShowApiFailedUI) {
            binding.rvProducts.makeInvisible()
            binding.apiErrorReload.root.showView()
            // The reload listener is set again on each failed state, and each time it replaces the
            // previous one. A tap shows the shimmer at once, then fetches again for the same
            // deficit amount.
            binding.apiErrorReload.tvReload.setSafeClickListener {
                binding.apiErrorReload.root.hide()
                updateShimmerUi(true)
                viewModel.fetchCrossSellData(
                    crossSellData?.deficitAmount
                )
            }
            return
        }
        if (showProductsShimmer.not()) {
            binding.rvProducts.showView()
            binding.apiErrorReload.root.hide()
        }
    }

    /**
     * Does nothing when the refreshed data has no checksum list. If the pending product's id is
     * missing from the list, the product stays pending for the next update.
     */
    private fun updateAddedProducts(tempCrossSellData: CrossSellBottomSheetData) {
        val validItemsChecksumList = tempCrossSellData.validItemsChecksumList
        validItemsChecksumList?.let {
            val productKey = (selectedProduct?.toValidItem()).getLineItemId()
            if (it.contains(productKey)) {
                selectedProduct?.let {
                    addedProducts.add(it)
                }
                selectedProduct = null
            }
        }
    }

    /**
     * Reached: the bar is filled, the background takes the configured color or a fallback resource
     * color if the color is absent or unparseable, and the reward icon is loaded. Not reached: the
     * pre-MOV icon or the bundled default icon is shown, and the bar is reset and then set to the
     * covered share.
     */
    private fun updateMovProgressUi(isMovReached: Boolean) {
        if (isMovReached) {
            binding.progressLayout.progressIndicator.setCompleted()
            val movArrowColor = crossSellData?.loyaltyModuleProps?.movFulfilledProgressBackgroundColor?.let {
                it.parseColorOrNull()
            }
            binding.progressLayout.viewBackground.setBackgroundColor(
                movArrowColor
                    ?: ContextCompat.getColor(
                        MyApplication.getInstance().applicationContext,
                        R.color.bin_coupon_nudge_color
                    )
            )
            binding.progressLayout.ivImageCenter.showView()
            Glide.with(binding.root.context).load(crossSellData?.loyaltyModuleProps?.loyaltyStateProgressIconUrl).into(binding.progressLayout.ivImageCenter)
        } else {
            // Stays null when no pre-MOV icon URL is set. In that case the elvis operator on the
            // next line falls through to the bundled drawable.
            var isShowDefaultIcon: Boolean? = null
            crossSellData?.loyaltyModuleProps?.loyaltyPreMovProgressIconUrl?.let { iconUrl ->
                Glide.with(binding.root.context).load(iconUrl).into(binding.progressLayout.ivImageCenter)
                isShowDefaultIcon = true
            }
            isShowDefaultIcon ?: binding.progressLayout.ivImageCenter.setImageResource(R.drawable.loyalty_nudge_icon)
            binding.progressLayout.progressIndicator.resetProgress()
            // Share of the earn MOV already covered, in percent
            val movProgress = 100.0 - ((crossSellData?.deficitAmount?.toDoubleOrNull() ?: 100.0) / ((crossSellData?.earnMov?.toDoubleOrNull() ?: 350.0) / 100.0))
            // The animated two-argument setProgress is called only on N and later. It is delayed
            // 300 ms inside lifecycleScope, so it is cancelled if the view's owner is destroyed
            // first.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                lifecycleScope.launch {
                    delay(300)
                    binding.progressLayout.progressIndicator.setProgress(movProgress.toInt(), true)
                }
            } else {
                binding.progressLayout.progressIndicator.setProgress(movProgress.toInt())
            }
            binding.progressLayout.viewBackground.setBackgroundResource(R.color.white_solid)
            binding.progressLayout.ivImageCenter.showView()
        }
    }

    /**
     * Hiding the shimmer always makes the list visible, so updateProductsUi runs right after it in
     * the collector to hide the list again when the call failed.
     */
    private fun updateShimmerUi(showProductsShimmer: Boolean) {
        if (showProductsShimmer) {
            binding.rvProducts.makeInvisible()
            binding.shimmerProducts.root.showView()
            binding.shimmerProducts.root.startShimmerAnimation()
        } else {
            binding.rvProducts.showView()
            binding.shimmerProducts.root.stopShimmerAnimation()
            binding.shimmerProducts.root.hide()
        }
    }

    /**
     * Each title is set only when earnablePoints is non-null. Otherwise tvTitle keeps its earlier
     * text, and analytics then reports that text. A template from loyaltyModuleProps has priority
     * over the string resource.
     */
    private fun refreshTitles(isMovReached: Boolean) {
        if (isMovReached.not()) {
            binding.tvCongrats.hide()
            if (crossSellData?.isCulminatingTransaction == true) {
                crossSellData?.earnablePoints?.let { earnablePoints ->
                    binding.tvTitle.text = crossSellData?.loyaltyModuleProps?.loyaltyNudgePreTitleCulminatingTransaction?.let { UtilKt.replacePlaceholders(it, earnablePoints) } ?: MyApplication.getInstance().applicationContext.getString(R.string.loyalty_nudge_pre_title_culminating_transaction).format(earnablePoints)
                }
            } else {
                crossSellData?.earnablePoints?.let { earnablePoints ->
                    binding.tvTitle.text = crossSellData?.loyaltyModuleProps?.loyaltyNudgePreTitle?.let { UtilKt.replacePlaceholders(it, earnablePoints) } ?: MyApplication.getInstance().applicationContext.getString(R.string.loyalty_nudge_pre_title).format(earnablePoints)
                }
            }
            // The deficit string is turned into a double before it fills the subtitle. Without a
            // deficit, the subtitle keeps its previous visibility and text.
            crossSellData?.deficitAmount?.let { deficit ->
                binding.tvSubtitle.showView()
                binding.tvSubtitle.text =
                    crossSellData?.loyaltyModuleProps?.loyaltyNudgePreSubTitle?.let {
                        UtilKt.replacePlaceholders(it, deficit.stringToDouble())
                    } ?: MyApplication.getInstance().applicationContext
                        .getString(R.string.loyalty_nudge_subtitle)
                        .format(deficit.stringToDouble())
            }
        } else {
            // Post-MOV fallback strings are used without formatting, so earnablePoints shows up
            // only when the configured template is used.
            binding.tvCongrats.showView()
            binding.tvSubtitle.hide()
            if (crossSellData?.isCulminatingTransaction == true) {
                crossSellData?.earnablePoints?.let { earnablePoints ->
                    binding.tvTitle.text = crossSellData?.loyaltyModuleProps?.loyaltyNudgePostTitleCulminatingTransaction?.let { UtilKt.replacePlaceholders(it, earnablePoints) } ?: MyApplication.getInstance().applicationContext.getString(R.string.loyalty_nudge_post_title_culminating_transaction)
                }
            } else {
                crossSellData?.earnablePoints?.let { earnablePoints ->
                    binding.tvTitle.text = crossSellData?.loyaltyModuleProps?.loyaltyNudgePostTitle?.let { UtilKt.replacePlaceholders(it, earnablePoints) } ?: MyApplication.getInstance().applicationContext.getString(R.string.loyalty_nudge_post_title)
                }
            }
        }
    }

    /**
     * Three variants: cash on delivery, online with a cash-handling charge, and the default total.
     * The loader flag swaps the amounts and the chevron for a shimmer in each variant.
     */
    fun updatePayCtaUi(showCtaLoader: Boolean) {
        val payCta = binding.layoutPlaceOrder

        // The cash-handling layout is used only when the sheet was opened from the cash-handling
        // UI and both the cash and online charges have values. Otherwise the default pay layout is
        // drawn.
        if (isThroughCashHandlingUi && crossSellData?.cashHandlingChargeData?.let { chargeData -> chargeData.cashPaymentCharge.hasValue() && chargeData.onlinePaymentCharge.hasValue() } == true) {
            if (isThroughCashPayCtaUi) {
                payCta.clCashHandlingPayCtaUi.showView()
                payCta.clDefaultPayCtaUi.hide()
                payCta.chcPayTitle.text =
                    crossSellData?.cashHandlingChargeData?.payOnDeliveryText ?: ContextCompat.getString(binding.root.context, R.string.pay_on_delivery)
                if (showCtaLoader) {
                    payCta.chcShimmerPayCtaLayout.showView()
                    payCta.chcShimmerPayCtaLayout.startShimmerAnimation()
                    payCta.chcPayStrikeThrough.hide()
                    payCta.chcPay.hide()
                    payCta.chcRightChevron.hide()
                } else {
                    payCta.chcShimmerPayCtaLayout.hide()
                    payCta.chcShimmerPayCtaLayout.stopShimmerAnimation()
                    payCta.chcPayStrikeThrough.showView()
                    payCta.chcPay.showView()
                    payCta.chcRightChevron.showView()
                    crossSellData?.cashHandlingChargeData?.cashPaymentStrikeThroughPrice?.let {
                        payCta.chcPayStrikeThrough.text =
                            getString(R.string.rupees_balance, it)
                        payCta.chcPayStrikeThrough.setStrikeThrough()
                    }
                    crossSellData?.cashHandlingChargeData?.cashPaymentCharge?.let {
                        payCta.chcPay.text =
                            getString(R.string.rupees_balance, it)
                    }
                }
            } else {
                // The online variant shows the online charge. The strikethrough view is shown with
                // the others and then hidden again two lines later, so it ends up hidden.
                payCta.clCashHandlingPayCtaUi.showView()
                payCta.clDefaultPayCtaUi.hide()
                payCta.chcPayTitle.text =
                    crossSellData?.cashHandlingChargeData?.payOnlineText ?: ContextCompat.getString(binding.root.context, R.string.pay_online)
                if (showCtaLoader) {
                    payCta.chcShimmerPayCtaLayout.showView()
                    payCta.chcShimmerPayCtaLayout.startShimmerAnimation()
                    payCta.chcPayStrikeThrough.hide()
                    payCta.chcPay.hide()
                    payCta.chcRightChevron.hide()
                } else {
                    payCta.chcShimmerPayCtaLayout.hide()
                    payCta.chcShimmerPayCtaLayout.stopShimmerAnimation()
                    payCta.chcPayStrikeThrough.showView()
                    payCta.chcPay.showView()
                    payCta.chcRightChevron.showView()
                    payCta.chcPayStrikeThrough.hide()
                    crossSellData?.cashHandlingChargeData?.onlinePaymentCharge?.let {
                        payCta.chcPay.text =
                            getString(R.string.rupees_balance, it)
                    }
                }
            }
        } else {
            payCta.clDefaultPayCtaUi.showView()
            payCta.clCashHandlingPayCtaUi.hide()
            payCta.payTitle.text =
                ContextCompat.getString(binding.root.context, R.string.pay)
            if (showCtaLoader) {
                payCta.shimmerPayCtaLayout.showView()
                payCta.shimmerPayCtaLayout.startShimmerAnimation()
                payCta.payStrikeThrough.hide()
                payCta.pay.hide()
                payCta.ivRightChevron.hide()
                payCta.payTitle.hide()
            } else {
                payCta.shimmerPayCtaLayout.hide()
                payCta.shimmerPayCtaLayout.stopShimmerAnimation()
                payCta.payStrikeThrough.showView()
                payCta.pay.showView()
                payCta.ivRightChevron.showView()
                payCta.payTitle.showView()

                // The struck-out total appears only when it parses to a larger number than the
                // cart total. Unparseable values count as 0.0. For example, "500" against "450" is
                // shown, and "450" against "450" is hidden.
                val strikeCartTotal = crossSellData?.strikeCartTotal
                if (strikeCartTotal != null && (strikeCartTotal.toDoubleOrNull() ?: 0.0) > (crossSellData?.cartTotal?.toDoubleOrNull() ?: 0.0)) {
                    payCta.payStrikeThrough.showView()
                    payCta.payStrikeThrough.text =
                        getString(R.string.rupees_balance, strikeCartTotal)
                    payCta.payStrikeThrough.setStrikeThrough()
                } else {
                    payCta.payStrikeThrough.hide()
                }
                crossSellData?.cartTotal?.let {
                    payCta.pay.text =
                        getString(R.string.rupees_balance, it)
                }
            }
        }
    }

    /**
     * Also controls cancelling: the sheet can be cancelled only while the MOV is reached.
     */
    private fun updateExpandCollapseUi(isMovReached: Boolean, showProductsShimmer: Boolean) {
        if (isMovReached) {
            binding.clExpandCollapse.showView()
            if (isProductsCollapsed.not()) {
                binding.ivChevron.setImageResource(R.drawable.chevron_down_grey)
                binding.rvProducts.collapseWithAnimation(500, 100) {}
                // The initial call from onViewCreated passes false, so this event is sent only
                // from a state emitted while the shimmer is showing.
                if (showProductsShimmer) viewModel.onCartAnalyticEvent(
                    CartScreenEvent.SendLoyaltyAppliedSuccessfullyEvent(
                        binding.tvTitle.text.toString(),
                        crossSellData,
                        addedProducts
                    )
                )
            }
            isCancelable = true
        } else {
            binding.ivChevron.setImageResource(R.drawable.chevron_up)
            binding.clExpandCollapse.hide()
            isCancelable = false
        }
    }

    /**
     * Dismisses only while attached to an activity that is not finishing. Any exception from
     * dismiss, such as the IllegalStateException thrown once the state is saved, is logged and not
     * propagated.
     */
    fun safeDismiss() {
        try {
            if (activity != null && !requireActivity().isFinishing) {
                dismiss()
            }
        } catch (e: Exception) {
            DominosLog.log(BaseDialogFragment.TAG, e.message)
        }
    }
}

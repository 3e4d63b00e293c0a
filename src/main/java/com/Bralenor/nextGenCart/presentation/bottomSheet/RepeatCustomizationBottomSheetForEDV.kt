/*
 * Shows a bottom sheet for an EDV combo that lists its items, prices and savings, and lets the
 * user repeat the combo or add a new one. newInstance packs the server item and two banner titles
 * into the fragment arguments. Lazy properties read them back on first use. onViewCreated gets the
 * view model and then calls setupContent, which binds the list, prices, banners and buttons. The
 * caller must register a DuplicateOrderListener through setRepeatCustomizationListener, or the
 * repeat and add-new buttons only dismiss the sheet.
 */
package com.Bralenor.nextGenCart.presentation.bottomSheet

import android.content.DialogInterface
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.Bralenor.databinding.RepeatCustomizationForComboBinding
import com.Bralenor.models.cart.CartItemModel
import com.Bralenor.nextGenCart.domain.CartServerItemDataForCombo
import com.Bralenor.nextGenCart.presentation.CartScreenEvent
import com.Bralenor.nextGenCart.presentation.adapter.CartItemAdapter
import com.Bralenor.utils.UtilKt.replacePlaceholders
import com.Bralenor.utils.ViewUtils.hide
import com.Bralenor.utils.ViewUtils.showView
import com.Bralenor.utils.extensionFunctions.dpToPx
import com.bralenor.srilanka.R

class RepeatCustomizationBottomSheetForEDV : Hilt_RepeatCustomizationBottomSheetForEDV() {

    /**
     * Stays null until setRepeatCustomizationListener is called, so the safe calls in
     * onRepeatClick and onSkipClick do nothing without a listener.
     */
    private var repeatCustomizationListener: DuplicateOrderListener? = null

    lateinit var binding: RepeatCustomizationForComboBinding

    /**
     * Assigned in onViewCreated, before setupContent attaches the click listeners that lead to
     * analytics calls.
     */
    lateinit var viewModel: CartAnalyticsViewModelForEDV

    private val serverItem by lazy {
        // The !! throws on first read if the argument is absent; newInstance always puts this key.
        arguments?.getParcelable<CartServerItemDataForCombo>("SERVER_ITEM_RESPONSE")!!
    }
    private val topBannerTitle by lazy {
        // Both titles must reach newInstance non-null, because this !! throws when a null string
        // was stored.
        arguments?.getString("TOP_BANNER_TITLE")!!
    }

    private val bottomBannerTitle by lazy {
        arguments?.getString("BOTTOM_BANNER_TITLE")!!
    }

    override fun getTheme() = R.style.CustomBottomSheetDialogRounded8dp

    /**
     * DialogFragment calls this when the dialog is cancelled, for example by an outside tap or
     * back press, and it records an EDV analytics event.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        viewModel.handleAnalyticsEvent(
            CartScreenEvent.TouchOutsideCustomizationBottomSheet("EDV")
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RepeatCustomizationForComboBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ViewModelProvider(this) scopes the view model to this fragment, so it is kept across
        // configuration changes of the sheet.
        viewModel = ViewModelProvider(this)[CartAnalyticsViewModelForEDV::class.java]
        setupContent()
    }

    /**
     * The close icon notifies no listener: it dismisses and logs a close event, unlike the repeat
     * and add-new buttons.
     */
    private fun onCustomizeClick(view: View) {
        this.dismiss()
        viewModel.handleAnalyticsEvent(
            CartScreenEvent.CloseRepeatCustomizationBottomSheet("EDV")
        )
    }

    private fun onRepeatClick(view: View) {
        // The listener is notified before dismiss, while the fragment is still attached.
        repeatCustomizationListener?.onPrimaryAction()
        this.dismiss()


    }

    private fun onSkipClick(view: View) {
        repeatCustomizationListener?.onSecondaryAction()
        this.dismiss()
    }

    /**
     * Shows both ribbons at 20dp with their texts, giving the two-banner layout used when savings
     * exist.
     */
    private fun showSavingsBanner(savingsTextForEDV: String) {
        binding.run {
            ivEdvBannerBottom.showView()
            tvBottomEdvBannerText.showView()
            tvTopEdvBannerText.showView()
            tvBottomEdvBannerText.text = savingsTextForEDV
            ivEdvBannerTop.setImageResource(R.drawable.red_ribbon)
            ivEdvBannerBottom.setImageResource(R.drawable.blue_ribbon)
            ivEdvBannerTop.updateLayoutParams<ConstraintLayout.LayoutParams> { height = 20f.dpToPx() }
            ivEdvBannerBottom.updateLayoutParams<ConstraintLayout.LayoutParams> { height = 20f.dpToPx() }
        }
    }

    /**
     * Leaves only the top image, swapped to a no-savings drawable and made 40dp tall so it fills
     * the space of both ribbons.
     */
    private fun hideSavingsBanner() {
        binding.run {
            ivEdvBannerBottom.hide()
            tvBottomEdvBannerText.hide()
            tvTopEdvBannerText.hide()
            ivEdvBannerTop.setImageResource(R.drawable.ic_edv_banner_without_savings)
            ivEdvBannerTop.updateLayoutParams<ConstraintLayout.LayoutParams> { height = 40f.dpToPx() }
        }
    }

    private fun setupContent() {
        binding.itemsList.layoutManager = LinearLayoutManager(requireActivity())
        var savingsTextForEDV: String? = null
        serverItem?.let { customizationData ->
            val adapter = CartItemAdapter(customizationData.listComboItemServerData)
            binding.itemsList.adapter = adapter

            // The prefix string is a format pattern, and actualPrice is substituted into it as
            // text.
            binding.itemPrice.text =
                requireContext().getString(R.string.rs_symbol_prefix)
                    .format(customizationData.actualPrice)
            val regularPrice = customizationData.regularPrice
            val actualPrice = customizationData.actualPrice
            // The original price is shown struck through only when it is higher than the actual price
            if (!regularPrice.isNullOrEmpty() && !actualPrice.isNullOrEmpty()) {
                if (regularPrice.toDouble() > actualPrice.toDouble()) {
                    binding.itemOriginalPrice.run {
                        text = requireContext().getString(R.string.rs_symbol_prefix)
                            .format(customizationData.regularPrice)
                        paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                        showView()
                    }
                }
            }
            val savings = customizationData.savings

            // A null savings leaves savingsTextForEDV null, which later selects the no-savings
            // banner layout.
            savings?.let {
                val savingsText = requireContext().getString(R.string.rs_symbol_prefix)
                    .format(it)
                // The formatted savings amount is put into the placeholders of the bottom title,
                // and that text fills both bottomBannerText and, through showSavingsBanner,
                // tvBottomEdvBannerText.
                savingsTextForEDV = bottomBannerTitle.replacePlaceholders(savingsText)
                binding.bottomBannerText.text = savingsTextForEDV
            }
        }


        binding.closeIcon.setOnClickListener {
            onCustomizeClick(it)
        }
        binding.repeatLastButton.setOnClickListener {
            onRepeatClick(it)
        }
        binding.addNewButton.setOnClickListener {
            onSkipClick(it)
        }
        binding.topBannerText.text = topBannerTitle
        // An empty or null savings text hides the savings banner, and any other text shows it.
        if (savingsTextForEDV.isNullOrEmpty()) {
            hideSavingsBanner()
        } else {
            showSavingsBanner(savingsTextForEDV!!)
        }

    }

    fun setRepeatCustomizationListener(repeatCustomizationListener: DuplicateOrderListener) {
        this.repeatCustomizationListener = repeatCustomizationListener
    }

    companion object {
        /**
         * Arguments go in a Bundle so they survive fragment recreation; the lazy properties read
         * them back by the same keys.
         */
        fun newInstance(
            edvItemsList: ArrayList<CartItemModel>,
            cartServerItemDataForCombo: CartServerItemDataForCombo,
            topBannerTitle: String?,
            bottomBannerTitle: String?
        ): RepeatCustomizationBottomSheetForEDV {
            val bundle = Bundle().apply {
                putParcelable("SERVER_ITEM_RESPONSE", cartServerItemDataForCombo)
                putString("TOP_BANNER_TITLE", topBannerTitle)
                putString("BOTTOM_BANNER_TITLE", bottomBannerTitle)
            }
            return RepeatCustomizationBottomSheetForEDV().apply {
                arguments = bundle
            }
        }

    }
}

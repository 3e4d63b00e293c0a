/*
 * Renders the cart's tip section in a RecyclerView row and turns every user choice into a
 * ModuleAction for the listener passed in. bind stores the CartTipsModule and toggles the section
 * and shimmer. It then loads the auto-tip checkbox image with Glide, sets the default or thank-you
 * texts and binds up to four amount slots. The fourth slot can turn into an inline text field: a
 * shared TextWatcher validates each keystroke against min and max limits (10 and 1000 when
 * metadata lacks them) and enables the tick only for in-range amounts. Edit state is written back
 * into the bound module, which a later bind reads to restore it.
 */
package com.Bralenor.nextGenCart.presentation.widgets

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.TipEditOptionsBinding
import com.Bralenor.databinding.WidgetCartTipBinding
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.AmountOption
import com.Bralenor.nextGenCart.data.models.cmsModels.CartTipsModule
import com.Bralenor.nextGenCart.presentation.adapter.ModuleAction
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.Util
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.UtilKt.dpToPx
import com.Bralenor.utils.extension.isNotBlankString
import com.airbnb.lottie.LottieCompositionFactory
import com.bumptech.glide.Glide
import com.bralenor.srilanka.R

/**
 * Row holder for the tip widget; all handlers read the module held in cartTipsModule, so bind must
 * run before any click or text event is handled.
 */
class CartTipViewHolder(
    private val binding: WidgetCartTipBinding,
    private val moduleActionListener: (ModuleAction) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Empty module until bind replaces it; the watcher and click handlers write customTipAmount
     * and isTipEditOptionEnabled into whichever module was bound last.
     */
    private var cartTipsModule = CartTipsModule()

    /**
     * Handles text changes in the custom tip input field.
     *
     * While the edit option is shown, every change is passed to the custom tip
     * validation, which stores the value and shows or hides the error UI.
     */
    private val customTipWatcher = object : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int,
        ) {
        }

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int,
        ) {
            val amount = s.toString()
            // Validate only while edit mode is active
            if (binding.amountOption4.llEditOption.isVisible) {
                validateCustomTip(amount)
            }
        }

        override fun afterTextChanged(s: Editable?) {
        }
    }

    /**
     * Collapses the fourth slot back to a plain label, 64dp wide, and restores the subtitle. The
     * input is cleared before llEditOption is hidden, so an attached watcher that still sees edit
     * mode visible would validate an empty string. In bind, setTipSectionVisible(true) has already
     * hidden the field, so the saved customTipAmount survives for bindAmountOption.
     */
    private fun resetEditOption() {
        val tipText = cartTipsModule.tipsMetaData?.tipMainLayout?.subText ?: ""
        binding.tvTipSubtitle.text = tipText
        binding.amountOption4.etAmountTip.text = null
        ViewUtils.hide(binding.amountOption4.llEditOption)
        val paramWidth = binding.amountOption4.root.layoutParams
        paramWidth.width = dpToPx(64)
        binding.amountOption4.root.layoutParams = paramWidth
        ViewUtils.showView(binding.amountOption4.tvTipOption)
    }

    /**
     * A null or empty selectedTipAmount counts as no tip and gets the default texts; any other
     * value gets the thank-you texts. Both paths then collapse the edit field.
     */
    private fun refreshTipState(context: Context) {
        val tip = cartTipsModule.selectedTipAmount
        if (tip.isNullOrEmpty()) {
            showDefaultTipTexts()
        } else {
            showThankYouTexts(context)
        }
        resetEditOption()
    }

    /**
     * Hiding stops the shimmer, collapses clTip and still sends SendAllTips. Showing hides the
     * shimmer, error and edit field, expands the content and resets the tick to grey, so each
     * visible bind starts from a neutral edit state.
     */
    private fun setTipSectionVisible(isVisible: Boolean) {
        if (!isVisible) {
            binding.tipShimmerLayout.stopShimmerAnimation()
            ViewUtils.collapse(binding.clTip)
            moduleActionListener.invoke(ModuleAction.SendAllTips)
        } else {
            binding.tipShimmerLayout.stopShimmerAnimation()
            ViewUtils.hide(binding.tipShimmerLayout)
            ViewUtils.hide(binding.tvTipError)
            ViewUtils.hide(binding.amountOption4.llEditOption)
            ViewUtils.showWrapContent(binding.clTip)
            binding.amountOption4.ivTickAmount.setImageResource(R.drawable.ic_tip_tick_grey)
        }
    }

    /**
     * Only the first selected option in list order is highlighted. For example, if options 2 and 4
     * are both marked selected, only amountOption2 turns blue. Other slots keep the backgrounds
     * bindAmountOption gave them.
     */
    private fun highlightSelectedAmount(listAmountOption: List<AmountOption>) {
        when {
            listAmountOption.getOrNull(0)?.selected == true -> {
                binding.amountOption1.viewRound.setBackgroundResource(R.drawable.ngc_tip_all_rounded_blue)
            }

            listAmountOption.getOrNull(1)?.selected == true -> {
                binding.amountOption2.viewRound.setBackgroundResource(R.drawable.ngc_tip_all_rounded_blue)
            }

            listAmountOption.getOrNull(2)?.selected == true -> {
                binding.amountOption3.viewRound.setBackgroundResource(R.drawable.ngc_tip_all_rounded_blue)
            }

            listAmountOption.getOrNull(3)?.selected == true -> {
                binding.amountOption4.viewRound.setBackgroundResource(R.drawable.ngc_tip_all_rounded_blue)
                // The custom slot's label becomes the rupees string followed by the raw amount,
                // for example the rupees string plus "250" for amount "250".
                binding.amountOption4.tvTipOption.text = "${binding.amountOption4.tvTipOption.context.resources.getString(R.string.rupees)}${listAmountOption[3].amount}"
            }
        }
    }

    /**
     * Skips the request while the heart animation is already playing. Otherwise it loads a Lottie
     * composition from the URL asynchronously.
     */
    private fun playThankYouAnimation(thankYouImage: String?) {
        if (binding.laTipHeart.isAnimating) return
        try {
            // The try only covers starting the load. Results arrive later through the success and
            // failure listeners.
            LottieCompositionFactory.fromUrl(binding.root.context, thankYouImage).apply {
                addListener {
                    it?.let {
                        // The flag is cleared only once a composition has loaded.
                        // showThankYouTexts checks it, so later binds of the same module do not
                        // replay the animation.
                        cartTipsModule.showTipAnimation = false
                        ViewUtils.showView(binding.laTipHeart)
                        binding.laTipHeart.setComposition(it)
                        binding.laTipHeart.playAnimation()
                    }
                }
                addFailureListener {
                    // A failed load is only logged; the heart view stays hidden.
                    DominosLog.logInfo("lotti_anim", "addFailureListener, ${it.message}")
                }
            }
        } catch (e: Exception) {
            DominosLog.logError(CartTipViewHolder::class.java.simpleName, e.message)
        }
    }

    /**
     * Commits or cancels an open custom tip when the user taps the tip container. Nothing happens
     * unless edit mode is on. isCustomTipValid is the tick's enabled state, which
     * validateCustomTip sets. A valid, non-blank amount is sent as slot "4". Blank or invalid
     * input instead clears the saved amount and the edit flag and asks for ScrollToTop. This
     * method changes no views itself.
     */
    private fun applyEditedTip(
        isTipEditOptionEnable: Boolean,
        isCustomTipValid: Boolean,
        customTipAmount: String,
        context: Context,
        customTipLabel: String,
    ) {
        if (isTipEditOptionEnable) {
            if (isCustomTipValid) {
                if (customTipAmount.isNotBlankString()) {
                    dispatchTipSelected(customTipAmount, customTipLabel, "4")
                } else {
                    cartTipsModule.customTipAmount = null
                    cartTipsModule.isTipEditOptionEnabled = false
                    moduleActionListener.invoke(ModuleAction.ScrollToTop)
                    Util.hideKeyboard(context)
                }
                Util.hideKeyboard(context)
            } else {
                cartTipsModule.customTipAmount = null
                cartTipsModule.isTipEditOptionEnabled = false
                moduleActionListener.invoke(ModuleAction.ScrollToTop)
                Util.hideKeyboard(context)
            }
        }
    }

    /**
     * Shows the no-tip state. The heart, separator, checkbox, auto-tip text and remove link are
     * hidden, and the main title is used.
     */
    private fun showDefaultTipTexts() {
        ViewUtils.hide(binding.laTipHeart)
        ViewUtils.hide(binding.dottedViewSeparator)
        ViewUtils.hide(binding.ivTipCheckbox)
        ViewUtils.hide(binding.tvAutoTipText)
        ViewUtils.hide(binding.tvRemoveTip)
        binding.tvTipTitle.text = cartTipsModule.tipsMetaData?.tipMainLayout?.titleText ?: ""
    }

    /**
     * Shows the tipped state with thank-you texts. The remove link's text is set here, but it is
     * shown by bind, and only when amount options exist.
     */
    private fun showThankYouTexts(context: Context) {
        ViewUtils.showView(binding.dottedViewSeparator)
        ViewUtils.showView(binding.ivTipCheckbox)
        ViewUtils.showView(binding.tvAutoTipText)

        // A null showTipAnimation counts as false, so the animation plays only when the flag is
        // explicitly true.
        if (cartTipsModule.showTipAnimation == true) {
            cartTipsModule.tipsMetaData?.tipMainLayout?.let { playThankYouAnimation(it.tipThankYouAnimation) }
        }
        binding.tvTipTitle.text = cartTipsModule.tipsMetaData?.tipMainLayout?.thankYouTitleText ?: ""
        binding.tvAutoTipText.text = cartTipsModule.tipsMetaData?.tipMainLayout?.autoTipText ?: ""
        binding.tvRemoveTip.text = cartTipsModule.tipsMetaData?.tipMainLayout?.removeTipText ?: ""
    }

    /**
     * Runs on every keystroke in edit mode and once on restore. It stores the text, then sets the
     * tick and error views from the range check. An empty string only resets the UI and sends
     * nothing to the listener.
     */
    private fun validateCustomTip(amount: String) {
        /**
         * Store the latest user input so it can be restored when the view is rebound.
         */
        cartTipsModule.customTipAmount = amount

        if (amount.isEmpty()) {
            // When the input is empty, disable the tick action and reset the UI.
            binding.amountOption4.ivTickAmount.isEnabled = false
            binding.amountOption4.ivTickAmount.setImageResource(R.drawable.ic_tip_tick_grey)
            ViewUtils.hide(binding.tvTipError)
            return
        }

        // Minimum allowed tip
        val minTipAmount = cartTipsModule.tipsMetaData
            ?.tipMainLayout?.tipsAmountOption?.minTipAmount
            ?: 10

        // Maximum allowed tip
        val maxTipAmount = cartTipsModule.tipsMetaData
            ?.tipMainLayout?.tipsAmountOption?.maxTipAmount
            ?: 1000

        // Both bounds are inclusive. With the default limits, "10" and "1000" enable the tick,
        // while "9" shows the min error and "1001" the max error. The 4-character input filter
        // caps typed values at 9999.
        when {
            // Minimum amount validation
            amount.toInt() < minTipAmount -> {
                ViewUtils.showView(binding.tvTipError)
                binding.amountOption4.ivTickAmount.isEnabled = false
                binding.amountOption4.ivTickAmount.setImageResource(R.drawable.ic_tip_tick_grey)

                val errorMsg = cartTipsModule.tipsMetaData
                    ?.tipMainLayout?.tipsAmountOption?.errorMsg?.minErrorMsg
                    ?: ""

                binding.tvTipError.text = errorMsg

                // Report the validation error to the listener
                moduleActionListener.invoke(
                    ModuleAction.SendTipErrorMessage(
                        errorMsg,
                        amount
                    )
                )
            }

            // Maximum amount validation
            amount.toInt() > maxTipAmount -> {
                // Visually disable the tick button to signal
                // that the entered amount is not allowed.
                binding.amountOption4.ivTickAmount.setImageResource(R.drawable.ic_tip_tick_grey)
                ViewUtils.showView(binding.tvTipError)
                binding.amountOption4.ivTickAmount.isEnabled = false

                // Retrieve the max-tip error message.
                // If unavailable, fall back to an empty string.
                val errorMsg = cartTipsModule.tipsMetaData
                    ?.tipMainLayout
                    ?.tipsAmountOption
                    ?.errorMsg
                    ?.maxErrorMsg
                    ?: ""

                binding.tvTipError.text = errorMsg

                // Notify the parent layer about the validation issue.
                moduleActionListener.invoke(
                    ModuleAction.SendTipErrorMessage(
                        errorMsg,
                        amount
                    )
                )
            }

            // Valid amount
            else -> {
                ViewUtils.hide(binding.tvTipError)
                // Enabling the tick lets its click listener run, and applyEditedTip reads this
                // enabled state as the validity flag.
                binding.amountOption4.ivTickAmount.isEnabled = true
                binding.amountOption4.ivTickAmount.setImageResource(R.drawable.ic_tip_tick_blue)
            }
        }
    }

    /**
     * Wraps a choice into SelectedTipAmount. position is the slot as a string, "1" to "4",
     * matching the slot tapped.
     */
    private fun dispatchTipSelected(
        amount: String,
        label: String?,
        position: String,
    ) {
        moduleActionListener.invoke(
            ModuleAction.SelectedTipAmount(amount, label, position),
        )
    }

    /**
     * Binds one slot. A mostTipped option shows a badge and overlay and gets 8px of bottom label
     * padding. A selected option shows its amount through the rupee prefix format with a blue
     * ring. An unselected option gets the plain ring and shows either its text or, for the
     * editable option in edit mode, the input field.
     */
    private fun bindAmountOption(layout: TipEditOptionsBinding, amountOption: AmountOption) {
        if (amountOption.mostTipped) {
            ViewUtils.showView(layout.tvMostTipped)
            ViewUtils.showView(layout.viewOverlapped)
            layout.tvTipOption.setPadding(0, 0, 0, 8)
        } else {
            ViewUtils.hide(layout.tvMostTipped)
            ViewUtils.hide(layout.viewOverlapped)
            layout.tvTipOption.setPadding(0, 0, 0, 0)
        }

        when {
            amountOption.selected -> {
                // Selected slots format the amount, while unselected non-editable slots format the
                // text field, so those two fields can show different labels for the same option.
                val text =
                    layout.tvTipOption.context.getString(R.string.rs_symbol_prefix).format(amountOption.amount)

                layout.tvTipOption.text = text
                layout.viewRound.setBackgroundResource(R.drawable.ngc_tip_all_rounded_blue)
            }

            else -> {
                layout.viewRound.setBackgroundResource(R.drawable.ng_cart_tip_full_rounded_rect)

                when {
                    amountOption.editable -> {
                        if (cartTipsModule.isTipEditOptionEnabled) {
                            ViewUtils.hide(layout.tvTipOption)
                            ViewUtils.showView(layout.llEditOption)

                            binding.amountOption4.viewRound.setBackgroundResource(R.drawable.ngc_tip_whitebg_bluestroke)
                            val paramWidth = layout.root.layoutParams
                            // The slot is widened from 64dp to 80dp so the input field and tick
                            // fit.
                            paramWidth.width = dpToPx(80)
                            layout.root.layoutParams = paramWidth
                            layout.etAmountTip.removeTextChangedListener(customTipWatcher)
                            // The watcher is attached only after the saved amount is restored, so
                            // the restore is validated once below.
                            layout.etAmountTip.setText(cartTipsModule.customTipAmount)
                            // A null saved amount is validated as empty, which greys the tick and
                            // hides the error.
                            validateCustomTip(cartTipsModule.customTipAmount ?: "")
                            layout.etAmountTip.addTextChangedListener(customTipWatcher)
                            // Limits input to 4 characters; the range check in validateCustomTip
                            // handles the rest.
                            layout.etAmountTip.filters =
                                arrayOf(InputFilter.LengthFilter(4))
                        } else {
                            // The editable option outside edit mode shows its text unformatted,
                            // without the rupee prefix.
                            val text = amountOption.text
                            layout.tvTipOption.text = text
                        }
                    }

                    else -> {
                        val text =
                            layout.tvTipOption.context.getString(R.string.rs_symbol_prefix).format(amountOption.text)
                        layout.tvTipOption.text = text
                    }
                }
            }
        }
    }

    /**
     * Rebinds the whole section from the module. Visibility and the checkbox image come first,
     * then the tip-removed bookkeeping, then the texts from refreshTipState. Slots and their click
     * handlers are bound after that, and the remove link and container handler last. Nothing
     * resets slots beyond the option count.
     */
    fun bind(cartTipsModule: CartTipsModule) {
        this.cartTipsModule = cartTipsModule
        val context = binding.root.context

        // Both branches of setTipSectionVisible stop this shimmer again during the same bind.
        binding.tipShimmerLayout.startShimmerAnimation()

        setTipSectionVisible(cartTipsModule.isModuleVisible)

        // Only true picks the selected checkbox image; false and null both load the unchecked one.
        when (cartTipsModule.isTipAutoApplied) {
            true -> {
                Glide
                    .with(context)
                    .load(Util.resolveCdnUrl(cartTipsModule.moduleProps?.checkboxSelected, context))
                    .into(binding.ivTipCheckbox)
            }

            else -> {
                Glide
                    .with(context)
                    .load(Util.resolveCdnUrl(cartTipsModule.moduleProps?.checkbox, context))
                    .into(binding.ivTipCheckbox)
            }
        }
        // A removed tip triggers SendAllTips here, before the tip value is checked.
        if (cartTipsModule.isTipRemoved) {
            moduleActionListener.invoke(ModuleAction.SendAllTips)
        }

        val tip = cartTipsModule.selectedTipAmount

        // Removal is confirmed only when no tip is present. Any non-empty tip sends
        // SetIsTipRemoved(false) regardless of isTipRemoved, so removed with "50" selected reports
        // false.
        if (cartTipsModule.isTipRemoved) {
            if (tip.isNullOrEmpty()) {
                moduleActionListener.invoke(ModuleAction.SetIsTipRemoved(true))
            }
        }

        if (tip.isNullOrEmpty().not()) {
            moduleActionListener.invoke(ModuleAction.SetIsTipRemoved(false))
        }

        // Everything below needs tip metadata; without it the run branch collapses the section.
        cartTipsModule.tipsMetaData?.let {
            if (cartTipsModule.moduleTitle.isNullOrEmpty()){
                ViewUtils.hide(binding.itemSection.root)
            } else {
                ViewUtils.showView(binding.itemSection.root)
                binding.itemSection.viewSectionTitle.text = cartTipsModule.moduleTitle.toString()
            }

            binding.ivTipCheckbox.setOnClickListener { view ->
                Util.hideKeyboard(context)
                // The click requests the opposite of the module's isTipAutoApplied, read at tap
                // time.
                moduleActionListener.invoke(ModuleAction.IsAutoTipAppliedApiCall(cartTipsModule.isTipAutoApplied.not()))
            }

            val amountOptions = cartTipsModule.tipsMetaData?.tipMainLayout?.tipsAmountOption?.amountOptions
            binding.tvRemoveTip.setOnClickListener {
                Util.hideKeyboard(context)
                moduleActionListener.invoke(ModuleAction.OnRemoveTip(true))
            }

            // Apply default / saved tip state
            refreshTipState(context)

            // Each slot is bound only if the list reaches that index. A two-item list binds
            // amountOption1 and amountOption2 and leaves slots 3 and 4 untouched.
            if (null != amountOptions) {
                if (amountOptions.isNotEmpty()) {
                    val firstItem = amountOptions[0]
                    bindAmountOption(binding.amountOption1, firstItem)
                    binding.amountOption1.root.setOnClickListener {
                        Util.hideKeyboard(context)
                        // The handler reads selected when tapped: tapping the already selected
                        // option removes the tip instead of reselecting it.
                        if (amountOptions[0].selected) {
                            moduleActionListener.invoke(ModuleAction.OnRemoveTip(true))
                        } else {
                            dispatchTipSelected(
                                amountOptions[0].amount,
                                amountOptions[0].text,
                                "1",
                            )
                        }
                    }
                }
                if (amountOptions.size > 1) {
                    val firstItem = amountOptions[1]
                    bindAmountOption(binding.amountOption2, firstItem)
                    binding.amountOption2.root.setOnClickListener {
                        Util.hideKeyboard(context)
                        if (amountOptions[1].selected) {
                            moduleActionListener.invoke(ModuleAction.OnRemoveTip(true))
                        } else {
                            dispatchTipSelected(
                                amountOptions[1].amount, amountOptions[1].text, "2",
                            )
                        }
                    }
                }
                if (amountOptions.size > 2) {
                    val firstItem = amountOptions[2]
                    bindAmountOption(binding.amountOption3, firstItem)
                    binding.amountOption3.root.setOnClickListener {
                        Util.hideKeyboard(context)
                        if (amountOptions[2].selected) {
                            moduleActionListener.invoke(ModuleAction.OnRemoveTip(true))
                        } else {
                            dispatchTipSelected(
                                amountOptions[2].amount,
                                amountOptions[2].text,
                                "3",
                            )
                        }
                    }
                }
                if (amountOptions.size > 3) {
                    val firstItem = amountOptions[3]
                    bindAmountOption(binding.amountOption4, firstItem)
                    binding.amountOption4.root.setOnClickListener {
                        Util.hideKeyboard(context)
                        if (amountOptions[3].selected) {
                            moduleActionListener.invoke(ModuleAction.OnRemoveTip(true))
                        } else {
                            // The first tap on the fourth slot opens edit mode; taps while it is
                            // already open do nothing. Edit mode means focus, a stroked
                            // background, a soft keyboard request and the wider layout.
                            if (cartTipsModule.isTipEditOptionEnabled.not()) {
                                cartTipsModule.isTipEditOptionEnabled = true
                                ViewUtils.hide(binding.amountOption4.tvTipOption)
                                ViewUtils.showView(binding.amountOption4.llEditOption)

                                binding.amountOption4.etAmountTip.requestFocus()
                                binding.amountOption4.viewRound.setBackgroundResource(R.drawable.ngc_tip_whitebg_bluestroke)
                                ContextCompat.getSystemService(context, InputMethodManager::class.java)?.showSoftInput(
                                    binding.amountOption4.etAmountTip,
                                    InputMethodManager.SHOW_IMPLICIT,
                                )
                                val paramWidth = binding.amountOption4.root.layoutParams
                                paramWidth.width = dpToPx(80)
                                binding.amountOption4.root.layoutParams = paramWidth
                                // TextView keeps a list that accepts duplicates, so removing
                                // before adding keeps exactly one registration and one validation
                                // per keystroke.
                                binding.amountOption4.etAmountTip.removeTextChangedListener(customTipWatcher)
                                binding.amountOption4.etAmountTip.addTextChangedListener(customTipWatcher)
                                binding.amountOption4.etAmountTip.filters = arrayOf(
                                    InputFilter.LengthFilter(
                                        4,
                                    ),
                                )
                            }
                        }
                    }

                    // A disabled view does not deliver clicks, so this runs only while
                    // validateCustomTip has enabled the tick.
                    binding.amountOption4.ivTickAmount.setOnClickListener {
                        applyCustomTipInput(context, amountOptions[3].text ?: "")
                    }

                    // Enter on key-down commits the typed amount and consumes the event. This path
                    // ignores the tick's state, which is why applyCustomTipInput rechecks the
                    // range.
                    binding.amountOption4.etAmountTip.setOnKeyListener { view, keyCode, event ->
                        if ((event.action == KeyEvent.ACTION_DOWN) &&
                            (keyCode == KeyEvent.KEYCODE_ENTER)
                        ) {
                            // custom tip amount
                            applyCustomTipInput(context, amountOptions[3].text ?: "")
                            return@setOnKeyListener true
                        }
                        return@setOnKeyListener false
                    }
                }

                // The remove link and its underline appear only when a tip is set and amount
                // options exist.
                if (tip.isNullOrEmpty().not()) {
                    highlightSelectedAmount(amountOptions)
                    ViewUtils.showView(binding.tvRemoveTip)
                    ViewUtils.showView(binding.viewDottedUnderline)
                } else {
                    ViewUtils.hide(binding.tvRemoveTip)
                    ViewUtils.hide(binding.viewDottedUnderline)
                }
            }

            // Tapping the container outside the slots commits or cancels the custom tip. The
            // current field text and the tick's enabled state are passed in, and an empty label is
            // used when there is no fourth option.
            binding.clTip.setOnClickListener {
                applyEditedTip(
                    cartTipsModule.isTipEditOptionEnabled,
                    binding.amountOption4.ivTickAmount.isEnabled,
                    binding.amountOption4.etAmountTip.text.toString(),
                    context,
                    amountOptions?.getOrNull(3)?.text ?: "",
                )
            }
        } ?: run {
            // Without metadata the section collapses even if isModuleVisible was true earlier in
            // this bind, and the listener gets SendAllTips again.
            setTipSectionVisible(false)

            if (cartTipsModule.moduleTitle.isNullOrEmpty()){
                ViewUtils.hide(binding.itemSection.root)
            } else {
                ViewUtils.showView(binding.itemSection.root)
                binding.itemSection.viewSectionTitle.text = cartTipsModule.moduleTitle.toString()
            }
        }
    }

    /**
     * Applies the custom tip typed in the input field, or scrolls to top when it is out of range.
     * */
    private fun applyCustomTipInput(context: Context, customTipLabel: String) {
        // An empty field is treated as "0", which fails any minimum above zero. With the defaults,
        // empty or "5" asks for ScrollToTop, while "150" is sent as slot "4". Unlike
        // applyEditedTip, an out-of-range value keeps edit mode and the saved amount.
        val tipAmount = binding.amountOption4.etAmountTip.text
            ?.takeIf { it.isNotEmpty() }
            ?.toString() ?: "0"

        val maxTipAmount = cartTipsModule.tipsMetaData
            ?.tipMainLayout?.tipsAmountOption?.maxTipAmount
            ?: 1000

        val minTipAmount = cartTipsModule.tipsMetaData
            ?.tipMainLayout?.tipsAmountOption?.minTipAmount
            ?: 10

        Util.hideKeyboard(context)
        // Focus is dropped after hiding the keyboard so the field stops taking input until the
        // slot is tapped again.
        binding.amountOption4.etAmountTip.clearFocus()
        if (tipAmount.toInt() < minTipAmount || tipAmount.toInt() > maxTipAmount) {
            moduleActionListener.invoke(ModuleAction.ScrollToTop)
        } else {
            dispatchTipSelected(tipAmount, customTipLabel, "4")
        }
        Util.hideKeyboard(context)
    }
}

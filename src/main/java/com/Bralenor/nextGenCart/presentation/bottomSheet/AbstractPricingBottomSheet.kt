/*
 * Shows a cart price breakdown in a rounded bottom sheet built from one CartCalculationModule.
 * newInstance puts the module into the fragment arguments, onCreateView reads it back, and
 * onViewCreated builds the calculation and message lists and then fills the header through
 * updateViews. updateCalculation later swaps in a new module and rebuilds the calculation list in
 * place. The cross button reports onKeepSelected to the CalculationListener, and a cancel reports
 * onDismissed.
 */
package com.Bralenor.nextGenCart.presentation.bottomSheet

import android.content.DialogInterface
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.Bralenor.databinding.AbstractPricingBottomsheetBinding
import com.Bralenor.nextGenCart.data.models.cmsModels.CartCalculationModule
import com.Bralenor.nextGenCart.presentation.adapter.CalculationAdapter
import com.Bralenor.nextGenCart.presentation.adapter.CartMessageAdapter
import com.Bralenor.nextGenCart.util.setGradientBackground
import com.Bralenor.nextGenCart.util.setTextOrHide
import com.Bralenor.nextGenCart.util.toCartMessage
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.StringExtensions
import com.bralenor.srilanka.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class AbstractPricingBottomSheet : BottomSheetDialogFragment() {

  companion object {

    /**
     * The module may be null; it is stored as a parcelable, and a null value leaves only the cross
     * button wired.
     */
    fun newInstance(cartCalculationModule: CartCalculationModule?):
        AbstractPricingBottomSheet {
        val curBottomSheetFragment = AbstractPricingBottomSheet()

        val bundle = Bundle()
        bundle.putParcelable(
            "key_calculation_data",
            cartCalculationModule
        )
        curBottomSheetFragment.arguments = bundle
        return curBottomSheetFragment
    }
  }

  private lateinit var binding: AbstractPricingBottomsheetBinding
  private var actionListener: CalculationListener? = null

  /**
   * Starts as an empty module, but onCreateView overwrites it with the argument value, possibly
   * null, whenever arguments exist.
   */
  private var calculationModule: CartCalculationModule? = CartCalculationModule()


  /**
   * dismiss does not go through onCancel, so a cross tap reports only onKeepSelected, never
   * onDismissed.
   */
  private fun onDismissClick(@Suppress("UNUSED_PARAMETER") view: View) {
    dismiss()
    actionListener?.onKeepSelected()
  }

  /**
   * Each block shows its view when the value is present and hides it otherwise, so calling this
   * again after a module change keeps visibility in step with the data.
   */
  private fun updateViews() {
    binding.totalTitle.text =
        calculationModule?.abstractPricingPayTitle ?: context?.getString(R.string.to_pay_text)

    if (StringExtensions.isNotBlankString(calculationModule?.total)) {
      ViewUtils.showView(binding.priceTotalValue)
      // If the fragment is detached, context is null and the text is set to null.
      binding.priceTotalValue.text =
          context?.let {
            String.format(
                it.getString(R.string.rupees_balance),
                (calculationModule?.total)
            )
          }
    } else {
      ViewUtils.hide(binding.priceTotalValue)
    }

    val taxText = calculationModule?.moduleProps?.taxesAndChargesLabel
    setTextOrHide(binding.includingTaxTitle, taxText)

    if (StringExtensions.isNotBlankString(calculationModule?.cartTotalStrikeValue)) {
      ViewUtils.showView(binding.strikeValue)
      binding.strikeValue.text =
          context?.let {
            String.format(
                it.getString(R.string.rupees_balance),
                (calculationModule?.cartTotalStrikeValue)
            )
          }
      binding.strikeValue.paintFlags = binding.strikeValue.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    } else {
      ViewUtils.hide(binding.strikeValue)
    }

    // The tag is hidden both when there is no savings message and when its display text is blank.
    if (calculationModule?.savingsMessage != null) {
      val message = calculationModule?.savingsMessage?.displayMessage
      if (StringExtensions.isNotBlankString(message)) {
        ViewUtils.showView(binding.savingsTag.root)
        binding.savingsTag.savingMessage.text = UtilKt.toSpannedHtml(message)
        val startColor = calculationModule?.savingsMessage?.properties?.startColor
        val endColor = calculationModule?.savingsMessage?.properties?.endColor

        val sakuraColor = "#008015"
        val cornerRadius = 4

        setGradientBackground(
            binding.savingsTag.root,
            startColor,
            endColor,
            cornerRadius,
            defaultColor = sakuraColor
        )
      } else {
        ViewUtils.hide(binding.savingsTag.root)
      }
    } else {
      ViewUtils.hide(binding.savingsTag.root)
    }
  }

  override fun getTheme(): Int = R.style.NgCustomBottomSheetDialogRounded8dp

  override fun onCancel(dialog: DialogInterface) {
    super.onCancel(dialog)
    // A back press or a touch outside the sheet ends here and reports onDismissed.
    actionListener?.onDismissed()
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View? {
    if (arguments != null) {
      calculationModule =
          arguments?.getParcelable("key_calculation_data")
    }
    binding =
        AbstractPricingBottomsheetBinding.inflate(
            inflater,
            container,
            false
        )
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // When the module is null nothing below runs, so both lists and the header keep their layout
    // defaults.
    calculationModule?.let {
      if (!it.cartCalculation.isNullOrEmpty()) {
        ViewUtils.showView(binding.calculationList)
        // The adapter captures actionListener now, so setActionListener must be called before the
        // view is created or row actions reach no listener. The !! cannot fail because the list
        // was just checked non-empty.
        binding.calculationList.adapter =
            CalculationAdapter(
                it.cartCalculation!!,
                it.moduleProps,
                actionListener
            )
      } else {
        ViewUtils.hide(binding.calculationList)
      }
      if (!it.cartMessages.isNullOrEmpty()) {
        ViewUtils.showView(binding.cartMessageList)
        binding.cartMessageList.adapter =
            CartMessageAdapter(it.cartMessages?.map { message ->
              message.toCartMessage()
            })
      } else {
        ViewUtils.hide(binding.cartMessageList)
      }
      updateViews()
    }

    binding.crossButton.setOnClickListener { onDismissClick(it) }
  }

  /**
   * Kept only in this instance, not in the arguments, so a recreated fragment has no listener
   * until it is set again.
   */
  fun setActionListener(abstractPricingActionListener: CalculationListener) {
    this.actionListener = abstractPricingActionListener
  }

  /**
   * Must be called after onCreateView, since binding is lateinit. When cartCalculation is null the
   * new module is stored but neither the list nor the header is refreshed; the message list is
   * never rebuilt here.
   */
  fun updateCalculation(calculationModule: CartCalculationModule) {
    this.calculationModule = calculationModule
    calculationModule.cartCalculation?.let {
      binding.calculationList.adapter =
          CalculationAdapter(
              it,
              calculationModule.moduleProps,
              actionListener
          )
      updateViews()
    }
  }
}

/*
 * Lets the user enter or remove an alternate contact number and name in a dialog and reports the
 * choice through a callback. newInstance passes a title, number and name as arguments.
 * onCreateView registers clicks, fills the fields from those arguments and only then attaches the
 * input listeners. Save stays disabled until the trimmed number is exactly ten characters long and
 * the name is not blank; a save then sends a PostOrderDeliveryFor with both values. The remove
 * button appears only when a number was passed in, the close targets send CrossButtonClick, and
 * every handled click dismisses the dialog.
 */
package com.Bralenor.nextGenPostOrderTracking.presentation.fragments

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.Bralenor.base.BaseDialogFragment
import com.Bralenor.databinding.AlternateNumberBinding
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderDeliveryFor
import com.Bralenor.nextGenPostOrderTracking.presentation.sharedFlow.OrderTrackingClickActions
import com.Bralenor.utils.Util
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.addAfterTextChangedListenerToLayout
import com.bralenor.srilanka.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class NextGenOrderConfirmationAddAlternateNumberFragment :
  BaseDialogFragment(),
  View.OnClickListener {

  private lateinit var binding: AlternateNumberBinding

  /**
   * Null until setOnClickAction is called; while it is null, the save and close clicks still
   * dismiss the dialog.
   */
  private var onClickAction: ((OrderTrackingClickActions) -> Unit)? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(STYLE_NORMAL, R.style.DialogStyle)
    dialog?.setCanceledOnTouchOutside(true)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    binding =
      AlternateNumberBinding.inflate(
        inflater.cloneInContext(
          ContextThemeWrapper(activityInstance, R.style.NewMaterialAppTheme),
        ),
        container,
        false,
      )
    // populateFields runs before setupInputListeners, so pre-filled text never reaches
    // updateSaveButtonState. Save therefore stays disabled until the user edits a field, even when
    // the passed number and name would pass the check.
    setClickListener()
    inIt()
    setupInputListeners()
    return binding.root
  }

  private fun inIt() {
    populateFields()
  }

  /**
   * Switches enabled, clickable and focusable together and picks a red background when enabled or
   * a grey one when disabled.
   */
  private fun setSaveButtonEnabled(enable: Boolean) {

    binding.saveNumberButton.apply {
      isEnabled = enable
      isClickable = enable
      isFocusable = enable

      if (enable) {
        setBackgroundResource(R.drawable.button_red_rounded)
      } else {
        setBackgroundResource(R.drawable.grey_btn_rounded_bg)
      }
    }
  }

  private fun populateFields() {

    // Remove starts hidden and is shown below only when a non-null NUMBER argument exists, which
    // includes an empty string.
    ViewUtils.hide(binding.removeNumberButton)
    setSaveButtonEnabled(false)

    binding.toolbarTitle.text = arguments?.getString("TITLE")

    arguments?.getString("NUMBER")?.let {
      binding.alternateNumber.editText?.setText(it)
      ViewUtils.showView(binding.removeNumberButton)
    }

    arguments?.getString("NAME")?.let {
      binding.alternateNumberUserName.editText?.setText(it)
    }
  }

  private fun setupInputListeners() {
    binding.alternateNumber.addAfterTextChangedListenerToLayout {
      // When the trimmed text reaches exactly ten characters, focus moves to the name field. An
      // eleventh character makes the number invalid again.
      val numberText = binding.alternateNumber.editText?.text.toString().trim()

      if (numberText.length == 10) {
        binding.alternateNumberUserName.editText?.requestFocus()
      }

      updateSaveButtonState()
    }

    binding.alternateNumberUserName.addAfterTextChangedListenerToLayout {
      updateSaveButtonState()
    }
  }

  private fun updateSaveButtonState() {
    val name = binding.alternateNumberUserName.editText?.text.toString().trim()
    val mobileNumber = binding.alternateNumber.editText?.text.toString().trim()

    // Only the length is checked, and trim removes only the outer spaces. " 0771234567 " counts as
    // valid, while "077 1234567" has eleven characters and fails.
    val isMobileNumberValid = mobileNumber.length == 10
    val isNameNotEmpty = name.isNotBlank()

    val enable = if (isMobileNumberValid) {
      isNameNotEmpty
    } else {
      false
    }

    setSaveButtonEnabled(enable)
  }

  private fun setClickListener() {
    // Registers one listener for four views; onClick tells them apart by their view ids.
    Util.setClickListeners(
      this,
      binding.closeIcon,
      binding.saveNumberButton,
      binding.rootLayout,
      binding.removeNumberButton,
    )
  }

  fun setOnClickAction(onclick: (OrderTrackingClickActions) -> Unit) {
    onClickAction = onclick
  }

  companion object {

    private val TAG = NextGenOrderConfirmationAddAlternateNumberFragment::class.java.simpleName

    /**
     * Exposes the private TAG to callers.
     */
    fun getTag() = TAG

    fun newInstance(title: String?, number: String?, name: String?) :
      NextGenOrderConfirmationAddAlternateNumberFragment =

      NextGenOrderConfirmationAddAlternateNumberFragment().apply {
        // The keys match those read in populateFields, and any of the three values may be null.
        arguments = bundleOf("TITLE" to title, "NUMBER" to number, "NAME" to name)
      }
  }

  /**
   * Dismisses without invoking the callback.
   */
  override fun onBackPressed(isPhysical: Boolean) {
    safeDismiss()
  }

  override fun onClick(v: View?) {
    when (v?.id) {
      R.id.save_number_button -> {
        onClickAction?.let {
          // Sent trimmed, matching the text that validation used.
          val mobileNumber = binding.alternateNumber.editText?.text.toString().trim()
          val name = binding.alternateNumberUserName.editText?.text.toString().trim()

          val postOrderDeliveryFor =
            PostOrderDeliveryFor(
              altNumber = mobileNumber,
              altName = name
            )

          it.invoke(OrderTrackingClickActions.SaveNumberClick(postOrderDeliveryFor))
        }
        // Runs even when no callback was set, so the entered values are then dropped.
        safeDismiss()
      }

      R.id.remove_number_button -> {
        onClickAction?.invoke(OrderTrackingClickActions.RemoveNumberClick)
        safeDismiss()
      }

      // Either of these ids sends CrossButtonClick and closes the dialog.
      R.id.parent_container,
      R.id.iv_toolbar_close,
      -> {
        onClickAction?.invoke(OrderTrackingClickActions.CrossButtonClick())
        safeDismiss()
      }
    }
  }

}

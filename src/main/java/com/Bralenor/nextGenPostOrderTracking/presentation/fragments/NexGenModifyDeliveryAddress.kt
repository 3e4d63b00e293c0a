/*
 * Lets the user edit the building details of a delivery address in a dialog and returns the result
 * through a callback. newInstance stores a PostOrderDeliveryTo under the "DATA" argument.
 * onCreateView reads that object to fill the location labels and to split its building_number text
 * into four fields, then wires up clicks and text watchers. On save, the four field values are
 * joined back into the same labelled text and sent, with the argument object, as SaveAddressClick.
 * The toolbar sends CrossButtonClick, and every handled click dismisses the dialog.
 */
package com.Bralenor.nextGenPostOrderTracking.presentation.fragments

import android.os.Build
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.Bralenor.base.BaseDialogFragment
import com.Bralenor.databinding.AddressFormBinding
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderDeliveryTo
import com.Bralenor.nextGenPostOrderTracking.presentation.sharedFlow.OrderTrackingClickActions
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.Util
import com.Bralenor.utils.extension.isNotBlankString
import com.Bralenor.utils.extension.addFilteredAfterTextChangedListener
import com.bralenor.srilanka.R

class NexGenModifyDeliveryAddress : BaseDialogFragment(), View.OnClickListener {

  /**
   * Assigned in onCreateView, so every helper that touches views may only run after inflation.
   */
  private lateinit var binding: AddressFormBinding

  /**
   * Stays null until the host calls setOnClickAction; while it is null, clicks still dismiss the
   * dialog but report nothing.
   */
  private var onClickAction: ((OrderTrackingClickActions) -> Unit)? = null

  /**
   * Set only in onClick, just before it is sent with SaveAddressClick.
   */
  private var addressDetails: String? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Called in onCreate so the style is in place before the dialog is built.
    setStyle(STYLE_NORMAL, R.style.DialogStyle)
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    // The cloned inflater gives the form NewMaterialAppTheme instead of the dialog's own theme.
    binding =
        AddressFormBinding.inflate(
            inflater.cloneInContext(
                ContextThemeWrapper(activityInstance, R.style.NewMaterialAppTheme)),
            container,
            false)

    // The fields are filled before setupTextWatchers runs, so pre-filled text does not change the
    // save button's enabled state.
    inIt()
    setClickListener()
    return binding.root
  }

  private fun inIt() {
    // API 33 and later use the typed getParcelable, and older versions use the deprecated one. If
    // there is no argument, data is null, the labels get null text and nothing is passed on to be
    // parsed.
    val data =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
          arguments?.getParcelable("DATA", PostOrderDeliveryTo::class.java)
        } else {
          @Suppress("DEPRECATION") arguments?.getParcelable("DATA")
        }

    binding.locationLayout.locationTitle.text = data?.title
    binding.locationLayout.locationSubTitle.text = data?.subTitle

    val storedAddress = data?.addressData?.building_number
    fillAddressFields(storedAddress)
  }

  // Splits the stored "flatNumber : x | floorNo : y | tower: z | landmark : w" text back into the fields
  private fun fillAddressFields(str: String?) {
    if (str.isNotBlankString()) {
      // Each '|'-separated part keeps the trimmed text after its first ':'. For example,
      // "flatNumber : 12 | floorNo : 3 | tower: B | landmark : Park " gives 12, 3, B and Park.
      // An empty value stays empty, and a missing part leaves its field empty.
      val parts = str.toString().split("|").map { it.substringAfter(":").trim() }
      val nextToken1 = parts.getOrElse(0) { "" }
      val nextToken2 = parts.getOrElse(1) { "" }
      val nextToken3 = parts.getOrElse(2) { "" }
      val nextToken4 = parts.getOrElse(3) { "" }
      binding.etHouseAndFlatNumber.setText(nextToken1)
      binding.etFloorNo.setText(nextToken2)
      binding.etTowerBuildingBlock.setText(nextToken3)
      binding.etNearbyLandmark.setText(nextToken4)
    }
  }

  private fun setupTextWatchers() {
    // Each watcher sets the save button from its own field only, so the button follows whichever
    // field changed most recently. The house field also checks its full current text with
    // StringUtils.isBlankText.
    binding.etHouseAndFlatNumber.addFilteredAfterTextChangedListener { text ->
      if (StringUtils.isBlankText(binding.etHouseAndFlatNumber.text.toString())) {
        binding.saveAddressButton.isEnabled = false
      } else {
        binding.saveAddressButton.isEnabled =
            text.isNotEmpty()
      }
    }

    binding.etFloorNo.addFilteredAfterTextChangedListener { text ->
      binding.saveAddressButton.isEnabled = text.isNotEmpty()
    }

    binding.etTowerBuildingBlock.addFilteredAfterTextChangedListener { text ->
      binding.saveAddressButton.isEnabled = text.isNotEmpty()
    }

    binding.etNearbyLandmark.addFilteredAfterTextChangedListener { text ->
      binding.saveAddressButton.isEnabled = text.isNotEmpty()
    }
  }

  private fun setClickListener() {
    // Registers this fragment as the click listener for both views, so their taps reach onClick.
    Util.setClickListeners(this, binding.saveAddressButton, binding.toolbar)

    setupTextWatchers()
  }

  fun setOnClickAction(onclick: (OrderTrackingClickActions) -> Unit) {
    onClickAction = onclick
  }

  companion object {

    val TAG = NexGenModifyDeliveryAddress::class.java.simpleName

    fun newInstance(
        data: PostOrderDeliveryTo?,
    ): NexGenModifyDeliveryAddress {
      return NexGenModifyDeliveryAddress().apply {
        // Uses the same "DATA" key that inIt and onClick read. Arguments are restored when the
        // fragment is recreated, but the onClickAction field is not.
        arguments = bundleOf("DATA" to data)
      }
    }

  }

  /**
   * Dismisses without invoking the callback, unlike the toolbar, which reports CrossButtonClick.
   */
  override fun onBackPressed(isPhysical: Boolean) {
    safeDismiss()
  }

  override fun onClick(v: View) {
    when (v.id) {
      R.id.tv_save_address_btn -> {

        val flatNumber = binding.etHouseAndFlatNumber.text.toString()
        val floorNo = binding.etFloorNo.text.toString()
        val tower = binding.etTowerBuildingBlock.text.toString()

        // This must stay in step with the format fillAddressFields parses. A '|' typed inside a
        // value would be split off as an extra part when the text is read back.
        addressDetails = "flatNumber : $flatNumber | floorNo : $floorNo | tower: $tower | landmark : ${binding.etNearbyLandmark.text} "

        // Reads the argument again, so the action carries the same PostOrderDeliveryTo the dialog
        // was opened with.
        onClickAction?.let { action ->
          val postOrderDeliveryTo =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
              arguments?.getParcelable("DATA", PostOrderDeliveryTo::class.java)
            } else {
              @Suppress("DEPRECATION") arguments?.getParcelable("DATA")
            }

          action.invoke(OrderTrackingClickActions.SaveAddressClick(postOrderDeliveryTo,addressDetails))
        }

        // Runs whether or not a callback was set.
        safeDismiss()
      }

      R.id.toolbar -> {
        onClickAction?.invoke(OrderTrackingClickActions.CrossButtonClick())
        safeDismiss()
      }
    }
  }

}

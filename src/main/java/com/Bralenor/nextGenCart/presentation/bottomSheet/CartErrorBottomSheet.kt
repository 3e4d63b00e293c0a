/*
 * Shows a non-cancelable error dialog whose icon and title depend on one boolean argument: no
 * network, or a cart that failed to load. newInstance stores the flag, and onViewCreated reads it
 * and wires the reload and back buttons to an ActionListener set through setActionListener.
 */
package com.Bralenor.nextGenCart.presentation.bottomSheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.Bralenor.databinding.SomethingWentWrongBinding
import com.Bralenor.utils.Util
import com.bralenor.srilanka.R

class CartErrorBottomSheet : DialogFragment() {

  companion object {
    fun newInstance(isNoNetworkError: Boolean): CartErrorBottomSheet {
      val curBottomSheetFragment = CartErrorBottomSheet()

      val bundle = Bundle()
      bundle.putBoolean("IS_NO_NETWORK_ERROR", isNoNetworkError)
      curBottomSheetFragment.arguments = bundle
      return curBottomSheetFragment
    }
  }

  private var actionListener: ActionListener? = null
  lateinit var binding: SomethingWentWrongBinding

  override fun getTheme(): Int = R.style.CustomAlertBox

  override fun onCreateView(
      inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    // Inflates with the fragment's own inflater and no parent; the dialog hosts the returned root.
    binding = SomethingWentWrongBinding.inflate(layoutInflater)
    return binding.root
  }

  private fun onRetryClick(@Suppress("UNUSED_PARAMETER") view: View) {
    actionListener?.onRetry()
  }

  private fun onCloseClick(@Suppress("UNUSED_PARAMETER") view: View) {
    actionListener?.onClose()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Back presses and outside touches are ignored, so the two buttons are the only way out.
    // Neither button dismisses the dialog itself; the listener has to.
    isCancelable = false
    binding.buttonReload.setOnClickListener { onRetryClick(it) }
    binding.buttonBack.setOnClickListener { onCloseClick(it) }
    // A missing argument reads as false and shows the generic cart error.
    if (arguments?.getBoolean("IS_NO_NETWORK_ERROR") == true) {
      Util.loadImageResource(R.drawable.ic_no_internet, binding.errorIcon)
      binding.errorTitle.text = getString(R.string.no_internet_connection)
    } else {
      Util.loadImageResource(R.drawable.ic_error_cart, binding.errorIcon)
      binding.errorTitle.text = getString(R.string.error_msg_could_not_load_cart)
    }
  }

  interface ActionListener {
    fun onRetry()
    fun onClose()
  }

  /**
   * Kept only in this instance, not in the arguments, so after recreation the buttons do nothing
   * until it is set again.
   */
  fun setActionListener(cartErrorBottomSheetActionListener: ActionListener) {
    this.actionListener = cartErrorBottomSheetActionListener
  }
}

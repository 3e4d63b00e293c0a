/*
 * Asks the user to confirm deleting a saved card and reports the answer to a host listener. It is
 * built with newInstance, which stores the payment parameter and provider as Serializable
 * arguments. onCreateView reads them back and wires clicks on the confirm button, the cancel
 * button and the root layout. Confirming passes the provider to onDeleteSavedCard, while cancel, a
 * root tap or a back press call onUserDismiss. Every path dismisses the dialog, whether or not a
 * callback is set.
 */
package com.Bralenor.paymentnexgen.dialog.savedcard

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.Bralenor.base.BaseDialogFragment
import com.Bralenor.databinding.DeleteSavedCardDialogLayoutBinding
import com.Bralenor.models.payment_nex_gen.PaymentProviderModel
import com.Bralenor.paymentnexgen.data.NexGenPaymentParam
import com.Bralenor.utils.Util
import com.bralenor.srilanka.R

class NexGenSavedCardDeleteDialogFragment : BaseDialogFragment(), View.OnClickListener {

    private lateinit var binding: DeleteSavedCardDialogLayoutBinding

    /**
     * Both are loaded in getDataFromBundle, but only paymentProvider is read afterwards, when
     * deletion is confirmed.
     */
    private lateinit var paymentParam: NexGenPaymentParam
    private lateinit var paymentProvider: PaymentProviderModel
    private var mCallback: Callback? = null

    companion object {
        val TAG: String = NexGenSavedCardDeleteDialogFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(
            nexGenPaymentParam: NexGenPaymentParam,
            paymentProvider: PaymentProviderModel
        ): NexGenSavedCardDeleteDialogFragment {
            val fragment = NexGenSavedCardDeleteDialogFragment()
            val args = Bundle()
            args.putSerializable("nex_gen_payment_param_data", nexGenPaymentParam)
            args.putSerializable("nex_gen_payment_provider_data", paymentProvider)
            fragment.arguments = args
            return fragment
        }
    }

    private fun getDataFromBundle() {
        val arguments = this.arguments
        if (arguments != null) {
            paymentParam = arguments.getSerializable("nex_gen_payment_param_data") as NexGenPaymentParam
            paymentProvider = arguments.getSerializable("nex_gen_payment_provider_data") as PaymentProviderModel
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the style is in place before DialogFragment creates its dialog.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.NexGenPaymentDialogFragmentStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Cloning the inflater with this wrapper gives the inflated views this theme's attributes.
        val contextThemeWrapper: ContextThemeWrapper =
            ContextThemeWrapper(activityInstance, R.style.NewMaterialAppTheme)
        binding = DeleteSavedCardDialogLayoutBinding.inflate(
            inflater.cloneInContext(
                contextThemeWrapper
            ), container, false
        )
        // Arguments must be read here, because the confirm click reads paymentProvider.
        getDataFromBundle()
        setClickListener()
        return binding.getRoot()
    }

    private fun setClickListener() {
        Util.setClickListeners(
            this,
            binding.btnChangePayment,
            binding.btnCancel,
            binding.main
        )
    }

    /**
     * A back press counts as a dismissal, not a confirmation, and no analytics event is sent here.
     */
    override fun onBackPressed(isPhysical: Boolean) {
        if (mCallback != null) {
            mCallback!!.onUserDismiss()
        }
        safeDismiss()
    }

    override fun onClick(v: View?) {
        val id = v?.id
        if (id != null) {
            when (id) {
                // The confirm button carries the btn_change_payment id. Its click sends the
                // provider so the host can delete that saved card.
                R.id.btn_change_payment -> {
                    if (mCallback != null) {
                        mCallback!!.onDeleteSavedCard(paymentProvider)
                    }
                    safeDismiss()
                }

                // binding.main.id is read at run time, and the when branches are checked in order,
                // so it is compared after the confirm button's constant id.
                binding.main.id -> {
                    if (mCallback != null) {
                        mCallback!!.onUserDismiss()
                    }
                    safeDismiss()
                }

                R.id.btn_cancel -> {
                    if (mCallback != null) {
                        mCallback!!.onUserDismiss()
                    }
                    safeDismiss()
                }
            }
        }
    }

    /**
     * Only the provider reaches the host on confirmation; paymentParam is not passed back.
     */
    interface Callback {
        fun onDeleteSavedCard(paymentProvider: PaymentProviderModel)
        fun onUserDismiss()
    }

    fun setCallback(callback: Callback){
        this.mCallback = callback
    }
}

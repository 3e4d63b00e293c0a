/*
 * Shows a dialog where the user re-enters the mobile number for cash-on-delivery OTP and returns
 * it to the host through a callback. newInstance packs the OTP and payment parameters into the
 * arguments. onCreateView inflates the themed layout, reads those arguments, wires the click and
 * input listeners, logs a screen view and asks for the keyboard. Back, the close icon and outside
 * taps all log a close event and go through userDismiss. The save button instead passes the typed
 * number and both parameter objects to onChangeNumber.
 */
package com.Bralenor.paymentnexgen.dialog.cod

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.Bralenor.MyApplication
import com.Bralenor.base.BaseDialogFragment
import com.Bralenor.databinding.CodMobileDetailsBinding
import com.Bralenor.paymentnexgen.data.NexGenPaymentParam
import com.Bralenor.paymentnexgen.event.NexGenPaymentEventManager
import com.Bralenor.paymentnexgen.paymentmanager.CodOtpParams
import com.Bralenor.paymentnexgen.util.getPaymentIdOrBlank
import com.Bralenor.utils.Util
import com.Bralenor.utils.extension.addFilteredAfterTextChangedListener
import com.Bralenor.utils.extension.addPaddingFromInsets
import com.Bralenor.utils.extension.postShowKeyboardInput
import com.Bralenor.utils.extension.showKeyboardDelayed
import com.bralenor.srilanka.R

class NexGenCodEditContactDetailsDialogFragment : BaseDialogFragment(), View.OnClickListener {
    private lateinit var binding:CodMobileDetailsBinding
    /**
     * Set only from the arguments; if arguments are null these stay unset and the first later read
     * throws.
     */
    private lateinit var codOtpParams:CodOtpParams
    private lateinit var paymentParam:NexGenPaymentParam
    private var mCallback: Callback? = null

    companion object {
        val TAG:String = NexGenCodEditContactDetailsDialogFragment::class.java.simpleName
        @JvmStatic
        fun newInstance(
            paymentParam: NexGenPaymentParam,
            codOtpParams: CodOtpParams
        ): NexGenCodEditContactDetailsDialogFragment {
            val fragment = NexGenCodEditContactDetailsDialogFragment()
            val bundle = Bundle()
            // These keys must match the ones read back in getDataFromBundleAndPref.
            bundle.putSerializable("CodOtpParams", codOtpParams)
            bundle.putSerializable("nex_gen_payment_param_data", paymentParam)
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun getDataFromBundleAndPref(){
        arguments?.let {
            // The casts throw if an entry is missing, so the dialog must be built through
            // newInstance.
            codOtpParams = it.getSerializable("CodOtpParams") as CodOtpParams
            paymentParam = it.getSerializable("nex_gen_payment_param_data") as NexGenPaymentParam
        }
    }

    private fun inIt() {
        binding.etMobileNumber.showKeyboardDelayed(contextInstance)
        // Save is only enabled once the entered number has the expected length
        binding.etMobileNumber.addFilteredAfterTextChangedListener { v->
            binding.buttonLinkNow.isEnabled = v.length==MyApplication.getInstance().retryCount
        }
    }

    private fun setClickListener(){
        Util.setClickListeners(this@NexGenCodEditContactDetailsDialogFragment,
            binding.ivToolbarClose,
            binding.buttonLinkNow,
            binding.rootLayout
        )
    }

    private fun userDismiss() {
        NexGenPaymentEventManager.getInstance().setPreviousScreenInstance("cod_edit_contact")
        // Without a callback the dialog still logs and dismisses, it just notifies nobody.
        if(mCallback != null) {
            mCallback?.onUserDismiss()
        }
        safeDismiss()
    }

    override fun onBackPressed(isPhysical: Boolean) {
        // The close event's boolean flags tell dismiss paths apart: back sets the fourth flag, the
        // close icon the third and an outside tap the sixth.
        NexGenPaymentEventManager.getInstance().genericCloseClickEvent("cod_edit_contact",false,false,true,false,false,codOtpParams.paymentProvider.getPaymentIdOrBlank())
        userDismiss()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_toolbar_close -> {
                NexGenPaymentEventManager.getInstance().genericCloseClickEvent("cod_edit_contact",false,true,false,false,false,codOtpParams.paymentProvider.getPaymentIdOrBlank())
                userDismiss()
            }
            // The root layout is itself a click target, so a tap outside the inner content
            // dismisses like the close icon.
            binding.rootLayout.id -> {
                NexGenPaymentEventManager.getInstance().genericCloseClickEvent("cod_edit_contact",false,false,false,false,true,codOtpParams.paymentProvider.getPaymentIdOrBlank())
                userDismiss()
            }
            R.id.button_link_now -> {
                NexGenPaymentEventManager.getInstance().sendOnClickEvent("save_contact_details", paymentId = codOtpParams.paymentProvider.getPaymentIdOrBlank(), screenName = "cod_edit_contact")
                NexGenPaymentEventManager.getInstance().setPreviousScreenInstance("cod_edit_contact")
                // The raw text is passed on unchanged; the only check is the length gate on the
                // button.
                mCallback?.onChangeNumber(paymentParam,binding.etMobileNumber.text.toString(),codOtpParams)
                safeDismiss()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NORMAL,
            R.style.NexGenPaymentDialogFragmentStyle
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflater is cloned with NewMaterialAppTheme so the layout's views take that theme
        // instead of the activity's.
        binding = CodMobileDetailsBinding.inflate(
            inflater.cloneInContext(ContextThemeWrapper(activity, R.style.NewMaterialAppTheme)),
            container,
            false)
        binding.addPaddingFromInsets()
        // Arguments must be read before the listeners are wired, because every click handler reads
        // codOtpParams.
        getDataFromBundleAndPref()
        setClickListener()
        inIt()
        NexGenPaymentEventManager.getInstance().screenViewEvent("cod_edit_contact")
        binding.etMobileNumber.postShowKeyboardInput(contextInstance)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The keyboard is requested again on each resume, so returning to the dialog reopens it.
        binding.etMobileNumber.postShowKeyboardInput(contextInstance)
    }

    fun setCallback(callback: Callback){
        mCallback = callback
    }

    interface Callback{
        fun onChangeNumber(paymentParam: NexGenPaymentParam,number:String,codOtpParams: CodOtpParams)
        fun onUserDismiss()
    }
}

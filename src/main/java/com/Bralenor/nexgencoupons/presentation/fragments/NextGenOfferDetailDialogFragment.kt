/*
 * Shows one offer's details and its terms-and-conditions list in a dialog, built entirely from the
 * arguments that newInstance stores. onCreateView inflates the binding with a themed inflater,
 * wires the click listeners, then fills the list and the offer fields. Button taps are only
 * forwarded to a callback the host sets with setCallback, so closing or applying is left to the
 * host. The argument keys "OFFER", "DATA" and "IS_FROM_CART" are shared by newInstance,
 * bindOfferData and setupTncList and must stay in sync.
 */
package com.Bralenor.nexgencoupons.presentation.fragments

import com.Bralenor.nexgencoupons.presentation.util.NextGenOffersViewExtensions.setTextOrHide
import android.graphics.Typeface
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.Bralenor.databinding.NextGenOfferTncBottomSheetBinding
import com.Bralenor.nexgencoupons.data.models.NextGenOffersData
import com.Bralenor.nexgencoupons.presentation.adapters.NextGenOfferTncAdapter
import com.Bralenor.nexgencoupons.presentation.util.NextGenOffersViewExtensions
import com.Bralenor.utils.Util
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.isNotBlankString
import com.bralenor.srilanka.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class NextGenOfferDetailDialogFragment : Hilt_NextGenOfferDetailDialogFragment(), View.OnClickListener {

    @Inject
    lateinit var nextGenOfferTncAdapter: NextGenOfferTncAdapter

    private lateinit var binding: NextGenOfferTncBottomSheetBinding
    /**
     * Stays null until setCallback is called; onClick uses safe calls, so taps before then do
     * nothing.
     */
    private var callback: NextGenTnCClickCallback? = null

    private fun inIt() {
        setupTncList()
        bindOfferData()
    }

    private fun setClickListener() {
        Util.setClickListeners(this, binding.ivToolbarClose, binding.applyBtn, binding.rootContainer)
    }

    fun setCallback(nextGenTnCClickCallback: NextGenTnCClickCallback) {
        this.callback = nextGenTnCClickCallback
    }

    fun bindOfferData() {
        // A missing bundle or "OFFER" entry gives null here, and the whole container is then
        // hidden.
        val data = arguments?.getSerializable("OFFER") as NextGenOffersData?
        val isFromCart = arguments?.getBoolean("IS_FROM_CART") ?: false
        // The lambda returns Unit, so the trailing elvis hides the container only when data itself
        // is null.
        data?.let {
            ViewUtils.showView(binding.clContainer)
            // A null paymentId compares null to false, which is false, so only a non-null,
            // non-empty id counts.
            val isPointPresent: Boolean = (it.offerData?.paymentId?.isEmpty() == false)

            // For example, paymentId "X" shows paymentLabel, while a null or empty id shows
            // promoCode.
            binding.tvTitle.setTextOrHide(if (isPointPresent) it.offerData?.paymentLabel else it.offerData?.promoCode)

            // The exact saving message is used only when it is not blank and the dialog came from
            // the cart; otherwise the default message is shown.
            binding.tvSubTitle.setTextOrHide(if (it.offerData?.exactSavingMessage.isNotBlankString()&&isFromCart == true) it.offerData?.exactSavingMessage else it.offerData?.defaultSavingMessage)

            binding.tvDescription.setTextOrHide(it.offerData?.description)
            // Visible only for status "APPLIED" in any letter case; a null status hides the
            // button.
            ViewUtils.setVisibleOrGone(binding.applyBtn,
                it.offerData?.status?.equals("APPLIED", ignoreCase = true) == true)
            binding.applyBtn.typeface = Typeface.DEFAULT_BOLD

            // Loads only the first icon's link, and only when the list is non-empty and that link
            // is not blank.
            if(!it.offerData?.iconURL.isNullOrEmpty() && it.offerData?.iconURL?.get(0)?.link.isNotBlankString())
                ViewUtils.loadImageUrl(binding.ivOfferIcon,it.offerData?.iconURL?.get(0)?.link,R.drawable.offer_default)

        } ?: ViewUtils.hide(binding.clContainer)
    }

    fun setupTncList() {
        binding.rvTnc.layoutManager = LinearLayoutManager(context)
        binding.rvTnc.adapter = nextGenOfferTncAdapter
        // The adapter is attached even without "DATA"; setup runs only when the list is present.
        arguments?.getStringArrayList("DATA")?.let {
            nextGenOfferTncAdapter.setup(binding.rvTnc, it)
        }
    }

    override fun onBackPressed(isPhysical: Boolean) {
        this.safeDismiss()
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Neither close path dismisses here; the host decides through the callback.
            R.id.iv_toolbar_close -> callback?.onCloseClicked()
            R.id.apply_btn -> callback?.onApplyClicked()
            R.id.root_container -> callback?.onCloseClicked()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle)
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Wrapping the context makes the layout resolve its attributes from NewMaterialAppTheme.
        binding = NextGenOfferTncBottomSheetBinding.inflate(
            inflater.cloneInContext(
                ContextThemeWrapper(
                    activityInstance,
                    R.style.NewMaterialAppTheme
                )
            ), container, false
        )
        // Both calls read binding, so they must follow its assignment.
        setClickListener()
        inIt()
        return binding.root
    }

    companion object {
        val TAG: String = NextGenOfferDetailDialogFragment::class.java.simpleName


        /**
         * Stores the values under the keys that bindOfferData and setupTncList read back.
         */
        fun newInstance(
            offerData: NextGenOffersData,
            tncData: ArrayList<String>,
            isFromCart: Boolean
        ) = NextGenOfferDetailDialogFragment().apply {
            val bundle = Bundle()
            bundle.putSerializable("OFFER", offerData)
            bundle.putStringArrayList("DATA", tncData)
            bundle.putBoolean("IS_FROM_CART",isFromCart)
            arguments = bundle
        }
    }

    interface NextGenTnCClickCallback {
        fun onApplyClicked()
        fun onCloseClicked()
    }
}

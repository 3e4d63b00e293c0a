/*
 * Asks whether the user wants curbside delivery using two buttons, whose order depends on
 * UtilKt.isCtaFlipEnabled, and reports the answer to its host through a CurbsideAction lambda.
 * setupViews labels the buttons and picks the image from the saved language code. onViewClicked
 * maps the clicked button back to yes or no using the same flag. trackCurbsideChoice then logs the
 * choice, stores the screen name in the application, and sends CurbsideCancel for yes or
 * CurbsideDone for no. The flag must read the same at setup and at click time for the clicks to
 * match the labels.
 */
package com.Bralenor.activity.fragment.curbside

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.Bralenor.activity.BaseActivity
import com.Bralenor.activity.fragment.curbside.events.CurbsideEventManager
import com.Bralenor.base.BaseDialogFragment
import com.Bralenor.databinding.CurbsideDeliveryBinding
import com.Bralenor.interfaces.CurbsideAction
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.ViewUtils
import com.bralenor.srilanka.R

class ChooseCurbsideDeliveryFragment : BaseDialogFragment() {

    companion object {
        private val TAG = ChooseCurbsideDeliveryFragment::class.java.simpleName

        fun newInstance(): ChooseCurbsideDeliveryFragment {
            return ChooseCurbsideDeliveryFragment()
        }
    }

    private var binding: CurbsideDeliveryBinding? = null
    /**
     * Null until setActionListener is called; actions sent before then are dropped.
     */
    private var actionListener: ((CurbsideAction) -> Unit)? = null

    fun setActionListener(listener: (CurbsideAction) -> Unit) {
        this.actionListener = listener
    }

    /**
     * Apply to choose curbside activity ui
     */
    private fun setupViews() {
        // Only the exact code "en", which is also the default when nothing is saved, shows
        // how_it_work; every other code shows how_it_work_hindi_new.
        if (PrefUtil.getString(requireContext(), "selected_language_code", "en") == "en") {
            getBinding().imgCurbside.setImageResource(R.drawable.how_it_work)
        } else {
            getBinding().imgCurbside.setImageResource(R.drawable.how_it_work_hindi_new)
        }
        // With the flag on, the left button is yes (curbside) and the right is no; with it off,
        // the order is swapped.
        if (UtilKt.isCtaFlipEnabled()) {
            getBinding().leftBtn.text = requireContext().getString(R.string.text_want_curbside, "Yes")
            getBinding().rightBtn.text = requireContext().getString(R.string.text_will_collect_from_restaurant, "No")
        }else{
            getBinding().leftBtn.text = requireContext().getString(R.string.text_will_collect_from_restaurant, "No")
            getBinding().rightBtn.text = requireContext().getString(R.string.text_want_curbside, "Yes")
        }
        ViewUtils.setBoldStyle(getBinding().leftBtn)
        ViewUtils.setBoldStyle(getBinding().rightBtn)
        // All three views share one handler that branches on the clicked view's id.
        getBinding().leftBtn.setOnClickListener(View.OnClickListener { v -> onViewClicked(v) })
        getBinding().rightBtn.setOnClickListener(View.OnClickListener { v -> onViewClicked(v) })
        getBinding().tvKnowMore.setOnClickListener(View.OnClickListener { v -> onViewClicked(v) })
    }

    private fun getBinding(): CurbsideDeliveryBinding {
        return binding!!
    }

    private fun onViewClicked(view: View) {
        try {
            val id = view.id

            // Example: flag off and right button clicked gives trackCurbsideChoice(true); flag on
            // and the same button gives false.
            when (id) {
                getBinding().leftBtn.id -> {
                    if(UtilKt.isCtaFlipEnabled()){
                        trackCurbsideChoice(true)
                    }else{
                        trackCurbsideChoice(false)
                    }
                }

                getBinding().rightBtn.id -> {
                    if(UtilKt.isCtaFlipEnabled()){
                        trackCurbsideChoice(false)
                    }else{
                        trackCurbsideChoice(true)
                    }
                }

                getBinding().tvKnowMore.id -> {
                    // No action for know more
                }
            }
        } catch (e: Exception) {
            // Catches anything thrown along the click path, including from the listener invoked
            // after tracking, and only logs it.
            AppLogger.logError(TAG, null, e)
        }
    }

    private fun trackCurbsideChoice(isCurbSide:Boolean) {
        try {
            val eventManager = CurbsideEventManager.getInstance()
            // The third argument labels which answer was chosen.
            eventManager.trackScreenEvent(
                "Approve Curbside",
                "Select",
                if (!isCurbSide) "No, I will collect from the restaurant" else "Yes I want curbside delivery",
                "Approve Curbside Delivery Screen",
                "ApproveCurbside",
                context
            )
        } catch (e: Exception) {
            AppLogger.logError(TAG, null, e)
        }

        // Written even when tracking failed, since it sits outside the try.
        com.Bralenor.MyApplication.getInstance().selectedAddressId="Approve Curbside Delivery Screen"

        // No ends the flow with CurbsideDone; yes sends CurbsideCancel, which
        // ChooseCurbsideDeliveryAndAddVehicleBottomSheetFragment handles by showing the add
        // vehicle screen.
        if (!isCurbSide) {
            notifyDismissed()
        } else {
            notifyCurbsideSelected()
        }
    }

    private fun notifyDismissed(){
        actionListener?.invoke(CurbsideAction.CurbsideDone)
    }

    private fun notifyCurbsideSelected() {
        actionListener?.invoke(CurbsideAction.CurbsideCancel)
    }

    override fun onBackPressed(isPhysicalBackPress: Boolean) {
        // Dismisses without sending any action to the listener.
        safeDismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CurbsideDeliveryBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that getBinding throws after the view is gone.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }


    override fun onResume() {
        // Sent before super.onResume, and on every resume rather than only the first.
        BaseActivity.sendScreenViewEvent("Approve Curbside Delivery Screen")
        super.onResume()
    }


}

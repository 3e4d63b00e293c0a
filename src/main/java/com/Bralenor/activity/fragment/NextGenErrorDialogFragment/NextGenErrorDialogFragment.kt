/*
 * Shows an error dialog whose title, subtitle and button label come from fragment arguments,
 * falling back to string resources when they are empty, and reports analytics when it is shown and
 * dismissed. newInstance packs the strings and an ErrorResponseModel into the arguments bundle.
 * onCreateView inflates the themed binding, wires clicks, then populateViews fills the views and
 * fires the impression events. Action-button and parent-container clicks and back presses fire the
 * dismiss events and close the dialog, and clicks also notify a Callback2 registered through
 * setCallback. The analytics section name lives in a companion field, so it is shared by every
 * instance.
 */
package com.Bralenor.activity.fragment.NextGenErrorDialogFragment

import android.graphics.Typeface
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.Bralenor.MyApplication
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.databinding.NextGenErrorDialogFragmentBinding
import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.Util
import com.Bralenor.utils.ViewUtils
import com.bralenor.srilanka.R
import java.util.Locale

class NextGenErrorDialogFragment : Hilt_NextGenErrorDialogFragment(), View.OnClickListener {
    // True while no callback is set; clicks then only dismiss the dialog
    private var hasNoCallback = true
    private lateinit var binding: NextGenErrorDialogFragmentBinding
    /**
     * Read only when hasNoCallback is false, which setCallback sets only after assigning this, so
     * it is never read uninitialized.
     */
    private lateinit var mCallback: Callback2

    /**
     * onPrimaryAction follows a btn_action click and onDismissAction a cl_parent click; a back
     * press calls neither.
     */
    interface Callback2 {
        fun onPrimaryAction()

        fun onDismissAction()
    }

    private fun inIt() {
        populateViews()
    }

    private fun trackDismiss() {
        // Null when no model was passed to newInstance or the fragment has no arguments.
        val event = arguments?.getSerializable("ERROR_REASON") as ErrorResponseModel?
        trackErrorEvent("dismiss", event)
        trackDialogueEvent(event)
    }

    private fun trackDialogueEvent(errorResponseModel: ErrorResponseModel?) {
        try {
            // With a null model the message and display texts become empty, and the status code
            // becomes the string "null" because toString on a null receiver yields "null".
            JFlEvents.getInstance().generalEvents.setEventType("Dialogue").setErrorMessage(errorResponseModel?.message ?: "").setErrorCode(
                errorResponseModel?.responseStatusCode.toString()
            ).setButtonText(binding.actionButton.text.toString()).setDisplayMessage(errorResponseModel?.displayMsg ?: "")
                .setCurrentScreen(MyApplication.getInstance().currentScreenName.lowercase(Locale.ROOT))
                .setPreviousScreen(MyApplication.getInstance().previousScreenName.lowercase(Locale.ROOT)).fireEventByName("Dialogue")
        } catch (e: Exception) {
            // Analytics failures are logged and swallowed, so tracking can never stop the dialog
            // from showing or closing.
            DominosLog.logError(
                TAG, e.message
            )
        }
    }

    private fun trackErrorEvent(category: String, errorResponseModel: ErrorResponseModel?) {
        try {
            // Section and item positions are fixed at "-1"; the category separates "error
            // impression" from "dismiss".
            JFlEvents.getInstance().generalEvents.setCtaText(binding.actionButton.text.toString())
                .setSectionName(currentSectionName?.lowercase(Locale.ROOT)).setSectionPosition("-1")
                .setItemPosition("-1").setEventCategory(category).setCurrentScreen(MyApplication.getInstance().currentScreenName.lowercase(Locale.ROOT))
                .setPreviousScreen(MyApplication.getInstance().previousScreenName.lowercase(Locale.ROOT)).fireEventByName("nghPopUpError")
        } catch (e: Exception) {
            DominosLog.logError(
                TAG, e.message
            )
        }
    }

    private fun populateViews() {
        val arguments: Bundle? = arguments
        binding.title.typeface = Typeface.DEFAULT_BOLD
        // getString with a default returns "" for a missing or null TITLE, so both cases fall back
        // to generic_error.
        if (StringUtils.isNotEmpty(
                arguments?.getString("TITLE", "")
            )
        ) {
            binding.title.text = arguments?.getString("TITLE", "")
        } else {
            binding.title.text = getString(R.string.generic_error)
        }
        // Unlike the title, an empty subtitle has no fallback; the view is hidden instead.
        if (StringUtils.isNotEmpty(
                arguments?.getString(
                    "SUB_TITLE", ""
                )
            )
        ) {
            ViewUtils.showView(binding.tvSubTitle)
            binding.tvSubTitle.text = arguments?.getString("SUB_TITLE", "")
        } else {
            ViewUtils.hide(binding.tvSubTitle)
        }
        binding.actionButton.typeface = Typeface.DEFAULT_BOLD
        if (StringUtils.isNotEmpty(
                arguments?.getString(
                    "BTN_TITLE", ""
                )
            )
        ) {
            binding.actionButton.text = arguments?.getString("BTN_TITLE", "")
        } else {
            binding.actionButton.text = getString(R.string.text_dismiss)
        }
        // The shared section name is overwritten only when non-empty, so otherwise the value left
        // by an earlier dialog, or the initial default, is reported.
        if (StringUtils.isNotEmpty(
                arguments?.getString(
                    "SECTION_NAME", ""
                )
            )
        ) {
            currentSectionName = arguments?.getString("SECTION_NAME", "")
        }
        // Tracked after the button label is set, because both events read the action button's
        // text.
        val event = arguments?.getSerializable("ERROR_REASON") as ErrorResponseModel?
        trackErrorEvent("error impression", event)
        trackDialogueEvent(event)
    }

    private fun setClickListener() {
        // onClick acts only on the btn_action and cl_parent ids; a click on a view with any other
        // id does nothing.
        Util.setClickListeners(
            this, binding.actionButton, binding.parentContainer, binding.rootLayout
        )
    }

    /**
     * Passing null only sets the flag; the previously stored callback stays assigned but is no
     * longer called.
     */
    fun setCallback(callback: Callback2?) {
        if (callback != null) {
            mCallback = callback
            hasNoCallback = false
            return
        }
        hasNoCallback = true
    }

    /**
     * Reports the same dismiss events as a click but dismisses without notifying the callback.
     */
    override fun onBackPressed(isPhysical: Boolean) {
        val arguments: Bundle? = arguments
        val event = arguments?.getSerializable("ERROR_REASON") as ErrorResponseModel?
        trackErrorEvent("dismiss", event)
        trackDialogueEvent(event)
        safeDismiss()
    }

    override fun onClick(view: View) {
        val id = view.getId()
        if (id == R.id.btn_action) {
            trackDismiss()
            // The dialog is dismissed first and the callback is notified afterwards.
            if (!hasNoCallback) {
                safeDismiss()
                mCallback.onPrimaryAction()
                return
            }
            safeDismiss()
        } else if (id == R.id.cl_parent) {
            trackDismiss()
            if (!hasNoCallback) {
                safeDismiss()
                mCallback.onDismissAction()
                return
            }
            safeDismiss()
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
    }

    /**
     * Runs after super.onStart so the dialog exists; the later setCancelable(false) leaves it not
     * cancelable, so closing goes through safeDismiss.
     */
    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(true)
        getDialog()?.setCancelable(false)
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        // The inflater is cloned with NewMaterialAppTheme so the views take that theme whatever
        // the activity uses; binding must be assigned before setClickListener and inIt, which both
        // read it.
        binding =
            NextGenErrorDialogFragmentBinding.inflate(
                layoutInflater.cloneInContext(
                    ContextThemeWrapper(
                        activityInstance,
                        R.style.NewMaterialAppTheme
                    )
                ), viewGroup, false
            )
        setClickListener()
        inIt()
        return binding.root
    }

    companion object {
        val TAG: String = NextGenErrorDialogFragment::class.java.simpleName

        // Section name reported with the error analytics, shared by all instances
        private var currentSectionName: String? = "Delivery floater pop-up"
        fun getTag(): String {
            return TAG
        }

        /**
         * Every argument may be null; populateViews treats null strings as empty and falls back or
         * hides the view.
         */
        fun newInstance(
            title: String?,
            subTitle: String?,
            btnTitle: String?,
            description: String?,
            errorResponseModel: ErrorResponseModel?,
            sectionName: String?
        ): NextGenErrorDialogFragment {
            val nextGenErrorDialogFragment = NextGenErrorDialogFragment()
            val bundle = Bundle()
            bundle.putString("TITLE", title)
            bundle.putString("SUB_TITLE", subTitle)
            bundle.putString("BTN_TITLE", btnTitle)
            bundle.putString("SECTION_NAME", sectionName)
            bundle.putString("DESCRIPTION", description)
            bundle.putSerializable("ERROR_REASON", errorResponseModel)
            nextGenErrorDialogFragment.setArguments(bundle)
            return nextGenErrorDialogFragment
        }
    }
}

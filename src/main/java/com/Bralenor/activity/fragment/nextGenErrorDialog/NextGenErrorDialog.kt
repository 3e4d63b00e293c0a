/*
 * Shows an error dialog whose texts come from the arguments Bundle that newInstance fills.
 * onCreateView inflates the layout with NewMaterialAppTheme, registers click listeners and then
 * binds the title, button text and description, falling back to string resources when a value is
 * empty. If an ErrorResponseModel was supplied, binding also sends a "Dialogue" analytics event.
 * setCallback decides whether the action button dismisses the dialog or only notifies the
 * callback. A back press calls onDismiss on any listener before dismissing.
 */
package com.Bralenor.activity.fragment.nextGenErrorDialog

import android.graphics.Typeface
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.Bralenor.MyApplication
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.databinding.NextGenErrorDialogBinding
import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.Util
import com.Bralenor.utils.ViewUtils
import com.bralenor.srilanka.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class NextGenErrorDialog : Hilt_NextGenErrorDialog(), View.OnClickListener {

    private lateinit var binding: NextGenErrorDialogBinding

    private var listener: NextGenErrorCallback? = null
    /**
     * This stays true, so the button just dismisses, until setCallback receives a non-null
     * callback.
     */
    private var dismissOnAction: Boolean = true


    private fun inIt() {
        bindContent()
    }

    private fun bindContent() {
        with(binding) {
            tvTitle.typeface = Typeface.DEFAULT_BOLD
            tvTitle.text = when {
                // Bundle.getString returns the "" default for a missing key and for a null value,
                // so newInstance(null, …) falls through to generic_error.
                StringUtils.isNotEmpty(arguments?.getString("TITLE", ""))
                -> {
                    var title = arguments?.getString("TITLE", "")
                    val titleText = arguments?.getString("TITLE", "")!!
                    // Only the part before the "#@#" separator is shown as the title
                    if (titleText.contains("#@#")) {
                        // Example: "Payment failed#@#E42" splits into ["Payment failed", "E42"],
                        // and only "Payment failed" is shown.
                        title = Regex("#@#").split(titleText, 0).toTypedArray()[0]
                    }
                    title
                }
                else
                -> getString(R.string.generic_error)
            }

            btnAction.typeface = Typeface.DEFAULT_BOLD
            btnAction.text = when {
                StringUtils.isNotEmpty(arguments?.getString("BTN_TITLE", ""))
                -> arguments?.getString("BTN_TITLE", "")
                else
                -> getString(R.string.text_dismiss)
            }

            when {
                // When the description is empty or missing, the view is hidden instead of showing
                // blank text.
                StringUtils.isNotEmpty(arguments?.getString("DESCRIPTION", ""))
                -> {
                    ViewUtils.showView(binding.tvDescription)
                    tvDescription.text = arguments?.getString("DESCRIPTION", "")
                }
                else
                -> {
                    ViewUtils.hide(binding.tvDescription)
                }
            }

            // The event is sent only when an error model is present. Its message is used as both
            // the error message and the action, and its status code is converted to a string.
            val errorResponseModel = arguments?.getSerializable("ERROR_REASON") as ErrorResponseModel?
            errorResponseModel?.let { error ->
                JFlEvents.getInstance()
                    .generalEvents
                    .setCategory("Dialogue")
                    .setErrorMessage(error.message)
                    .setStatusCode(error.responseStatusCode.toString())
                    .setAction(error.message)
                    .setLabel(error.displayMsg)
                    .setScreenName(MyApplication.getInstance().selectedOutletName)
                    .sendEvent("Dialogue")
            }
        }
    }

    private fun setClickListener() {
        // rootContainer is registered as well, but onClick handles only btn_action, so taps on the
        // container do nothing here.
        Util.setClickListeners(this, binding.btnAction, binding.rootContainer)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // With a callback set, the button calls onAction and leaves the dialog open, so
            // closing it is up to the callback.
            R.id.btn_action -> when (dismissOnAction) {
                true -> safeDismiss()
                else -> listener?.onAction()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
    }

    override fun onStart() {
        super.onStart()
        // setCanceledOnTouchOutside(true) also makes the dialog cancelable. Calling
        // setCancelable(false) afterwards leaves it uncancelable, so a touch outside it does not
        // close it.
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setCancelable(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflating through a themed clone of the inflater gives the views NewMaterialAppTheme no
        // matter which dialog style onCreate set.
        binding = NextGenErrorDialogBinding.inflate(
            inflater.cloneInContext(
                ContextThemeWrapper(
                    requireActivity(),
                    R.style.NewMaterialAppTheme
                )
            ),
            container,
            false
        )
        // Listeners and content are bound only after inflation, because both read binding.
        setClickListener()
        inIt()
        return binding.root
    }

    /**
     * Passing null restores the dismiss behaviour but keeps any listener set earlier, so
     * onBackPressed still calls that listener's onDismiss.
     */
    fun setCallback(nextGenErrorCallback: NextGenErrorCallback?) {
        when {
            nextGenErrorCallback != null -> {
                this.listener = nextGenErrorCallback
                this.dismissOnAction = false
            }
            else
            -> {
                this.dismissOnAction = true
            }
        }
    }

    override fun onBackPressed(isPhysical: Boolean) {
        // The listener is notified before the dialog is dismissed.
        listener?.onDismiss()
        safeDismiss()
    }

    interface NextGenErrorCallback {
        fun onAction()
        fun onDismiss()
    }

    companion object {
        private val TAG: String = NextGenErrorDialog::class.java.simpleName

        fun getTag(): String = TAG

        /**
         * Every value goes into the arguments Bundle, including nulls, and the texts are read from
         * there when the view is created.
         */
        fun newInstance(
            title: String?,
            btnTitle: String?,
            description: String?,
            error: ErrorResponseModel?
        ): NextGenErrorDialog {
            val frag = NextGenErrorDialog()
            val args = Bundle()
            args.putString("TITLE", title)
            args.putString("BTN_TITLE", btnTitle)
            args.putString("DESCRIPTION", description)
            args.putSerializable("ERROR_REASON", error)
            frag.arguments = args
            return frag
        }
    }

}

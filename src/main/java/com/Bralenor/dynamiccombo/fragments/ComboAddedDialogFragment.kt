/*
 * Shows a short confirmation dialog once a combo is added. It reads an optional savings string
 * from its arguments and shows the subtitle only when that string is non-null. It fades in the
 * central area and, three seconds later, dismisses itself and calls the listener. The delayed step
 * is posted on a main-thread Handler and removed in onDestroyView, so a callback still queued when
 * the view is destroyed is dropped.
 */
package com.Bralenor.dynamiccombo.fragments

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import com.Bralenor.base.BaseDialogFragment
import com.Bralenor.databinding.DialogComboAddedBinding
import com.Bralenor.utils.ViewUtils
import com.bralenor.srilanka.R

class ComboAddedDialogFragment : BaseDialogFragment() {
    private lateinit var binding: DialogComboAddedBinding
    /**
     * Set only by newInstance as a plain field, not through the arguments Bundle, so the delayed
     * callback checks isInitialized before invoking it.
     */
    lateinit var comboAddedListener: () -> Unit

    private var savingsData: String? = null

    /**
     * Bound to the main looper so the delayed block runs on the UI thread, where clearing
     * animations and dismissing are allowed.
     */
    private val handler = Handler(Looper.getMainLooper())

    companion object {
        private val TAG = ComboAddedDialogFragment::class.java.simpleName
        fun newInstance(comboAddedListener: () -> Unit, savings: String?) =
            ComboAddedDialogFragment().apply {
                arguments = Bundle().apply {
                    // A null savings value is stored as null, which onViewCreated treats as hiding
                    // the subtitle.
                    putString("EXTRA_SAVINGS_DATA", savings)
                }
                this.comboAddedListener = comboAddedListener
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.NexGenPaymentDialogFragmentStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Uses an inflater cloned into a ContextThemeWrapper with NewMaterialAppTheme, so the
        // inflated views resolve attributes from that style.
        binding = DialogComboAddedBinding.inflate(
            inflater.cloneInContext(ContextThemeWrapper(activityInstance, R.style.NewMaterialAppTheme)),
            container,
            false
        )
        return binding.root
    }

    /**
     * Empty override: the dialog adds no back-press handling of its own.
     */
    override fun onBackPressed(isPhysicalBackPress: Boolean) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            savingsData = it.getString("EXTRA_SAVINGS_DATA")
        }
        // Any non-null string, even an empty one, shows the subtitle formatted through
        // yay_you_are_saving; only null hides it.
        if (savingsData != null) {
            ViewUtils.showView(binding.tvSubtitleTxt)
            binding.tvSubtitleTxt.text =
                resources.getString(R.string.yay_you_are_saving, savingsData ?: "")
        } else ViewUtils.hide(binding.tvSubtitleTxt)
        val context = binding.centralArea.context
        val animation = AnimationUtils.loadAnimation(context, R.anim.fade_in_dialog_fragment)
        binding.centralArea.startAnimation(animation)

        // Runs 3000 ms after the view is created: it clears the fade-in, requests dismissal, then
        // notifies the listener, so the listener runs after dismiss has been called.
        handler.postDelayed({
            binding.centralArea.clearAnimation()
            dismiss()
            if (::comboAddedListener.isInitialized) comboAddedListener.invoke()
        }, 3000)
    }

    override fun onDestroyView() {
        // Passing null removes every pending callback and message on this handler, which cancels
        // the delayed dismissal if the view goes away first.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }
}

/*
 * Shows a progress dialog with a title, a subtitle and a check animation. When that animation ends
 * or is cancelled, it reports ActionProgressDismiss to a registered listener. onViewCreated reads
 * the texts from the arguments set by newInstance, binds them with resource fallbacks, and then
 * attaches the animator listener. The listener is a plain field set through setClickListener
 * rather than part of the arguments. It is invoked only if it has been set.
 */
package com.Bralenor.dynamiccombo.fragments

import android.animation.Animator
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.Bralenor.base.BaseDialogFragment
import com.Bralenor.databinding.ComboBuilderProgressBinding
import com.Bralenor.dynamiccombo.utils.ComboAction
import com.Bralenor.utils.StringUtils
import com.bralenor.srilanka.R

class ComboBuilderProgressDialogFragment : BaseDialogFragment() {
    private lateinit var binding: ComboBuilderProgressBinding
    /**
     * Null until setClickListener is called; handleAction uses a safe call, so with no listener
     * the dismiss action does nothing.
     */
    private var clickListener: ((ComboAction) -> Unit)? = null

    private var title: String? = null
    private var subTitle: String? = null

    companion object {
        private val TAG = ComboBuilderProgressDialogFragment::class.java.simpleName
        fun newInstance(
            comboTitle: String?,
            comboSubTitle: String?
        ) = ComboBuilderProgressDialogFragment().apply {
            arguments = Bundle().apply {
                putString("EXTRA_COMBO_TITLE", comboTitle)
                putString("EXTRA_COMBO_SUB_TITLE", comboSubTitle)
            }
        }

        /**
         * Exposes the private TAG, the class's simple name, for callers that add or look up this
         * fragment by tag.
         */
        fun getTag(): String {
            return TAG
        }
    }

    private fun getData() {
        arguments?.let {
            // Bundle.getString with a default returns "" both for a missing key and for a key
            // stored as null, so both fields are non-null once arguments exist.
            title = it.getString("EXTRA_COMBO_TITLE", "")
            subTitle = it.getString("EXTRA_COMBO_SUB_TITLE", "")
        }
    }

    /**
     * Only ActionProgressDismiss is forwarded to the listener; any other ComboAction falls into
     * the empty branch and is ignored.
     */
    private fun handleAction(action: ComboAction) = when (action) {
        is ComboAction.ActionProgressDismiss -> {
            clickListener?.invoke(action)
        }

        else -> {
        }
    }

    private fun bindTexts() {
        // The argument text is shown when StringUtils.b(title) returns true; otherwise a fallback
        // string resource is used. The subtitle below follows the same pattern.
        binding.titleText.text = if (StringUtils.b(
                title
            )
        ) title else resources.getString(R.string.fetching_our_bestselling_pizzas_for_you)
        binding.subtitle.text = if (StringUtils.b(
                subTitle
            )
        ) subTitle else resources.getString(R.string.you_can_change_anytime)
    }

    fun setClickListener(clickListener: (ComboAction) -> Unit) {
        this.clickListener = clickListener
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
        binding = ComboBuilderProgressBinding.inflate(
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

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // getData must run before bindTexts, because bindTexts reads the title and subTitle fields
        // that getData fills.
        getData()
        bindTexts()
        // No dismiss call appears in this class. Closing is left to the listener, which receives
        // the same ActionProgressDismiss with an empty string whether the animation ends or is
        // cancelled.
        binding.checkAnimation.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                handleAction(ComboAction.ActionProgressDismiss(""))
            }

            override fun onAnimationCancel(animation: Animator) {
                handleAction(ComboAction.ActionProgressDismiss(""))
            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })
    }
}

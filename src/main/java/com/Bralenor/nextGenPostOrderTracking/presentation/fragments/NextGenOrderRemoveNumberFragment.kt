/*
 * Shows a themed dialog that asks whether to remove a number, with its title taken from the
 * arguments. Each choice, and a tap on the content container, sends an OrderTrackingClickActions
 * value to a callback set by the host and then closes the dialog. The host builds the dialog with
 * newInstance and should call setOnClickAction before the user can tap.
 */
package com.Bralenor.nextGenPostOrderTracking.presentation.fragments

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.Bralenor.databinding.NextGenRemoveNumberFragmentBinding
import com.Bralenor.nextGenPostOrderTracking.presentation.sharedFlow.OrderTrackingClickActions
import com.Bralenor.utils.Util
import com.bralenor.srilanka.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class NextGenOrderRemoveNumberFragment : Hilt_NextGenOrderRemoveNumberFragment(), View.OnClickListener {

    private lateinit var binding: NextGenRemoveNumberFragmentBinding
    /**
     * This stays null until setOnClickAction runs. The safe-call invoke means a click still
     * dismisses the dialog even when no one is notified.
     */
    private var onClickAction: ((OrderTrackingClickActions) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates through a clone of the inflater wrapped in R.style.NewMaterialAppTheme, so the
        // layout's views resolve their attributes against that theme.
        val newInflater = inflater.cloneInContext(ContextThemeWrapper(activityInstance, R.style.NewMaterialAppTheme))
        binding =
            NextGenRemoveNumberFragmentBinding.inflate(newInflater, container, false)
        // Both calls read the binding, so they can only run after inflation.
        setClickListener()
        inIt()
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is built, which is why it is called in onCreate.
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
        dialog?.setCanceledOnTouchOutside(true)
    }

    private fun inIt() {
        bindTitle()
    }

    private fun bindTitle() {
        // If the "TITLE" argument is missing or null, the title text is left empty.
        binding.title.text = arguments?.getString("TITLE")
    }

    private fun setClickListener() {
        Util.setClickListeners(this, binding.removeNumberButton, binding.contentContainer, binding.dontRemoveNumberButton)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // A tap on the content container counts as a "don't remove" choice, the same as the
            // explicit button.
            R.id.parent_container, binding.contentContainer.id, R.id.dont_remove_number_button -> {
                onClickAction?.invoke(OrderTrackingClickActions.DontRemoveNumberClick)
                safeDismiss()
            }

            R.id.remove_number_button -> {
                onClickAction?.invoke(OrderTrackingClickActions.RemoveNumberConfirmClick)
                safeDismiss()
            }
        }
    }

    /**
     * Replaces any earlier callback, so only the latest one receives clicks.
     */
    fun setOnClickAction(onclick: (OrderTrackingClickActions) -> Unit) {
        onClickAction = onclick
    }

    override fun onBackPressed(isPhysical: Boolean) {
        this.safeDismiss()
    }

    companion object {
        private val TAG = NextGenOrderRemoveNumberFragment::class.java.simpleName

        /**
         * The arguments Bundle is kept across fragment recreation, but the callback field is not,
         * so the host must set it again.
         */
        fun newInstance(data: Int, title: String?) = NextGenOrderRemoveNumberFragment().apply {
            arguments = Bundle().apply {
                putInt("DATA", data)
                putString("TITLE", title)
            }
        }

        fun getLogTag(): String {
            return TAG
        }
    }
}

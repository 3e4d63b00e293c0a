/*
 * A confirmation bottom sheet that reports each interaction to its view model as a CartScreenEvent
 * tagged with the item type from the arguments. Only the tvRemoveConfirmation tap reaches the
 * caller, through RemoveItemListener.onKeepItem. The close, cancel and outside-touch paths only
 * dismiss and log.
 */
package com.Bralenor.nextGenCart.presentation.bottomSheet

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import com.Bralenor.databinding.RemoveLastItemDialogBinding
import com.Bralenor.nextGenCart.presentation.CartScreenEvent
import com.bralenor.srilanka.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RemoveLastItemConfirmationBottomSheet : BottomSheetDialogFragment() {

    lateinit var binding : RemoveLastItemDialogBinding
    private var listener : RemoveItemListener? = null
    lateinit var viewModel: RemoveLastItemConfirmationViewModel
    /**
     * Read lazily on first use and then cached. It is null when there are no arguments or when
     * newInstance was given null, and that null is passed into every event.
     */
    private val itemType : String? by lazy { arguments?.getString(ARG_ITEM_TYPE) }

    companion object{
        private const val ARG_ITEM_TYPE = "itemType"

        fun newInstance(itemType: String?): RemoveLastItemConfirmationBottomSheet {
            val bottomSheet = RemoveLastItemConfirmationBottomSheet()
            val bundle = Bundle()
            bundle.putString(ARG_ITEM_TYPE, itemType)
            bottomSheet.arguments = bundle
            return bottomSheet
        }
    }

    override fun getTheme() = R.style.CustomBottomSheetDialogRounded8dp

    /**
     * Runs on a back press or a touch outside the sheet. It depends on viewModel having been set
     * in onViewCreated.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        viewModel.onCartAnalyticEvent(CartScreenEvent.TouchOutsideLastCustomizedItemConfirmationBottomSheet(itemType))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RemoveLastItemDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel =
            ViewModelProvider(this)[RemoveLastItemConfirmationViewModel::class.java]
        // ivClose is handled by onRemoveClick, which only dismisses and logs a cross tap.
        // tvRemoveConfirmation is handled by onKeepClick, the one path that calls the listener and
        // the one that logs no event.
        binding.ivClose.setOnClickListener { onRemoveClick(it) }
        binding.tvRemoveConfirmation.setOnClickListener { onKeepClick(it) }
        binding.tvCancel.setOnClickListener { onCancelClick(it) }
        // Logs the launch event each time the view is created.
        viewModel.onCartAnalyticEvent(CartScreenEvent.RemoveItemConfirmationDialogLaunchEvent(itemType))
    }

    private fun onRemoveClick(view: View){
        dismiss()
        viewModel.onCartAnalyticEvent(CartScreenEvent.CrossTapRemoveLastCustomizedItemConfirmationBottomSheet(itemType))
    }

    private fun onKeepClick(view: View){
        listener?.onKeepItem()
        dismiss()
    }

    private fun onCancelClick(view: View){
        dismiss()
        viewModel.onCartAnalyticEvent(CartScreenEvent.CancelLastCustomizedItemConfirmationBottomSheet(itemType))
    }

    /**
     * The listener is a plain field that is not restored with the fragment, so it must be set
     * again after recreation.
     */
    fun setListener(listener: RemoveItemListener) {
        this.listener = listener
    }


    interface RemoveItemListener {
        fun onKeepItem()
    }

}

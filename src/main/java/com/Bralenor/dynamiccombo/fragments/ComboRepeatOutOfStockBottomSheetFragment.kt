/*
 * Shows a bottom sheet naming the out-of-stock items of a repeated combo and listing the combo's
 * default items. It sends analytics both when the sheet is shown and when it closes. onViewCreated
 * reads the parcelled ComboOutOfStockModel and the error type from the arguments. Next,
 * bindOutOfStockModel builds the bold item-name message, fills bestsellersMessage and sets up the
 * list; only then is the shown event tracked with that message. The shouldTrackDismiss flag,
 * shared by the thanks button, handleAction and onDismiss, is cleared by the paths that track or
 * navigate themselves, so onDismiss logs a default dismissal only for other closes.
 */
package com.Bralenor.dynamiccombo.fragments

import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.Bralenor.MyApplication
import com.Bralenor.databinding.ComboRepeatOutOfStockBottomSheetBinding
import com.Bralenor.dynamiccombo.adapter.DynamicComboBuilderAdapter
import com.Bralenor.dynamiccombo.data.ComboOutOfStockModel
import com.Bralenor.dynamiccombo.utils.ComboAction
import com.Bralenor.dynamiccombo.utils.ComboAnalytics
import com.bralenor.srilanka.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ComboRepeatOutOfStockBottomSheetFragment : BottomSheetDialogFragment() {
    /**
     * Inflated lazily from the fragment's layoutInflater on first access, so onCreateView, the
     * binding methods and onDismiss all work with one binding instance.
     */
    val binding by lazy {
        ComboRepeatOutOfStockBottomSheetBinding.inflate(layoutInflater)
    }
    private var outOfStockModel: ComboOutOfStockModel? = null
    private var errorType: String? = null

    private var bestsellersMessage: String? = null
    private var clickListener: ((ComboAction) -> Unit)? = null
    /**
     * Starts true and is cleared before the thanks button or product-list navigation closes the
     * sheet, so onDismiss skips its default-dismiss event in those cases.
     */
    private var shouldTrackDismiss = true

    fun setClickListener(clickListener: (ComboAction) -> Unit) {
        this.clickListener = clickListener
    }

    companion object {
        fun newInstance(
            comboOutOfStockModel: ComboOutOfStockModel,
            errorType: String?
        ) = ComboRepeatOutOfStockBottomSheetFragment().apply {
            arguments = Bundle().apply {
                putParcelable("EXTRA_COMBO_OUT_OF_STOCK", comboOutOfStockModel)
                putString("EXTRA_ERROR_TYPE", errorType)
            }
        }
    }

    /**
     * Receives actions from the list adapter. For ActionNavToProductList it forwards to the
     * listener, turns off dismiss tracking, then closes the sheet; every other action is ignored.
     */
    private fun handleAction(action: ComboAction) = when (action) {
        is ComboAction.ActionNavToProductList -> {
            clickListener?.invoke(action)
            shouldTrackDismiss = false
            dismiss()
        }

        else -> {
        }
    }


    //Binding
    private fun setupItemsList(comboOutOfStockModel: ComboOutOfStockModel?) {
        // With a null model nothing is attached, and the list stays empty.
        val recyclerView = binding.rvDefaultBuilderItem
        if (comboOutOfStockModel != null) {
            recyclerView.setHasFixedSize(true)
            // Passes inactiveText's current text, so the message must already be set before this
            // runs, as bindOutOfStockModel does. Adapter actions are routed to handleAction.
            val adapter = DynamicComboBuilderAdapter(requireActivity(), recyclerView,
                comboOutOfStockModel.listComboDefaultItem,
                comboOutOfStockModel.groupNameArrayList,
                comboOutOfStockModel.changeOptionArrayList,
                false, null, null,
                MyApplication.getInstance().resources.getString(R.string.previously_ordered),
                binding.inactiveText.text.toString(), errorType,
                comboOutOfStockModel.listOutOfStockItemName
            ) { action -> handleAction(action) }
            recyclerView.adapter = adapter
            recyclerView.layoutManager =
                LinearLayoutManager(MyApplication.getInstance(), LinearLayoutManager.VERTICAL, false)
        }
    }

    private fun bindOutOfStockModel(comboOutOfStockModel: ComboOutOfStockModel?) {
        // Joins each element's string form with commas for the bestsellers message, or is null
        // when the model or its name list is null.
        val joinedList =
            if (comboOutOfStockModel != null && comboOutOfStockModel.listOutOfStockItemName != null) {
                TextUtils.join(",", comboOutOfStockModel.listOutOfStockItemName)
            } else null
        val builder = SpannableStringBuilder()
        val boldParenthesis = getString(R.string.are_currently_out_of_stock_try_out_our_other_bestseller)
        // Each name is quoted and bolded together with its separator: the last gets a trailing
        // space, the second-to-last gets " & ", and earlier ones get ", ". For names A, B and C
        // this yields "A", "B" & "C" followed by the message.
        comboOutOfStockModel?.listOutOfStockItemName?.forEachIndexed { index, it ->
            if (comboOutOfStockModel.listOutOfStockItemName.size > 0 && index == comboOutOfStockModel.listOutOfStockItemName.size - 1) {
                val boldSpan = StyleSpan(Typeface.BOLD)
                val start = builder.length
                builder.append("\"" + it.first + "\" ")
                builder.setSpan(
                    boldSpan, start, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            } else if (comboOutOfStockModel.listOutOfStockItemName.size > 1 && index == comboOutOfStockModel.listOutOfStockItemName.size - 2) {
                val boldSpan = StyleSpan(Typeface.BOLD)
                val start = builder.length
                builder.append("\"" + it.first + "\" & ")
                builder.setSpan(
                    boldSpan, start, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            } else {
                val boldSpan = StyleSpan(Typeface.BOLD)
                val start = builder.length
                builder.append("\"" + it.first + "\", ")
                builder.setSpan(
                    boldSpan, start, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }
        // Singular wording when at most one item is out of stock
        builder.append(
            when ((comboOutOfStockModel?.listOutOfStockItemName?.size
                ?: 0) <= 1) {
                // With zero or one name, or a null model, every case-sensitive "are" in the
                // resource text becomes "is".
                true -> boldParenthesis.replace("are", "is", false)
                else -> boldParenthesis
            }
        )
        // Must be set before setupItemsList, which reads this text for the adapter.
        binding.inactiveText.text = builder
        // Formatted from the plain joined names, not from the styled builder text; onViewCreated
        // later sends it with the shown event.
        bestsellersMessage = getString(R.string.are_currently_out_of_stock_try_out_our_other_bestsellers, joinedList)
        setupItemsList(comboOutOfStockModel)
        // Clears shouldTrackDismiss before tracking with the got_it_thanks label, so the onDismiss
        // that follows dismiss does not log a second event.
        binding.thanksButton.setOnClickListener {
            shouldTrackDismiss = false
            ComboAnalytics.trackComboError(outOfStockModel?.comboDefinition,
                outOfStockModel?.listComboDefaultItem,
                MyApplication.getInstance().resources.getString(R.string.previously_ordered),
                binding.inactiveText.text.toString(),
                MyApplication.getInstance().resources.getString(R.string.got_it_thanks), errorType ?: "")
            dismiss()
        }
    }

    /**
     * Supplies BottomSheetDialogTheme as the dialog's theme.
     */
    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs on every close but logs the default_dismiss label only when no button or navigation
        // path has already cleared the flag; a null errorType is sent as "".
        if (shouldTrackDismiss) ComboAnalytics.trackComboError(outOfStockModel?.comboDefinition,
            outOfStockModel?.listComboDefaultItem,
            MyApplication.getInstance().resources.getString(R.string.previously_ordered),
            binding.inactiveText.text.toString(),
            MyApplication.getInstance().resources.getString(R.string.default_dismiss), errorType ?: "")
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        outOfStockModel = arguments?.let {
            // API 33 and later use the class-typed getParcelable overload; older versions use the
            // untyped one, with its deprecation warning suppressed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getParcelable(
                "EXTRA_COMBO_OUT_OF_STOCK",
                ComboOutOfStockModel::class.java
            )
            else @Suppress("DEPRECATION") it.getParcelable<ComboOutOfStockModel>("EXTRA_COMBO_OUT_OF_STOCK")
        }
        errorType = arguments?.getString("EXTRA_ERROR_TYPE")
        // Must run before the tracking call so that bestsellersMessage is filled. Here a null
        // errorType is sent as the literal "null", whereas the error events send "".
        bindOutOfStockModel(outOfStockModel)
        ComboAnalytics.trackComboOutOfStock(outOfStockModel, bestsellersMessage, errorType ?: "null")
    }
}

/*
 * Shows a bottom sheet for a combo already chosen, offering to change it or to repeat its
 * customization. The name, food-type icon, prices, savings and child items all come from a
 * RepeatComboModel argument. The caller passes data through newInstance and wires the callbacks
 * through the setters, which keep them only in fields. Each button clears isDefaultDismiss before
 * dismissing, so onDismiss fires the default-dismiss listener only for other closes.
 */
package com.Bralenor.dynamiccombo.fragments

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.Bralenor.MyApplication
import com.Bralenor.databinding.AddEditComboBottomSheetBinding
import com.Bralenor.dynamiccombo.adapter.RepeatComboAdapter
import com.Bralenor.dynamiccombo.data.RepeatComboModel
import com.Bralenor.nextGenCart.util.formatStringWithFractionDigits
import com.Bralenor.nextGenCart.util.formatWithFractionDigits
import com.Bralenor.utils.ViewUtils.hide
import com.Bralenor.utils.ViewUtils.showView
import com.Bralenor.utils.extension.isNotBlankString
import com.bralenor.srilanka.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.math.BigDecimal
import java.math.RoundingMode

class FragmentAddEditComboBottomSheet : BottomSheetDialogFragment() {

    val binding by lazy {
        AddEditComboBottomSheetBinding.inflate(layoutInflater)
    }
    /**
     * All callbacks are nullable and called with ?., so an instance without them simply dismisses.
     */
    private var changeComboListener: (() -> Unit)? = null
    private var repeatComboListener: (() -> Unit)? = null
    private var closeBtnListener: (() -> Unit)? = null
    private var defaultDismissListener: (() -> Unit)? = null
    /**
     * Stays true until one of the three buttons is pressed.
     */
    private var isDefaultDismiss = true
    /**
     * Null means the caller gave no veg flag, and the icon is then decided from the model's food
     * types.
     */
    private var itemVeg: Boolean? = null
    companion object {
        const val EXTRA_REPEAT_COMBO_MODEL = "EXTRA_REPEAT_COMBO_MODEL"
        const val EXTRA_TITLE = "EXTRA_TITLE"
        const val EXTRA_ITEM_VEG="EXTRA_ITEM_VEG"

        fun newInstance(repeatComboModel: RepeatComboModel?, title: String, isItemVeg: Boolean?): FragmentAddEditComboBottomSheet {
            val fragment = FragmentAddEditComboBottomSheet()
            val bundle = Bundle()
            bundle.putParcelable(EXTRA_REPEAT_COMBO_MODEL, repeatComboModel)
            bundle.putString(EXTRA_TITLE, title)
            // The key is written only for a non-null flag, so containsKey can tell an absent flag
            // from false.
            if(isItemVeg!=null) bundle.putBoolean(EXTRA_ITEM_VEG, isItemVeg)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        if (isDefaultDismiss) {
            defaultDismissListener?.invoke()
        }
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = arguments?.getString(EXTRA_TITLE)
        val childItems = arguments?.getParcelable<RepeatComboModel>(EXTRA_REPEAT_COMBO_MODEL)
        itemVeg=if (arguments?.containsKey(EXTRA_ITEM_VEG) == true) arguments?.getBoolean(EXTRA_ITEM_VEG) else null

        bindComboDetails(title,childItems)

    }
    @SuppressLint("SetTextI18n")
    private fun bindComboDetails(
        title: String?,
        comboModels: RepeatComboModel?
    ) {

        binding.tvAddEditTitle.text = title
        binding.tvComboName.text = comboModels?.productName
        binding.tvCurrentPrice.text = comboModels?.currentPrice?.formatStringWithFractionDigits()
        binding.tvRegularPrice.text = comboModels?.regularPrice?.formatStringWithFractionDigits()

        // An explicit flag always wins over the model's foodType list.
        if(itemVeg!=null){
            if(itemVeg==true){
                binding.ivComboIcon.setImageResource(R.drawable.ic_veg_small)
            }
            else{
                binding.ivComboIcon.setImageResource(R.drawable.ic_non_veg_small)
            }
            binding.ivComboIcon.visibility= View.VISIBLE

        }
        else{
            // Non-veg spellings are checked first, so a list holding both "VEG" and "NON-VEG"
            // shows the non-veg icon.
            if(comboModels?.foodType?.any { it.equals("NON-VEG", true) || it.equals("NONVEG", true) || it.equals("NON_VEG", true) } == true){
                binding.ivComboIcon.visibility = View.VISIBLE
                binding.ivComboIcon.setImageResource(R.drawable.ic_non_veg_small)
            }
            else if(comboModels?.foodType?.any { it.equals("VEG", true)} == true){
                binding.ivComboIcon.visibility = View.VISIBLE
                binding.ivComboIcon.setImageResource(R.drawable.ic_veg_small)
            }
            else{
                // INVISIBLE keeps the icon's space in the layout when the food type is unknown.
                binding.ivComboIcon.visibility = View.INVISIBLE
            }
        }
        binding.tvRegularPrice.paintFlags = binding.tvRegularPrice.paintFlags.or(Paint.STRIKE_THRU_TEXT_FLAG)

        // Both prices are rounded to whole units HALF_UP before subtracting, e.g. 249.5 and 199.4
        // become 250 and 199, giving a saving of 51; a missing price counts as 0.
        val regularPrice = BigDecimal(comboModels?.regularPrice?.toDouble() ?:0.0).setScale(0, RoundingMode.HALF_UP).toDouble()
        val currentPrice = BigDecimal(comboModels?.currentPrice?.toDouble() ?:0.0).setScale(0, RoundingMode.HALF_UP).toDouble()
        val saving = (regularPrice - currentPrice).formatWithFractionDigits()

        // The whole saving strip, with its icon and text, is shown or hidden together based on the
        // formatted saving.
        if (saving.isNotBlankString()) {
            binding.rLSaving.showView()
            binding.ivIcon.showView()
            binding.tvSavings.showView()
            binding.tvSavings.text = requireContext().resources.getString(R.string.you_are_saving_with_combo, saving)
        } else {
            binding.ivIcon.hide()
            binding.tvSavings.hide()
            binding.rLSaving.hide()
        }

        binding.rvItems.also { rv ->
            rv.setHasFixedSize(true)
            rv.adapter = RepeatComboAdapter(
                comboModels?.childItems ?: arrayListOf()
            )
            rv.layoutManager =
                LinearLayoutManager(MyApplication.getInstance(), LinearLayoutManager.VERTICAL, false)
        }
        // Close calls its listener before dismissing, while the change and repeat buttons dismiss
        // first and call their listener afterwards.
        binding.ivClose.setOnClickListener {
            isDefaultDismiss = false
            closeBtnListener?.invoke()
            dismiss()
        }

        binding.btnChangeCombo.setOnClickListener {
            isDefaultDismiss = false
            dismiss()
            changeComboListener?.invoke()
        }

        binding.btnRepeatCustomization.setOnClickListener {
            isDefaultDismiss = false
            dismiss()
            repeatComboListener?.invoke()
        }

    }

    /**
     * These setters must run before the user taps a button, because the listeners are not kept in
     * the arguments.
     */
    fun setChangeComboListener(changeComboListener: () -> Unit) {
        this.changeComboListener = changeComboListener
    }

    fun setRepeatComboListener(repeatComboListener: () -> Unit) {
        this.repeatComboListener = repeatComboListener
    }

    fun setCloseBtnListener(closeBtnListener: () -> Unit) {
        this.closeBtnListener = closeBtnListener
    }
    fun setDefaultDismissListener(defaultDismissListener: () -> Unit) {
        this.defaultDismissListener = defaultDismissListener
    }
}

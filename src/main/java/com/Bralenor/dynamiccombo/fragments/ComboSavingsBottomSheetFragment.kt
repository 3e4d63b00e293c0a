/*
 * Shows a bottom sheet that explains a combo's savings and lists its products, all built from the
 * arguments that newInstance packs. On view creation the arguments are first read into fields,
 * then the product list is bound to the recycler, the close and add buttons are routed to onClick,
 * and the price and savings views are filled from the combo definition. The add-to-cart callback
 * is held only in a field and not in the arguments. A flag set by the close icon lets onDismiss
 * tell a user close apart from every other dismiss for analytics.
 */
package com.Bralenor.dynamiccombo.fragments

import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.Bralenor.MyApplication
import com.Bralenor.databinding.FragmentComboSavingsBottomSheetBinding
import com.Bralenor.dynamiccombo.adapter.ProductListAdapter
import com.Bralenor.dynamiccombo.data.ComboDefinition
import com.Bralenor.dynamiccombo.utils.ComboAction
import com.Bralenor.dynamiccombo.utils.ComboAnalytics
import com.Bralenor.models.MenuItemModel
import com.Bralenor.nextGenCart.util.formatStringWithFractionDigits
import com.Bralenor.nextGenCart.util.formatWithFractionDigits
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.ViewUtils.hide
import com.Bralenor.utils.ViewUtils.showView
import com.bralenor.srilanka.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ComboSavingsBottomSheetFragment : BottomSheetDialogFragment(), View.OnClickListener {
    /**
     * Inflated on first access; onCreateView returns its root, so that is where the views are
     * first created and later accesses reuse them.
     */
    val binding by lazy {
        FragmentComboSavingsBottomSheetBinding.inflate(
            layoutInflater
        )
    }
    private var comboDefinition: ComboDefinition? = null
    private var productItems: ArrayList<MenuItemModel>? = null
    private var comboToBeUpdated = false
    /**
     * Assigned only by newInstance and never restored from arguments, which is why onClick checks
     * isInitialized before calling it.
     */
    lateinit var addToCartListener: () -> Unit
    /**
     * Set only by the close icon; onDismiss reads it to skip the "default dismiss" event for that
     * path.
     */
    private var dismissedByUser = false
    private var sectionName:String?=null


    companion object {
        private const val EXTRA_PRODUCT_DATA = "EXTRA_PRODUCT_DATA"
        private const val EXTRA_COMBO_DATA = "EXTRA_COMBO_DATA"
        private const val EXTRA_COMBO_TO_BE_UPDATE = "EXTRA_COMBO_TO_BE_UPDATE"
        private const val EXTRA_SECTION_NAME = "EXTRA_SECTION_NAME"
        /**
         * The product list is stored as a Serializable and the combo as a Parcelable; sectionName
         * may be null, and the listener goes straight onto the instance.
         */
        fun newInstance(
            addToCartListener: () -> Unit,
            comboDefinition: ComboDefinition?,
            arrProductData: ArrayList<MenuItemModel>,
            isItemToBeUpdate: Boolean,
            sectionName:String?
        ): ComboSavingsBottomSheetFragment {
            val fragment = ComboSavingsBottomSheetFragment()
            fragment.arguments = Bundle().apply {
                putSerializable(EXTRA_PRODUCT_DATA, arrProductData)
                putParcelable(EXTRA_COMBO_DATA, comboDefinition)
                putBoolean(EXTRA_COMBO_TO_BE_UPDATE, isItemToBeUpdate)
                putString(EXTRA_SECTION_NAME,sectionName)
            }
            fragment.addToCartListener = addToCartListener
            return fragment
        }
    }

    /**
     * getData must run first, because setupRecyclerView and updateViews read the fields it fills.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getData()
        setupRecyclerView()
        Util.setClickListeners(this, binding.ivClose, binding.layoutPriceCombo.btnAddCombo)
        updateViews()
    }


    private fun getData() {
        arguments?.let {
            // From API 33 the typed getParcelable overload is used; older versions fall back to
            // the untyped call.
            comboDefinition = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(EXTRA_COMBO_DATA, ComboDefinition::class.java)
            } else {
                it.getParcelable(EXTRA_COMBO_DATA)
            }
            // An absent key yields null here, and setupRecyclerView then binds an empty list.
            productItems = it.getSerializable(EXTRA_PRODUCT_DATA) as ArrayList<MenuItemModel>?
            comboToBeUpdated = it.getBoolean(EXTRA_COMBO_TO_BE_UPDATE, false)
            // A null or absent section name becomes an empty string, so analytics never receives
            // null from this field.
            sectionName = it.getString(EXTRA_SECTION_NAME, "")
        }
    }

    private fun updateViews() {
        // A new combo gets the add label and the update hint; an existing one gets the update
        // label and no hint.
        binding.layoutPriceCombo.btnAddLabel.text =
            if (!comboToBeUpdated) resources.getString(R.string.add_combo) else resources.getString(
                R.string.update_combo
            )

        binding.layoutPriceCombo.layoutUpdateHint.visibility =
            if (!comboToBeUpdated) View.VISIBLE else View.GONE

        // The combo counts as EDV only when the first metadata value equals "YES" ignoring case,
        // e.g. ["yes","NO"] gives true but ["NO","YES"] gives false.
        var isEDVCombo = false
        val edvComboList: List<String?>? = comboDefinition?.metadataMap?.isEDVCombo?.values
        if (!edvComboList.isNullOrEmpty()) {
            if (edvComboList.size > 0 && edvComboList[0].equals("YES", true)) {
                isEDVCombo = true
            }
        }
        val savings = UtilKt.getComboDiscountValue(comboDefinition)
        val discountPercentage = "${UtilKt.formatDiscount(comboDefinition, "%")}%"
        // The savings strip appears only when a discount value exists; the amount is shown with a
        // leading minus sign.
        if (savings != null) {
            binding.rlSavingsStrip.showView()
            binding.tvSavingsValue.text =
                "-" + resources.getString(R.string.rupees_balance, savings.formatStringWithFractionDigits())
            binding.tvSavingsTitle.text =
                resources.getString(R.string.combo_savings, discountPercentage)
        } else {
            binding.rlSavingsStrip.hide()
        }

        // EDV combos label the non-combo row as a plain total.
        binding.tvNonComboTitle.text =
            resources.getString(if (isEDVCombo) R.string.text_total else R.string.non_combo_price)

        // A missing regular price shows the literal "0.0" rather than a formatted value.
        val nonComboPrice = comboDefinition?.price?.regularPrice?.let {
            it.formatWithFractionDigits()
        } ?: "0.0"
        binding.tvNonComboValue.text =
            resources.getString(R.string.rupees_balance, nonComboPrice)

        val currentPrice = comboDefinition?.price?.currentPrice?.let {
            it.formatWithFractionDigits()
        } ?: "0.0"
        binding.layoutPriceCombo.tvCurrentPriceValue.text = resources.getString(R.string.rupees_balance, currentPrice)

        // The regular price repeats next to the current price and uses the same "0.0" fallback.
        binding.layoutPriceCombo.tvRegularPriceValue.text =
            resources.getString(R.string.rupees_balance,  comboDefinition?.price?.regularPrice?.let {
                it.formatWithFractionDigits()
            } ?: "0.0")
        // OR-ing keeps the existing paint flags while adding the strikethrough.
        binding.layoutPriceCombo.tvRegularPriceValue.paintFlags =
            binding.layoutPriceCombo.tvRegularPriceValue.paintFlags.or(android.graphics.Paint.STRIKE_THRU_TEXT_FLAG)
    }

    private fun setupRecyclerView() {
        binding.rvItems.also { rv ->
            rv.setHasFixedSize(true)
            rv.adapter = ProductListAdapter(
                requireActivity(),
                rv,
                productItems ?: arrayListOf()
            ) {action: ComboAction ->
                handleAction(action)
            }
            // The layout manager is built with the application context, not the activity.
            rv.layoutManager = LinearLayoutManager(MyApplication.getInstance(), LinearLayoutManager.VERTICAL, false)
        }
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }


    /**
     * The ids match the two views registered with Util.setClickListeners in onViewCreated.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_close -> {
                dismissedByUser = true
                ComboAnalytics.trackShowHowClick("cross")
                dismiss()
            }

            R.id.btn_add_combo -> {
                ComboAnalytics.trackShowHowClick("add combo +")
                ComboAnalytics.trackComboAnalytics()
                ComboAnalytics.trackAddToCart()
                // Sends one item-added event per product with a 1-based position, so the third
                // product is reported as "3".
                productItems?.forEachIndexed { index, item ->
                    ComboAnalytics.trackComboItemAdded(
                        comboDefinition,
                        sectionName, // combo Tab name
                        (index + 1).toString(), // Index starts from 0 so adding +1
                        item.name
                    )
                }
                MyApplication.getInstance().selectedAddressId = "nextgen combo builder screen"
                // This button does not dismiss the sheet, so a later close is still reported as a
                // default dismiss. A recreated sheet without a listener is closed instead.
                if (::addToCartListener.isInitialized) addToCartListener() else dismiss()
            }
        }
    }

    private fun handleAction(action: ComboAction) {
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Expands the sheet once it is shown, so it opens fully rather than at its peek height.
        dialog.setOnShowListener(::onShowDialog)
        return dialog
    }

    private fun onShowDialog(di: DialogInterface) {
        expandBottomSheet(di as BottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }
    /**
     * Returns without changing anything if the standard material sheet container is not found.
     */
    private fun expandBottomSheet(bottomSheetDialog: BottomSheetDialog) {
        val bottomSheet =
            bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                ?: return
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
    // Track default dismiss
    override fun onDismiss(dialog: DialogInterface) {
        // Back press, outside tap, or any other dismiss not started by the close icon is reported
        // here.
        if (!dismissedByUser) {
            ComboAnalytics.trackShowHowClick("default dismiss")
        }
        super.onDismiss(dialog)
    }
}

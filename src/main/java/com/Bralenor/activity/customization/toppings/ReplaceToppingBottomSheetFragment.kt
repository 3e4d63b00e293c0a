/*
 * Shows a bottom sheet listing the toppings that can take the place of one chosen topping on a
 * menu item, and hands the picked one back to the caller. newInstance packs the menu item and the
 * topping into the arguments and keeps the callback on the instance. onViewCreated reads them back
 * and passes the menu item to ReplaceToppingViewModel, whose toppingsLiveData then fills a
 * ToppingSectionsAdapter. A replace click on a topping the item already has as an add topping
 * shows an error alert; any other replace click calls the callback and closes the sheet.
 */
package com.Bralenor.activity.customization.toppings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.Bralenor.databinding.FragmentReplaceToppingBottomSheetBinding
import com.Bralenor.models.BaseToppings
import com.Bralenor.models.MenuItemModel
import com.Bralenor.utils.DialogUtil
import com.Bralenor.utils.SpaceItemDecoration
import com.Bralenor.utils.extension.getTranslated
import com.bralenor.srilanka.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ReplaceToppingBottomSheetFragment : BottomSheetDialogFragment() {

    private val viewModel: ReplaceToppingViewModel by viewModels()

    /**
     * Inflated once per fragment instance with the fragment's own inflater, so onCreateView
     * returns the same root each time it is called.
     */
    val binding: FragmentReplaceToppingBottomSheetBinding by lazy {
        FragmentReplaceToppingBottomSheetBinding.inflate(layoutInflater)
    }
    /**
     * Set only by newInstance and not stored in the arguments, so a fragment built any other way
     * has no listener.
     */
    lateinit var onToppingReplacedListener: (BaseToppings) -> Unit
    lateinit var topping: BaseToppings

    override fun getTheme(): Int = R.style.ToppingsBottomSheetTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registered before topping is read, but LiveData only delivers to an owner that is
        // started, so by the time the observer runs, topping and the menu item are set.
        observeToppings()

        topping = arguments?.getSerializable("REPLACE_TOPPING") as BaseToppings

        viewModel.setupWithMenuItem(arguments?.getSerializable("MENU_ITEM") as MenuItemModel)

        setupViews()
    }

    private fun observeToppings() {
        viewModel.toppingsLiveData.observe(this) {
            binding.toppingList.apply {
                adapter = ToppingSectionsAdapter(toppingClickListener = { toppingClickEvent ->
                    when (toppingClickEvent) {
                        is ToppingsAdapter.ToppingClickEvent.Replace -> {
                            // A topping already listed among the item's add toppings cannot be
                            // swapped in, so the user gets an alert and the sheet stays open.
                            if (viewModel.hasAddTopping(toppingClickEvent.topping)) {
                                DialogUtil.showDefaultAlert(
                                    activity,
                                    resources.getString(R.string.text_error),
                                    resources.getString(R.string.error_message_topping),
                                    resources.getString(R.string.text_ok), "",
                                    // The alert needs no action on its buttons
                                    { _, _ -> },
                                    0, 0
                                )
                            } else {
                                // Skipping the call when the listener was never assigned avoids an
                                // exception, and the sheet still closes.
                                if (::onToppingReplacedListener.isInitialized) {
                                    onToppingReplacedListener(toppingClickEvent.topping)
                                }
                                dismiss()
                            }
                        }

                        else -> Unit
                    }
                },
                    toppingsMap = it,
                    isFromReplaceTopping = true,
                    selectedSize = "",
                    toppingToBeReplaced = topping.toppingId,
                    isNonVegItem = viewModel.isNonVegItem()
                )

                // Each emission sets a new adapter on the same RecyclerView, so the spacing is
                // added only on the first pass to keep it from stacking.
                if (itemDecorationCount == 0) addItemDecoration(
                    SpaceItemDecoration(
                        binding.root.context.resources.getDimensionPixelSize(R.dimen.margin12),
                        false
                    )
                )
            }
        }
    }

    private fun setupViews() {
        // The translated title is a format string whose placeholder takes the name of the topping
        // being replaced.
        binding.replaceToppingText.text =
            String.format(getTranslated(getString(R.string.title_replace_topping)), topping.name)
        binding.closeToppingsIcon.setOnClickListener { dismiss() }
    }

    companion object {

        fun newInstance(
            onToppingReplacedListener: (BaseToppings) -> Unit,
            toppingToBeReplaced: BaseToppings,
            menuItemModel: MenuItemModel,
            toppingsMap: HashMap<Int, ArrayList<BaseToppings>>
        ): ReplaceToppingBottomSheetFragment {
            val fragment = ReplaceToppingBottomSheetFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("MENU_ITEM", menuItemModel)
                    putSerializable("TOPPINGS_MAP", toppingsMap)
                    putSerializable(
                        "REPLACE_TOPPING",
                        toppingToBeReplaced
                    )
                }
            }

            fragment.onToppingReplacedListener = onToppingReplacedListener

            return fragment
        }
    }
}

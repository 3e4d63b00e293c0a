/*
 * A bottom sheet that follows a pizza add, showing either a repeat-last-customisation offer or
 * edit and add choices, depending on the showCustomization flag. newInstance packs every input
 * except the listener into the arguments Bundle. onViewCreated copies those arguments into fields,
 * then renders one of two view groups and wires all five buttons to the single onClick. Repeat
 * adds the item to the cart through the view model and calls the listener with null. The other
 * buttons build a customisation Intent, hand it to the listener and close the sheet. Every click
 * and every cancel also sends an analytics event through the view model.
 */
package com.Bralenor.activity.customization

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.Bralenor.MyApplication
import com.Bralenor.activity.fragment.next_gen_home.NextGenHomeViewModel
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.databinding.FragmentAddEditPizzaBottomSheetBinding
import com.Bralenor.models.MenuItemModel
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.extension.getTranslated
import com.Bralenor.utils.extension.nonBlankOrEmpty
import com.Bralenor.utils.extension.toCardName
import com.bralenor.srilanka.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.Locale

/**
 * The fragment is its own click listener, so all buttons share one onClick that branches on the
 * view id.
 */
class AddEditPizzaBottomSheetFragment : BottomSheetDialogFragment(), View.OnClickListener {

    companion object {

        /**
         * The listener is assigned to the instance only and is not put in the Bundle, so it
         * survives only while this object lives. defaultPizzaSizeFromScreen defaults to an empty
         * string, and both collection values default to null.
         */
        fun newInstance(
            addToCartListener: (response: Intent?) -> Unit,
            menuItem: MenuItemModel,
            showCustomization: Boolean,
            subCategory: String?,
            sectionName: String?,
            posWithInSection: String,
            sectionPosition: String,
            query: String?,
            topResult: String?,
            resultCount: Int,
            customisedCount: Int,
            fromScreen: String,
            defaultPizzaSizeFromScreen: String = "",
            collectionCategory: String? = null,
            collectionSet: String? = null
        ) =
            AddEditPizzaBottomSheetFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(MENU_ITEM, menuItem)
                    putBoolean(SHOW_CUSTOMIZATION, showCustomization)
                    putString(SUB_CATEGORY, subCategory)
                    putString(SECTION_NAME, sectionName)
                    putString(POS_WITHIN_SECTION, posWithInSection)
                    putString(SECTION_POSITION, sectionPosition)
                    putString(QUERY, query)
                    putString(TOP_RESULT, topResult)
                    putInt(RESULT_COUNT, resultCount)
                    putInt(CUSTOMISED_COUNT, customisedCount)
                    putString(FROM_SCREEN, fromScreen)
                    putString(
                        EXTRA_DEFAULT_PIZZA_FROM_SCREEN,
                        defaultPizzaSizeFromScreen
                    )
                    putString(COLLECTION_CATEGORY,collectionCategory)
                    putString(COLLECTION_SET,collectionSet)
                }

                this.addToCartListener = addToCartListener
            }

        /**
         * Argument keys: newInstance writes under these keys and onViewCreated reads them back, so
         * both sides must keep using the same constant.
         */
        private const val MENU_ITEM = "MENU_ITEM"
        private const val SHOW_CUSTOMIZATION = "SHOW_CUSTOMIZATION"
        private const val SUB_CATEGORY = "SUB_CATEGORY"
        private const val SECTION_NAME = "SECTION_NAME"
        private const val SECTION_POSITION = "SECTION_POSITION"
        private const val POS_WITHIN_SECTION = "POS_WITHIN_SECTION"
        private const val QUERY = "QUERY"
        private const val TOP_RESULT = "TOP_RESULT"
        private const val RESULT_COUNT = "RESULT_COUNT"
        private const val CUSTOMISED_COUNT = "CUSTOMISED_COUNT"
        private const val FROM_SCREEN = "FROM_SCREEN"
        private const val EXTRA_DEFAULT_PIZZA_FROM_SCREEN =
            "EXTRA_DEFAULT_PIZZA_FROM_SCREEN"
        private const val COLLECTION_SET = "COLLECTION_SET"
        private const val COLLECTION_CATEGORY = "COLLECTION_CATEGORY"
    }

    /**
     * Inflated once, on first access in onCreateView, and kept for the fragment's lifetime, so
     * every method here talks to the same view tree.
     */
    val binding by lazy {
        FragmentAddEditPizzaBottomSheetBinding.inflate(layoutInflater)
    }

    /**
     * Set only in onViewCreated from the arguments. Any earlier read, for example from onCancel,
     * needs the view to have been created first.
     */
    lateinit var menuItem: MenuItemModel
    private var showCustomization: Boolean = false
    /**
     * Receives a customisation Intent from launchCustomization, or null after a repeat add.
     */
    lateinit var addToCartListener: (response: Intent?) -> Unit
    val viewModel: AddEditPizzaBottomSheetViewModel by viewModels()

    /**
     * These defaults hold only when arguments are absent. With arguments, missing strings become
     * "NA", "-1" or "" as set in onViewCreated.
     */
    private var sectionName: String = ""
    private var subCategory = ""
    private var posWithinSection = "-1"
    private var sectionPosition: String = "-1"
    private var query = ""
    private var topResult: String = ""
    private var resultCount: Int = -1
    private var customisedCount = 1
    private var fromScreen = ""
    private var defaultPizzaSizeFromScreen = ""
    private var collectionSet: String? = null
    private var collectionCategory: String? = null

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    /**
     * Arguments must have been set, as newInstance does; otherwise menuItem is never assigned and
     * updateViews fails.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A sheet the system recreated has no listener to hand its result to, so it closes.
        if (!::addToCartListener.isInitialized) dismiss()
        dialog?.window?.navigationBarColor =
            ContextCompat.getColor(requireContext(), R.color.dom_white)
        arguments?.let {
            menuItem = it.getSerializable(MENU_ITEM) as MenuItemModel
            showCustomization = it.getBoolean(SHOW_CUSTOMIZATION)
            // Missing text values fall back to "NA", positions to "-1", and fromScreen and the
            // default size to "". The collection values stay null.
            sectionName = it.getString(SECTION_NAME) ?: "NA"
            posWithinSection = it.getString(POS_WITHIN_SECTION) ?: "-1"
            sectionPosition = it.getString(SECTION_POSITION) ?: "-1"
            subCategory = it.getString(SUB_CATEGORY) ?: "NA"
            query = it.getString(QUERY) ?: "NA"
            topResult = it.getString(TOP_RESULT) ?: "NA"
            resultCount = it.getInt(RESULT_COUNT)
            customisedCount = it.getInt(CUSTOMISED_COUNT)
            fromScreen = it.getString(FROM_SCREEN) ?: ""
            defaultPizzaSizeFromScreen =
                it.getString(EXTRA_DEFAULT_PIZZA_FROM_SCREEN) ?: ""
            collectionSet = it.getString(COLLECTION_SET)
            collectionCategory = it.getString(COLLECTION_CATEGORY)
        }
        // Fields are loaded first because both updateViews and the click handlers read them.
        updateViews(menuItem)
        setClickListeners()
    }

    /**
     * Compares case-insensitively, so a sectionName of "Search" gives "nextgen search screen" and
     * anything else gives the home screen name. Only launchCustomization calls this. The repeat
     * path's analytics therefore read whatever value was last stored.
     */
    private fun updatePreviousScreenName() {
        MyApplication.getInstance().previousScreenName =
            if (sectionName.equals("search", true)) {
                "nextgen search screen"
            } else {
                "nextgen home screen"
            }
    }

    /**
     * isItemToBeUpdated is true only from the edit-last-pizza button. The two positional nulls
     * fill the create parameters that sit between positionWithinSection and collectionCategory.
     * The sheet closes right after the listener gets the Intent.
     */
    private fun launchCustomization(isItemToBeUpdated: Boolean = false) {
        addToCartListener(
            NextGenCustomizationActivity.create(
                activity = requireActivity(),
                menuItemModel = menuItem,
                isItemToBeUpdated = isItemToBeUpdated,
                query = query,
                subCategory = subCategory,
                customisedCount = customisedCount,
                sectionName = sectionName,
                fromScreen = fromScreen,
                sectionPosition = sectionPosition,
                positionWithinSection = posWithinSection,
                null,
                null,
                collectionCategory = collectionCategory,
                collectionSet = collectionSet
            )
        )
        updatePreviousScreenName()
        dismiss()
    }

    /**
     * Clears in place on the shared menuItem, and a null list is simply skipped. The customisation
     * screen then starts without the previous add, delete or replace topping changes.
     */
    private fun clearToppingLists() {
        menuItem.addToppings?.clear()
        menuItem.deleteToppings?.clear()
        menuItem.replaceToppings?.clear()
    }

    /**
     * Any exception is caught and logged. If a setter throws partway, the event is not fired and
     * the add-to-cart flow goes on.
     */
    private fun trackRepeatCustomization(
        sectionName: String,
        menuItem: MenuItemModel,
        size: String,
        crust: String,
        fromScreen: String
    ) {
        try {
            val event = JFlEvents.getInstance().generalEvents
            event.setEventName("nghCustomisation")
            event.setPreviousScreenName(
                MyApplication.getInstance().previousScreenName.lowercase(Locale.ROOT)
            )
            event.setFilteredToppingNames(
                Util.getFilteredToppingNames(menuItem.addToppings).toString()
                    .lowercase(Locale.ROOT)
            )
            event.setToppingNames(
                Util.getToppingNames(menuItem.addToppings).toString().lowercase(Locale.ROOT)
            )
            event.setSizeName(menuItem.getSelectedSizeName(menuItem.selectedSizeId)
                .lowercase(Locale.ROOT))
            event.setCrustName(menuItem.getSelectedCrutName(menuItem.selectedCrustId)
                .lowercase(Locale.ROOT))
            event.setSelectedSize(size)
            event.setSelectedCrust(crust)
            // Old price, total and saving are set only when getPriceSaving reports a saving in
            // first, with second as the saving amount. Pizzas take the formatted mOldPriceOfPizza
            // as the old price; other items take originalPrice.
            UtilKt.getPriceSaving(menuItem).apply {
                if (first) {
                    Triple(
                        if (menuItem.isItemPizza) {
                            UtilKt.formatPrice(menuItem.mOldPriceOfPizza)
                        } else {
                            menuItem.originalPrice
                        },
                        menuItem.getTotalPrice(menuItem).toString(),
                        second
                    ).apply {
                        event.setOldPrice(first.nonBlankOrEmpty())
                        event.setTotalPrice(second.nonBlankOrEmpty())
                        event.setSaving(third.nonBlankOrEmpty())
                    }
                }
            }
            event.setProductName(menuItem.name)
            // topping ids
            event.setFilteredToppingIds(
                Util.getFilteredToppingIds(menuItem.addToppings).toString()
                    .lowercase(Locale.ROOT)
            )
            event.setToppingIds(
                Util.getToppingIds(menuItem.addToppings).toString().lowercase(Locale.ROOT)
            )
            // A fromScreen of "Search", in any case, maps to the search screen name. Only the
            // exact collection landing string maps to the collection screen name. Everything else
            // gets the generic customisation screen.
            when {
                fromScreen.equals("search", true) -> {
                    event.screenName = "nextgen search customisation screen"
                }
                fromScreen == "nextgen collection landing screen" -> {
                    event.screenName = "nextgen collection customisation screen"
                }
                else -> {
                    event.screenName = "nextgen customisation screen"
                }
            }
            // If the total price text is not numeric, toFloatOrNull passes null as the amount.
            event.setAmount(menuItem.getTotalPrice(menuItem).toFloatOrNull())
            event.setCategoryName(sectionName.toCardName())
            event.setCollectionSet(collectionSet)
            event.eventId = event.eventId
            event.fireEventByName("nghCustomisation")
        } catch (e: Exception) {
            DominosLog.logError(NextGenHomeViewModel.TAG, e.message)
        }
    }

    private fun setClickListeners() {
        binding.apply {
            ivClose.setOnClickListener(this@AddEditPizzaBottomSheetFragment)
            btnRepeatCustomization.setOnClickListener(this@AddEditPizzaBottomSheetFragment)
            btnAddNewCustomization.setOnClickListener(this@AddEditPizzaBottomSheetFragment)
            btnAddNewPizza.setOnClickListener(this@AddEditPizzaBottomSheetFragment)
            btnEditLastPizza.setOnClickListener(this@AddEditPizzaBottomSheetFragment)
        }
    }

    /**
     * With showCustomization false, only the edit group shows. The title is set INVISIBLE rather
     * than GONE, so it keeps its space, and the method returns before any text is filled. With
     * true, the add group shows with price, a "size | crust" line and a title ending in "?".
     */
    @SuppressLint("SetTextI18n")
    private fun updateViews(menuItem: MenuItemModel) {
        binding.apply {
            grpEdit.visibility = if (!showCustomization) View.VISIBLE else View.GONE
            grpAdd.visibility = if (showCustomization) View.VISIBLE else View.GONE
            if (!showCustomization) {
                tvAddEditTitle.visibility = View.INVISIBLE
                return@apply
            }

            // The total price is formatted into the rs_symbol_prefix string resource.
            tvPrice.text = String.format(
                getString(R.string.rs_symbol_prefix),
                menuItem.getTotalPrice(menuItem)
            )
            tvCustomization.text =
                "${menuItem.getSelectedSizeName(menuItem.selectedSizeId)} | " +
                        menuItem.getSelectedCrutName(menuItem.selectedCrustId)
            // When toppings are unchanged, the topping and base-price views keep their layout
            // text.
            if (menuItem.isToppingUpdated) {
                updatePriceText()
                tvBasePrice.text = String.format(
                    getString(R.string.lbl_base_price).getTranslated(),
                    menuItem.getPriceForCrust()
                )
            }
            tvAddEditTitle.text =
                getString(R.string.lbl_repeat_last_customisation).getTranslated().plus("?")
            tvAddEditTitle.visibility = View.VISIBLE
        }
    }

    /**
     * Shows the first element of describeToppingChanges as the topping text. The typeface is
     * loaded from assets on each call.
     */
    private fun updatePriceText() {
        binding.tvToppings.text =
            UtilKt.describeToppingChanges(menuItem, requireActivity()).first
        binding.tvToppings.typeface =
            Typeface.createFromAsset(
                activity?.assets,
                "fonts/Roboto-Regular.ttf"
            )
    }

    /**
     * The dialog calls this on back press, outside tap or swipe. The buttons close the sheet
     * through dismiss() instead, so this event's subCategory is fixed at "default dismiss" with
     * type "na". The event is sent before the default cancel handling runs.
     */
    override fun onCancel(dialog: DialogInterface) {
        viewModel.pushCustomizationAmpEvent(
            showCustomization = showCustomization,
            menuItem = menuItem,
            sectionName = sectionName,
            sectionPosition = sectionPosition,
            posWithInSection = posWithinSection,
            subCategory = "default dismiss",
            customizationType = "na",
            query = query,
            topResult = topResult,
            resultCount = resultCount,
            customisedCount = customisedCount,
            collectionSet = collectionSet,
            collectionCategory = collectionCategory
        )
        super.onCancel(dialog)
    }

    /**
     * buttonName is a val given exactly once in each branch. Every click, close included, reaches
     * the single analytics push after the when.
     */
    override fun onClick(v: View?) {
        val buttonName: String
        when (v?.id) {
            R.id.ivClose -> {
                // This overwrites the field so the event below reports "crosstap". The value then
                // stays in the field.
                subCategory = "crosstap"
                dismiss()
                buttonName = "na"
            }
            R.id.btnRepeatCustomization -> {
                viewModel.addToCart(
                    requireActivity(),
                    menuItem,
                    sectionName,
                    sectionPosition,
                    posWithinSection,
                    collectionSet,
                    collectionCategory
                )
                // The item key from buildItemKey is stored with the menu category, or the selected
                // outlet name when the category is null, and with the section's card name.
                val key =
                    UtilKt.buildItemKey(menuItem)
                UtilKt.savePizzaCategorySection(
                    key,
                    menuItem.categoryName
                        ?: MyApplication.getInstance().selectedOutletName,
                    sectionName.toCardName()
                )
                // Size and crust are read from the current selections just before the event is
                // built.
                trackRepeatCustomization(
                    sectionName = sectionName,
                    menuItem = menuItem,
                    size = menuItem.getSelectedSizeName(menuItem.selectedSizeId),
                    crust = menuItem.getSelectedCrutName(menuItem.selectedCrustId),
                    fromScreen = fromScreen
                )
                // Null tells the caller the item was added directly and there is no Intent to act
                // on.
                addToCartListener(null)
                dismiss()
                buttonName = "repeat last customization"
            }
            R.id.btnAddNewCustomization -> {
                // This must run before launchCustomization so the Intent carries the item without
                // earlier topping changes.
                clearToppingLists()
                launchCustomization()
                buttonName = "add new customization"
            }
            R.id.btnAddNewPizza -> {
                launchCustomization()
                buttonName = "add a new pizza"
            }
            R.id.btnEditLastPizza -> {
                launchCustomization(true)
                buttonName = "edit last added pizza"
            }
            else -> buttonName = "na"
        }
        // Sent after the branch's action, so it sees the updated subCategory and, for a new
        // customisation, the already cleared topping lists.
        viewModel.pushCustomizationAmpEvent(
            showCustomization = showCustomization,
            menuItem = menuItem,
            sectionName = sectionName,
            subCategory = subCategory,
            customizationType = buttonName,
            query = query,
            topResult = topResult,
            resultCount = resultCount,
            customisedCount = customisedCount,
            collectionSet = collectionSet,
            collectionCategory = collectionCategory,
            sectionPosition = sectionPosition,
            posWithInSection = posWithinSection
        )
    }

}

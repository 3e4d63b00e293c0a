/*
 * Shows a bottom sheet that lists product categories, marks the one whose id matches the passed
 * selection and scrolls to it. The options arrive as a Bundle nested inside the fragment
 * arguments, and onCreateView reads them before it builds the list. A category tap, the close icon
 * and a cancel each fire a "Click" analytics event on a background dispatcher. A tap also passes
 * the choice to the listener given through setListener, then dismisses. The section, sub-section
 * and screen fields are read once and reused by every event.
 */
package com.Bralenor.activity.fragment.bottomsheet

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.MyApplication
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.databinding.BottomSheetMenuCategoryBinding
import com.Bralenor.dialog.productcategory.ProductCategoryAdapter
import com.Bralenor.models.productcategory.ProductCategory
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.SpaceItemDecoration
import com.bralenor.srilanka.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale

class MenuCategoryBottomSheet : BottomSheetDialogFragment() {

    companion object {
        fun newInstance(bundle: Bundle): MenuCategoryBottomSheet {
            val bottomSheetFragment = MenuCategoryBottomSheet()
            val args = Bundle()

            // getData reads this same key, including the leading space, so the two strings must
            // stay identical.
            args.putBundle(" EXTRA_BUNDLE", bundle)

            bottomSheetFragment.arguments = args
            return bottomSheetFragment
        }

        val TAG: String = MenuCategoryBottomSheet::class.java.simpleName
    }

    private lateinit var binding: BottomSheetMenuCategoryBinding
    private lateinit var categoryList: ArrayList<ProductCategory>
    private var selectedCategoryId: String = ""
    private var sectionPosition: String = ""
    private var subSection: String = ""
    private var screenName: String = ""

    private fun getData() {
        val bundle = arguments?.getBundle(" EXTRA_BUNDLE")
        categoryList =
            bundle?.getSerializable("CATEGORY_LIST") as ArrayList<ProductCategory>
        // When the nested bundle is present, a missing key yields an empty string.
        sectionPosition = bundle?.getString("SECTION_POSITION", "").toString()
        selectedCategoryId = bundle?.getString("SELECTED_CATEGORY_ID", "").toString()
        subSection = bundle?.getString("SUB_SECTION", "").toString()
        screenName = bundle?.getString("SCREEN_NAME", "").toString()

    }

    private fun setupViews() {
        // Stays 0 when no category id matches, for example when no selection was passed, so the
        // list opens at the top.
        var scrollPosition = 0
        // Resets every item's flag so that only matching ids are marked. If several items match,
        // the last index sets the scroll position.
        categoryList.forEachIndexed { index, category ->
            if (selectedCategoryId == category.categoryId) {
                category.isSelected = true
                scrollPosition = index
            } else {
                category.isSelected = false
            }
        }
        binding.recyclerView.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        val space: Int = resources.getDimensionPixelSize(R.dimen.margin12)
        binding.recyclerView.addItemDecoration(SpaceItemDecoration(space, false))

        val listener =
            object : ProductCategoryAdapter.OnCategoryClickListener {
                override fun onCategorySelected(categoryId: String, categoryName: String?, categoryPos: Int) {
                    handleCategorySelected(categoryId, categoryName, categoryPos)
                }
            }
        binding.recyclerView.adapter =
            ProductCategoryAdapter(categoryList, true, listener)
        binding.recyclerView.scrollToPosition(scrollPosition)

        binding.closeIcon.setOnClickListener {
            onCloseClicked(it)
        }
    }

    private fun onCloseClicked(view: View) {
        // A close tap reports no name, the id "crosstap" and position "-1".
        sendClickAmpEvent(categoryName = null, categoryId = "crosstap", position = "-1")
        dismiss()
    }

    private fun handleCategorySelected(categoryId: String?, categoryName: String?, categoryPos: Int) {
        // Analytics positions are 1-based, so adapter position 0 is reported as "1". The listener
        // still receives the raw 0-based position.
        val position = (categoryPos + 1).toString()
        sendClickAmpEvent(categoryName, null, position)
        // The listener is optional. Without setListener, a tap only logs the event and dismisses.
        if (::mListener.isInitialized) {
            mListener.onCategorySelected(categoryId, categoryName, categoryPos)
        }
        dismiss()
    }

    private fun sendClickAmpEvent(categoryName: String?, categoryId: String?, position: String) {
        try {
            // The catch covers only the launch call. Exceptions thrown inside the coroutine body
            // are not handled by it.
            lifecycleScope.launch(Dispatchers.IO) {
                // The category id falls back to the name, so a tap reports its category name in
                // both fields.
                JFlEvents.getInstance().getGeneralEvents()
                    .setUserAction("Click")
                    .setEventCategory("full menu")
                    .setSectionPosition(sectionPosition)
                    .setCategoryName(categoryName)
                    .setPosition(position).setCategoryId(
                        categoryId ?: categoryName
                    )
                    .setSubSection(subSection)
                    .setScreenName(screenName)
                    .setPreviousScreenName(MyApplication.getInstance().previousScreenName.lowercase(Locale.ROOT))
                    .fireEventByName("Click")
            }
        } catch (ex: Exception) {
            DominosLog.logError(TAG, ex.message)
        }
    }

    interface CategorySelectionListener {
        fun onCategorySelected(categoryId: String?, categoryName: String?, categoryPos: Int)
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    private lateinit var mListener: CategorySelectionListener

    /**
     * Runs on back press or an outside touch, and reports "default dismiss" with position "-1".
     */
    override fun onCancel(dialog: DialogInterface) {
        sendClickAmpEvent(null, "default dismiss", "-1")
        super.onCancel(dialog)
    }

    /**
     * The listener is held only in this instance and not in arguments, so a fragment the system
     * recreates has none until this is called again.
     */
    fun setListener(listener: CategorySelectionListener) {
        this.mListener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetMenuCategoryBinding.inflate(
            inflater, container, false
        )
        // getData must run before setupViews, which reads categoryList and selectedCategoryId.
        getData()
        setupViews()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dialog: Dialog? = dialog
        // Colors the navigation bar with dom_white. Nothing happens when there is no dialog or
        // window.
        dialog?.window?.let { window ->
            window.setNavigationBarColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dom_white
                )
            )
        }
    }
}

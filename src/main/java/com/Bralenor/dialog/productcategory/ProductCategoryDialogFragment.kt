/*
 * Shows a product-category picker as a dialog over the menu, in one of two layouts chosen by
 * fabMenuClick. In the floating layout, a row view is inflated by hand for each category into
 * listContainer inside the scroll view. Otherwise a vertical RecyclerView is filled through
 * ProductCategoryAdapter. Every setting comes from the nested bundle built by newInstance, so
 * getData must run before applyLayoutParams and before either list is filled. Each close path goes
 * through dismissWithAnimation, which waits 300 ms and then calls the listener, but only when a
 * category was picked, before dismissing.
 */
package com.Bralenor.dialog.productcategory

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.Bralenor.MyApplication
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.databinding.ProductCategoryDialogBinding
import com.Bralenor.models.productcategory.ProductCategory
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.SpaceItemDecoration
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.getTranslated
import com.bralenor.srilanka.R
import com.google.android.material.card.MaterialCardView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Locale

class ProductCategoryDialogFragment : DialogFragment() {

    companion object {
        private val TAG: String = ProductCategoryDialogFragment::class.java.simpleName
        fun getTag(): String = TAG

        /**
         * Nests the caller's bundle under EXTRA_BUNDLE, the key that getData reads back, so
         * callers put every option into that inner bundle.
         */
        fun newInstance(bundle: Bundle): ProductCategoryDialogFragment {
            val productCategoryDialogFragment = ProductCategoryDialogFragment()
            productCategoryDialogFragment.arguments = Bundle().apply {
                putBundle("EXTRA_BUNDLE", bundle)
            }
            return productCategoryDialogFragment
        }
    }

    private lateinit var categoryList: ArrayList<ProductCategory>
    private lateinit var binding: ProductCategoryDialogBinding
    /**
     * In list mode originX is used as the close button's x and as the scroll view's left and right
     * margins, in pixels.
     */
    private var originX = 0f
    private var originY = 0f
    private var showCloseTitle = true
    private var fabMenuClick = false
    private var bottomBarVisible = false
    private var couponStripAvailable = false
    /**
     * Compared with each category's categoryId to choose the highlighted row and the row to scroll
     * to.
     */
    private var selectedCategoryId = ""
    private var listener: CategorySelectionListener? = null
    /**
     * Set on the first dismiss request, so that later taps or back presses cannot fire the
     * listener or dismiss a second time.
     */
    private var isDismissing = false

    fun setListener(listener: CategorySelectionListener) {
        this.listener = listener
    }

    override fun getTheme(): Int = R.style.ProductCategoryDialogFragmentTransition

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ProductCategoryDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Set in onResume so that the key listener is attached to the dialog that exists once the
        // fragment is running.
        dialog?.setOnKeyListener { _, keyCode, event -> onBackKey(keyCode, event) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getData()
        applyLayoutParams()
        // The enter pivot moves down the screen as fewer bars take space at the bottom: coupon
        // strip with bottom bar gives 0.7, a single one of them gives 0.8, and neither gives 0.9
        // of the parent height.
        if (fabMenuClick) {
            if (couponStripAvailable) {
                if (bottomBarVisible)
                    animateEnter(0.5f, 0.7f)
                else
                    animateEnter(0.5f, 0.8f)
            } else {
                if (bottomBarVisible)
                    animateEnter(0.5f, 0.8f)
                else
                    animateEnter(0.5f, 0.9f)
            }
            var scrollIndex = -1
            // Each row is a separate view added in list order, so a category's index is also its
            // child index in listContainer, which scrollToSelectedCategory relies on.
            categoryList.forEachIndexed { index, productCategory ->
                val inflater = requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val view1 = inflater.inflate(R.layout.item_next_gen_menu_popup, null)
                (view1.findViewById<View>(R.id.title) as TextView).run {
                    // getDimension returns pixels, so the size is applied with COMPLEX_UNIT_PX to
                    // avoid scaling it a second time.
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, binding.root.context.resources.getDimension(R.dimen.textSize14))
                    text = productCategory.name.getTranslated()
                }

                (view1.findViewById<View>(R.id.tv_count) as TextView).run {
                    text = productCategory.productCount.toString()
                    visibility = View.VISIBLE
                }

                // The selected row gets the bold font and the accent colour on both title and
                // count and records its index for scrolling. Every other row gets the regular font
                // and the muted colour.
                if (selectedCategoryId == productCategory.categoryId) {
                    (view1.findViewById<View>(R.id.title) as TextView).run {
                        setTypeface(
                            Typeface.createFromAsset(binding.root.context.assets, binding.root.context.resources.getString(R.string.font_roboto_bold))
                        )
                        setTextColor(ContextCompat.getColor(binding.root.context, R.color.dominos_blue))
                    }
                    (view1.findViewById<View>(R.id.tv_count) as TextView).run {
                        setTypeface(
                            Typeface.createFromAsset(binding.root.context.assets, binding.root.context.resources.getString(R.string.font_roboto_bold))
                        )
                        setTextColor(ContextCompat.getColor(binding.root.context, R.color.dominos_blue))
                    }
                    scrollIndex = index
                } else {
                    (view1.findViewById<View>(R.id.title) as TextView).run {
                        setTypeface(
                            Typeface.createFromAsset(binding.root.context.assets, binding.root.context.resources.getString(R.string.font_roboto_regular))
                        )
                        setTextColor(ContextCompat.getColor(binding.root.context, R.color.dom_track_black_min))
                    }
                    (view1.findViewById<View>(R.id.tv_count) as TextView).run {
                        setTypeface(
                            Typeface.createFromAsset(binding.root.context.assets, binding.root.context.resources.getString(R.string.font_roboto_regular))
                        )
                        setTextColor(ContextCompat.getColor(binding.root.context, R.color.dom_track_black_min))
                    }
                }
                (view1.findViewById<View>(R.id.img_container) as MaterialCardView).visibility = View.GONE
                (view1.findViewById<View>(R.id.row_layout) as ConstraintLayout).setOnClickListener { onCategoryItemClick(it, index, productCategory) }
                binding.listContainer.addView(view1)
            }
            // In the floating layout this index is -1 when no category matches, and the scroll
            // step is then skipped.
            scrollToSelectedCategory(scrollIndex, isFloatingMenu = true)
        } else {
            populateCategoryList()
        }
    }

    private fun scrollToSelectedCategory(index: Int, isFloatingMenu: Boolean) {
        // -1 means no category matched selectedCategoryId, so nothing is scrolled.
        if (index == -1) return
        // The 500 ms delay lets the children be laid out so their y values are set. Running in
        // lifecycleScope cancels the job if the view's owner is destroyed first.
        lifecycleScope.launch {
            delay(500)
            // A missing child or container gives null here, and the scroll then goes to 0.
            val yPosition = (if (isFloatingMenu) binding.listContainer else binding.categoryList)?.getChildAt(index)?.y
            binding.scroll.fling(0)
            binding.scroll.smoothScrollTo(0, yPosition?.toInt() ?: 0)
        }
    }

    private fun sendCloseAmpEvent() {
        try {
            // The event is built and fired on Dispatchers.Default. The try only covers starting
            // the coroutine, not the work inside it.
            lifecycleScope.launch(Dispatchers.Default) {
                JFlEvents.getInstance().generalEvents.apply {
                    setUserAction("Click")
                        .setMenuType(if(fabMenuClick) "floating menu" else "bottom menu")
                    // The floating menu reports index -1 with target "close", and the bottom menu
                    // reports index -1 with target "menu".
                    if(fabMenuClick)
                    {
                        setFloatingIndex("-1")
                        setMenuTarget("close")
                    }
                    else
                    {
                        setBottomIndex("-1")
                        setMenuTarget("menu")
                    }
                }.setAction("close")
                    .setScreenName(if (UtilKt.isControlGroup()) "nextgen menu screen" else "nextgen home screen")
                    .setPreviousScreenName(MyApplication.getInstance().previousScreenName.lowercase(Locale.ROOT))
                    .also {
                        it.fireEventByName("Click")
                    }
            }

        } catch (ex: Exception) {
            DominosLog.logError(TAG, ex.message)
        }
    }

    private fun populateCategoryList() {
        var scrollIndex = -1
        // Sets the selected flag on the category objects themselves, so the adapter can style the
        // matching row from that flag.
        categoryList.forEachIndexed { index, productCategory ->
            if (selectedCategoryId == productCategory.categoryId) {
                productCategory.selected = true
                scrollIndex = index
            } else {
                productCategory.selected = false
            }
        }
        binding.categoryList.run {
            layoutManager = LinearLayoutManager(this@ProductCategoryDialogFragment.context, LinearLayoutManager.VERTICAL, false)
            val margin = this@ProductCategoryDialogFragment.resources.getDimensionPixelSize(R.dimen.margin12)
            addItemDecoration(SpaceItemDecoration(margin, false))
            // A pick from the adapter closes the dialog with redirect set and no close event, the
            // same as a row click in the floating layout.
            adapter = ProductCategoryAdapter(categoryList, fabMenuClick, object : ProductCategoryAdapter.OnCategoryClickListener {
                override fun onCategorySelected(categoryId: String, categoryName: String?, categoryPos: Int) {
                    dismissWithAnimation(sendAnalyticsEvent = false, redirect = true, categoryId, categoryName, categoryPos)
                }
            })
        }
        scrollToSelectedCategory(scrollIndex, isFloatingMenu = false)
    }

    private fun applyLayoutParams() {
        if (fabMenuClick) {
            binding.closeBtn.background = ContextCompat.getDrawable(requireContext(), R.drawable.white_rounded_btn_20dp_bg)
            binding.run {
                categoryList.visibility = View.GONE
                listContainer.visibility = View.VISIBLE
                (scroll.layoutParams as ConstraintLayout.LayoutParams).apply {
                    // In the floating layout the card takes fixed 45 dp side margins, for example
                    // 90 px at density 2.0, since dpToPx truncates.
                    leftMargin = dpToPx(45f)
                    rightMargin = dpToPx(45f)
                    bottomMargin = dpToPx(15f)
                    // Height is capped only above 11 categories, otherwise the layout's own height
                    // is kept. List mode caps only above 12.
                    if (this@ProductCategoryDialogFragment.categoryList.size > 11)
                        height = getListMaxHeight()
                }.also {
                    scroll.layoutParams = it
                }
                (closeBtn.layoutParams as ConstraintLayout.LayoutParams).apply {
                    width = ViewGroup.LayoutParams.WRAP_CONTENT
                    topToTop = R.id.parent
                    bottomToBottom = R.id.parent
                    // The close button's bottom margin clears whatever sits below the dialog. For
                    // example, coupon strip plus bottom bar in the control group gives 134 dp, and
                    // neither one outside it gives 12 dp.
                    val marginBottom: Int = if (couponStripAvailable) {
                        if (bottomBarVisible) if (UtilKt.isControlGroup()) dpToPx(134f) else dpToPx(112f) else if (UtilKt.isControlGroup()) dpToPx(64f) else dpToPx(58f)
                    } else {
                        if (bottomBarVisible) if (UtilKt.isControlGroup()) dpToPx(86f) else dpToPx(68f) else if (UtilKt.isControlGroup()) dpToPx(18f) else dpToPx(12f)
                    }
                    if (marginBottom != 0)
                        bottomMargin = marginBottom
                }.also {
                    closeBtn.layoutParams = it
                }
            }
        } else {
            binding.closeBtn.background = ContextCompat.getDrawable(requireContext(), R.drawable.white_rounded_btn_bg)
            binding.closeBtn.x = originX
            binding.categoryList.visibility = View.VISIBLE
            (binding.scroll.layoutParams as ConstraintLayout.LayoutParams).apply {
                leftMargin = originX.toInt()
                rightMargin = originX.toInt()
                height = if (categoryList.size > 12) getListMaxHeight() else ViewGroup.LayoutParams.WRAP_CONTENT
                topMargin = dpToPx(60f)
            }.also {
                binding.scroll.layoutParams = it
            }
            (binding.closeBtn.layoutParams as ConstraintLayout.LayoutParams).apply {
                startToStart = R.id.parent
            }.also {
                binding.closeBtn.layoutParams = it
            }
        }

        // These setup steps run in both layouts. Taps on the button, the background and the scroll
        // view each close the dialog without picking a category.
        ViewUtils.setVisibleOrGone(binding.closeTitle, showCloseTitle)
        binding.run {
            closeBtn.setOnClickListener { onBackClick() }
            root.setOnClickListener { onOutsideClick() }
            scroll.setOnClickListener { onContainerClick() }
        }
    }

    private fun animateEnter(pX: Float, pY: Float) {
        val animationSet = AnimationSet(true).apply {
            fillAfter = false
            duration = 300
            interpolator = AccelerateDecelerateInterpolator()
            // The four-float TranslateAnimation constructor takes absolute pixel offsets, so this
            // moves from 0.5 px down to 0 while the scale grows from the given pivot.
            addAnimation(TranslateAnimation(0f, 0f, 0.5f, 0f))
            // Pivots are fractions of the parent's size. For example, pX 0.5 and pY 0.8 grow the
            // card from the horizontal centre, 80% of the way down.
            addAnimation(ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_PARENT, pX, Animation.RELATIVE_TO_PARENT, pY))
        }
        binding.scroll.startAnimation(animationSet)
    }

    private fun animateExit(pX: Float, pY: Float) {
        // Turned off before the shrink animation starts, so the scroll view no longer stretches
        // its content to fill the viewport while the dialog closes.
        binding.scroll.isFillViewport = false
        val animationSet = AnimationSet(true).apply {
            fillAfter = false
            duration = 300
            interpolator = AccelerateDecelerateInterpolator()
            // The reverse of animateEnter: it shrinks toward a pivot at 0.4 of the width. Its 300
            // ms length matches the delay in dismissWithAnimation.
            addAnimation(TranslateAnimation(0f, 0f, 0f, 0.5f))
            addAnimation(ScaleAnimation(1f, 0f, 1f, 0f, Animation.RELATIVE_TO_PARENT, pX, Animation.RELATIVE_TO_PARENT, pY))
        }
        binding.scroll.startAnimation(animationSet)
    }

    private fun getData() {
        run {
            arguments?.getBundle("EXTRA_BUNDLE").also {
                originX = it?.getFloat("X_POSITION") ?: 0f
                originY = it?.getFloat("Y_POSITION") ?: 0f
                // This cast throws if the bundle or the list is absent, because the non-null
                // ArrayList type rejects null.
                categoryList = it?.getSerializable("CATEGORY_LIST") as ArrayList<ProductCategory>
                showCloseTitle = it?.getBoolean("SHOW_CLOSE_TITLE", false) ?: false
                fabMenuClick = it?.getBoolean("IS_FAB_MENU_CLICK", false) ?: false
                bottomBarVisible = it?.getBoolean("IS_BOTTOM_BAR_VISIBLE", false) ?: false
                couponStripAvailable = it?.getBoolean(" IS_COUPON_STRIP_AVAILABLE", false) ?: false
                // toString turns a missing outer bundle into the text "null". A present bundle
                // without the key gives the "" default.
                selectedCategoryId = it?.getString(" SELECTED_CATEGORY_ID", "").toString()
            }
        }
    }

    private fun onBackKey(keyCode: Int, event: KeyEvent?): Boolean {
        // Both the down and up back events are consumed, so the dialog's default back handling
        // never runs. Only the down event starts the animated dismiss.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event != null && event.action == KeyEvent.ACTION_DOWN)
                dismissWithAnimation()
            return true
        }
        return false
    }

    private fun onBackClick() {
        dismissWithAnimation()
    }

    private fun onOutsideClick() {
        dismissWithAnimation()
    }

    private fun onContainerClick() {
        dismissWithAnimation()
    }

    private fun onCategoryItemClick(view: View?, position: Int, category: ProductCategory) {
        // A null categoryId is sent as an empty string. The list position is passed through as
        // categoryPos.
        dismissWithAnimation(sendAnalyticsEvent = false, redirect = true, category.categoryId ?: "", category.name, position)
    }

    /**
     * The defaults describe a plain close: send the close event, do not redirect, and use -1 for
     * the id and position.
     */
    private fun dismissWithAnimation(
        sendAnalyticsEvent: Boolean = true,
        redirect: Boolean = false,
        categoryId: String = "-1",
        categoryName: String? = null,
        categoryPos: Int = -1
    ) {
        if (isDismissing) return
        isDismissing = true

        if (sendAnalyticsEvent) {
            sendCloseAmpEvent()
        }

        // Exit pivots sit a little left of and above the enter ones, for example 0.4 and 0.6
        // against 0.5 and 0.7. List mode has no exit animation but still waits the same delay.
        if (fabMenuClick) {
            if (couponStripAvailable) {
                if (bottomBarVisible)
                    animateExit(0.4f, 0.6f)
                else
                    animateExit(0.4f, 0.7f)
            } else {
                if (bottomBarVisible)
                    animateExit(0.4f, 0.7f)
                else
                    animateExit(0.4f, 0.8f)
            }
        }

        //Delay dismissing the dialog so it can show the animation first.
        Handler(Looper.getMainLooper()).postDelayed({
            notifyAndDismiss(redirect, categoryId, categoryName, categoryPos)
        }, 300)
    }

    private fun notifyAndDismiss(
        redirect: Boolean,
        categoryId: String,
        categoryName: String?,
        categoryPos: Int
    ) {
        // The listener hears only about real picks. With no listener set, the dialog simply
        // closes.
        if (redirect) {
            listener?.onCategoryChosen(categoryId, categoryName, categoryPos)
        }
        dismiss()
    }

    private fun dpToPx(valueInDp: Float): Int {
        val metrics = requireActivity().resources.displayMetrics
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, valueInDp, metrics).toInt()
    }

    /**
     * Integer math, for example a 2000 px screen gives 1200 px with the bottom bar visible and
     * 1400 px without it.
     */
    private fun getListMaxHeight() = if (bottomBarVisible) (getScreenHeight() * 60) / 100 else (getScreenHeight() * 70) / 100

    private fun getScreenHeight(): Int {
        val displayMetrics = DisplayMetrics()
        requireContext().let { it ->
            (it as Activity).apply {
                windowManager.defaultDisplay.getMetrics(displayMetrics)
            }
        }
        return displayMetrics.heightPixels
    }

    /**
     * Declared as a fun interface, so callers of setListener can pass a lambda.
     */
    fun interface CategorySelectionListener {
        fun onCategoryChosen(categoryId: String, categoryName: String?, categoryPos: Int)
    }
}

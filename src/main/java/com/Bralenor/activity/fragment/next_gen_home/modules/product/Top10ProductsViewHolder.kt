/*
 * Shows or hides one home-page module that holds a horizontal list of top products. bind either
 * styles the header from moduleProps and fills a nested TopProductsAdapter, or hides the module
 * and zeroes its margins. On the first bind of a RecyclerView it adds the spacing decoration and
 * creates the adapter; later binds reuse that adapter through updateItems, so the decoration count
 * works as the set-up marker. refreshItem and startAnimation act only after a visible bind has set
 * the lateinit fields. A per-position flag in the application instance triggers one scroll back to
 * the start.
 */
package com.Bralenor.activity.fragment.next_gen_home.modules.product

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.MyApplication
import com.Bralenor.activity.fragment.next_gen_home.NextGenHomeAdapter
import com.Bralenor.activity.fragment.next_gen_home.utils.HomePageAction
import com.Bralenor.databinding.ItemTopProductBinding
import com.Bralenor.models.next_gen_home.ModuleProps
import com.Bralenor.models.next_gen_home.Top10ProductsData
import com.Bralenor.utils.SpaceItemDecoration
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.UtilKt.applyModuleBorders
import com.Bralenor.utils.UtilKt.applyModuleLayout
import com.Bralenor.utils.UtilKt.applySubTitleGradient
import com.Bralenor.utils.UtilKt.bindIconSize
import com.Bralenor.utils.UtilKt.setSubTitle as bindSubTitle
import com.Bralenor.utils.UtilKt.setTitle as bindTitle
import com.Bralenor.utils.UtilKt.loadImageSafely
import com.Bralenor.utils.UtilKt.setOpacityGradientBackground
import com.bralenor.srilanka.R

/**
 * ctxActivity and clickListener are handed on to the nested adapter, and ctxActivity also to
 * border styling; binding holds every view this holder changes.
 */
class Top10ProductsViewHolder(
    private val ctxActivity: Activity,
    private val clickListener: (HomePageAction) -> Unit,
    private val binding: ItemTopProductBinding

) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Assigned only on the first visible bind, in the branch that adds the decoration; refreshItem
     * checks isInitialized before using it.
     */
    lateinit var top10ProductsAdapter: TopProductsAdapter
    /**
     * Set only when the module is visible, so startAnimation checks isInitialized before reading
     * it.
     */
    lateinit var productsData: Top10ProductsData

    /** Tracks whether this ViewHolder has been bound to a visible module. */
    private var bound = false

    /**
     * itemPosition is this holder's position in the outer list: it keys the scroll-reset flag, and
     * after adjustForHiddenModules plus one it is passed to the product adapter.
     */
    fun bind(data: Top10ProductsData?, itemPosition: Int) {
        // The module is shown only if data is non-null, has at least one menu item and hideView is
        // false; an empty menuItems list hides it.
        if (data != null && !data.menuItems.isNullOrEmpty() && data.hideView.not()) {
            showViews()


            productsData = data
            bound = true
            bindModuleHeader(productsData?.moduleProps)

            val rv = binding.rvProducts

            // A recycled holder already has its decoration and adapter, so later binds only swap
            // in the new items instead of stacking another spacing decoration and building a new
            // adapter.
            if (rv.itemDecorationCount < 1) {
                rv.addItemDecoration(
                    SpaceItemDecoration(
                        rv.context.resources.getDimensionPixelSize(R.dimen.margin12),
                        true,
                        productsData?.moduleProps
                    )
                )
                // Assumes the outer adapter is a NextGenHomeAdapter; the adjusted index is shifted
                // by one, so an adjusted value of 2 is passed on as 3.
                val itemPosition =
                    (bindingAdapter as NextGenHomeAdapter).adjustForHiddenModules(itemPosition) + 1
                top10ProductsAdapter =
                    TopProductsAdapter(
                        ctxActivity,
                        productsData?.menuItems,
                        productsData?.moduleProps,
                        itemPosition,
                        clickListener::invoke
                    )
                rv.adapter = top10ProductsAdapter
            } else {
                val itemPosition =
                    (bindingAdapter as NextGenHomeAdapter).adjustForHiddenModules(itemPosition) + 1
                top10ProductsAdapter.updateItems(
                    productsData?.menuItems ?: arrayListOf(),
                    productsData?.moduleProps,
                    itemPosition
                )
            }
        } else {
            hideViews()
        }

        // Runs whether the module was shown or hidden. The flag is cleared right after the scroll,
        // so each time it is set to true the list jumps back to index 0 only once; a missing key
        // reads as null and causes no scroll.
        if (MyApplication.getInstance().isTop10AtInitialPosition[itemPosition] == true) {
            binding.rvProducts.scrollToPosition(0)
            MyApplication.getInstance().isTop10AtInitialPosition[itemPosition] = false
        }
    }

    fun showViews() {
        ViewUtils.showView(binding.view1)
        ViewUtils.showView(binding.view2)
        ViewUtils.showView(binding.llDataOuter)
        ViewUtils.showView(binding.flOuter)
    }

    fun hideViews() {
        ViewUtils.hide(binding.view1)
        ViewUtils.hide(binding.view2)
        ViewUtils.hide(binding.llDataOuter)
        ViewUtils.hide(binding.flOuter)
        // Reset margins when hiding
        resetMargins()
    }

    /** Reset top/bottom margins to zero for hidden modules */
    private fun resetMargins() {
        // Assumes the root's layout params are MarginLayoutParams; they are changed in place, not
        // replaced.
        val layoutParams = binding.root.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = 0
        layoutParams.bottomMargin = 0
    }

    /**
     * Two header layouts exist; a titleAlignment of "center" in any case picks the centered views,
     * and any other value, including a null moduleProps, picks the left ones.
     */
    private fun bindModuleHeader(moduleProps: ModuleProps?) {

        if (moduleProps?.titleAlignment.equals("center", ignoreCase = true)) {
            binding.llCenterHeaderOuter.visibility = View.VISIBLE
            binding.llLeftHeaderOuter.visibility = View.GONE
            applyModuleLayout(
                moduleProps,
                binding.root,
                binding.llLeftHeaderOuter,
                binding.tvTopTitleCenter,
                binding.llSubTitleCenterOuter
            )
            bindTitle(
                moduleProps,
                binding.tvTopTitleCenter,
            )
            bindSubTitle(moduleProps, binding.tvTopSubTitleCenter, binding.ivSubtitleIconCenter)
            applySubTitleGradient(moduleProps, binding.llSubTitleCenterOuter)

            // A background image takes priority over the gradient, and the container background is
            // cleared so the image shows; otherwise the image view is cleared so a recycled holder
            // does not keep the last module's picture.
            if (moduleProps?.backgroundImage.isNullOrEmpty().not()) {
                binding.llDataOuter.background = null
                loadImageSafely(moduleProps?.backgroundImage, binding.ivBackground)
            } else {
                setOpacityGradientBackground(moduleProps, binding.llDataOuter)
                binding.ivBackground.setImageDrawable(null)
            }
            // A title image replaces the title text, and the two views are always toggled as a
            // pair.
            if (moduleProps?.titleImage.isNullOrEmpty().not()) {
                loadImageSafely(moduleProps?.titleImage, binding.ivTitleCenter)
                binding.tvTopTitleCenter.visibility = View.GONE
                binding.ivTitleCenter.visibility = View.VISIBLE
            } else {
                binding.ivTitleCenter.setImageDrawable(null)
                binding.tvTopTitleCenter.visibility = View.VISIBLE
                binding.ivTitleCenter.visibility = View.GONE
            }
            // The top icon is only used by the centered header; the left header uses titleIconLeft
            // instead.
            if (moduleProps?.titleIconTop.isNullOrEmpty().not()) {

                binding.ivTopIcon.bindIconSize(moduleProps, "topIcon")
                loadImageSafely(moduleProps?.titleIconTop, binding.ivTopIcon)
                binding.ivTopIcon.visibility = View.VISIBLE
            } else {
                binding.ivTopIcon.visibility = View.GONE
            }
        } else {
            binding.llCenterHeaderOuter.visibility = View.GONE
            binding.llLeftHeaderOuter.visibility = View.VISIBLE
            applyModuleLayout(
                moduleProps,
                binding.root,
                binding.llLeftHeaderOuter,
                binding.tvTopTitleLeft,
                binding.llSubTitleLeftOuter
            )
            bindTitle(
                moduleProps,
                binding.tvTopTitleLeft
            )
            bindSubTitle(moduleProps, binding.tvTopSubTitleLeft, binding.ivSubtitleIconLeft)

            if (moduleProps?.backgroundImage.isNullOrEmpty().not()) {
                // Unlike the centered branch, the left header also clears the subtitle container
                // background when a background image is set.
                binding.llSubTitleLeftOuter.background = null
                binding.llDataOuter.background = null
                loadImageSafely(moduleProps?.backgroundImage, binding.ivBackground)
            } else {
                setOpacityGradientBackground(moduleProps, binding.llDataOuter)
                binding.ivBackground.setImageDrawable(null)
            }

            if (moduleProps?.titleImage.isNullOrEmpty().not()) {
                loadImageSafely(moduleProps?.titleImage, binding.ivTitleLeft)
                binding.tvTopTitleLeft.visibility = View.GONE
                binding.ivTitleLeft.visibility = View.VISIBLE
            } else {
                binding.ivTitleLeft.setImageDrawable(null)
                binding.tvTopTitleLeft.visibility = View.VISIBLE
                binding.ivTitleLeft.visibility = View.GONE
            }
            if (moduleProps?.titleIconLeft.isNullOrEmpty().not()) {
                loadImageSafely(moduleProps?.titleIconLeft, binding.ivLeftIcon)
                binding.ivLeftIcon.bindIconSize(moduleProps, "leftIcon")
                binding.ivLeftIcon.visibility = View.VISIBLE
            } else {
                binding.ivLeftIcon.visibility = View.GONE
            }

        }

        // Borders are applied after either header branch, so both alignments get them.
        applyModuleBorders(moduleProps, binding.view1, binding.view2, ctxActivity)
    }

    /** Returns true if this ViewHolder has been bound to a visible module */
    fun getBound(): Boolean = bound

    /**
     * A productPos of -1 refreshes the whole product list; any other value refreshes only that
     * row. Does nothing before the adapter exists.
     */
    fun refreshItem(productPos: Int) {
        if (this::top10ProductsAdapter.isInitialized) {
            if (productPos != -1) {
                top10ProductsAdapter.notifyItemChanged(productPos)
            } else {
                top10ProductsAdapter.notifyDataSetChanged()
            }
        }

    }
    /**
     * Plays a short peek only when animation equals "on" in any case and there are at least two
     * items: at 900 ms the list smooth-scrolls to index 1, and at 1500 ms it scrolls back to 0.
     * Both delays count from this call, so the return starts 600 ms after the first scroll. A null
     * item list yields size -1 and fails the check.
     */
    fun startAnimation() {
        if (this::productsData.isInitialized) {
            if (!productsData?.moduleProps?.animation.isNullOrEmpty() && productsData?.moduleProps?.animation.equals(
                    "on",
                    ignoreCase = true
                )
            ) {
                if (productsData?.menuItems != null && (productsData?.menuItems?.size
                        ?: -1) > 1
                ) {
                    Handler(Looper.getMainLooper()).postDelayed({
                        scrollToNextItem(this)
                    }, 900)
                    Handler(Looper.getMainLooper()).postDelayed({
                        scrollToFirstItem(this)
                    }, 1500)
                }
            }
        }
    }
    private fun scrollToNextItem(viewHolder: Top10ProductsViewHolder) {
        viewHolder.binding.rvProducts.smoothScrollToPosition(1)
    }

    private fun scrollToFirstItem(viewHolder: Top10ProductsViewHolder) {
        viewHolder.binding.rvProducts.smoothScrollToPosition(0)
    }


}

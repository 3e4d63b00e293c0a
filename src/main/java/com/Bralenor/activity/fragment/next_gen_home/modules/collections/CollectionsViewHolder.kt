/*
 * Binds one home-page collections module into a RecyclerView row, or collapses the row when the
 * module should not show. The bind method gates on data, on the hideView flag and on the alias
 * being listed in the view-type config. It then picks a grid or a horizontal list, installs a
 * CollectionsAdapter, styles the center or left header and emits an impression event. View type
 * and label visibility each come from a "#"-separated "alias@value" config string, then from
 * module props, then default to true. Holders are recycled, so each branch resets padding,
 * margins, decorations, images and visibility that the other branch or an earlier bind may have
 * set.
 */
package com.Bralenor.activity.fragment.next_gen_home.modules.collections

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.MyApplication
import com.Bralenor.activity.fragment.next_gen_home.utils.HomePageAction
import com.Bralenor.databinding.CollectionsLayoutBinding
import com.Bralenor.models.next_gen_home.CollectionsData
import com.Bralenor.models.next_gen_home.ModuleProps
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt.addGridSpacing
import com.Bralenor.utils.UtilKt.applyGridMargins
import com.Bralenor.utils.UtilKt.applyHeaderMargins
import com.Bralenor.utils.UtilKt.applyModuleBorders
import com.Bralenor.utils.UtilKt.applyModuleLayout
import com.Bralenor.utils.UtilKt.applySubTitleGradient
import com.Bralenor.utils.UtilKt.bindIconSize
import com.Bralenor.utils.UtilKt.setSubTitle as bindSubTitle
import com.Bralenor.utils.UtilKt.setTitle as bindTitle
import com.Bralenor.utils.UtilKt.dpToPx
import com.Bralenor.utils.UtilKt.getCollectionLabelOnOff
import com.Bralenor.utils.UtilKt.getCollectionViewType
import com.Bralenor.utils.UtilKt.loadImageIntoView
import com.Bralenor.utils.UtilKt.loadImageSafely
import com.Bralenor.utils.UtilKt.removeItemDecorations
import com.Bralenor.utils.UtilKt.resetMargins
import com.Bralenor.utils.UtilKt.resetRecyclerMargins
import com.Bralenor.utils.UtilKt.setGradientBackground
import com.Bralenor.utils.ViewUtils.hide
import com.Bralenor.utils.ViewUtils.showView
import com.Bralenor.utils.extension.isNotBlankString
import com.bralenor.srilanka.R

/**
 * Holds a parent activity, a click callback passed to each adapter, an optional event callback and
 * the inflated layout binding. When eventStream is null, the adapter gets null and no impression
 * is sent.
 */
class CollectionsViewHolder(
    private val ctxActivity: Activity,
    private val clickListener: (HomePageAction) -> Unit,
    private val eventStream: ((HomePageAction) -> Unit)?,
    private val binding: CollectionsLayoutBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(collectionsData: CollectionsData?) {
        // Collapses when children are null or empty, when hideView is set, or when the alias is
        // not found in the view-type config. For example, a module with five children but alias
        // "sides" is collapsed if no config entry contains "sides".
        if (collectionsData?.collection?.data?.children?.isNotEmpty() != true
            || collectionsData.hideView
            || !containsAlias(collectionsData.alias)
        ) {
            // The collapsed row shrinks to 0x0 and is hidden, so it takes no space in the home
            // list.
            collapseLayout()
        } else {
            expandLayout()
            // Item container margins are set on every visible bind, whichever layout is chosen.
            applyItemsMargins(collectionsData.moduleProps)

            collectionsData.let {
                // An alias that is missing or has no usable config entry falls back to the props
                // default, and then to grid.
                val isGridView =
                    isGridViewType(it.alias, it.moduleProps?.collectionsDefaultViewType)


                if (isGridView) {
                    // Falls back to 3 columns. The same expression is passed to addGridSpacing
                    // below, so the decoration and the layout manager agree on the span.
                    val spanCount = it.moduleProps?.columnsInGrid ?: 3
                    binding.rvProducts.layoutManager = GridLayoutManager(ctxActivity, spanCount)
                    // Undoes the side padding and clipToPadding=false that the list branch sets,
                    // in case this holder last showed a list.
                    binding.rvProducts.setPadding(0, 0, 0, 0)
                    binding.rvProducts.clipToPadding = true

                    applyGridMargins(ctxActivity, collectionsData.moduleProps, binding.rvProducts)


                    // Spacing is 12dp (R.dimen.margin12) in both directions, with includeEdge
                    // false.
                    addGridSpacing(
                        binding.rvProducts,
                        spanCount = collectionsData.moduleProps?.columnsInGrid ?: 3,
                        horizontalSpacing = binding.root.context.resources.getDimensionPixelSize(
                            R.dimen.margin12
                        ),
                        verticalSpacing = binding.root.context.resources.getDimensionPixelSize(R.dimen.margin12),
                        includeEdge = false
                    )
                    val isLabelVisible =
                        isLabelVisible(it.alias, it.moduleProps?.collectionsDefaultLabelVisibility)

                    // The adapter gets the holder's current bindingAdapterPosition as a string,
                    // along with the layout and label flags.
                    binding.rvProducts.adapter =
                        CollectionsAdapter(
                            clickListener,
                            it,
                            isGridView, isLabelVisible, eventStream,
                            (bindingAdapterPosition).toString()
                            ,
                            ctxActivity
                        )
                } else {

                    // Strips the grid spacing decoration and grid margins a recycled holder may
                    // still carry, before it switches to a horizontal list.
                    removeItemDecorations(binding.rvProducts)
                    resetRecyclerMargins(binding.rvProducts)


                    binding.rvProducts.layoutManager =
                        LinearLayoutManager(ctxActivity, RecyclerView.HORIZONTAL, false)
                    // Side insets move from the root margins into recycler padding only when there
                    // is more than one child; otherwise the padding and margins stay as they were.
                    applyListPadding(it)
                    val isLabelVisible =
                        isLabelVisible(it.alias, it.moduleProps?.collectionsDefaultLabelVisibility)
                    binding.rvProducts.adapter =
                        CollectionsAdapter(
                            clickListener,
                            it,
                            isGridView, isLabelVisible, eventStream,
                            (bindingAdapterPosition).toString()
                            ,
                            ctxActivity
                        )

                }
            }
            // The header is bound after the items, so its visibility and margins are applied last.
            bindHeader(collectionsData.moduleProps)

            // Fires on every bind of a visible module, so a row that is rebound after scrolling
            // reports another impression.
            sendImpressionEvent(eventStream, collectionsData)
        }
    }

    /**
     * Builds one CollectionsEvents action and passes it to the stream if present. sectionPos is
     * 1-based, so adapter position 0 is sent as "1". category joins every child's nodeName with
     * the default ", " separator, for example "Veg, NonVeg". positionWithinSection is the literal
     * text "null".
     */
    private fun sendImpressionEvent(
        eventStream: ((HomePageAction) -> Unit)?,
        collectionsData: CollectionsData?
    ) {
        eventStream?.let {
            it(
                HomePageAction.CollectionsEvents(
                    userAction = "Impression",
                    sectionName = collectionsData?.collection?.hierarchyName,
                    sectionPos = "${bindingAdapterPosition + 1}",
                    positionWithinSection = "null",
                    category = collectionsData?.collection?.data?.children?.toList()
                        ?.joinToString { child -> child.nodeName.toString() },

                    prevScreenName = MyApplication.getInstance().selectedAddressId,
                    eventName = "nghCollectionImpression"
                )
            )
        }
    }

    /**
     * With 0 or 1 child nothing is changed. With 2 or more, the root's left and right margins
     * become 0 and the same space becomes recycler padding. Because clipToPadding is false, the
     * first and last items start inset but scroll under the edges. A leftMargin of 8 gives
     * Util.dpToPx(8f); a null margin gives dpToPx(12).
     */
    private fun applyListPadding(collectionsData: CollectionsData?) {
        if ((collectionsData?.collection?.data?.children?.size
                ?: 0) > 1
        ) {
            val marginsParam = binding.root.layoutParams as ViewGroup.MarginLayoutParams
            marginsParam.leftMargin = 0
            marginsParam.rightMargin = 0
            binding.rvProducts.clipToPadding = false
            binding.rvProducts.setPadding(
                collectionsData?.moduleProps?.leftMargin?.let {
                    Util.dpToPx(
                        it.toFloat(),
                        binding.root.context
                    )
                } ?: dpToPx(12),
                0,
                collectionsData?.moduleProps?.rightMargin?.let {
                    Util.dpToPx(
                        it.toFloat(),
                        binding.root.context
                    )
                } ?: dpToPx(12),
                0
            )
        }
    }

    // Config entries are "#"-separated, each of the form "alias@value"
    private fun isGridViewType(alias: String?, defaultViewType: String?): Boolean {
        // A null alias is treated as grid without reading config.
        alias ?: return true
        try {
            val collectionsViewType = getCollectionViewType()

            // The first entry that contains the alias as a substring and has an "@" decides the
            // result. Entries without "@" are skipped. For "deals@grid#sides@list" with alias
            // "sides", parts[1] is "list", so the result is false. Substring matching also lets
            // alias "side" match the "sides" entry.
            collectionsViewType?.split("#")?.forEach { item ->
                if (item.contains(alias)) {
                    val parts = item.split("@")
                    if (parts.size > 1) {
                        return parts[1].equals("grid", ignoreCase = true)
                    }
                }
            }

            // Used only when no config entry matched; any non-empty value other than "grid" (any
            // case) means list.
            if (!defaultViewType.isNullOrEmpty()) {
                return defaultViewType.equals("grid", ignoreCase = true)
            }

            return true

        } catch (e: Exception) {
            // Any failure while reading or splitting config is logged and falls back to grid.
            DominosLog.logError("Collections View Holder", e.message)
            return true
        }
    }

    private fun isLabelVisible(alias: String?, defaultLabelVisibility: String?): Boolean {
        // Unlike isGridViewType, an empty alias also short-circuits here, and labels are shown.
        if (alias.isNullOrEmpty()) return true
        try {
            val labelVisibility = getCollectionLabelOnOff()

            // Same first-match rule as the view type, against the label config string.
            // "deals@TRUE" gives true; "deals@no" gives false.
            labelVisibility?.split("#")?.forEach { item ->
                if (item.contains(alias)) {
                    val parts = item.split("@")
                    if (parts.size > 1) {
                        return parts[1].equals("true", ignoreCase = true)
                    }
                }
            }
            // The props default counts as visible only when it equals "true", ignoring case.
            if (!defaultLabelVisibility.isNullOrEmpty()) {
                return defaultLabelVisibility.equals("true", ignoreCase = true)
            }
            return true
        } catch (e: Exception) {
            DominosLog.logError("Collections View Holder", e.message)
            return true
        }
    }

    /**
     * Decides whether the module is shown at all. It checks the view-type config, not the label
     * config, so a module listed only in the label config is still collapsed.
     */
    private fun containsAlias(alias: String?): Boolean {
        alias ?: return false

        try {
            val collectionsEff = getCollectionViewType()

            // Any entry containing the alias as a substring counts, even one without "@". A null
            // config string returns false and collapses every module.
            collectionsEff?.split("#")?.forEach { item ->
                if (item.contains(alias)) {
                    return true
                }
            }

            return false
        } catch (e: Exception) {
            DominosLog.logError("Collections View Holder", e.message)
            return false
        }
    }

    private fun bindHeader(moduleProps: ModuleProps?) {
        // Compares against the R.string.center resource. A null titleAlignment is not equal, so it
        // takes the left layout.
        val isCenterAligned =
            moduleProps?.titleAlignment.equals(ctxActivity.resources.getString(R.string.center), ignoreCase = true)

        if (isCenterAligned) {
            binding.llCenterHeaderOuter.visibility = View.VISIBLE
            binding.llLeftHeaderOuter.visibility = View.GONE
            applyModuleLayout(
                moduleProps,
                binding.root,
                binding.llCenterHeaderOuter,
                binding.tvTopTitleCenter,
                binding.llSubTitleCenterOuter
            )
            bindTitle(moduleProps, binding.tvTopTitleCenter)
            bindSubTitle(moduleProps, binding.tvTopSubTitleCenter, binding.ivSubtitleIconCenter)
            applySubTitleGradient(moduleProps, binding.llSubTitleCenterOuter)
            // When a background image is set, the container background is cleared so the image
            // view shows through. Otherwise a gradient is applied and the image view is emptied,
            // so a recycled image does not linger.
            if (!moduleProps?.backgroundImage.isNullOrEmpty()) {
                binding.llDataOuter.background = null
                loadImageIntoView(
                    moduleProps?.backgroundImage,
                    binding.ivBackground
                )
            } else {
                setGradientBackground(moduleProps, binding.llDataOuter)
                binding.ivBackground.setImageDrawable(null)
            }

            // A title image replaces the title text. Clearing the drawable in the else branch
            // keeps an old image from showing after recycling.
            if (!moduleProps?.titleImage.isNullOrEmpty()) {
                loadImageSafely(moduleProps?.titleImage, binding.ivTitleCenter)
                binding.tvTopTitleCenter.visibility = View.GONE
                binding.ivTitleCenter.visibility = View.VISIBLE
            } else {
                binding.ivTitleCenter.setImageDrawable(null)
                binding.tvTopTitleCenter.visibility = View.VISIBLE
                binding.ivTitleCenter.visibility = View.GONE
            }

            // The top icon is sized from props under the "topIcon" key before it is loaded.
            if (!moduleProps?.titleIconTop.isNullOrEmpty()) {
                binding.ivTopIcon.bindIconSize(
                    moduleProps,
                    "topIcon"
                )
                loadImageSafely(moduleProps?.titleIconTop, binding.ivTopIcon)
                binding.ivTopIcon.visibility = View.VISIBLE
            } else {
                binding.ivTopIcon.visibility = View.GONE
            }

            if (moduleProps?.collectionHeaderImage.isNotBlankString()) {
                applyHeaderMargins(moduleProps, binding.ivCollectionHeaderImage)
                loadImageIntoView(moduleProps?.collectionHeaderImage, binding.ivCollectionHeaderImage)
                binding.ivCollectionHeaderImage.showView()
            } else {
                binding.ivCollectionHeaderImage.hide()
            }

            // Margins come from strings in props. Missing or non-numeric values become 0, and "8"
            // becomes dpToPx(8).
            val centerMarginsParam =
                binding.llCenterHeaderOuter.layoutParams as ViewGroup.MarginLayoutParams
            centerMarginsParam.topMargin =
                dpToPx(moduleProps?.centerTitleContainerTopMargin?.toIntOrNull() ?: 0)
            val centerMarginsParam2 =
                binding.llCenterHeaderOuter.layoutParams as ViewGroup.MarginLayoutParams
            centerMarginsParam2.bottomMargin =
                dpToPx(moduleProps?.centerTitleContainerBottomMargin?.toIntOrNull() ?: 0)

            // Overrides the VISIBLE set above. The center header stays shown only when
            // titleIconLeft, titleImage, title and subTitle are all non-blank.
            if (moduleProps?.titleIconLeft.isNotBlankString() && moduleProps?.titleImage.isNotBlankString()
                && moduleProps?.title.isNotBlankString() && moduleProps?.subTitle.isNotBlankString()
            ) {
                binding.llCenterHeaderOuter.showView()
            } else {
                binding.llCenterHeaderOuter.hide()
            }

        } else {
            // The left layout mirrors the center one, but it uses the left icon and the left
            // margin props, and it does not apply a subtitle gradient.
            binding.llCenterHeaderOuter.visibility = View.GONE
            binding.llLeftHeaderOuter.visibility = View.VISIBLE
            applyModuleLayout(
                moduleProps,
                binding.root,
                binding.llLeftHeaderOuter,
                binding.tvTopTitleLeft,
                binding.llSubTitleLeftOuter
            )
            bindTitle(moduleProps, binding.tvTopTitleLeft)
            bindSubTitle(moduleProps, binding.tvTopSubTitleLeft, binding.ivSubtitleIconLeft)

            // Also clears the left subtitle container's background when a background image is
            // used.
            if (!moduleProps?.backgroundImage.isNullOrEmpty()) {
                binding.llSubTitleLeftOuter.background = null
                binding.llDataOuter.background = null
                loadImageIntoView(
                    moduleProps?.backgroundImage,
                    binding.ivBackground
                )
            } else {
                setGradientBackground(moduleProps, binding.llDataOuter)
                binding.ivBackground.setImageDrawable(null)
            }

            if (!moduleProps?.titleImage.isNullOrEmpty()) {
                loadImageSafely(moduleProps?.titleImage, binding.ivTitleLeft)
                binding.tvTopTitleLeft.visibility = View.GONE
                binding.ivTitleLeft.visibility = View.VISIBLE
            } else {
                binding.ivTitleLeft.setImageDrawable(null)
                binding.tvTopTitleLeft.visibility = View.VISIBLE
                binding.ivTitleLeft.visibility = View.GONE
            }

            if (!moduleProps?.titleIconLeft.isNullOrEmpty()) {
                binding.ivLeftIcon.bindIconSize(
                    moduleProps,
                    "leftIcon"
                )
                loadImageSafely(moduleProps?.titleIconLeft, binding.ivLeftIcon)
                binding.ivLeftIcon.visibility = View.VISIBLE
            } else {
                binding.ivLeftIcon.visibility = View.GONE
            }

            if (moduleProps?.collectionHeaderImage.isNotBlankString()) {
                applyHeaderMargins(moduleProps, binding.ivCollectionHeaderImage)
                loadImageIntoView(moduleProps?.collectionHeaderImage, binding.ivCollectionHeaderImage)
                binding.ivCollectionHeaderImage.showView()
            } else {
                binding.ivCollectionHeaderImage.hide()
            }
            // The title gets a default start margin of 10dp, and the header container a default
            // top margin of 22dp and bottom margin of 0. Non-numeric strings fall back to these
            // defaults.
            val leftMarginsParam =
                binding.llLeftTitleOuter.layoutParams as ViewGroup.MarginLayoutParams
            leftMarginsParam.marginStart =
                dpToPx(moduleProps?.leftTitleDefaultMargin?.toIntOrNull()
                    ?: 10)

            val centerMarginsParam =
                binding.llLeftHeaderOuter.layoutParams as ViewGroup.MarginLayoutParams
            centerMarginsParam.topMargin =
                dpToPx(moduleProps?.leftTitleContainerTopMargin?.toIntOrNull() ?: 22)
            val centerMarginsParam2 =
                binding.llLeftHeaderOuter.layoutParams as ViewGroup.MarginLayoutParams
            centerMarginsParam2.bottomMargin =
                dpToPx(moduleProps?.leftTitleContainerBottomMargin?.toIntOrNull() ?: 0)

            // Same four-field rule as the center header; if any of the four is blank, the left
            // header is hidden.
            if (moduleProps?.titleIconLeft.isNotBlankString() && moduleProps?.titleImage.isNotBlankString()
                && moduleProps?.title.isNotBlankString() && moduleProps?.subTitle.isNotBlankString()
            ) {
                binding.llLeftHeaderOuter.showView()
            } else {
                binding.llLeftHeaderOuter.hide()
            }
        }

        // Borders are applied in both alignments, after all header work.
        applyModuleBorders(moduleProps, binding.view1, binding.view2, ctxActivity)
    }

    /**
     * Top and bottom margins default to 16dp each when the props are missing or not numeric.
     */
    private fun applyItemsMargins(moduleProps: ModuleProps?) {
        val centerMarginsParam = binding.rvProducts.layoutParams as ViewGroup.MarginLayoutParams
        centerMarginsParam.topMargin =
            dpToPx(moduleProps?.itemsContainerTopMargin?.toIntOrNull() ?: 16)
        val centerMarginsParam2 = binding.rvProducts.layoutParams as ViewGroup.MarginLayoutParams
        centerMarginsParam2.bottomMargin =
            dpToPx(moduleProps?.itemsContainerBottomMargin?.toIntOrNull() ?: 16)
    }

    /**
     * Zeroes the inner layout's margins. When its width is MATCH_PARENT it also sets it to 0x0,
     * which is the state expandLayout looks for. The root margins are then reset so a collapsed
     * row leaves no gap.
     */
    private fun collapseLayout() {
        val marginParams = binding.llLayout.layoutParams as ViewGroup.MarginLayoutParams
        marginParams.setMargins(0, 0, 0, 0)
        binding.llLayout.requestLayout()
        val rootParams = binding.llLayout.layoutParams

        // A row that is already collapsed has width 0, so a second collapse skips the resize.
        if (rootParams.width == ViewGroup.LayoutParams.MATCH_PARENT) {
            rootParams.height = 0
            rootParams.width = 0
            binding.llLayout.layoutParams = rootParams
        }
        binding.llLayout.hide()
        resetMargins(binding.root.layoutParams)
    }

    /**
     * Restores WRAP_CONTENT height and MATCH_PARENT width only when width is 0, the mark left by
     * collapseLayout, so sizes on a holder that was never collapsed are kept.
     */
    private fun expandLayout() {
        val rootParams = binding.llLayout.layoutParams
        if (rootParams.width == 0) {
            rootParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            rootParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            binding.llLayout.layoutParams = rootParams
        }
        // Zeroes root margins on each expand. applyListPadding may later zero the sides again and
        // move them into padding.
        val marginParams = binding.root.layoutParams as ViewGroup.MarginLayoutParams
        marginParams.setMargins(0, 0, 0, 0)
        binding.llLayout.requestLayout()
        binding.llLayout.showView()
    }

    companion object
}

/*
 * Binds one home-page module made of a header and a horizontally scrolling product list, with
 * optional timed auto-scroll. bind either collapses the row when the data is missing or hidden, or
 * expands it and then sets up auto-scroll, list spacing, a fresh BpgAdapter and the header. The
 * header is built from the first group only. handler, autoScrollDelay and adapter are shared by
 * bind, startAutoScroll, the scroll runnable and the attach listener. A null handler means
 * auto-scroll is off.
 */
package com.Bralenor.activity.fragment.next_gen_home.modules.bpg

import android.app.Activity
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.activity.fragment.next_gen_home.NextGenHomeAdapter
import com.Bralenor.activity.fragment.next_gen_home.utils.HomePageAction
import com.Bralenor.databinding.ItemBpgBinding
import com.Bralenor.models.next_gen_home.BpgData
import com.Bralenor.utils.SpaceItemDecoration
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.isNotBlankString
import com.bralenor.srilanka.R

class BpgModuleViewHolder (
    private val ctxActivity: Activity,
    private val clickListener: (HomePageAction) -> Unit,
    private val eventStream: ((HomePageAction) -> Unit)?,
    val binding: ItemBpgBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Holds the last timer given to startAutoScroll. The runnable and the reattach path reuse it,
     * falling back to 3500 ms when it is null.
     */
    private var autoScrollDelay: Long? = null
    /**
     * The attach listener only re-posts scrolling while this is non-null. bind clears it so a
     * reattached view stays still once auto-scroll is off.
     */
    private var handler: Handler? = null
    /**
     * The runnable reads itemCount from here and treats a null adapter as 0 items.
     */
    private var adapter: BpgAdapter? = null

    private fun onBenefitsClick(bpg: BpgData, view: View) {
        sendHeaderEvent(eventStream, bpg)
        // The target id comes from the first group's groupActionValue and becomes an empty string
        // if any link in the chain is null. bind attaches this click only after checking that
        // groups is not empty.
        val id = bpg.pageData?.groups?.get(0)?.groupActionValue ?: ""

        clickListener.invoke(HomePageAction.NavToBenefitsPage(id))
    }

    private fun collapseItemView() {
        // The cast assumes itemRoot's layout params carry margins.
        val itemParams = binding.itemRoot.layoutParams as ViewGroup.MarginLayoutParams
        itemParams.setMargins(0, 0, 0, 0)
        binding.itemRoot.requestLayout()

        // Collapse the main itemView
        val layoutParams = itemView.layoutParams
        // The row collapses only from MATCH_PARENT width, and expandItemView restores it only from
        // width 0, so the two methods toggle on width alone.
        if (layoutParams.width == ViewGroup.LayoutParams.MATCH_PARENT) {
            layoutParams.width = 0
            layoutParams.height = 0
            itemView.layoutParams = layoutParams
        }
    }

    /**
     * The third field falls from groupImage to groupTitle to groupLabel on null only, so a blank
     * image string is still sent. The position is reported 1-based, so holder position 2 sends
     * "3".
     */
    private fun sendHeaderEvent(eventStream: ((HomePageAction) -> Unit)?, bpg: BpgData?) {
        if (eventStream != null) {
            eventStream.invoke(
                HomePageAction.BpgHomeScreenEvents(
                    "BPG Header",
                    "BPG",
                    bpg?.pageData?.groups?.get(0)?.groupImage
                        ?: bpg?.pageData?.groups?.get(0)?.groupTitle
                        ?: bpg?.pageData?.groups?.get(0)?.groupLabel
                        ?: "",
                    "null",
                    (this.bindingAdapterPosition + 1).toString(),
                    "0",
                    "Click",
                    "Click"
                )
            )
        }
    }

    private fun bindHeader(bpg: BpgData?) {
        UtilKt.applyMargins(bpg?.moduleProps, binding.root, binding.llLeftHeaderOuter)

        // get(0) would throw on an empty list, and bind rules that case out before calling here.
        val firstGroup = bpg?.pageData?.groups?.get(0)
        val hasImage = firstGroup?.groupImage.isNotBlankString()

        if (hasImage) {
            // Sizes are treated as dp and multiplied by screen density. At density 2.0 the default
            // 32 x 170 becomes 64 x 340 px.
            val scale = Resources.getSystem().displayMetrics.density
            // The custom size is used only when both titleImageWidth and titleImageHeight are set.
            // Otherwise the 32 x 170 dp default applies.
            if (bpg?.moduleProps?.titleImageWidth != null) {
                if (bpg.moduleProps?.titleImageHeight != null) {
                    binding.ivTitleLeft.layoutParams.height =
                        ((bpg.moduleProps?.titleImageHeight?.toInt())!! * scale).toInt()
                    binding.ivTitleLeft.layoutParams.width =
                        ((bpg.moduleProps?.titleImageWidth?.toInt())!! * scale).toInt()
                } else {
                    binding.ivTitleLeft.layoutParams.height = (32 * scale).toInt()
                    binding.ivTitleLeft.layoutParams.width = (170 * scale).toInt()
                }
            } else {
                binding.ivTitleLeft.layoutParams.height = (32 * scale).toInt()
                binding.ivTitleLeft.layoutParams.width = (170 * scale).toInt()
            }
            UtilKt.loadImageIntoView(firstGroup?.groupImage, binding.ivTitleLeft)
            ViewUtils.showView(binding.ivTitleLeft)
            ViewUtils.hide(binding.tvTopTitleLeft)
        } else if (firstGroup?.groupTitle.isNotBlankString()) {
            binding.tvTopTitleLeft.text = UtilKt.toSpannedHtml(firstGroup?.groupTitle)
            ViewUtils.showView(binding.tvTopTitleLeft)
            ViewUtils.hide(binding.ivTitleLeft)
        } else {
            ViewUtils.hide(binding.tvTopTitleLeft)
            ViewUtils.hide(binding.ivTitleLeft)
        }

        if (firstGroup?.groupSubTitle.isNotBlankString()) {
            binding.tvTopSubTitleLeft.text = UtilKt.toSpannedHtml(firstGroup?.groupSubTitle)
            ViewUtils.showView(binding.tvTopSubTitleLeft)
        } else {
            ViewUtils.hide(binding.tvTopSubTitleLeft)
        }

        if (firstGroup?.groupActionLabel.isNotBlankString()) {
            binding.tvAction.text = UtilKt.toSpannedHtml(firstGroup?.groupActionLabel)
            ViewUtils.showView(binding.llActionOuter)
        } else {
            ViewUtils.hide(binding.llActionOuter)
        }
    }

    private fun expandItemView() {
        // Expand the main itemView if it's currently collapsed
        val layoutParams = itemView.layoutParams
        if (layoutParams.width == 0) { // Collapsed state
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            itemView.layoutParams = layoutParams
        }

        // Expand the inner UI component
        binding.itemRoot.requestLayout()
    }

    fun startAutoScroll(timer: Long?) {
        autoScrollDelay = timer
        // The pending runnable is removed from the old handler before it is replaced. Without
        // this, repeated binds would leave extra scroll loops running.
        handler?.removeCallbacks(autoScrollRunnable)
        handler = null
        handler = Handler(Looper.getMainLooper())
        handler?.postDelayed(autoScrollRunnable, timer ?: 3500L)
    }

    private val autoScrollRunnable = object : Runnable {
        override fun run() {
            // Clearing itself before re-posting keeps at most one pending copy on this handler.
            handler?.removeCallbacks(this)
            val layoutManager = binding.rvProducts.layoutManager as LinearLayoutManager
            // Suppose there are 5 items. If position 4 is the last fully visible, the list jumps
            // to 0. If it is 2, the list smooth-scrolls to 3. With no adapter, the count is 0 and
            // a result of -1 also jumps to 0.
            val currentPosition = layoutManager.findLastCompletelyVisibleItemPosition()
            val itemCount = adapter?.itemCount ?: 0

            if (currentPosition == itemCount - 1) {
                binding.rvProducts.scrollToPosition(0) // Scroll to the first item
            } else {
                binding.rvProducts.smoothScrollToPosition(currentPosition + 1) // Scroll to the next item
            }
            handler?.postDelayed(this, autoScrollDelay ?: 3500L)
        }
    }

    init {
        // Scrolling stops while the row is off-window and resumes after a full delay on reattach,
        // but only if a handler still exists.
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                handler?.removeCallbacks(autoScrollRunnable)
                handler?.postDelayed(autoScrollRunnable, autoScrollDelay ?: 3500L)
            }

            override fun onViewDetachedFromWindow(v: View) {
                handler?.removeCallbacks(autoScrollRunnable)
            }
        })
    }


    fun bind(bpgData: BpgData?, itemPosition: Int) {
        // The row collapses when the data is null, has no groups, has a first group with no items,
        // or is flagged hideView. Auto-scroll is stopped first so a recycled holder does not keep
        // scrolling.
        if (bpgData == null || bpgData.pageData?.groups.isNullOrEmpty() || bpgData.pageData?.groups?.get(0)?.items.isNullOrEmpty() || bpgData.hideView) {
            // If no data, collapse the item view
            handler?.removeCallbacks(autoScrollRunnable)
            handler = null
            collapseItemView()
            return
        }

        expandItemView()

        val autoScrollTimer = bpgData.moduleProps?.autoScroll
        // A null or non-positive autoScroll disables scrolling. For example, 0 clears the handler.
        if (autoScrollTimer != null && autoScrollTimer > 0) {
            startAutoScroll(autoScrollTimer)
        } else {
            handler?.removeCallbacks(autoScrollRunnable)
            handler = null
        }

        // Holders are reused across binds, so the spacing decoration is added only once to keep
        // gaps from stacking.
        if (binding.rvProducts.itemDecorationCount < 1) {
            val itemDecoration = SpaceItemDecoration(
                binding.rvProducts.context.resources.getDimensionPixelSize(R.dimen.margin14),
                true,
                bpgData.moduleProps
            )
            binding.rvProducts.addItemDecoration(itemDecoration)
        }

        // The cast assumes this holder sits in a NextGenHomeAdapter. The section position is made
        // 1-based after adjusting for hidden modules.
        val adjustSectionPos =
            (this.bindingAdapter as NextGenHomeAdapter).adjustForHiddenModules(itemPosition) + 1

        // A new adapter is built on every bind. startAutoScroll above only posts a delayed run, so
        // this field is set before the first scroll reads it.
        adapter = BpgAdapter(
            clickListener = clickListener,
            bpgGroupData = bpgData.pageData?.groups?.get(0),
            eventStream = eventStream,
            sectionPos = adjustSectionPos,
            ctxActivity = ctxActivity,
            moduleProps = bpgData.moduleProps
        )
        binding.rvProducts.adapter = adapter

        bindHeader(bpgData)

        // The listener is set again on each bind so the click uses the current bpgData.
        binding.llActionOuter.setOnClickListener { onBenefitsClick(bpgData, it) }
    }
}

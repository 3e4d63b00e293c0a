package com.Bralenor.utils.stickyheader

import android.content.Context
import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A vertical LinearLayoutManager that keeps the last header above the first visible item pinned at
 * the top of the list; the next header pushes it up as it arrives. Headers are the positions for
 * which the adapter's StickyHeaderAdapter.isStickyHeader returns true. With any other adapter, or
 * when no header lies above the first visible item, it is a plain LinearLayoutManager.
 *
 * The pinned header is a copy of the header item, created and bound through the adapter and drawn
 * over the list.
 */
class NexGenPaymentStickyHeaderLayoutManager(context: Context?) : LinearLayoutManager(context) {

    private var headerHolder: RecyclerView.ViewHolder? = null
    private var headerPosition = RecyclerView.NO_POSITION

    private val headerDecoration = object : RecyclerView.ItemDecoration() {
        override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            drawStickyHeader(c, parent)
        }
    }

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        view.addItemDecoration(headerDecoration)
    }

    override fun onDetachedFromWindow(view: RecyclerView, recycler: RecyclerView.Recycler) {
        view.removeItemDecoration(headerDecoration)
        clearHeader(view.adapter)
        super.onDetachedFromWindow(view, recycler)
    }

    override fun onAdapterChanged(oldAdapter: RecyclerView.Adapter<*>?, newAdapter: RecyclerView.Adapter<*>?) {
        super.onAdapterChanged(oldAdapter, newAdapter)
        clearHeader(oldAdapter)
    }

    // Any change to the data may change the header's content, so it is bound again on next draw.
    override fun onItemsChanged(recyclerView: RecyclerView) {
        super.onItemsChanged(recyclerView)
        headerPosition = RecyclerView.NO_POSITION
    }

    override fun onItemsUpdated(recyclerView: RecyclerView, positionStart: Int, itemCount: Int, payload: Any?) {
        super.onItemsUpdated(recyclerView, positionStart, itemCount, payload)
        headerPosition = RecyclerView.NO_POSITION
    }

    override fun onItemsAdded(recyclerView: RecyclerView, positionStart: Int, itemCount: Int) {
        super.onItemsAdded(recyclerView, positionStart, itemCount)
        headerPosition = RecyclerView.NO_POSITION
    }

    override fun onItemsRemoved(recyclerView: RecyclerView, positionStart: Int, itemCount: Int) {
        super.onItemsRemoved(recyclerView, positionStart, itemCount)
        headerPosition = RecyclerView.NO_POSITION
    }

    private fun drawStickyHeader(canvas: Canvas, parent: RecyclerView) {
        val adapter = parent.adapter
        val first = findFirstVisibleItemPosition()
        if (adapter !is StickyHeaderAdapter || first == RecyclerView.NO_POSITION) {
            clearHeader(adapter)
            return
        }
        var position = first
        while (position >= 0 && !adapter.isStickyHeader(position)) position--
        // A header that is itself the first item and fully shown needs no pinned copy.
        val firstView = findViewByPosition(first)
        if (position < 0 || (position == first && firstView != null && getDecoratedTop(firstView) >= paddingTop)) {
            clearHeader(adapter)
            return
        }
        val header = getHeaderView(parent, adapter, position)
        var offset = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i) ?: continue
            val childPosition = getPosition(child)
            if (childPosition > position && adapter.isStickyHeader(childPosition)) {
                val gap = getDecoratedTop(child) - paddingTop
                if (gap < header.height) offset = gap - header.height
                break
            }
        }
        canvas.save()
        canvas.translate(paddingLeft.toFloat(), (paddingTop + offset).toFloat())
        header.draw(canvas)
        canvas.restore()
    }

    @Suppress("UNCHECKED_CAST")
    private fun getHeaderView(parent: RecyclerView, adapter: RecyclerView.Adapter<*>, position: Int): View {
        var holder = headerHolder
        var created = false
        val viewType = adapter.getItemViewType(position)
        if (holder == null || holder.itemViewType != viewType) {
            clearHeader(adapter)
            holder = (adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).createViewHolder(parent, viewType)
            headerHolder = holder
            created = true
        }
        if (headerPosition != position) {
            (adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).bindViewHolder(holder, position)
            if (created && adapter is StickyHeaderAdapter.StickyHeaderCallback) {
                adapter.setupStickyHeaderView(holder.itemView)
            }
            headerPosition = position
            val view = holder.itemView
            val width = parent.width - paddingLeft - paddingRight
            view.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        }
        return holder.itemView
    }

    private fun clearHeader(adapter: RecyclerView.Adapter<*>?) {
        val holder = headerHolder ?: return
        if (adapter is StickyHeaderAdapter.StickyHeaderCallback) {
            adapter.teardownStickyHeaderView(holder.itemView)
        }
        headerHolder = null
        headerPosition = RecyclerView.NO_POSITION
    }
}

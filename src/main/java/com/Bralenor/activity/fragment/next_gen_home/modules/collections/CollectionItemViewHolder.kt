/*
 * Shows one collection tile, as an image with an optional name label, and handles taps on the
 * image. In grid mode the size comes from the module's grid settings. In rail mode a single item
 * gets both its left and right margins, while several items get a left-based size and a right gap
 * on every tile but the last. A tap always sends a tracking event first. It then either opens the
 * collection page or follows an older menu deeplink stored in the child's metadata.
 */
package com.Bralenor.activity.fragment.next_gen_home.modules.collections

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.MyApplication
import com.Bralenor.activity.fragment.next_gen_home.utils.HomePageAction
import com.Bralenor.databinding.RecyclerItemCollectionBinding
import com.Bralenor.models.Link
import com.Bralenor.models.collections.Children
import com.Bralenor.models.next_gen_home.CollectionsData
import com.Bralenor.models.next_gen_home.ModuleProps
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.isNotBlankString
import com.bralenor.srilanka.R

class CollectionItemViewHolder(
    private val collectionsData: CollectionsData?,
    private val clickListener: (HomePageAction) -> Unit,
    private val binding: RecyclerItemCollectionBinding,
    private val gridOrRail: Boolean,
    private val labelVisibility: Boolean,
    private val sectionPos: String,
    private val eventStream: ((HomePageAction) -> Unit)?,
    private val ctxActivity:Activity
) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

    /**
     * Holds the child from the latest bind. The click listener is set only once in init, so a
     * recycled holder still acts on its current item.
     */
    private var currentChild: Children? = null

    init {
        binding.ivCollectionItem.setOnClickListener(this)
    }

    /**
     * Used only in grid mode, as the margin passed to setGridItemSize.
     */
    private var defaultMargin: Int = 12
    fun bind(collectionItem: Children) {
        if (gridOrRail) {
            UtilKt.setGridItemSize(collectionsData?.moduleProps, binding.root.context, binding.ivCollectionItem.layoutParams, defaultMargin)
        } else {
            // With more than one child, the rail layout adds right-side gaps between tiles. A lone
            // child gets its configured left and right margins instead.
            val itemCount = collectionsData?.collection?.data?.children?.size ?: 0
            if (itemCount > 1)
                applyRightMargin(binding, collectionsData?.moduleProps)
            else applyItemMargins(collectionsData?.moduleProps, binding.ivCollectionItem.layoutParams, binding.root.context)
        }
        currentChild = collectionItem
        if (labelVisibility) ViewUtils.showView(binding.tvCollectionName) else ViewUtils.hide(binding.tvCollectionName)
        binding.tvCollectionName.text = collectionItem.nodeName
        binding.tvCollectionName.apply {
            // Uses black when no name color is configured.
            setTextColor(Color.parseColor(collectionsData?.moduleProps?.collectionNodeNameColor ?: "#000000"))
        }

        Util.loadImageNoAnimateWithError(
            Util.getCatalogImageUrl(
                collectionItem.selectedUrlBasisXLabs,
                binding.root.context
            ),
            binding.ivCollectionItem
        )
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_collection_item -> {
                // The event carries the collection name, the section position, the 1-based tile
                // position, the node name and the selected address id as the store id.
                eventStream?.invoke(HomePageAction.CollectionsEvents("Click",collectionsData?.collection?.hierarchyName,sectionPos,"${bindingAdapterPosition+1}",currentChild?.nodeName,storeId = MyApplication.getInstance().selectedAddressId, eventName = "Click"))
                // When there is no old menu action, this opens the new collection page and
                // returns. Missing ids and names are passed as empty strings.
                val oldMenuAction = currentChild?.metadataMap?.oldMenuAction ?: kotlin.run {
                    // new action - Collection Page
                    clickListener.invoke(
                        HomePageAction.NavToCollectionsPage(
                            currentChild?.nodeId ?: "", collectionsData?.collection?.hierarchyId ?: "", currentChild?.nodeName?:"",
                            collectionsData?.collection?.hierarchyName ?: ""
                        )
                    )
                    return
                }
                // old action
                try {
                    // Only the first value is read. It is parsed as a JSON Link. A parse or lookup
                    // error is logged rather than thrown.
                    if (currentChild?.metadataMap?.oldMenuAction?.values?.get(0)?.isNotBlankString() == true) {
                        val deeplinks = UtilKt.getGson().fromJson(
                            currentChild?.metadataMap?.oldMenuAction?.values!!.get(0),
                            Link::class.java
                        )
                        deeplinks.action = deeplinks.action
                        deeplinks.href = deeplinks.href
                        Util.openDeeplink(arrayListOf(deeplinks), ctxActivity, "menu")
                    }
                } catch (ex: Exception) {
                    DominosLog.logError("CollectionItemVH", ex.message)
                }
            }
        }
    }

    /**
     * Sets the tile size from the left margin, then sets a right gap on every tile except the
     * last.
     */
    private fun applyRightMargin(binding: RecyclerItemCollectionBinding, moduleProps: ModuleProps?) {
        val ctx = binding.root.context
        var leftMargin = moduleProps?.leftMargin?.toInt()?.let { Util.convertDpToPixel(it, ctx) } ?: 0
        val itemsInScreen = moduleProps?.itemsInScreen ?: 1f
        // With one item per screen, the margin is doubled before sizing. For example, 16dp becomes
        // twice its pixel value, which covers space on both sides.
        leftMargin = if(itemsInScreen==1f) 2*leftMargin else leftMargin
        UtilKt.setItemSize(binding.ivCollectionItem.layoutParams, ctx, leftMargin, moduleProps)

        try {
            // With one item per screen, the gap is the larger of the converted left margin and
            // 12dp. It becomes 0 on the last tile, for example position 4 of 5 children.
            if (moduleProps?.itemsInScreen == 1f){
                val defaultValue = UtilKt.dpToPx(12)
                val rightMarginPx = moduleProps.leftMargin?.let { it1 ->
                    Util.dpToPx(
                        it1.toFloat(), binding.root.context
                    )
                } ?: defaultValue
                (binding.itemLayout.layoutParams as ViewGroup.MarginLayoutParams).rightMargin =
                    if (bindingAdapterPosition != RecyclerView.NO_POSITION && collectionsData?.collection?.data?.children?.size ?: -1 > 1 && bindingAdapterPosition < (collectionsData?.collection?.data?.children?.size
                            ?: -1) - 1
                        ) {
                        if(rightMarginPx > defaultValue) rightMarginPx else defaultValue
                    } else 0
            } else (binding.itemLayout.layoutParams as ViewGroup.MarginLayoutParams).rightMargin =
                if (bindingAdapterPosition != RecyclerView.NO_POSITION && collectionsData?.collection?.data?.children?.size ?: -1 > 1 && bindingAdapterPosition < (collectionsData?.collection?.data?.children?.size
                        ?: -1) - 1
                ) {
                    // With several items per screen, the gap between tiles is a fixed 6dp.
                    Util.dpToPx(6f, itemView.context)
                } else
                    0
        } catch (ex: Exception) {
            DominosLog.logError("CollectionItemVH", ex.message)
        }

    }

    /**
     * Converts the module's left and right dp margins to pixels, using 0 when one is missing, and
     * sizes the lone tile with both.
     */
    private fun applyItemMargins(
        moduleProps: ModuleProps?,
        layoutParams: ViewGroup.LayoutParams,
        ctx: Context
    ) {
        val leftMargin: Int = moduleProps?.leftMargin?.toInt()?.let { Util.convertDpToPixel(it, ctx) } ?: 0
        val rightMargin: Int = moduleProps?.rightMargin?.toInt()?.let { Util.convertDpToPixel(it, ctx) } ?: 0
        UtilKt.setItemSizeWithRightSpace(layoutParams, ctx, leftMargin, rightMargin, moduleProps)
    }
}

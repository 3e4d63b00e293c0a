/*
 * Fills a RecyclerView with left-nav rows and picks one of four row layouts from each item's
 * viewType. setup must run before the adapter is attached or queried. Until then the list,
 * context, RecyclerView and callback are unset lateinit fields, and the first read throws
 * UninitializedPropertyAccessException. onCreateViewHolder inflates a binding for the type and
 * passes the stored state to the holder. onBindViewHolder then casts the holder back to the class
 * made for that same type. Any unknown viewType maps to the placeholder row in both methods, so
 * creation and binding stay in step.
 */
package com.Bralenor.nextGenNavDrawer.presentation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.LeftNavExperimentsRowBinding
import com.Bralenor.databinding.LeftNavItemRowBinding
import com.Bralenor.databinding.LeftNavSeparatorBinding
import com.Bralenor.databinding.NextGenLeftNavNoItemBinding
import com.Bralenor.nextGenNavDrawer.data.NextGenLeftNavModuleData
import com.Bralenor.nextGenNavDrawer.data.clickactions.NextGenNavDrawerClickActions
import com.Bralenor.nextGenNavDrawer.domain.usecase.NextGenBaseDrawerLocalUseCase
import com.Bralenor.nextGenNavDrawer.presentation.viewholder.NextGenDividerViewHolder
import com.Bralenor.nextGenNavDrawer.presentation.viewholder.NextGenExperimentsViewHolder
import com.Bralenor.nextGenNavDrawer.presentation.viewholder.NextGenPlaceholderViewHolder
import com.Bralenor.nextGenNavDrawer.presentation.viewholder.NextGenWidgetViewHolder

class NextGenNavDrawerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private lateinit var context: Context
    private lateinit var recyclerView: RecyclerView
    /**
     * The caller's list is stored by reference, so later edits by the caller appear on the next
     * rebind; the adapter itself never calls a notify method.
     */
    private lateinit var leftNavData: ArrayList<NextGenLeftNavModuleData>
    private lateinit var onClick: (NextGenNavDrawerClickActions) -> Unit
    override fun getItemViewType(position: Int): Int {
        return leftNavData[position].viewType
    }

    override fun getItemCount(): Int {
        return leftNavData.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The type is read again through getItemViewType, so each cast below matches the holder
        // that onCreateViewHolder built for the same type; a mismatch would throw
        // ClassCastException.
        when (getItemViewType(position)) {
            NextGenBaseDrawerLocalUseCase.ViewType.spareViewType -> {
                (holder as NextGenExperimentsViewHolder).bind()
            }
            // The whole item is passed in, and NextGenWidgetViewHolder checks what its payload
            // holds.
            NextGenBaseDrawerLocalUseCase.ViewType.dataViewType -> {
                (holder as NextGenWidgetViewHolder).bind(leftNavData[position])
            }

            NextGenBaseDrawerLocalUseCase.ViewType.separatorViewType -> {
                (holder as NextGenDividerViewHolder).applyUnderline()
            }
            else -> (holder as NextGenPlaceholderViewHolder).applyDefaults()

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            NextGenBaseDrawerLocalUseCase.ViewType.spareViewType -> {
                // attachToParent is false because RecyclerView adds the row view itself.
                val binding = LeftNavExperimentsRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // Holders get the context stored by setup, not parent.context, which is used only
                // for inflation.
                return NextGenExperimentsViewHolder(context, recyclerView, onClick, binding)
            }
            NextGenBaseDrawerLocalUseCase.ViewType.dataViewType -> {
                val binding = LeftNavItemRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return NextGenWidgetViewHolder(context, recyclerView, onClick, binding)
            }
            NextGenBaseDrawerLocalUseCase.ViewType.separatorViewType -> {
                val binding = LeftNavSeparatorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // A divider needs only its binding and no click callback.
                return NextGenDividerViewHolder(binding)
            }
            else -> {
                val binding = NextGenLeftNavNoItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return NextGenPlaceholderViewHolder(context, recyclerView, binding)
            }
        }
    }

    /**
     * Stores the state every override reads, so call it before the adapter is set on the
     * RecyclerView; calling it again does not refresh rows already bound.
     */
    fun setup(context: Context, recyclerView: RecyclerView, leftNavData: ArrayList<NextGenLeftNavModuleData>, onClick: (NextGenNavDrawerClickActions) -> Unit) {
        this.context = context
        this.recyclerView = recyclerView
        this.leftNavData = leftNavData
        this.onClick = onClick
    }
}

/*
 * Shows the products of a combo being built, one row per product, and can briefly highlight a
 * chosen row. Row data comes from three parallel lists indexed by position, plus shared combo
 * settings passed to every ComboProductViewHolder. setHighlightedPosition records a position and
 * requests a rebind of that row. onBindViewHolder then clears the row background and, for that
 * position only, runs a one-second fade from a pale color to transparent.
 */
package com.Bralenor.dynamiccombo.adapter

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.LayoutDynamicComboBuilderBinding
import com.Bralenor.dynamiccombo.data.ComboDefinition
import com.Bralenor.dynamiccombo.utils.ComboAction
import com.Bralenor.dynamiccombo.viewholder.ComboProductViewHolder
import com.Bralenor.models.MenuItemModel
import com.Bralenor.utils.DominosLog

class DynamicComboBuilderAdapter(
    private val context: Activity,
    private val recyclerView: RecyclerView,
    private var productDataArrayList: ArrayList<MenuItemModel>,
    private var productGroupNameList: ArrayList<String>,
    private var productChangeOptions: ArrayList<Int>,
    private var isEDVCombo: Boolean,
    private var mealSavingsTag: String? = null,
    private var comboDefinition: ComboDefinition? = null,
    private var sectionName: String? = null,
    private var category: String? = null,
    private var errorType: String? = null,
    private val listOutOfStockItemName: ArrayList<Pair<String, Double>>? = null,
    private val clickListener: (ComboAction) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val TAG = "DynamicComboBuilderAdapter"
    /**
     * Never cleared here, so every later bind of the same position replays the fade.
     */
    private var selectedPosition: Int? = null

    fun setHighlightedPosition(position: Int) {
        selectedPosition = position
        // Posting defers the notify to the RecyclerView's message queue, so it runs after the
        // current pass rather than inside it.
        recyclerView.post { notifyItemAt(position) }
    }

    private fun startHighlightAnimation(itemView: View) {
        try {
            val animator = ValueAnimator.ofObject(
                ArgbEvaluator(),
                Color.parseColor("#FCFCFC"),
                Color.TRANSPARENT
            )
            // Runs once for 1000 ms, from the pale shade to transparent, and each frame's value is
            // written as the row background.
            animator.duration = 1000
            animator.repeatCount = 0
            animator.addUpdateListener { animation ->
                applyAnimatedColor(itemView,animation)
            }
            animator.start()
        } catch (error: Exception) {
            DominosLog.logError(TAG, error.message)
        }
    }

    private fun  applyAnimatedColor(item: View, animation: ValueAnimator){
        // ArgbEvaluator given int colors yields an Int, so this cast holds.
        return item.setBackgroundColor(animation.animatedValue as Int)
    }


    private fun notifyItemAt(position: Int) {
        notifyItemChanged(position)
    }

    /**
     * Only productDataArrayList sets the count. productGroupNameList, productChangeOptions and a
     * non-null listOutOfStockItemName are read at the same position, so each must be at least as
     * long.
     */
    override fun getItemCount(): Int {
        return productDataArrayList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ComboProductViewHolder
        holder.bind(
            productDataArrayList[position],
            productGroupNameList[position],
            productChangeOptions[position],
            isEDVCombo,
            productDataArrayList,
            productChangeOptions,
            comboDefinition,
            mealSavingsTag,
            sectionName,
            category,
            errorType,
            listOutOfStockItemName?.get(position)
        )
        // Reset first so a recycled view does not keep a color left from an earlier highlight;
        // only the selected position then starts a new fade.
        holder.itemView.setBackgroundColor(Color.TRANSPARENT)
        selectedPosition?.let { pos ->
            if(position == pos){
                startHighlightAnimation(holder.itemView)
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ComboProductViewHolder(
            context,
            clickListener,
            LayoutDynamicComboBuilderBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ),
                parent,
                false
            )
        )
    }
}

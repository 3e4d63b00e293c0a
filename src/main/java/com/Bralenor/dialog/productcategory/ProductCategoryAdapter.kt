/*
 * RecyclerView adapter that shows product categories as rows, in one of two layouts chosen once by
 * the isFabMenuClicked constructor flag. Each bind reads the category at its position, loads the
 * main image and an optional tag image, fills the title and count, then styles the text by the
 * category's isSelected state. A row tap is mapped back to the list position when the tap happens
 * and is reported through OnCategoryClickListener with the category id, name and position.
 */
package com.Bralenor.dialog.productcategory

import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.ProductCategoryRowBinding
import com.Bralenor.models.productcategory.ProductCategory
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.extension.getTranslated
import com.Bralenor.utils.extension.isNotBlankString
import com.bralenor.srilanka.R

/**
 * The list is used as passed, not copied, so a change to an item's isSelected or to the list
 * itself shows only after the caller notifies this adapter.
 */
class ProductCategoryAdapter(
    private val list: ArrayList<ProductCategory>,
    private val isFabMenuClicked: Boolean,
    private val mOnClick: OnCategoryClickListener?,
) :
    RecyclerView.Adapter<ProductCategoryAdapter.CategoryViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        return CategoryViewHolder(
            ProductCategoryRowBinding.inflate(LayoutInflater.from(parent.context),
                parent,
                false)
        )
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.bind(position)
    }

    /**
     * Inner so each holder reads the adapter's current list and layout flag when it binds and when
     * it is tapped.
     */
    inner class CategoryViewHolder(private val binding: ProductCategoryRowBinding) :
        RecyclerView.ViewHolder(binding.root),
        View.OnClickListener {

        /**
         * The holder is the row's click listener and registers once when it is created, not on
         * every bind; the position is looked up when the tap happens.
         */
        init {
            binding.root.setOnClickListener(this)
        }

        fun bind(position: Int) {
            val category = list[position]
            Util.loadImageNoAnimateWithPlaceholder(category.imageUrl, binding.icImage)

            if(category.tagImageUrl.isNotBlankString()){
                binding.ivTag.visibility = View.VISIBLE
                // When either dimension is missing the tag keeps its current layout params, which
                // can be sizes left over from an earlier row this recycled holder showed.
                if(category.imgHeight!=null && category.imgWidth!=null){
                    val lp = binding.ivTag.layoutParams
                    // Height is capped at 36 dp while width is used as given; for example,
                    // imgHeight 50 and imgWidth 40 give a tag of 36 by 40 dp.
                    lp.height = UtilKt.dpToPx(Math.min(36,category.imgHeight?.toInt() ?: 12))
                    lp.width = UtilKt.dpToPx(category.imgWidth?.toInt() ?: 28)
                    binding.ivTag.layoutParams = lp
                }

                Util.loadImageNoAnimateWithPlaceholder(category.tagImageUrl, binding.ivTag)
            } else {
                binding.ivTag.visibility = View.GONE
            }

            // Fab mode shows the count in its own view at the larger text size and hides the
            // image; the other mode hides the count view and folds the count into the title
            // through the menu_name_count string.
            if (isFabMenuClicked) {
                binding.tvCount.visibility = View.VISIBLE
                binding.imgContainer.visibility = View.GONE
                binding.title.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    binding.root.context.resources.getDimension(R.dimen.textSize14)
                )
                binding.title.text = category.name.getTranslated()
                binding.tvCount.text = category.productCount.toString()
            } else {
                binding.tvCount.visibility = View.GONE
                binding.imgContainer.visibility = View.VISIBLE
                binding.title.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    binding.root.context.resources.getDimension(R.dimen.textSize12)
                )
                binding.title.text =
                    binding.root.context.getString(R.string.menu_name_count,
                        category.name.getTranslated(),
                        category.productCount.toString())
            }
            // A selected row gets the bold font in blue; an unselected row gets the regular font
            // in a grey that depends on the layout mode.
            if (category.isSelected) {
                binding.title.typeface =
                    Typeface.createFromAsset(binding.root.context.assets,
                        binding.root.context.resources.getString(R.string.font_roboto_bold))
                binding.tvCount.typeface =
                    Typeface.createFromAsset(binding.root.context.assets,
                        binding.root.context.resources.getString(R.string.font_roboto_bold))
                binding.title.setTextColor(ContextCompat.getColor(binding.root.context, R.color.dominos_blue))
                binding.tvCount.setTextColor(ContextCompat.getColor(binding.root.context, R.color.dominos_blue))
            } else {
                binding.title.typeface =
                    Typeface.createFromAsset(binding.root.context.assets,
                        binding.root.context.resources.getString(R.string.font_roboto_regular))
                binding.tvCount.typeface =
                    Typeface.createFromAsset(binding.root.context.assets,
                        binding.root.context.resources.getString(R.string.font_roboto_regular))
                if (isFabMenuClicked) {
                    binding.title.setTextColor(ContextCompat.getColor(binding.root.context, R.color.dom_track_black_min))
                    binding.tvCount.setTextColor(ContextCompat.getColor(binding.root.context, R.color.dom_track_black_min))
                } else {
                    binding.title.setTextColor(ContextCompat.getColor(binding.root.context, R.color.dominos_charcol_grey))
                    binding.tvCount.setTextColor(ContextCompat.getColor(binding.root.context, R.color.dominos_charcol_grey))
                }

            }
        }

        override fun onClick(view: View?) {
            // Only the root has this listener, so this check passes only for taps on the whole
            // row.
            if (view != null && view.id == binding.root.id) {
                // The position is NO_POSITION while the item is being removed or before the next
                // layout pass.
                val pos = bindingAdapterPosition
                // Skips clicks with no position or whose position is past the end of the list.
                if (pos != RecyclerView.NO_POSITION && list.size > pos) {
                        // No callback fires when the category has no id or no listener was given.
                        list[bindingAdapterPosition].categoryId?.let { categoryId ->
                            mOnClick?.onCategorySelected(categoryId,
                                list[pos].name,
                                pos)
                        }
                }
            }
        }
    }

    /**
     * Receives the tapped category's non-null id, its name, which may be null, and its adapter
     * position.
     */
    interface OnCategoryClickListener {
        fun onCategorySelected(categoryId: String,
                               categoryName: String?,
                               categoryPos: Int,
        )
    }
}

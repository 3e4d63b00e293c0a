/*
 * Shows a list of BpgItemData images in a RecyclerView, using one LoginBpgBinding row per item.
 * onCreateViewHolder inflates a row, and onBindViewHolder passes the item at that position to the
 * holder, which loads itemImage into bpgImage through Util. The adapter keeps the caller's list by
 * reference and never sends change notifications itself.
 */
package com.Bralenor.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.LoginBpgBinding
import com.Bralenor.models.bpg.BpgItemData
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.Util

class BpgItemAdapter(
    private val items: ArrayList<BpgItemData>
) : RecyclerView.Adapter<BpgItemAdapter.BpgItemViewHolder>() {

    companion object {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BpgItemViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val binding = LoginBpgBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return BpgItemViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: BpgItemViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
    }

    inner class BpgItemViewHolder(
        private val binding: LoginBpgBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(data: BpgItemData) {
            // Any exception from image loading is caught and its message logged, so one bad image
            // does not abort binding.
            try {
                Util.loadImageWithCrossFadeOrPlaceholder(
                    data.itemImage,
                    binding.bpgImage
                )
            } catch (exception: Exception) {
                DominosLog.logError(
                    "LoginBpgImageAdapter",
                    exception.message.toString()
                )
            }
        }
    }
}

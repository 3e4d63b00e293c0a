/*
 * Feeds the children of one collection into CollectionItemViewHolder. Every holder gets the same
 * module data, click and event callbacks, layout flags, section position and activity. The holder
 * decides the sizing and click behavior from these values.
 */
package com.Bralenor.activity.fragment.next_gen_home.modules.collections

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.activity.fragment.next_gen_home.utils.HomePageAction
import com.Bralenor.databinding.RecyclerItemCollectionBinding
import com.Bralenor.models.next_gen_home.CollectionsData

class CollectionsAdapter(
   private var clickListener: (HomePageAction) -> Unit,
   private var collectionsData: CollectionsData?,
   private val gridOrRail:Boolean,
   private val labelVisibility:Boolean,
   private val eventStream: ((HomePageAction) -> Unit)?,
   private val sectionPos:String,
   private val ctxActivity:Activity
) : RecyclerView.Adapter<CollectionItemViewHolder>() {

   override fun onCreateViewHolder(
      parent: ViewGroup,
      viewType: Int
   ): CollectionItemViewHolder {
      return CollectionItemViewHolder(
          collectionsData,
          clickListener,
          RecyclerItemCollectionBinding.inflate(
              LayoutInflater.from(parent.context),
              parent,
              false
          ),
          gridOrRail,labelVisibility,sectionPos,eventStream,ctxActivity
      )
   }

   override fun getItemCount(): Int {
      // Gives 0 when any level of the collection data is null, so an incomplete module shows no
      // tiles.
      return collectionsData?.collection?.data?.children?.size ?: 0
   }

   override fun onBindViewHolder(holder: CollectionItemViewHolder, position: Int) {
      // A null child is skipped. The holder then keeps whatever it showed before.
      collectionsData?.collection?.data?.children?.get(position)?.let {
         holder.bind(it)
      }
   }
}

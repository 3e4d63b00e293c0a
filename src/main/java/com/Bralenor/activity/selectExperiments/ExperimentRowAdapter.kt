/*
 * Shows one row per experiment, with a title, a spinner of variants and a checkbox, in the
 * iteration order of `ExperimentManager`'s keys. Binding preselects the spinner from
 * `resolveSelectedVariant` and loads the checkbox state. The user's spinner picks and checkbox
 * clicks are written straight into the shared map entries; nothing is stored until
 * `applyExperimentPrefs` runs.
 */
package com.Bralenor.activity.selectExperiments

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.Spinner
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.utils.PrefUtil
import com.bralenor.srilanka.R

class ExperimentRowAdapter(
    private val context: Activity,
    private val recyclerView: RecyclerView
) : RecyclerView.Adapter<ExperimentRowAdapter.ExperimentViewHolder>() {

    /**
     * These are the keys whose `prefBool` has already been loaded from preferences. Rebinding a
     * row after scrolling therefore does not overwrite an unsaved click with the stored flag.
     */
    private val seededKeys = mutableSetOf<String>()

    class ExperimentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val spinner: Spinner = itemView.findViewById(R.id.spinner_variant)
        val title: TextView = itemView.findViewById(R.id.tv_expr_title)
        val container: ConstraintLayout = itemView.findViewById(R.id.parent_container)
        val checkBox: CheckBox = itemView.findViewById(R.id.cb_variant)
    }

    /**
     * Records the spinner's current item as the experiment's `selectedVariant`, reading it from
     * the holder rather than from `pos`.
     */
    class VariantSelectedListener(
        private val experimentName: String,
        private val holder: ExperimentViewHolder
    ) : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>, view: View, pos: Int, id: Long) {
            ExperimentManager.experiments[experimentName]!!.selectedVariant =
                holder.spinner.selectedItem.toString()
        }

        override fun onNothingSelected(parent: AdapterView<*>) {}
    }

    override fun onBindViewHolder(holder: ExperimentViewHolder, position: Int) {
        // The key is found by walking the map's keys to the position, so row order depends on that
        // key order.
        val experimentKey = ExperimentManager.experiments.keys.elementAt(position)
        holder.title.text = experimentKey

        holder.spinner.adapter = ArrayAdapter<Any>(
            context, R.layout.spinner_item, ExperimentManager.getVariantsFor(experimentKey)
        ).apply {
            setDropDownViewResource(R.layout.spinner_dropdown_item)
        }

        // Rows alternate colours: positions 0 and 2 are white, and 1 and 3 are light blue.
        if ((position % 2 == 0)) {
            holder.container.setBackgroundColor(
                ContextCompat.getColor(
                    context, R.color.white_solid
                )
            )
        } else {
            holder.container.setBackgroundColor(
                ContextCompat.getColor(
                    context, R.color.light_blue
                )
            )
        }
        // `getPosition` returns -1 when the resolved value is not among the items, for example a
        // variation id that is not in the experiment's variant list.
        val spinnerPosition: Int = (holder.spinner.adapter as ArrayAdapter<Any>).getPosition(
            ExperimentManager.resolveSelectedVariant(experimentKey)
        )
        holder.spinner.setSelection(spinnerPosition)
        // A new listener is attached on each bind, so a recycled holder always writes to the key
        // it now shows.
        holder.spinner.onItemSelectedListener = VariantSelectedListener(experimentKey, holder)

        // prefBool is seeded from the stored flag on the first bind of each experiment only, and
        // the checkbox then shows prefBool.
        if (seededKeys.add(experimentKey)) ExperimentManager.experiments[experimentKey]!!.prefBool =
            PrefUtil.getBoolean(context, ExperimentManager.experiments[experimentKey]!!.prefConstantBoolean, false)
        holder.checkBox.isChecked = ExperimentManager.experiments[experimentKey]!!.prefBool
        // The click flips prefBool and does not read isChecked. The two stay in step because the
        // checkbox is set from prefBool on bind.
        holder.checkBox.setOnClickListener {
            ExperimentManager.experiments[experimentKey]!!.prefBool =
                !ExperimentManager.experiments[experimentKey]!!.prefBool
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExperimentViewHolder =
        ExperimentViewHolder(
            LayoutInflater.from(context).inflate(R.layout.select_expr_row, parent, false)
        )

    /**
     * The count equals the map size, so each key gets exactly one row.
     */
    override fun getItemCount(): Int = ExperimentManager.experiments.size
}

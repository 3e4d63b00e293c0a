/*
 * Holds the shared experiment configs and turns the user's choices into stored preferences. The
 * map is built once from `VwoImplementation` when the object is first used. The row adapter reads
 * variants and initial selections from here and writes `selectedVariant` and `prefBool` into the
 * map's entries; `applyExperimentPrefs` later persists them. Every lookup uses `!!`, so an unknown
 * experiment name throws.
 */
package com.Bralenor.activity.selectExperiments

import com.Bralenor.MyApplication
import com.Bralenor.ab.VwoImplementation
import com.Bralenor.ab.XLabsImplementation
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.StringUtils

object ExperimentManager {
    // Data set for all Experiments
    val experiments = VwoImplementation().getExperimentConfigs()

    /**
     * Prepends "DEFAULT" to the experiment's list, with each item converted by `toString`; a list
     * [A, B] yields [DEFAULT, A, B].
     */
    fun getVariantsFor(experimentName: String): List<Any> {
        val variants = mutableListOf<Any>()
        variants.add("DEFAULT")
        for (item in experiments[experimentName]!!.list) variants.add(item.toString())
        return variants
    }

    /**
     * To set values in shared pref according to selected experiments by user
     */
    fun applyExperimentPrefs(reset: Boolean) {
        for (k in experiments.keys) {
            // Reset ignores the user's edits: every experiment gets an empty variant string and a
            // false flag.
            if (reset) {
                DominosPreferences.getInstance().putString(experiments[k]!!.prefConstantName, "")
                MyApplication.getInstance().let {
                    PrefUtil.setBoolean(it, experiments[k]!!.prefConstantBoolean, false)
                }
            } else {
                // Only experiments whose checkbox is on get flag true and a stored variant. The
                // others get flag false and keep whatever variant string was stored before.
                if (experiments[k]!!.prefBool) {
                    MyApplication.getInstance().let {
                        PrefUtil.setBoolean(it, experiments[k]!!.prefConstantBoolean, true)
                    }
                    // AddressRevamp never stores a variant. Choosing DEFAULT clears any earlier
                    // stored variant.
                    if (k != "AddressRevamp")
                        DominosPreferences.getInstance().putString(
                            experiments[k]!!.prefConstantName,
                            if (experiments[k]!!.selectedVariant != "DEFAULT") experiments[k]!!.selectedVariant else ""
                        )
                } else {
                    MyApplication.getInstance().let {
                        PrefUtil.setBoolean(it, experiments[k]!!.prefConstantBoolean, false)
                    }
                }
            }
        }
    }

    /**
     * Gives the value the spinner should preselect. For AddressRevamp, a non-empty stored string
     * only acts as a switch, and the result is the "Conversion_home" variation from
     * `XLabsImplementation`, or "" when that is null. For other keys, the stored string itself is
     * returned. An empty stored value yields "DEFAULT".
     */
    fun resolveSelectedVariant(k: String): String {
        if (k == "AddressRevamp" &&
            StringUtils.isNotEmpty(
                DominosPreferences.getInstance().getString(experiments[k]!!.prefConstantName, "")
            )
        ) {
            return XLabsImplementation.getInstance().getVariationId("Conversion_home") ?: ""
        }
        if (k != "AddressRevamp" &&
            StringUtils.isNotEmpty(
                DominosPreferences.getInstance().getString(experiments[k]!!.prefConstantName, "")
            )
        ) {
            return DominosPreferences.getInstance().getString(experiments[k]!!.prefConstantName, "")
                .toString()
        }
        return "DEFAULT"
    }
}

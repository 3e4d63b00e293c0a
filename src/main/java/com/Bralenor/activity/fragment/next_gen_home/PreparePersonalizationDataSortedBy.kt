/*
 * Orders SuggestionsItem entries by ascending position.
 */
package com.Bralenor.activity.fragment.next_gen_home

import com.Bralenor.models.next_gen_home.SuggestionsItem

class PreparePersonalizationDataSortedBy<T> : Comparator<SuggestionsItem?> {
    override fun compare(o1: SuggestionsItem?, o2: SuggestionsItem?): Int {
        // compareValues ranks null below any value, so null items or null positions sort first.
        return compareValues(o1?.position, o2?.position)
    }
}

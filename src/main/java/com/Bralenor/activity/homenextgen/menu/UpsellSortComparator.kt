/*
 * Sorts suggestions by ascending position, with null items or positions ordered first by
 * compareValues.
 */
package com.Bralenor.activity.homenextgen.menu

import com.Bralenor.models.next_gen_home.SuggestionsItem

class UpsellSortComparator : Comparator<SuggestionsItem?> {
    override fun compare(o1: SuggestionsItem?, o2: SuggestionsItem?): Int =
        compareValues(o1?.position, o2?.position)
}

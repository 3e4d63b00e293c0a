/*
 * Orders suggestion items by position; compareValues puts a null item or null position first.
 */
package com.Bralenor.edv.presentation.activity

import com.Bralenor.models.next_gen_home.SuggestionsItem

class UpsellPositionComparator : Comparator<SuggestionsItem?> {
    override fun compare(p0: SuggestionsItem?, p1: SuggestionsItem?): Int {
        return compareValues(p0?.position, p1?.position)
    }
}

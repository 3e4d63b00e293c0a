/*
 * Orders suggestion items by ascending position; compareValues puts a null item or null position
 * before any non-null position.
 */
package com.Bralenor.activity.homenextgen.menu

import com.Bralenor.models.next_gen_home.SuggestionsItem

class SuggestionsItemPositionComparator<T> :
    Comparator<SuggestionsItem?> {
    override fun compare(
        obj1: SuggestionsItem?,
        obj2: SuggestionsItem?
    ) = compareValues(obj1?.position, obj2?.position)
}

/*
 * Sorts product tags by priorityIndex ascending, with null indexes placed first.
 */
package com.Bralenor.utils

import com.Bralenor.models.next_gen_home.ProductTagsResponse

class ProductTagPriorityComparator :Comparator<ProductTagsResponse> {
    override fun compare(o1: ProductTagsResponse, o2: ProductTagsResponse): Int {
        return compareValues(o1.priorityIndex, o2.priorityIndex)
    }
}

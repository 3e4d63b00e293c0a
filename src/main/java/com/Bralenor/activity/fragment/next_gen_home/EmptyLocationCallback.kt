/*
 * A (Long, Long) callback that accepts both values and ignores them.
 */
package com.Bralenor.activity.fragment.next_gen_home

object EmptyLocationCallback: (Long, Long) -> Unit {
    override fun invoke(p1: Long, p2: Long) {
        ignoreLocation(p1,p2)
    }

    private fun ignoreLocation(p1: Long, p2: Long){
    }
}

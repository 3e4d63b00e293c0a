package com.Bralenor.utils.extension

/**
 * Returns `true` if this collection contains **any** element from [other].
 * Optimized using a `HashSet` for faster lookups.
 */
infix fun <T> Collection<T>.containsAny(other: Collection<T>): Boolean {
    // Convert this collection to a set once for O(1) average lookups
    val mySet = if (this is Set<T>) this else HashSet(this)
    // Check each element in the other collection
    for (element in other) {
        // It returns on the first shared element, so an empty [other] gives false.
        if (mySet.contains(element)) return true
    }
    return false
}

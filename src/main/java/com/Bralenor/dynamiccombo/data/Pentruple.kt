package com.Bralenor.dynamiccombo.data

/**
 * Five values handed on together, like Kotlin's Pair and Triple.
 */
data class Pentruple<out A, out B, out C, out D, out E>(
    val first: A,
    val second: B,
    val third: C,
    val fourth: D,
    val fifth: E
)

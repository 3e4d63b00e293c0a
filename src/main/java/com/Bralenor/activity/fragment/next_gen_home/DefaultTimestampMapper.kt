/*
 * Holds a file-private mapper that ignores its input string and always returns Pair(0L, true).
 */
package com.Bralenor.activity.fragment.next_gen_home

private val DefaultTimestampMapper: (String) -> Pair<Long, Boolean> = { Pair(0L, true) }

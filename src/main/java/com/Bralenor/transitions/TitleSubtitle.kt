/*
 * Holds an immutable pair of title and subtitle strings.
 */
package com.Bralenor.transitions

class TitleSubtitle(val title: String, val subTitle: String)

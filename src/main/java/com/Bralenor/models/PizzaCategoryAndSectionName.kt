/*
 * Holds category names and section names, each defaulting to a new empty list but allowed to be
 * null.
 */
package com.Bralenor.models

import java.util.ArrayList

data class PizzaCategoryAndSectionName(
    val categoryNameList: ArrayList<String>? = ArrayList(),
    val sectionNameList: ArrayList<String>? = ArrayList()
)

/*
 * Pairs a nullable category name and section name into one value.
 */
package com.Bralenor.models

data class PizzaUpgradeMediumEvents(val categoryName: String?,val sectionName: String?)

package com.Bralenor.customviews.navigation

/**
 * The click listener a bottom-navigation item carries (see CustomBottomNavData).
 */
interface OnItemClickListener

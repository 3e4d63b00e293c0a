package com.Bralenor.nextGenCart.events

/**
 * subCategoryName maps anything other than RepeatSubCategory, including null, to null.
 */
sealed class SubCategoryType{
    /**
     * Sub category reported as "repeat".
     */
    object RepeatSubCategory:SubCategoryType()

}

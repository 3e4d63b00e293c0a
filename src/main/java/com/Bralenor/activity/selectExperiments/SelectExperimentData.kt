package com.Bralenor.activity.selectExperiments

/**
 * selectedVariant "DEFAULT" means an empty variant string is written on submit.
 */
data class SelectExperimentData(
    var list: List<Any>,
    var selectedVariant: String = "DEFAULT",
    var prefConstantName: String,
    var prefConstantBoolean: String,
    var prefBool: Boolean = false
)

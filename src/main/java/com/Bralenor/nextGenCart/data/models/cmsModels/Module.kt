/*
 * Base type for the cart modules, holding the layout and data fields that Gson reads from JSON,
 * plus two fields set in code.
 */
package com.Bralenor.nextGenCart.data.models.cmsModels

import com.google.gson.annotations.SerializedName

open class Module {
    @SerializedName("viewName")
    var viewName: String? = null
        /**
         * The private setter makes viewName read-only outside this class; Gson writes the field
         * directly.
         */
        private set

    @SerializedName("position")
    var position: String? = null
        private set

    var isStickyHeader: Boolean = false

    /**
     * Read from the JSON key "name", not "moduleName".
     */
    @SerializedName("name")
    var moduleName: String? = null
        private set

    @SerializedName("moduleProps")
    var moduleProps: ModuleProps? = null

    @SerializedName("apiUrl")
    var apiUrl: String? = null

    @SerializedName("dataType")
    var dataType: String? = null
        private set

    var moduleTitle: String? = null
}

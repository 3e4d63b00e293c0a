/*
 * Response that carries an optional list of combo definitions, which is null when absent.
 */
package com.Bralenor.nextGenCart.data.models.reorderResponse

import com.Bralenor.dynamiccombo.data.ComboDefinition
import com.Bralenor.models.BaseResponseModel

data class ComboDefinitionFetchResponse(val comboDefinitions:List<ComboDefinition>? = null): BaseResponseModel() {
}

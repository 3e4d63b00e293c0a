package com.Bralenor.models.next_gen_home

/**
 * This class represents the data for the home product tag.
 *
 * @property productTagsArr An array of ProductTagsResponse objects that represent the product tags to be displayed on the home screen.
 * @property moduleProps The module properties for the home product tag.
 */
data class HomeProductTagData(
    var productTagsArr: ArrayList<ProductTagsResponse>?,
    var moduleProps: ModuleProps? = null
)

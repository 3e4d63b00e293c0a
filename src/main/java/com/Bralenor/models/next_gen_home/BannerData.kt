/*
 * Holds an optional list of DataItem entries and optional module properties; both default to null.
 */
package com.Bralenor.models.next_gen_home

import java.util.ArrayList

data class BannerData(
	val banner: ArrayList<DataItem>? = null,

	val moduleProps: ModuleProps?= null
)

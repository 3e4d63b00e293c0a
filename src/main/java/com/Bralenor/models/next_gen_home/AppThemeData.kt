/*
 * Pairs a mutable, nullable alias with optional module properties; both default to null.
 */
package com.Bralenor.models.next_gen_home

data class AppThemeData(
	var alias: String?= null,
	val moduleProps: ModuleProps?= null
)

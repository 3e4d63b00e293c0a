/*
 * Carries an untyped request and an index name, both optional.
 */
package com.Bralenor.models

data class ElasticApiLogBody(val request: Any? = null, val index: String? = null)

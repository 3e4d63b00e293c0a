/*
 * Log tables, each carrying the lowercase index name string it stands for.
 */
package com.Bralenor.elasticDB

enum class ElasticTable(val tableName: String) {
    NG_POST_ORDER("ng_post_order"),
    SAMPLE("sample_data")
}

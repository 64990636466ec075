package com.velrelix.epcube.bean

/**
 * Reply of dict/queryDataInfo: groups of dictionary entries.
 */
data class QueryDataInfoModelBean(
    val status: Int? = null,
    val data: List<Item> = emptyList()
) {
    data class Item(val dictDatas: List<Dict> = emptyList())

    data class Dict(val dictLabel: String? = null, val remark: String? = null)
}

/*
 * Brand reply that reuses the model bean's Item groups, with nullable fields.
 */
package com.velrelix.epcube.bean

data class QueryDataInfoBrandBean(
    val status: Int? = null,
    val data: List<QueryDataInfoModelBean.Item>? = null
)

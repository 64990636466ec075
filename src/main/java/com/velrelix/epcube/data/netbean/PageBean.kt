/*
 * Paging values defaulting to pageNo 1, pageSize 10 and pageTotal 1.
 */
package com.velrelix.epcube.data.netbean

class PageBean(
    val pageNo: Int? = 1,
    val pageSize: Int? = 10,
    val pageTotal: Int? = 1,
)

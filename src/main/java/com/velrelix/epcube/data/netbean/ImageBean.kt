package com.velrelix.epcube.data.netbean

/**
 * @Description: 图片加载bean。
 */
class ImageBean(
    var imageSrc: String,
    var isLocal: Boolean = false,
    var placeholder: Boolean = false,
    val description: String? = "",
)

/*
 * Nullable setting entry pairing an id and title with an enable flag.
 */
package com.velrelix.epcube.data.netbean

data class MessageSettingBean(
    val id: String? = null,
    val title: String? = null,
    val enable: Boolean? = null,
)

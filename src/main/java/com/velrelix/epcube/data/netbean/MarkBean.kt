package com.velrelix.epcube.data.netbean

/**
 * Pairs text with an Int color; a plain class, so equality is by identity.
 */
class MarkBean(
        val content: String,
        val color: Int
)

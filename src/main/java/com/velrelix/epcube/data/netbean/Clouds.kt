/*
 * Holds one nullable integer, all, that defaults to 0.
 */
package com.velrelix.epcube.data.netbean

data class Clouds(
    val all: Int? = 0
)

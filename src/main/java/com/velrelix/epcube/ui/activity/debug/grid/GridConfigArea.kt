/*
 * Lists the config areas, each paired with a readable display name.
 */
package com.velrelix.epcube.ui.activity.debug.grid

enum class GridConfigArea(val areaName: String) {
    OutSide("Out Side"),
    California("California"),
    PuertoRico("Puerto Rico"),
    ;
}

/*
 * Kinds of value an option holds, picking how rows show it.
 */
package com.velrelix.epcube.ui.activity.debug.grid

enum class GridConfigValueType {
    NONE,
    NUMBER,
    STRING,
    BOOLEAN
}

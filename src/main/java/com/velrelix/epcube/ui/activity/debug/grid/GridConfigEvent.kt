/*
 * Defines a closed set of immutable event messages that each name the GridConfigBean they affect.
 * Item-level events also carry a GridConfigItemBean and a position. Because the class is sealed, a
 * `when` over these events can be exhaustive without an else branch.
 */
package com.velrelix.epcube.ui.activity.debug.grid

sealed class GridConfigEvent {
    data class ClickGridConfigSection(val bean: GridConfigBean) : GridConfigEvent()
    data class CommitGridConfig(val bean: GridConfigBean) : GridConfigEvent()

    data class SwitchEnableForGridConfig(val bean: GridConfigBean, val enable: Boolean) : GridConfigEvent()
    data class SelectOptionForGridConfig(val bean: GridConfigBean, val optionIndex: Int) : GridConfigEvent()
    /**
     * Takes an already-parsed Double, unlike the string-based events below, which carry the raw
     * text.
     */
    data class UpdateValueForGridConfigItem(val bean: GridConfigBean, val itemBean: GridConfigItemBean, val value: Double) : GridConfigEvent()
    
    /**
     * Shares its fields with the Commit event below. groupName defaults to null, so callers may
     * leave it out.
     */
    data class NumberStringChangeForGridConfigItem(val bean: GridConfigBean, val itemBean: GridConfigItemBean, val numberString: String, val position: Int, val groupName: String? = null) : GridConfigEvent()
    data class NumberStringCommitForGridConfigItem(val bean: GridConfigBean, val itemBean: GridConfigItemBean, val numberString: String, val position: Int, val groupName: String? = null) : GridConfigEvent()
    data class SelectOptionForGridConfigItem(val bean: GridConfigBean, val itemBean: GridConfigItemBean, val optionIndex: Int, val position: Int, val groupName: String? = null) : GridConfigEvent()
    /**
     * The only event here whose groupName is required and non-null.
     */
    data class UpdateItemForGroup(val bean: GridConfigBean, val position: Int, val groupName: String) : GridConfigEvent()
    data class SwitchEnableCommitForGridConfigItem(val bean: GridConfigBean, val itemBean: GridConfigItemBean, val enable: Boolean, val position: Int, val groupName: String? = null) : GridConfigEvent()
}

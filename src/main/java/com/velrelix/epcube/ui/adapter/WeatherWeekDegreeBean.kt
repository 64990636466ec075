/*
 * Holds one forecast row: a label, an Int icon, and max and min temperature text.
 */
package com.velrelix.epcube.ui.adapter

data class WeatherWeekDegreeBean(
    val time:String,
    val icon:Int,
    val maxDegree:String,
    val minDegree:String )

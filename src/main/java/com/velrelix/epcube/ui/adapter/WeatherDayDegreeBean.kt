/*
 * Holds one weather row's time label, icon id and degree text.
 */
package com.velrelix.epcube.ui.adapter

data class WeatherDayDegreeBean(val time: String, val icon: Int, val degree: String)

/*
 * Wraps one nullable pod string that has a non-null default when omitted.
 */
package com.velrelix.epcube.data.netbean

data class Sys(val pod:String?="")

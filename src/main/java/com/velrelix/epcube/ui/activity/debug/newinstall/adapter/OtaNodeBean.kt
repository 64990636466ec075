/*
 * Pairs a node string with an integer content value, both set once.
 */
package com.velrelix.epcube.ui.activity.debug.newinstall.adapter

class OtaNodeBean(
    val node: String,
    val content: Int
)

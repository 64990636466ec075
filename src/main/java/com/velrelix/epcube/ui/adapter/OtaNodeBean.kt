/*
 * Immutable pair of a node string and an integer content value.
 */
package com.velrelix.epcube.ui.adapter

class OtaNodeBean(val node: String, val content: Int)

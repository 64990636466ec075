/*
 * Holds the text that RessAdapter shows in each row's tv_ress view.
 */
package com.velrelix.epcube.ui.adapter

data class RessBean(val ress: String = "")

/*
 * Holds the generated view binding for a row so adapters can reach its views directly.
 */
package com.velrelix.epcube.ui.adapter

import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder

open class BaseViewBindingHolder<BD : ViewBinding>(view: BD) : BaseViewHolder(view.root) {
    val viewBinding: BD = view
}

/*
 * Binds each JPGridSetItemBean to a list row showing title, unit, error text and a numeric edit
 * field, and colours the underline as the value is checked. On each bind, the row's previous text
 * watcher is detached before the text is set, so setting the text cannot run the watcher left from
 * the row's previous item. The initial error state then comes from onlyCheckValue, and a fresh
 * watcher re-runs checkInputString after every edit. The weak map links each edit field to its
 * current watcher, so a recycled row carries only one watcher from this adapter.
 */
package com.velrelix.epcube.ui.activity.debug.grid.jp

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.brilevik.base.ext.filterNumber
import com.chad.library.adapter.base.BaseQuickAdapter
import com.velrelix.epcube.R
import com.velrelix.epcube.databinding.ItemGridSetJpBinding
import com.velrelix.epcube.ui.adapter.BaseViewBindingHolder
import java.util.WeakHashMap

class JPGridSetAdapter :
    BaseQuickAdapter<JPGridSetItemBean, BaseViewBindingHolder<ItemGridSetJpBinding>>(R.layout.item_grid_set_jp) {

    /**
     * Keyed by the edit field with weak keys, so an entry does not by itself keep a discarded row
     * view alive.
     */
    private val textWatchers = WeakHashMap<View, TextWatcher>()


    override fun onCreateDefViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewBindingHolder<ItemGridSetJpBinding> {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val viewBinding =
            ItemGridSetJpBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BaseViewBindingHolder(viewBinding)
    }

    override fun convert(
        holder: BaseViewBindingHolder<ItemGridSetJpBinding>,
        item: JPGridSetItemBean
    ) {

        val viewBinding = holder.viewBinding

        viewBinding.tvTitle.text = item.title
        viewBinding.tvUnit.text = item.unit
        viewBinding.tvErrorMessage.text = item.errorInfo()
        viewBinding.viewMarginTop.isVisible = item.isMarginTop
        // Must run before setText: otherwise the old watcher, which captured the previous item,
        // would check the new text against that item and recolour the row.
        textWatchers.remove(viewBinding.etText)?.let { viewBinding.etText.removeTextChangedListener(it) }
        viewBinding.etText.setText(item.showValue)
        //设置错误UI
        if (!item.onlyCheckValue() && viewBinding.etText.text.toString()
                .isNotEmpty()
        ) {
            // Reached only when the value fails onlyCheckValue and the field is not empty; an
            // empty field always shows the neutral underline.
            viewBinding.viewUnderLine.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_ff5e45
                )
            )
            viewBinding.tvErrorMessage.isVisible = true
        } else {
            viewBinding.viewUnderLine.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_747474
                )
            )
            viewBinding.tvErrorMessage.isVisible = false
        }

        // Filter and hint are reapplied on every bind because a recycled field may still hold
        // another item's settings.
        viewBinding.etText.filterNumber(item.radio)
        viewBinding.etText.hint = item.hintInfo()
        // Captures this item and binding; only afterTextChanged does any work.
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Empty text counts as acceptable here, matching the bind-time rule, so clearing
                // the field hides the error.
                if (item.checkInputString(viewBinding.etText.text.toString())
                    || viewBinding.etText.text.toString().isEmpty()
                ) {
                    viewBinding.viewUnderLine.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_747474
                        )
                    )
                    viewBinding.tvErrorMessage.isVisible = false
                } else {
                    viewBinding.viewUnderLine.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_ff5e45
                        )
                    )
                    viewBinding.tvErrorMessage.isVisible = true
                }
            }

        }
        viewBinding.etText.addTextChangedListener(watcher)
        // Stored so that the next bind of this field can detach it first.
        textWatchers[viewBinding.etText] = watcher
    }


}

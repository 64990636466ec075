/*
 * Draws a step indicator for a list of OtaNodeBean stages and colors each row as done, current or
 * pending relative to currentNode. The caller moves to another stage with updateNode, which
 * redraws every row because every row's colors depend on that shared index. getCurrentName returns
 * the string resource id of the active stage.
 */
package com.velrelix.epcube.ui.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.brilevik.base.ext.setTintColor
import com.chad.library.adapter.base.BaseQuickAdapter
import com.velrelix.epcube.R
import com.velrelix.epcube.databinding.ItemOtaProgressBinding

class UpdateNodeAdapter(currentNode: Int = 0) :
    BaseQuickAdapter<OtaNodeBean, BaseViewBindingHolder<ItemOtaProgressBinding>>(R.layout.item_ota_progress) {

    /**
     * Index into data of the active stage. After construction only updateNode changes it, so every
     * change is followed by a full redraw.
     */
    var currentNode: Int = currentNode
        private set

    fun updateNode(index: Int) {
        this.currentNode = index
        notifyDataSetChanged()
    }

    /**
     * Returns the content resource id of the active stage. It throws IndexOutOfBoundsException
     * when currentNode falls outside data, for example while data is still empty.
     */
    fun getCurrentName() = data[currentNode].content


    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewBindingHolder<ItemOtaProgressBinding> {
        val binding = ItemOtaProgressBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BaseViewBindingHolder(binding)
    }

    override fun convert(holder: BaseViewBindingHolder<ItemOtaProgressBinding>, item: OtaNodeBean) {
        val position = holder.bindingAdapterPosition
        val binding = holder.viewBinding
        // INVISIBLE rather than GONE keeps the connector's space on the first and last rows.
        binding.viewStart.visibility = if (position == 0) View.INVISIBLE else View.VISIBLE
        binding.viewEnd.visibility = if (position == itemCount - 1) View.INVISIBLE else View.VISIBLE
        // With currentNode 2 and four nodes, rows 0 and 1 are done with both connectors in
        // color_8cdfa5. Row 2 is current, with a color_8cdfa5 start connector and a color_999999
        // end connector. Row 3 is pending, with white text on color_999999.
        when {
            currentNode > position ->      {
                binding.tvCenter.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
                binding.tvCenter.setTintColor(R.color.color_8cdfa5)
                binding.viewEnd.setBackgroundColor(ContextCompat.getColor(context, R.color.color_8cdfa5))
                binding.viewStart.setBackgroundColor(ContextCompat.getColor(context, R.color.color_8cdfa5))

            }

            currentNode == position -> {
                binding.tvCenter.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
                binding.tvCenter.setTintColor(R.color.color_8cdfa5)
                binding.viewStart.setBackgroundColor(ContextCompat.getColor(context, R.color.color_8cdfa5))
                binding.viewEnd.setBackgroundColor(ContextCompat.getColor(context, R.color.color_999999))

            }

            else -> {
                binding.tvCenter.setTextColor(Color.WHITE)
                binding.tvCenter.setTintColor(R.color.color_999999)
                binding.viewEnd.setBackgroundColor(ContextCompat.getColor(context, R.color.color_999999))
                binding.viewStart.setBackgroundColor(ContextCompat.getColor(context, R.color.color_999999))
            }
        }
        binding.tvCenter.text = item.node
        // content is a string resource id and is resolved here against the adapter's context.
        binding.tvContent.text = context.getString(item.content)
    }

}

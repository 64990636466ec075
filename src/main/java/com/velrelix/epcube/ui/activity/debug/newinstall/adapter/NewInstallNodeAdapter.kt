/*
 * Draws a step indicator. Each OtaNodeBean row has a centre marker and connector views before and
 * after it. Rows before currentNode have both connectors green, the current row has a green
 * incoming and grey outgoing connector, and later rows are grey with a grey marker. updateNode
 * moves the step and redraws every row. getCurrentName returns the content string resource of the
 * current step. The first row hides its start connector and the last row hides its end connector.
 */
package com.velrelix.epcube.ui.activity.debug.newinstall.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.velrelix.epcube.R
import com.velrelix.epcube.databinding.ItemNewinstallProgressBinding
import com.velrelix.epcube.ui.adapter.BaseViewBindingHolder

/**
 * The constructor parameter shadows the property of the same name; init copies it in.
 */
class NewInstallNodeAdapter(currentNode: Int = 0) : BaseQuickAdapter<OtaNodeBean, BaseViewBindingHolder<ItemNewinstallProgressBinding>>(R.layout.item_newinstall_progress) {
    /**
     * The private setter means only init and updateNode change it, and updateNode also redraws all
     * rows.
     */
    var currentNode = 0
        private set
    fun updateNode(index: Int) {
        currentNode = index
        notifyDataSetChanged()
    }

    /**
     * Property initializers and init blocks run in declaration order, so this runs after the 0
     * above and the constructor value wins.
     */
    init {
        this.currentNode = currentNode
    }

    /**
     * Indexes data directly, so it throws when the list is empty or currentNode is past its end.
     */
    fun getCurrentName(): Int {
        return data[currentNode].content
    }

    override fun onCreateDefViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewBindingHolder<ItemNewinstallProgressBinding> {
        val binding = ItemNewinstallProgressBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BaseViewBindingHolder(binding)
    }

    override fun convert(
        holder: BaseViewBindingHolder<ItemNewinstallProgressBinding>,
        item: OtaNodeBean
    ) {
        val index = holder.bindingAdapterPosition
        holder.viewBinding.let {
            it.viewStart.visibility = if (index == 0) View.INVISIBLE else View.VISIBLE
            it.viewEnd.visibility = if (index == itemCount - 1) View.INVISIBLE else View.VISIBLE
            // With currentNode 2 and four rows, rows 0 and 1 are completed, row 2 is current and
            // row 3 is pending.
            if (currentNode > index) {
                it.tvCenter.setTextColor(ContextCompat.getColor(context, R.color.color_1e1e1e))
                it.tvCenter.setBackgroundResource(R.drawable.icon_circle_normal_progress)
                it.viewEnd.setBackgroundColor(ContextCompat.getColor(context, R.color.color_8cdfa5))
                it.viewStart.setBackgroundColor(ContextCompat.getColor(context, R.color.color_8cdfa5))
            } else if (currentNode == index) {
                it.tvCenter.setTextColor(ContextCompat.getColor(context, R.color.color_1e1e1e))
                it.tvCenter.setBackgroundResource(R.drawable.icon_circle_normal_progress)
                it.viewStart.setBackgroundColor(ContextCompat.getColor(context, R.color.color_8cdfa5))
                it.viewEnd.setBackgroundColor(ContextCompat.getColor(context, R.color.color_595959))
            } else {
                it.tvCenter.setTextColor(ContextCompat.getColor(context, R.color.color_999999))
                it.tvCenter.setBackgroundResource(R.drawable.icon_circle_gary_progress)
                it.viewEnd.setBackgroundColor(ContextCompat.getColor(context, R.color.color_595959))
                it.viewStart.setBackgroundColor(ContextCompat.getColor(context, R.color.color_595959))
            }
            it.tvCenter.setText(item.node)
            // content is a string resource id resolved through context.
            it.tvContent.setText(context.getString(item.content))
        }


    }
}

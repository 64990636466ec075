/*
 * Renders a list of Boolean flags. A true item shows the add placeholder (llAdd), and a false item
 * shows an image (ivSrc). Taps on ll_add and iv_close are reported through the base adapter's
 * child-click mechanism. Close-button visibility depends on how many false items the list holds,
 * so at most one row shows it and only when there are two or more images.
 */
package com.velrelix.epcube.ui.activity.debug.newinstall.adapter

import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.velrelix.epcube.R
import com.velrelix.epcube.databinding.ItemSelectSgBinding
import com.velrelix.epcube.ui.adapter.BaseViewBindingHolder

class SelectSgAdapter : BaseQuickAdapter<Boolean, BaseViewBindingHolder<ItemSelectSgBinding>>(
    layoutResId = R.layout.item_select_sg
) {
    init {
        // 添加子view点击事件
        addChildClickViewIds(R.id.ll_add, R.id.iv_close)
    }

    /**
     * 配置viewbinding
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewBindingHolder<ItemSelectSgBinding> {

        val inflate = ItemSelectSgBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BaseViewBindingHolder(inflate)
    }

    override fun convert(holder: BaseViewBindingHolder<ItemSelectSgBinding>, item: Boolean) {
        // 获取当前位置
        val pos = holder.bindingAdapterPosition
        // 获取视图绑定
        val binding = holder.viewBinding

        // Hide the close button first, because holders are recycled and may still show it from a
        // previous row.
        binding.ivClose.visibility = GONE

        if (item) {
            binding.ivSrc.visibility = GONE
            binding.llAdd.visibility = VISIBLE
        } else {
            binding.ivSrc.visibility = VISIBLE
            binding.llAdd.visibility = GONE

            // If data is [false, false, true], count is 2 and size is 3, so only position 1 (size
            // - 2) shows close. If data is [false, false, false], only position 2 shows it. With a
            // single false item, no row shows close.
            val count = data.count { !it }

            // 多于一项时，仅最后一个非占位项显示关闭按钮
            if (count > 1) {
                binding.ivClose.visibility = if (count == data.size) {
                    if (pos == data.size - 1 ) VISIBLE else GONE
                } else {
                    if (pos == data.size - 2) VISIBLE else GONE
                }
            }
        }
    }
}

/*
 * Renders image slots where each ImageBean is either an "add" placeholder tile or a picked image
 * with a close button. Clicks on the add tile and the close button go to the adapter's child-click
 * listener, so the hosting screen decides what adding and removing do.
 */
package com.velrelix.epcube.ui.adapter

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brilevik.base.helper.LogUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.velrelix.epcube.R
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.data.netbean.ImageBean
import com.velrelix.epcube.databinding.ItemSelectPicBinding
import com.velrelix.epcube.helper.loadFile
import com.velrelix.epcube.helper.loadNet
import com.velrelix.epcube.network.Api

class SelectImageAdapter : BaseQuickAdapter<ImageBean, BaseViewBindingHolder<ItemSelectPicBinding>>(
    R.layout.item_select_pic
) {

    init {
        // Registering these ids makes BaseQuickAdapter forward their clicks to the item-child
        // click listener, and the caller tells them apart by view id.
        addChildClickViewIds(R.id.ll_add, R.id.iv_close)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewBindingHolder<ItemSelectPicBinding> {
        val binding = ItemSelectPicBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BaseViewBindingHolder(binding)
    }

    override fun convert(holder: BaseViewBindingHolder<ItemSelectPicBinding>, item: ImageBean) {
        val URL = Api.url
        val binding = holder.viewBinding
        binding.imvAdd.setImageResource(if (BaseApplication.isJP()) R.drawable.ic_icon_add_gray else R.drawable.ic_icon_add_newinstall)
        binding.tvDescriptionImage.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (BaseApplication.isJP()) 12f else 15f)
        // Each branch sets the visibility of all three views because holders are reused; without
        // that, a placeholder bound into a former image row would keep the picture and close
        // button.
        if (item.placeholder) {
            binding.ivClose.visibility = View.GONE
            binding.ivSrc.visibility = View.GONE
            binding.llAdd.visibility = View.VISIBLE
            binding.tvDescriptionImage.visibility = if (item.description.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.tvDescriptionImage.text = item.description
        } else {
            binding.ivClose.visibility = View.VISIBLE
            binding.ivSrc.visibility = View.VISIBLE
            binding.llAdd.visibility = View.GONE
            if (item.isLocal) {
                binding.ivSrc.loadFile(item.imageSrc)
            } else {
                // Removing every occurrence of the base URL and then prefixing it once gives the
                // same result for a relative path and a prefixed one: with base B, both "p.jpg"
                // and "Bp.jpg" become "Bp.jpg".
                val urlFix = URL + item.imageSrc.replace(URL, "")
                LogUtil.d(urlFix)
                // baseUrl is empty when the built string already starts with http or https, and is
                // the base URL otherwise.
                binding.ivSrc.loadNet(urlFix, baseUrl = if (urlFix.startsWith("http://") || urlFix.startsWith("https://")) {
                    ""
                }else{
                    URL
                })
            }
        }
    }

}

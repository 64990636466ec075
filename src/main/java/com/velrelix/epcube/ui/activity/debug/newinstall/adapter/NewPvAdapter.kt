/*
 * Shows one editable PV voltage row per PvBean and writes each edit back into the adapter's data
 * list. The single TextWatcher added per holder in onCreateDefViewHolder finds its row through the
 * EditText tag. convert sets that tag and then calls setText, so binding a row also runs the
 * watcher. Each change records the text, the isEmpty flag and the value in tenths, then notifies
 * the listener.
 */
package com.velrelix.epcube.ui.activity.debug.newinstall.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import com.brilevik.base.ext.filterNumber
import com.brilevik.base.ext.toNumberString
import com.chad.library.adapter.base.BaseQuickAdapter
import com.velrelix.epcube.R
import com.velrelix.epcube.databinding.ItemPvConfigNewBinding
import com.velrelix.epcube.ui.adapter.BaseViewBindingHolder

class NewPvAdapter : BaseQuickAdapter<PvBean, BaseViewBindingHolder<ItemPvConfigNewBinding>>(
    layoutResId = R.layout.item_pv_config_new
) {
    init {
        // 添加子view点击事件
        addChildClickViewIds(R.id.tv_ress)
    }

    /**
     * 配置viewbinding
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewBindingHolder<ItemPvConfigNewBinding> {
        val binding = ItemPvConfigNewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.etPv.filterNumber(1)
        binding.etPv.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The tag holds the row position that convert assigned, so a recycled holder
                // writes into the row it currently shows.
                val pos = binding.etPv.tag as Int
                viewStateMap[pos] = binding.etPv.text.toString()
                val isEmpty = binding.etPv.text.toString().isEmpty()
                // Blank text and typed "0" both store pvValue 0, so isEmpty is what tells them
                // apart.
                data[pos].isEmpty = isEmpty
                // 输入值按 0.1 精度保存
                data[pos].pvValue = ((binding.etPv.text.toString().toFloatOrNull() ?: 0f) * 10).toInt()
                // This also fires during convert's setText, so the listener runs on every bind as
                // well as on user edits.
                listener?.setOnTextChangeListener()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
        return BaseViewBindingHolder(binding)
    }

    override fun convert(holder: BaseViewBindingHolder<ItemPvConfigNewBinding>,item: PvBean) {
        // 获取当前位置
        val pos = holder.bindingAdapterPosition
        // 获取视图绑定
        val binding = holder.viewBinding
        // 数据绑定
        if (pos == 4) {
            binding.viewGray.visibility = VISIBLE
        } else {
            binding.viewGray.visibility = GONE
        }
        // This must come before setText below, because setText triggers the watcher that reads
        // this tag.
        binding.etPv.tag = pos
        // The title uses a 1-based number, so position 0 shows as "1".
        binding.tvTitle.text = context.getString(R.string.text_pv_voltage).format(pos + 1)
        binding.etPv.hint = context.getString(R.string.please_enter_number)
        val pvNumber = item.pvValue / 10f
        // A stored 125 shows as 12.5. An empty item shows blank text so that the hint appears.
        binding.etPv.setText(if (item.isEmpty == true) "" else pvNumber.toNumberString(1))
    }

    /**
     * Keyed by row position, it holds each field's latest raw text.
     */
    private val viewStateMap = mutableMapOf<Int, String>()
    private var listener: OnChangeListener? = null
    fun setListener(listener: OnChangeListener){
        this.listener = listener
    }
}

/*
 * Shows one configuration option as a single row. initView writes the title and a state text
 * chosen by valueType, and stores the bean that later clicks read. Taps on the state text and on
 * the container both reach onClick. onClick either reports the whole row or, when the bean has
 * operationInSection set, opens a drop-down of string options and reports the chosen index. Every
 * event is sent to the shared flowEvents through emitEvent on the lifecycle scope.
 */
package com.velrelix.epcube.ui.activity.debug.grid

import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleCoroutineScope
import com.velrelix.epcube.R
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.databinding.ItemGridConfigSectionBinding
import com.velrelix.epcube.ext.setEvent
import com.velrelix.epcube.ui.adapter.BaseViewBindingHolder
import com.velrelix.epcube.ui.pop.ModeSelectPopup
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * 一个配置选项对应的 ViewHolder
 */
class GridConfigSectionVH(
    private val lifecycleScope: LifecycleCoroutineScope,
    private val flowEvents: MutableSharedFlow<List<GridConfigEvent>>,
    bd: ItemGridConfigSectionBinding
) : BaseViewBindingHolder<ItemGridConfigSectionBinding>(bd), View.OnClickListener {

    /**
     * Stays null until initView runs, and onClick ignores taps while it is null.
     */
    var bean: GridConfigBean? = null


    init {
        viewBinding.tvState.setOnClickListener(this)
        viewBinding.layoutContainer.setOnClickListener(this)
    }

    /**
     * Keeps the flag in the view's text as localized strings. The getter is true only when the
     * text equals text_enable exactly, so a blank state text reads as false.
     */
    var TextView.enable: Boolean
        get() {
            return this.text.toString() == BaseApplication.context.getString(R.string.text_enable)
        }
        set(value) {
            text = BaseApplication.context.getString(
                if (value) R.string.text_enable else R.string.text_disabled
            )
        }

    /**
     * 填充数据
     */
    fun initView(bean: GridConfigBean) {
        val viewBinding = viewBinding
        this.bean = bean

        viewBinding.tvTitle.text = if (bean.configName.isNullOrEmpty()) bean.name else bean.configName
        when (bean.valueType) {
            GridConfigValueType.BOOLEAN -> {
                // A BOOLEAN bean whose value equals Double.MAX_VALUE and is not alwaysEnable shows
                // no state text instead of enabled or disabled.
                if (bean.value == Double.MAX_VALUE && !bean.alwaysEnable) {
                    viewBinding.tvState.text = ""
                } else {
                    viewBinding.tvState.enable = bean.isEnable
                }

            }

            GridConfigValueType.STRING -> {
                viewBinding.tvState.text = bean.stringValue
            }

            GridConfigValueType.NUMBER -> {
                viewBinding.tvState.text = ""
            }

            GridConfigValueType.NONE -> {
                viewBinding.tvState.text = ""
            }

        }
    }

    private fun showPopUpValues() {
        val bean = this.bean!!
        // Pairs each option value with the name at the same index, so stringOptionNames needs at
        // least as many entries as stringOptionValues.
        val list = bean.stringOptionValues.mapIndexed { index, it ->
            ModeSelectPopup.ModelBean(
                0,
                it,
                false,
                bean.stringOptionNames[index]
            )
        }.toMutableList()

        // The listener reads this.bean again when a choice is made and reports only the position
        // of the choice.
        ModeSelectPopup.Builder(viewBinding.tvState.context).setList(list)
            .setListener { window, position, data ->
                emitEvent(GridConfigEvent.SelectOptionForGridConfig(this.bean!!, position))
            }.create()
            .showAsDropDown(viewBinding.tvState, 0, 0, Gravity.END)
    }


    override fun onClick(view: View) {
        val viewBinding = viewBinding
        val bean = bean ?: return
        // Without operationInSection, a tap anywhere on the row sends the same event. With it,
        // only the state text reacts and taps on the container do nothing.
        if (!bean.operationInSection) {
            emitEvent(GridConfigEvent.ClickGridConfigSection(bean))
        } else {
            when (view) {
                viewBinding.tvState -> {
                    showPopUpValues()
                }
            }
        }
    }

    /**
     * Launches on lifecycleScope, so the click handler returns without waiting for setEvent.
     */
    private fun emitEvent(e: GridConfigEvent) {
        lifecycleScope.launch {
            flowEvents.setEvent(e)
        }
    }
}

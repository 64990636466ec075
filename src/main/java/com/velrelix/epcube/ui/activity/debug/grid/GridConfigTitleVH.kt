/*
 * Binds the title row of a configuration group. The title comes from sectionTitle, then
 * configName, then name. BOOLEAN beans get a visible switch and state text that mirror isEnable,
 * and other types hide both. Toggling the switch sends SwitchEnableForGridConfig through
 * flowEvents on lifecycleScope. For alwaysEnable beans, turning the switch off is reverted and a
 * toast is shown instead.
 */
package com.velrelix.epcube.ui.activity.debug.grid

import android.view.View
import android.widget.CompoundButton
import androidx.lifecycle.LifecycleCoroutineScope
import com.brilevik.base.action.ToastAction
import com.velrelix.epcube.R
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.databinding.ItemGridConfigTitleBinding
import com.velrelix.epcube.ext.setEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * 一个配置组对应标题的 ViewHolder
 */
class GridConfigTitleVH(
    private val lifecycleScope: LifecycleCoroutineScope,
    private val flowEvents: MutableSharedFlow<List<GridConfigEvent>>,
    bean:GridConfigBean,
    bd: ItemGridConfigTitleBinding,
) : BaseGridConfigVH<ItemGridConfigTitleBinding>(bean, bd),
    CompoundButton.OnCheckedChangeListener {

    init {
        // Registered here; initView detaches it while setting isChecked, so binding does not
        // call onCheckedChanged.
        viewBinding.swEnable.setOnCheckedChangeListener(this)
    }

    override fun initView(position: Int) {
        val viewBinding = viewBinding
        // Example: with an empty sectionTitle and a null configName, the title falls back to name.
        viewBinding.tvTitle.text =if(bean.sectionTitle.isNotEmpty()) {bean.sectionTitle}else{ if (bean.configName.isNullOrEmpty()) bean.name else bean.configName }
        if (bean.valueType != GridConfigValueType.BOOLEAN) {
            viewBinding.swEnable.visibility = View.GONE
            viewBinding.tvState.visibility = View.GONE
        } else {
            viewBinding.swEnable.visibility = View.VISIBLE
            viewBinding.tvState.visibility = View.VISIBLE
            viewBinding.swEnable.setOnCheckedChangeListener(null)
            viewBinding.swEnable.isChecked = bean.isEnable
            viewBinding.swEnable.setOnCheckedChangeListener(this)
            // Only binding sets this text, so a toggle does not change it until the row is bound
            // again from the bean.
            viewBinding.tvState.text =
                BaseApplication.context.getString(if (bean.isEnable) R.string.text_enable else R.string.text_disabled)
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        val viewBinding = viewBinding
        if (bean.alwaysEnable) {
            if (!isChecked) {
                // Turning the switch back on calls this listener again with isChecked true. That
                // call does nothing in this branch, so no event is sent.
                viewBinding.swEnable.isChecked = true
                ToastAction.toast(BaseApplication.context.getString(R.string.text_cannot_be_turned_off))
            }
        } else {
            lifecycleScope.launch {
                flowEvents.setEvent(GridConfigEvent.SwitchEnableForGridConfig(bean, isChecked))
            }
        }
    }

}

/*
 * Row for the submit button: initView attaches the click listener, and each click launches a
 * coroutine on lifecycleScope that sends CommitGridConfig for the bean into flowEvents.
 */
package com.velrelix.epcube.ui.activity.debug.grid

import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import com.velrelix.epcube.databinding.ItemGridConfigSubmitButtonBinding
import com.velrelix.epcube.ext.setEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * 提交按钮对应的 ViewHolder
 */
class GridConfigSubmitButtonVH(
    private val lifecycleScope: LifecycleCoroutineScope,
    private val flowEvents: MutableSharedFlow<List<GridConfigEvent>>,
    bean: GridConfigBean,
    bd: ItemGridConfigSubmitButtonBinding
) : BaseGridConfigVH<ItemGridConfigSubmitButtonBinding>(bean, bd), View.OnClickListener {

    override fun initView(position: Int) {
        val viewBinding = viewBinding

        viewBinding.btnSubmit.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // The click needs no view state; the bean given at construction is what gets committed.
        lifecycleScope.launch { flowEvents.setEvent(GridConfigEvent.CommitGridConfig(bean)) }
    }
}

/*
 * Applies one test-step result to every row in either adapter that shares its address. A result of
 * 2 sets the next row's result to 0. After the first table's last row, this moves to the second
 * table's row 0 when validS1 holds, else row 2. The circular animator stops on result 1 or when
 * the second table's last row matches.
 */
package com.velrelix.epcube.ui.activity.debug.grid.eu

import com.brilevik.base.helper.LogUtil
import kotlinx.coroutines.flow.FlowCollector

/**
 * resultReadNextValueFlow 收集器。
 */
class ResultGridValueCollector(
    private val owner: EUAutoTestActivity
) : FlowCollector<EUGridValueBean> {

    override suspend fun emit(value: EUGridValueBean) {
        var index1 = -1
        // If several rows share the address, all are updated but index1 keeps the last match.
        for ((index, bean) in owner.mOneAdapter.data.withIndex()) {
            if (value.address == bean.items.address) {
                bean.items = value
                index1 = index
            }
        }
        if (index1 >= 0) {
            if (value.result == 2 && index1 + 1 < owner.mOneAdapter.data.size) {
                owner.mOneAdapter.data[index1 + 1].items.result = 0
            } else if (value.result == 2 && owner.mTwoAdapter.data.size > 0) {
                val item = if (owner.mEuViewModel.validS1()) 0 else 2
                owner.mTwoAdapter.data[item].items.result = 0
                owner.mTwoAdapter.notifyDataSetChanged()
            }
            owner.mOneAdapter.notifyDataSetChanged()
        }

        var index2 = -1
        for ((index, bean) in owner.mTwoAdapter.data.withIndex()) {
            if (value.address == bean.items.address) {
                bean.items = value
                index2 = index
            }
        }
        if (index2 >= 0) {
            if (value.result == 2 && index2 + 1 < owner.mTwoAdapter.data.size) {
                owner.mTwoAdapter.data[index2 + 1].items.result = 0
            }
            owner.mTwoAdapter.notifyDataSetChanged()
        }

        // With an empty second table, index2 stays -1, which equals size - 1, so the animator also
        // stops.
        if (value.result == 1 || index2 == owner.mTwoAdapter.data.size - 1) {
            owner.stopCircularAnimator()
        }
        LogUtil.d("resultGridValueFlow -- ge address:${value.address},currentPos1:$index1,currentPos2:$index2")
    }
}

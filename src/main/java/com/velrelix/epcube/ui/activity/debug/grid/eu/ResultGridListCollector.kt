/*
 * Turns a flat list of limit values into the two grid tables. Pairs at indices 0–7 fill the first
 * list's limit1/limit2, and pairs at 8–15 fill the second list's, each with its own arguments. The
 * second list's rows then get validity flags from the view model, both adapters are refreshed, and
 * the wait dialog closes.
 */
package com.velrelix.epcube.ui.activity.debug.grid.eu

import com.brilevik.base.helper.LogUtil
import kotlinx.coroutines.flow.FlowCollector

/**
 * resultGridListFlow 收集器。
 */
class ResultGridListCollector(
    private val owner: EUAutoTestActivity
) : FlowCollector<List<Int>> {

    override suspend fun emit(value: List<Int>) {
        LogUtil.d("resultGridListFlow--:${value}ge:$value,value626:${owner.value626}")

        val oneList = EUGridFactor.getOneList()
        // Shorter input leaves the default rows untouched, but they are still shown.
        if (value.size >= 8) {
            // 每两个值依次对应一项的 limit1 / limit2
            var oneIndex = 0
            // i takes 0, 2, 4, 6, so value[2] and value[3] go to oneList[1].
            for (i in 0..6 step 2) {
                oneList[oneIndex].limit1.setValue(value[i], owner.value626, 0.0001)
                oneList[oneIndex].limit2.setValue(value[i + 1], 1, 0.02)
                oneIndex++
            }
        }
        owner.mOneAdapter.setList(oneList)

        val twoList = EUGridFactor.getTwoList()
        if (value.size >= 16) {
            var twoIndex = 0
            for (i in 8..14 step 2) {
                twoList[twoIndex].limit1.setValue(value[i], 1, 0.01)
                twoList[twoIndex].limit2.setValue(value[i + 1], 1, 0.01)
                twoIndex++
            }
        }

        LogUtil.d("resultGridListFlow--,s1:${owner.mEuViewModel.validS1()},s2:${owner.mEuViewModel.validS2()}")
        // Rows 0–1 follow validS1 and rows 2–3 follow validS2, while any later rows keep their
        // default.
        twoList.forEachIndexed { index, bean ->
            if (index == 0 || index == 1) twoList[index].valid = owner.mEuViewModel.validS1()
            if (index == 2 || index == 3) twoList[index].valid = owner.mEuViewModel.validS2()
        }
        owner.mTwoAdapter.setList(twoList)
        owner.waitDialog.dismiss()
    }
}

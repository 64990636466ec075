/*
 * Callback that reports a selected position together with its LanguageBean.
 */
package com.velrelix.epcube.ui.pop

import com.velrelix.epcube.ui.adapter.LanguageBean

interface OnListener {

    /**
     * 选择条目回调
     */
    fun onSelected(position: Int, bean: LanguageBean)

}

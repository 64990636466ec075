/*
 * Wraps a list of SnBean that defaults to one default-constructed SnBean.
 */
package com.velrelix.epcube.ui.activity.debug.newinstall.bean

import com.velrelix.epcube.data.requestbean.SnBean

class SnJsonToBean(
    var snData: List<SnBean> = listOf(
        SnBean()
    )
)

/*
 * Converts dp to px and back, scaling by half the display density and rounding with 0.5.
 */
package com.velrelix.epcube.ui.view.ajcaptcha.utils

import android.content.Context

object DisplayUtil {
    /**
     * 根据手机的分辨率dp(像素) 的方法
     */
    fun dip2px(context: Context, dpValue: Float): Int {
        // Density 3.0 gives scale 1.5, so 10 dp becomes 15.
        val scale = context.resources.displayMetrics.density / 2
        return (dpValue * scale + 0.5f).toInt()
    }

    /**
     * 根据手机的分辨率px(像素) 的方法
     */
    fun px2dip(context: Context, pxValue: Float): Int {
        val scale = context.resources.displayMetrics.density / 2
        return (pxValue / scale + 0.5f).toInt()
    }
}

/*
 * LinearLayoutManager whose smooth scroll uses a LinearSmoothScroller with a time per pixel of
 * millisPerInch / densityDpi; a larger millisPerInch scrolls slower. It starts at 25, which is
 * LinearSmoothScroller's own default, and setSpeedSlow raises it.
 */
package com.velrelix.epcube.ui.view

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/** LinearLayoutManager whose smooth scrolling can be slowed down. */
class ScrollSpeedLinearLayoutManger(private val context: Context) : LinearLayoutManager(context) {
    private var millisPerInch = 25f

    fun setSpeedSlow() {
        // density * 160 is about densityDpi, so this is about 0.3 ms per pixel on any screen. At
        // density 3 it is 144 ms per inch; divided by 480 dpi that is 0.3, against the default 25
        // / 480 ≈ 0.052.
        millisPerInch = context.resources.displayMetrics.density * 0.3f * 160f
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val scroller = object : LinearSmoothScroller(recyclerView.context) {
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float =
                millisPerInch / displayMetrics.densityDpi
        }
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }
}

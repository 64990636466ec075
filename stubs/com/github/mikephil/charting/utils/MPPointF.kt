// Stand-in for MPAndroidChart's MPPointF, written for this project.
package com.github.mikephil.charting.utils

class MPPointF @JvmOverloads constructor(@JvmField var x: Float = 0f, @JvmField var y: Float = 0f)

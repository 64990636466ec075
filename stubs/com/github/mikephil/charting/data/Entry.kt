// Stand-in for MPAndroidChart's Entry, written for this project.
package com.github.mikephil.charting.data

open class Entry(var x: Float, var y: Float)

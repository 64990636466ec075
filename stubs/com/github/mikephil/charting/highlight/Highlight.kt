// Stand-in for MPAndroidChart's Highlight, written for this project.
package com.github.mikephil.charting.highlight

class Highlight(val x: Float, val y: Float, val dataSetIndex: Int)

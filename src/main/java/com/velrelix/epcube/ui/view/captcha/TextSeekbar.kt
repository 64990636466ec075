/*
 * Draws a centred grey hint across the seek bar whenever its progress is 0.
 */
package com.velrelix.epcube.ui.view.captcha

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar
import com.velrelix.epcube.R

/** Slider of the picture checks; shows the "drag" hint while it rests at the start. */
class TextSeekbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatSeekBar(context, attrs) {

    private val hint = context.getString(R.string.drag_title)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GRAY
        textAlign = Paint.Align.CENTER
        // scaledDensity makes the 14 sp text follow the user's font size setting.
        textSize = 14 * resources.displayMetrics.scaledDensity
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (progress == 0) {
            // Shifts the baseline so the middle of the text sits at half height; ascent is
            // negative and descent positive.
            val y = height / 2f - (paint.descent() + paint.ascent()) / 2
            canvas.drawText(hint, width / 2f, y, paint)
        }
    }
}

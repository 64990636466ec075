/*
 * Draws an image with a randomly placed dark square and a copy of that square's pixels that slides
 * along the same row. The gap and the piece are made lazily in onDraw once the view has a size, so
 * reset only clears them and the next draw picks a new place.
 */
package com.velrelix.epcube.ui.view.captcha

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.abs
import kotlin.random.Random

/** Picture with a cut-out square; the slider moves the cut piece along the row of the gap. */
class PictureVerifyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    var blockSize = (50 * resources.displayMetrics.density).toInt()
    private var gapX = -1
    private var gapY = 0
    private var blockX = 0f
    private var block: Bitmap? = null
    private val shadow = Paint().apply { color = Color.argb(160, 0, 0, 0) }

    init {
        scaleType = ScaleType.FIT_XY
    }

    /** Moves the piece to [fraction] (0..1) of the free width. */
    fun move(fraction: Float) {
        blockX = fraction * (width - blockSize)
        invalidate()
    }

    /**
     * The check passes when the piece is within a fifth of its size of the gap, so a 100 px block
     * allows an error under 20 px. Before the first draw gapX is -1, so the check fails.
     */
    fun check(): Boolean = gapX >= 0 && abs(blockX - gapX) < blockSize / 5f

    fun reset() {
        gapX = -1
        blockX = 0f
        block = null
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // This size test keeps both random ranges below non-empty.
        if (drawable == null || width <= blockSize * 2 || height <= blockSize) return
        if (gapX < 0) {
            gapX = Random.nextInt(blockSize, width - blockSize)
            gapY = Random.nextInt(0, height - blockSize)
            val full = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            // Renders the image into an offscreen bitmap of the view's size, so the piece is cut
            // from what is on screen after FIT_XY scaling.
            super.onDraw(Canvas(full))
            block = Bitmap.createBitmap(full, gapX, gapY, blockSize, blockSize)
        }
        canvas.drawRect(gapX.toFloat(), gapY.toFloat(), gapX + blockSize.toFloat(), gapY + blockSize.toFloat(), shadow)
        block?.let { canvas.drawBitmap(it, blockX, gapY.toFloat(), null) }
    }
}
